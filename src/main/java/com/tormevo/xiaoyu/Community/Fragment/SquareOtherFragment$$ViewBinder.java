/*
 * Attaches the three view fields of SquareOtherFragment to views found by id in an inflated
 * layout, and unbind sets them back to null. Each lookup is required, so a layout lacking one of
 * these ids makes bind fail, and the quoted field name appears in the error.
 */
package com.tormevo.xiaoyu.Community.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class SquareOtherFragment$$ViewBinder<T extends com.tormevo.xiaoyu.Community.Fragment.SquareOtherFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rvLayout'");
    target.rvLayout = finder.castView(view, R.id.rl_layout, "field 'rvLayout'");
    view = finder.findRequiredView(source, R.id.rl_seleter_layout, "field 'rlSeleterLayout'");
    target.rlSeleterLayout = finder.castView(view, R.id.rl_seleter_layout, "field 'rlSeleterLayout'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  @Override
  public void unbind(T target) {
    target.rvLayout = null;
    target.rlSeleterLayout = null;
    target.srlSmart = null;
  }
}
