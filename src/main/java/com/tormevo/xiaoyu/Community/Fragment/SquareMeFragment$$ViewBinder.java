/*
 * Attaches the five view fields of SquareMeFragment to views found by id in an inflated layout,
 * and clears them again. bind must run before the fragment touches any of these fields, and unbind
 * sets each field back to null so the fragment keeps no views once they are released.
 */
package com.tormevo.xiaoyu.Community.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class SquareMeFragment$$ViewBinder<T extends com.tormevo.xiaoyu.Community.Fragment.SquareMeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so a layout lacking this id makes bind fail, and the quoted field
    // name appears in the error; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.rl_layout, "field 'rvLayout'");
    target.rvLayout = finder.castView(view, R.id.rl_layout, "field 'rvLayout'");
    view = finder.findRequiredView(source, R.id.tv_edit_button, "field 'tvEditButton'");
    target.tvEditButton = finder.castView(view, R.id.tv_edit_button, "field 'tvEditButton'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.rl_seleter_layout, "field 'rlSeleterLayout'");
    target.rlSeleterLayout = finder.castView(view, R.id.rl_seleter_layout, "field 'rlSeleterLayout'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  @Override
  public void unbind(T target) {
    target.rvLayout = null;
    target.tvEditButton = null;
    target.layout1 = null;
    target.rlSeleterLayout = null;
    target.srlSmart = null;
  }
}
