/*
 * Connects the nine view fields of WeChatBindingActivity to views in the inflated layout and
 * releases them again: bind looks each one up by resource id and casts it to the field's type, and
 * unbind clears the same fields.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class WeChatBindingActivity$$ViewBinder<T extends WeChatBindingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent from
    // source, so binding stops at the first missing view. castView then converts the found view to
    // the declared field type.
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_del1, "field 'ivDel1'");
    target.ivDel1 = finder.castView(view, R.id.iv_del1, "field 'ivDel1'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_push_code, "field 'tvPushCode'");
    target.tvPushCode = finder.castView(view, R.id.tv_push_code, "field 'tvPushCode'");
    view = finder.findRequiredView(source, R.id.tv_wx_binding, "field 'tvWxBinding'");
    target.tvWxBinding = finder.castView(view, R.id.tv_wx_binding, "field 'tvWxBinding'");
    view = finder.findRequiredView(source, R.id.et_pass1, "field 'etPass1'");
    target.etPass1 = finder.castView(view, R.id.et_pass1, "field 'etPass1'");
    view = finder.findRequiredView(source, R.id.iv_del2, "field 'ivDel2'");
    target.ivDel2 = finder.castView(view, R.id.iv_del2, "field 'ivDel2'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the fields that bind set, so the target no longer holds references to views
    // after unbinding.
    target.ivBreak = null;
    target.title = null;
    target.etPhone = null;
    target.ivDel1 = null;
    target.etCode = null;
    target.tvPushCode = null;
    target.tvWxBinding = null;
    target.etPass1 = null;
    target.ivDel2 = null;
  }
}
