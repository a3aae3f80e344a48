/*
 * Binds the views of the login layout to LoginActivity's fields and releases them again. bind
 * looks up each of fifteen required view ids in source through the finder, casts it to the field's
 * declared type and stores it on the target. unbind sets those same fifteen fields back to null so
 * the activity stops holding view references. LoginActivity calls ButterKnife.bind(this) after
 * setContentView, so each id must already exist in the inflated layout when bind runs.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * Typed on LoginActivity or a subclass, so it can write that activity's package-visible view
 * fields directly.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value only lives long enough to be cast and
    // stored.
    View view;
    // findRequiredView fails the whole bind if the id is absent from source, and the quoted field
    // name is the text used in that failure message.
    view = finder.findRequiredView(source, R.id.et_name, "field 'etName'");
    // castView takes its target type from the assignment, here EditText, so a layout view of
    // another class fails at this point rather than later.
    target.etName = finder.castView(view, R.id.et_name, "field 'etName'");
    view = finder.findRequiredView(source, R.id.iv_code1, "field 'ivCode1'");
    target.ivCode1 = finder.castView(view, R.id.iv_code1, "field 'ivCode1'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_push_code, "field 'tvPushCode'");
    target.tvPushCode = finder.castView(view, R.id.tv_push_code, "field 'tvPushCode'");
    view = finder.findRequiredView(source, R.id.iv_code2, "field 'ivCode2'");
    target.ivCode2 = finder.castView(view, R.id.iv_code2, "field 'ivCode2'");
    view = finder.findRequiredView(source, R.id.tv_pass_or_code, "field 'tvPassOrCode'");
    target.tvPassOrCode = finder.castView(view, R.id.tv_pass_or_code, "field 'tvPassOrCode'");
    view = finder.findRequiredView(source, R.id.tv_setpass, "field 'tvSetpass'");
    target.tvSetpass = finder.castView(view, R.id.tv_setpass, "field 'tvSetpass'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = finder.castView(view, R.id.tv_register, "field 'tvRegister'");
    view = finder.findRequiredView(source, R.id.tv_weixin, "field 'tvWeixin'");
    target.tvWeixin = finder.castView(view, R.id.tv_weixin, "field 'tvWeixin'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.iv_seleter, "field 'ivSeleter'");
    target.ivSeleter = finder.castView(view, R.id.iv_seleter, "field 'ivSeleter'");
    view = finder.findRequiredView(source, R.id.iv_agreement1, "field 'ivAgreement1'");
    target.ivAgreement1 = finder.castView(view, R.id.iv_agreement1, "field 'ivAgreement1'");
    view = finder.findRequiredView(source, R.id.iv_agreement2, "field 'ivAgreement2'");
    target.ivAgreement2 = finder.castView(view, R.id.iv_agreement2, "field 'ivAgreement2'");
    view = finder.findRequiredView(source, R.id.iv_agreement3, "field 'ivAgreement3'");
    target.ivAgreement3 = finder.castView(view, R.id.iv_agreement3, "field 'ivAgreement3'");
  }

  @Override
  public void unbind(T target) {
    // Clears the fields in the same order bind set them; after this, any use of these fields by
    // the activity would hit null.
    target.etName = null;
    target.ivCode1 = null;
    target.etCode = null;
    target.tvPushCode = null;
    target.ivCode2 = null;
    target.tvPassOrCode = null;
    target.tvSetpass = null;
    target.tvLogin = null;
    target.tvRegister = null;
    target.tvWeixin = null;
    target.layout1 = null;
    target.ivSeleter = null;
    target.ivAgreement1 = null;
    target.ivAgreement2 = null;
    target.ivAgreement3 = null;
  }
}
