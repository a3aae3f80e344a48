/*
 * Binds the player screen's back icon, top bar, video player and download icon from their ids,
 * casting each to its field type and storing it on the target; a missing view is reported using
 * the quoted field label. unbind sets all four fields back to null.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

public class VideoActivity$$ViewBinder<T extends VideoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.ll_break_layout, "field 'll_break_layout'");
    target.ll_break_layout = finder.castView(view, R.id.ll_break_layout, "field 'll_break_layout'");
    view = finder.findRequiredView(source, R.id.videoPlayer, "field 'videoPlayer'");
    target.videoPlayer = finder.castView(view, R.id.videoPlayer, "field 'videoPlayer'");
    view = finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'");
    target.ivDownload = finder.castView(view, R.id.iv_download, "field 'ivDownload'");
  }

  /**
   * Nulling the four fields releases the target's hold on these views; after this they cannot be
   * used.
   */
  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.ll_break_layout = null;
    target.videoPlayer = null;
    target.ivDownload = null;
  }
}
