/*
 * Binds the twelve view fields of ForgetPasswordActivity to the views in its layout and clears
 * them again. For each field, bind looks up a view by resource id in the source, then casts it to
 * the field's type. unbind sets the same fields back to null.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * Targets any ForgetPasswordActivity subtype, because it writes directly into that activity's
 * package-visible fields.
 */
public class ForgetPasswordActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Login.Activity.ForgetPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error if the id is absent, and the quoted field description
    // is what that error message reports. The castView call after it then converts the found View
    // to the field's declared type, such as ImageView or EditText.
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
    view = finder.findRequiredView(source, R.id.et_pass1, "field 'etPass1'");
    target.etPass1 = finder.castView(view, R.id.et_pass1, "field 'etPass1'");
    view = finder.findRequiredView(source, R.id.iv_del2, "field 'ivDel2'");
    target.ivDel2 = finder.castView(view, R.id.iv_del2, "field 'ivDel2'");
    view = finder.findRequiredView(source, R.id.et_pass2, "field 'etPass2'");
    target.etPass2 = finder.castView(view, R.id.et_pass2, "field 'etPass2'");
    view = finder.findRequiredView(source, R.id.iv_del3, "field 'ivDel3'");
    target.ivDel3 = finder.castView(view, R.id.iv_del3, "field 'ivDel3'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_pass_login, "field 'tvPassLogin'");
    target.tvPassLogin = finder.castView(view, R.id.tv_pass_login, "field 'tvPassLogin'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the activity's references to its views. Any code that runs
    // after unbind must not use these fields.
    target.ivBreak = null;
    target.title = null;
    target.etPhone = null;
    target.ivDel1 = null;
    target.etCode = null;
    target.tvPushCode = null;
    target.etPass1 = null;
    target.ivDel2 = null;
    target.etPass2 = null;
    target.ivDel3 = null;
    target.tvLogin = null;
    target.tvPassLogin = null;
  }
}
