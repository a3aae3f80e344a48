/*
 * Binds HomeFragment's five view fields to views in the inflated layout through ButterKnife's
 * Finder, and clears them again on unbind. bind looks up each id as a required view and casts it
 * to the field's declared type. unbind sets the same fields back to null so the fragment no longer
 * holds the old views.
 */
package com.tormevo.xiaoyu.Home.Fragment;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // The string names the field in the error ButterKnife raises when the id is absent from the
    // source view, so a layout missing any of these ids fails at bind time.
    target.llSearch = finder.castView(finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'"), R.id.ll_search, "field 'llSearch'");
    target.rvTag = finder.castView(finder.findRequiredView(source, R.id.rv_tag, "field 'rvTag'"), R.id.rv_tag, "field 'rvTag'");
    target.llTitle = finder.castView(finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'"), R.id.ll_title, "field 'llTitle'");
    target.vpLayout = finder.castView(finder.findRequiredView(source, R.id.vp_layout, "field 'vpLayout'"), R.id.vp_layout, "field 'vpLayout'");
    target.ivHead = finder.castView(finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'"), R.id.iv_head, "field 'ivHead'");
  }

  @Override
  public void unbind(T target) {
    target.llSearch = null;
    target.rvTag = null;
    target.llTitle = null;
    target.vpLayout = null;
    target.ivHead = null;
  }
}
