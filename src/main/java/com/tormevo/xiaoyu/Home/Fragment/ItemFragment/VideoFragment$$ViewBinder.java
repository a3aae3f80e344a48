/*
 * Binds the fragment's video list: bind finds the required rv_video_list view in the source and
 * casts it into the target's rvVideoList field, and unbind sets that field back to null.
 */
package com.tormevo.xiaoyu.Home.Fragment.ItemFragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class VideoFragment$$ViewBinder<T extends VideoFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_video_list, "field 'rvVideoList'");
    target.rvVideoList = finder.castView(view, R.id.rv_video_list, "field 'rvVideoList'");
  }

  @Override
  public void unbind(T target) {
    target.rvVideoList = null;
  }
}
