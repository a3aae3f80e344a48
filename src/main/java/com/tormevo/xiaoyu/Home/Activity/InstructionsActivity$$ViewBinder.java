/*
 * Fills InstructionsActivity's four view fields, among them the RecyclerView rvInstruction and the
 * feedback row llFeedbackLayout, and clears them again. bind finds each id in source, failing with
 * the quoted field name if a view is missing, and casts it to the field's type; unbind sets the
 * same four fields to null. InstructionsActivity binds right after setContentView, so initView and
 * initOnClick see filled fields.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class InstructionsActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Home.Activity.InstructionsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivBreak = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.rvInstruction = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_instruction, "field 'rvInstruction'"), R.id.rv_instruction, "field 'rvInstruction'");
    target.llFeedbackLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_feedback_layout, "field 'llFeedbackLayout'"), R.id.ll_feedback_layout, "field 'llFeedbackLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.rvInstruction = null;
    target.llFeedbackLayout = null;
  }
}
