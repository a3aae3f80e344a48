/*
 * Fills four view fields of RichTextActivity2 by resource id and clears them on unbind. Each
 * lookup requires the view to exist and be castable to the field's type, and an error names the
 * field.
 */
package com.tormevo.xiaoyu.Msg.activity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class RichTextActivity2$$ViewBinder<T extends RichTextActivity2> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    target.ivBreak = finder.castView(finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.tvTitleText = finder.castView(finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'"), R.id.tv_title_text, "field 'tvTitleText'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.tv_rich = finder.castView(finder.findRequiredView(source, R.id.tv_rich, "field 'tv_rich'"), R.id.tv_rich, "field 'tv_rich'");
  }

  @Override
  public void unbind(T target) {
    // Nulls each field set by bind, so the activity drops its view references.
    target.ivBreak = null;
    target.tvTitleText = null;
    target.title = null;
    target.tv_rich = null;
  }
}
