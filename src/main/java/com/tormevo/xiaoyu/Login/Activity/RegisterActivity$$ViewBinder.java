/*
 * Copies view references from a layout into the matching fields of a registration screen, then
 * clears them again. bind looks up each view by its resource id in the source, casts it to the
 * field's declared type and assigns it straight to the target's field. unbind sets those same
 * fields back to null. The two methods must stay in step: a field added to one and not the other
 * is either left unset or left holding a stale view.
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
 * T is bounded by RegisterActivity, so the binder also works for its subclasses, and it writes the
 * fields directly, which means they must not be private.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each view is read once and cast at once, so no earlier
    // value is needed later.
    View view;
    // The quoted text names the field and is only the description ButterKnife puts in its error if
    // the view is absent or of the wrong type. A missing id stops binding at that point, leaving
    // the later fields unset.
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = (EditText) finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.iv_del1, "field 'ivDel1'");
    target.ivDel1 = (ImageView) finder.castView(view, R.id.iv_del1, "field 'ivDel1'");
    view = finder.findRequiredView(source, R.id.et_code, "field 'etCode'");
    target.etCode = (EditText) finder.castView(view, R.id.et_code, "field 'etCode'");
    view = finder.findRequiredView(source, R.id.tv_push_code, "field 'tvPushCode'");
    target.tvPushCode = (TextView) finder.castView(view, R.id.tv_push_code, "field 'tvPushCode'");
    view = finder.findRequiredView(source, R.id.et_pass1, "field 'etPass1'");
    target.etPass1 = (EditText) finder.castView(view, R.id.et_pass1, "field 'etPass1'");
    view = finder.findRequiredView(source, R.id.iv_del2, "field 'ivDel2'");
    target.ivDel2 = (ImageView) finder.castView(view, R.id.iv_del2, "field 'ivDel2'");
    view = finder.findRequiredView(source, R.id.et_pass2, "field 'etPass2'");
    target.etPass2 = (EditText) finder.castView(view, R.id.et_pass2, "field 'etPass2'");
    view = finder.findRequiredView(source, R.id.iv_del3, "field 'ivDel3'");
    target.ivDel3 = (ImageView) finder.castView(view, R.id.iv_del3, "field 'ivDel3'");
    view = finder.findRequiredView(source, R.id.et_share_code, "field 'etShareCode'");
    target.etShareCode = (EditText) finder.castView(view, R.id.et_share_code, "field 'etShareCode'");
    view = finder.findRequiredView(source, R.id.tv_pass_login, "field 'tvPassLogin'");
    target.tvPassLogin = (TextView) finder.castView(view, R.id.tv_pass_login, "field 'tvPassLogin'");
    view = finder.findRequiredView(source, R.id.iv_seleter, "field 'ivSeleter'");
    target.ivSeleter = (ImageView) finder.castView(view, R.id.iv_seleter, "field 'ivSeleter'");
    view = finder.findRequiredView(source, R.id.iv_agreement1, "field 'ivAgreement1'");
    // The agreement fields carry an "iv" prefix but are cast to TextView, which has to match both
    // the layout's widget and the field type declared in RegisterActivity, or the cast fails at
    // bind time.
    target.ivAgreement1 = (TextView) finder.castView(view, R.id.iv_agreement1, "field 'ivAgreement1'");
    view = finder.findRequiredView(source, R.id.iv_agreement2, "field 'ivAgreement2'");
    target.ivAgreement2 = (TextView) finder.castView(view, R.id.iv_agreement2, "field 'ivAgreement2'");
    view = finder.findRequiredView(source, R.id.iv_agreement3, "field 'ivAgreement3'");
    target.ivAgreement3 = (TextView) finder.castView(view, R.id.iv_agreement3, "field 'ivAgreement3'");
    view = finder.findRequiredView(source, R.id.tv_register, "field 'tvRegister'");
    target.tvRegister = (TextView) finder.castView(view, R.id.tv_register, "field 'tvRegister'");
  }

  @Override
  public void unbind(T target) {
    // Dropping all 17 references lets the views be collected once the screen goes away. The order
    // does not matter.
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
    target.etShareCode = null;
    target.tvPassLogin = null;
    target.ivSeleter = null;
    target.ivAgreement1 = null;
    target.ivAgreement2 = null;
    target.ivAgreement3 = null;
    target.tvRegister = null;
  }
}
