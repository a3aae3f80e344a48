/*
 * Binds the four views that MeTieZhiActivity uses and clears them again. bind looks up each view
 * in the inflated layout by resource id and casts it into the matching field of the target. unbind
 * nulls the same four fields, so the activity must not touch them after unbinding.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.google.android.material.tabs.TabLayout;

public class MeTieZhiActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Me.Activity.MeTieZhiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the given field description, when the id is absent from the
    // layout, so a missing view fails at bind time instead of leaving a null field.
    view = finder.findRequiredView(source, R.id.iv_backbindrz_me, "field 'iv_backbindrz_me'");
    target.iv_backbindrz_me = (ImageView) finder.castView(view, R.id.iv_backbindrz_me, "field 'iv_backbindrz_me'");
    view = finder.findRequiredView(source, R.id.tab_tz, "field 'tabTz'");
    target.tabTz = (TabLayout) finder.castView(view, R.id.tab_tz, "field 'tabTz'");
    view = finder.findRequiredView(source, R.id.vp_tz, "field 'vpTz'");
    target.vpTz = (ViewPager) finder.castView(view, R.id.vp_tz, "field 'vpTz'");
    view = finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'");
    target.rl_title_me = (RelativeLayout) finder.castView(view, R.id.rl_title_me, "field 'rl_title_me'");
  }

  @Override
  public void unbind(T target) {
    target.iv_backbindrz_me = null;
    target.tabTz = null;
    target.vpTz = null;
    target.rl_title_me = null;
  }
}
