/*
 * Fills SearchActivity's view fields from its inflated layout and clears them again. bind looks up
 * each id through the ButterKnife Finder and casts the view to the field's type. unbind sets the
 * same eleven fields back to null, so the pair is used in that order around the activity's life.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Assigns the target's fields directly, so those fields must stay non-private and in this package.
 */
public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent, and
    // castView does the same when the view is not of the field's type. So every id here must exist
    // in the layout set before binding.
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = (LinearLayout) finder.castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = (LinearLayout) finder.castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = (FlowLayout) finder.castView(view, R.id.fl_tag, "field 'flTag'");
    view = finder.findRequiredView(source, R.id.ll_all_del, "field 'llAllDel'");
    target.llAllDel = (LinearLayout) finder.castView(view, R.id.ll_all_del, "field 'llAllDel'");
    view = finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
    target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
    view = finder.findRequiredView(source, R.id.rv_search_history, "field 'rvSearchHistory'");
    target.rvSearchHistory = (RecyclerView) finder.castView(view, R.id.rv_search_history, "field 'rvSearchHistory'");
    view = finder.findRequiredView(source, R.id.rv_search_data, "field 'rvSearchData'");
    target.rvSearchData = (RecyclerView) finder.castView(view, R.id.rv_search_data, "field 'rvSearchData'");
    view = finder.findRequiredView(source, R.id.ll_search_other, "field 'llSearchOther'");
    target.llSearchOther = (LinearLayout) finder.castView(view, R.id.ll_search_other, "field 'llSearchOther'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = (SmartRefreshLayout) finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
    view = finder.findRequiredView(source, R.id.tv_break, "field 'tvBreak'");
    target.tvBreak = (TextView) finder.castView(view, R.id.tv_break, "field 'tvBreak'");
  }

  /**
   * Drops the view references so the activity holds no views once unbound; it touches exactly the
   * fields bind assigned.
   */
  @Override
  public void unbind(T target) {
    target.llSearch = null;
    target.llTitle = null;
    target.flTag = null;
    target.llAllDel = null;
    target.etSearch = null;
    target.rvSearchHistory = null;
    target.rvSearchData = null;
    target.llSearchOther = null;
    target.llNoData = null;
    target.srlSmart = null;
    target.tvBreak = null;
  }
}
