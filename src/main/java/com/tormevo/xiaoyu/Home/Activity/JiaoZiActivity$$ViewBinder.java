/*
 * Copies views from an inflated layout into the JiaoZiActivity fields of the same names, and
 * clears them again on unbind. bind looks up each id through the finder and casts it to the
 * field's type. unbind nulls the same eleven fields, so the two lists must be edited together.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * The bound on T lets one binder serve JiaoZiActivity and any subclass. The fields it writes
 * cannot be private, because it assigns them directly.
 */
public class JiaoZiActivity$$ViewBinder<T extends JiaoZiActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup is required: findRequiredView throws when an id is missing from source, and the
   * quoted text names the field in that error. Adding a field means adding a lookup and cast here
   * and a matching null in unbind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    target.tvJiaoziNum = finder.castView(view, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    view = finder.findRequiredView(source, R.id.tv_exchange, "field 'tvExchange'");
    target.tvExchange = finder.castView(view, R.id.tv_exchange, "field 'tvExchange'");
    view = finder.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time_1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time_2, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.rv_jiaozi, "field 'rvJiaozi'");
    target.rvJiaozi = finder.castView(view, R.id.rv_jiaozi, "field 'rvJiaozi'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.niceSpinnerXml, "field 'nice_spinner'");
    target.nice_spinner = finder.castView(view, R.id.niceSpinnerXml, "field 'nice_spinner'");
    view = finder.findRequiredView(source, R.id.tv_cny, "field 'tv_cny'");
    target.tv_cny = finder.castView(view, R.id.tv_cny, "field 'tv_cny'");
  }

  /**
   * Drops each view reference so the target no longer holds the views after unbinding; the views
   * themselves are not touched.
   */
  @Override public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.tvJiaoziNum = null;
    target.tvExchange = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.rvJiaozi = null;
    target.srlSmart = null;
    target.tv_balance = null;
    target.nice_spinner = null;
    target.tv_cny = null;
  }
}
