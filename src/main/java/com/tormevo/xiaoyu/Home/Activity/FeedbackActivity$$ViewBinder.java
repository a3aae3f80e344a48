/*
 * Copies the feedback screen's views into FeedbackActivity's fields and clears them again. bind
 * looks up each id in source through the finder, which fails with the quoted field name when a
 * required view is absent, and casts the view to the field's type; unbind sets the same nine
 * fields back to null. FeedbackActivity calls ButterKnife.bind right after setContentView, so
 * every field its init methods read has been filled by then.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class FeedbackActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Home.Activity.FeedbackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each line passes the same id and description twice, once to find the view and once to cast
    // it, so a lookup or type error names the field it was meant for.
    target.ivBreak = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.tvTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'"), R.id.tv_title_text, "field 'tvTitleText'");
    target.title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.titleLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.title_layout, "field 'titleLayout'"), R.id.title_layout, "field 'titleLayout'");
    target.etFeedback = (EditText) finder.castView((View) finder.findRequiredView(source, R.id.et_feedback, "field 'etFeedback'"), R.id.et_feedback, "field 'etFeedback'");
    target.tvFeedbackNum = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_feedback_num, "field 'tvFeedbackNum'"), R.id.tv_feedback_num, "field 'tvFeedbackNum'");
    target.rlEditLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_edit_layout, "field 'rlEditLayout'"), R.id.rl_edit_layout, "field 'rlEditLayout'");
    target.ivAddImg = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_add_img, "field 'ivAddImg'"), R.id.iv_add_img, "field 'ivAddImg'");
    target.tvUpload = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_upload, "field 'tvUpload'"), R.id.tv_upload, "field 'tvUpload'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; any use of them after
    // unbind finds null.
    target.ivBreak = null;
    target.tvTitleText = null;
    target.title = null;
    target.titleLayout = null;
    target.etFeedback = null;
    target.tvFeedbackNum = null;
    target.rlEditLayout = null;
    target.ivAddImg = null;
    target.tvUpload = null;
  }
}
