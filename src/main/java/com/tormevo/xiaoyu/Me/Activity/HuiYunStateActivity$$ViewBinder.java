/*
 * Binds the two text views and the back icon of HuiYunStateActivity's layout by id, with a
 * type-checked cast. unbind nulls the same three fields.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class HuiYunStateActivity$$ViewBinder<T extends HuiYunStateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_txt, "field 'tv_txt'");
    target.tv_txt = finder.castView(view, R.id.tv_txt, "field 'tv_txt'");
    view = finder.findRequiredView(source, R.id.iv_back_me, "field 'iv_back_me'");
    target.iv_back_me = finder.castView(view, R.id.iv_back_me, "field 'iv_back_me'");
    view = finder.findRequiredView(source, R.id.tv_txtb, "field 'tv_txtb'");
    target.tv_txtb = finder.castView(view, R.id.tv_txtb, "field 'tv_txtb'");
  }

  /**
   * Drops the references so the activity no longer holds these views after unbinding.
   */
  @Override public void unbind(T target) {
    target.tv_txt = null;
    target.iv_back_me = null;
    target.tv_txtb = null;
  }
}
