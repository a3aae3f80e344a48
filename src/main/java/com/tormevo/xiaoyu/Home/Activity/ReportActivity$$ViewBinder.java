/*
 * Binds the five views of the report screen to the fields of a ReportActivity and clears them
 * again. bind looks up each required view by id in the source and casts it to the field's type,
 * failing with an exception that names the field if the view is absent. unbind sets the same five
 * fields back to null.
 */
package com.tormevo.xiaoyu.Home.Activity;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class ReportActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Home.Activity.ReportActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.ivBreak = finder.castView(finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.tvTitleText = finder.castView(finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'"), R.id.tv_title_text, "field 'tvTitleText'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rvLayout = finder.castView(finder.findRequiredView(source, R.id.rv_layout, "field 'rvLayout'"), R.id.rv_layout, "field 'rvLayout'");
    target.tvReportButton = finder.castView(finder.findRequiredView(source, R.id.tv_report_button, "field 'tvReportButton'"), R.id.tv_report_button, "field 'tvReportButton'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the activity's references to the views, so the fields are only
    // usable between bind and unbind.
    target.ivBreak = null;
    target.tvTitleText = null;
    target.title = null;
    target.rvLayout = null;
    target.tvReportButton = null;
  }
}
