/*
 * Binds the five views of the rich-text screen to the fields of a RichTextActivity and clears them
 * again. bind finds each required view by id and casts it to the field's type, failing with an
 * exception that names the field when it is missing. unbind resets the same five fields to null.
 */
package com.tormevo.xiaoyu.Home.Activity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class RichTextActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Home.Activity.RichTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.tvTitleText = finder.castView(finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'"), R.id.tv_title_text, "field 'tvTitleText'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.ivBreak = finder.castView(finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.tvRichText = finder.castView(finder.findRequiredView(source, R.id.tv_RichText, "field 'tvRichText'"), R.id.tv_RichText, "field 'tvRichText'");
    target.tvRichText2 = finder.castView(finder.findRequiredView(source, R.id.tv_RichText2, "field 'tvRichText2'"), R.id.tv_RichText2, "field 'tvRichText2'");
  }

  @Override
  public void unbind(T target) {
    // After this, the target holds no view references, so the fields must not be used again
    // without rebinding.
    target.tvTitleText = null;
    target.title = null;
    target.ivBreak = null;
    target.tvRichText = null;
    target.tvRichText2 = null;
  }
}
