/*
 * Connects the send-text screen's views to its fields: bind looks up each id in the source, casts
 * it to the field's type and stores it on the target, and unbind clears the same eight fields to
 * null.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class SendTextActivity$$ViewBinder<T extends SendTextActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the description string when the layout lacks the
    // id, so each of these ids must exist in the layout this activity inflates.
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'");
    target.tvTextNum = finder.castView(view, R.id.tv_text_num, "field 'tvTextNum'");
    view = finder.findRequiredView(source, R.id.tv_add_community, "field 'tvAddCommunity'");
    target.tvAddCommunity = finder.castView(view, R.id.tv_add_community, "field 'tvAddCommunity'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
    view = finder.findRequiredView(source, R.id.tv_send_button, "field 'tvSendButton'");
    target.tvSendButton = finder.castView(view, R.id.tv_send_button, "field 'tvSendButton'");
    view = finder.findRequiredView(source, R.id.rl_et_layout, "field 'rlEtLayout'");
    target.rlEtLayout = finder.castView(view, R.id.rl_et_layout, "field 'rlEtLayout'");
  }

  @Override
  public void unbind(T target) {
    // After unbind, any use of these fields is a null dereference, so it must come only after the
    // screen's views are no longer used.
    target.ivBreak = null;
    target.title = null;
    target.etTitle = null;
    target.tvTextNum = null;
    target.tvAddCommunity = null;
    target.flTag = null;
    target.tvSendButton = null;
    target.rlEtLayout = null;
  }
}
