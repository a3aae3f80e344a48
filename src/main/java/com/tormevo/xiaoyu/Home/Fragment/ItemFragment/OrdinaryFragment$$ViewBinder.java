/*
 * Binds the article list, empty-state layout and refresh layout of an OrdinaryFragment view tree
 * to the fragment's fields by id, and nulls them again on unbind. bind must run before the
 * fragment touches these fields.
 */
package com.tormevo.xiaoyu.Home.Fragment.ItemFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class OrdinaryFragment$$ViewBinder<T extends OrdinaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails here, with the quoted field name in its message, when the id is
    // absent from source, so a layout without one of these views fails at bind time.
    view = finder.findRequiredView(source, R.id.rv_list, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.rv_list, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.llNoData = null;
    target.srlSmart = null;
  }
}
