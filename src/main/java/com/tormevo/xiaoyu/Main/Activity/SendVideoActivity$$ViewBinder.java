/*
 * Connects the ten view fields of the send-video screen to their views. bind looks up each id in
 * source through the Finder, which also reports a missing view, then castView converts the view to
 * the field's declared type and stores it on target, in the order listed. unbind sets the same ten
 * fields back to null, after which the activity must not use them.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.R;

public class SendVideoActivity$$ViewBinder<T extends SendVideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is held only until it is cast and stored.
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'");
    target.tvTextNum = finder.castView(view, R.id.tv_text_num, "field 'tvTextNum'");
    view = finder.findRequiredView(source, R.id.iv_video_button, "field 'ivVideoButton'");
    target.ivVideoButton = finder.castView(view, R.id.iv_video_button, "field 'ivVideoButton'");
    view = finder.findRequiredView(source, R.id.tv_add_community, "field 'tvAddCommunity'");
    target.tvAddCommunity = finder.castView(view, R.id.tv_add_community, "field 'tvAddCommunity'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
    view = finder.findRequiredView(source, R.id.tv_send_button, "field 'tvSendButton'");
    target.tvSendButton = finder.castView(view, R.id.tv_send_button, "field 'tvSendButton'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.rl_video_layout, "field 'rlVideoLayout'");
    target.rlVideoLayout = finder.castView(view, R.id.rl_video_layout, "field 'rlVideoLayout'");
  }

  @Override
  public void unbind(T target) {
    // Clears the references in the same order as bind, so the target no longer holds any of these
    // views.
    target.ivBreak = null;
    target.title = null;
    target.etTitle = null;
    target.tvTextNum = null;
    target.ivVideoButton = null;
    target.tvAddCommunity = null;
    target.flTag = null;
    target.tvSendButton = null;
    target.tvTitleText = null;
    target.rlVideoLayout = null;
  }
}
