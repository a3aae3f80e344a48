/*
 * Binder for MeFsgzActivity. bind finds five required views by id and casts each into its matching
 * field, and unbind nulls the same five. The activity must call ButterKnife.bind before touching
 * these fields, since they stay null until then.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.google.android.material.tabs.TabLayout;

public class MeFsgzActivity$$ViewBinder<T extends MeFsgzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.tab_fzgz, "field 'tab_fzgz'");
    target.tab_fzgz = finder.castView(view, R.id.tab_fzgz, "field 'tab_fzgz'");
    // The id vp_fsgz fills the field named viewPager, while tab_fzgz keeps the same spelling in
    // both id and field.
    view = finder.findRequiredView(source, R.id.vp_fsgz, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.vp_fsgz, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.tv_titlename_fs, "field 'tv_titlename_fs'");
    target.tv_titlename_fs = finder.castView(view, R.id.tv_titlename_fs, "field 'tv_titlename_fs'");
    view = finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'");
    target.rl_title_me = finder.castView(view, R.id.rl_title_me, "field 'rl_title_me'");
  }

  /**
   * Clears exactly the five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.iv_back = null;
    target.tab_fzgz = null;
    target.viewPager = null;
    target.tv_titlename_fs = null;
    target.rl_title_me = null;
  }
}
