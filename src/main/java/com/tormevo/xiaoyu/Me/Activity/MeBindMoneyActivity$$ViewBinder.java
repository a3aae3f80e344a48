/*
 * Binds the back icon, confirm text, address input and title bar of MeBindMoneyActivity's layout.
 * Each id is looked up as required and cast to its field's type; note that the id iv_backbind_me
 * fills the field iv_Backbind. unbind nulls all four fields.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class MeBindMoneyActivity$$ViewBinder<T extends MeBindMoneyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_backbind_me, "field 'iv_Backbind'");
    target.iv_Backbind = finder.castView(view, R.id.iv_backbind_me, "field 'iv_Backbind'");
    view = finder.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm'");
    target.tvConfirm = finder.castView(view, R.id.tv_confirm, "field 'tvConfirm'");
    view = finder.findRequiredView(source, R.id.edit_site, "field 'editSite'");
    target.editSite = finder.castView(view, R.id.edit_site, "field 'editSite'");
    view = finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'");
    target.rl_title_me = finder.castView(view, R.id.rl_title_me, "field 'rl_title_me'");
  }

  @Override public void unbind(T target) {
    target.iv_Backbind = null;
    target.tvConfirm = null;
    target.editSite = null;
    target.rl_title_me = null;
  }
}
