/*
 * Connects MeMberActivity's nine view fields to the views of its inflated layout through
 * ButterKnife. bind looks up each id in source as a required view and casts it to the field's
 * type, and unbind sets the same fields back to null. Because every lookup is required, the layout
 * must already be set and must contain all nine ids when bind runs.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class MeMberActivity$$ViewBinder<T extends MeMberActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of calls finds a view by id in source and then casts it to the field's declared
   * type. The quoted string names the field in the exception ButterKnife raises when the id is
   * absent or the type does not match, so a layout missing any of these ids fails here.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_start_mber, "field 'tv_start_mber'");
    target.tv_start_mber = finder.castView(view, R.id.tv_start_mber, "field 'tv_start_mber'");
    view = finder.findRequiredView(source, R.id.tv_dja_mber, "field 'tv_dja_mber'");
    target.tv_dja_mber = finder.castView(view, R.id.tv_dja_mber, "field 'tv_dja_mber'");
    view = finder.findRequiredView(source, R.id.tv_djb_mber, "field 'tv_djb_mber'");
    target.tv_djb_mber = finder.castView(view, R.id.tv_djb_mber, "field 'tv_djb_mber'");
    view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = finder.findRequiredView(source, R.id.rv_mber, "field 'rv_mber'");
    target.rv_mber = finder.castView(view, R.id.rv_mber, "field 'rv_mber'");
    view = finder.findRequiredView(source, R.id.tv_hy_state, "field 'tv_hy_state'");
    target.tv_hy_state = finder.castView(view, R.id.tv_hy_state, "field 'tv_hy_state'");
    view = finder.findRequiredView(source, R.id.tv_djc_me, "field 'tv_djc_me'");
    target.tv_djc_me = finder.castView(view, R.id.tv_djc_me, "field 'tv_djc_me'");
    view = finder.findRequiredView(source, R.id.tv_end_me, "field 'tv_end_me'");
    target.tv_end_me = finder.castView(view, R.id.tv_end_me, "field 'tv_end_me'");
    // The id progress_bar_h fills the field progressBar, so the id and the field name differ here.
    view = finder.findRequiredView(source, R.id.progress_bar_h, "field 'progressBar'");
    target.progressBar = finder.castView(view, R.id.progress_bar_h, "field 'progressBar'");
  }

  /**
   * Nulls every field set in bind, so the activity drops its view references; using them again
   * before another bind would hit null.
   */
  @Override
  public void unbind(T target) {
    target.tv_start_mber = null;
    target.tv_dja_mber = null;
    target.tv_djb_mber = null;
    target.iv_back = null;
    target.rv_mber = null;
    target.tv_hy_state = null;
    target.tv_djc_me = null;
    target.tv_end_me = null;
    target.progressBar = null;
  }
}
