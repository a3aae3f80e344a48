/*
 * Binds the three TiXianActivity view fields by id in bind and sets them back to null in unbind,
 * so the activity must not touch them after unbinding.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class TiXianActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Me.Activity.TiXianActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and castView converts the found
    // view to the field's declared type.
    view = (View) finder.findRequiredView(source, R.id.iv_back_me, "field 'iv_back_me'");
    target.iv_back_me = (ImageView) finder.castView(view, R.id.iv_back_me, "field 'iv_back_me'");
    view = (View) finder.findRequiredView(source, R.id.tv_RichText, "field 'tv_RichText'");
    target.tv_RichText = (TextView) finder.castView(view, R.id.tv_RichText, "field 'tv_RichText'");
    view = (View) finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'");
    target.rl_title_me = (RelativeLayout) finder.castView(view, R.id.rl_title_me, "field 'rl_title_me'");
  }

  @Override
  public void unbind(T target) {
    target.iv_back_me = null;
    target.tv_RichText = null;
    target.rl_title_me = null;
  }
}
