/*
 * Binds the four views of the instruction item screen onto the activity's package-visible fields
 * with Butter Knife, and nulls them again on unbind.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class InstructionsItemActivity$$ViewBinder<T extends InstructionsItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup goes through findRequiredView, so a layout that lacks one of these ids fails
    // during binding instead of leaving a null field. The quoted text names the field in that
    // error.
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = (TextView) finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_content_text, "field 'tvContentText'");
    target.tvContentText = (TextView) finder.castView(view, R.id.tv_content_text, "field 'tvContentText'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the views be collected once the activity lets go of the
    // binding.
    target.ivBreak = null;
    target.tvTitleText = null;
    target.title = null;
    target.tvContentText = null;
  }
}
