/*
 * Binds the six views of the community selection layout to the activity's package-private fields,
 * and clears them again on unbind. For each field, bind looks up the id through the finder, which
 * fails with the given field description if the view is missing. It then casts the view to the
 * field's type.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class SeleterCommunityActivity$$ViewBinder<T extends SeleterCommunityActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The activity calls ButterKnife.bind(this), so source is the activity itself and the lookups
   * search its content view, which must already be set.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_skip, "field 'tvSkip'");
    target.tvSkip = (TextView) finder.castView(view, R.id.tv_skip, "field 'tvSkip'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_community_layout, "field 'rvCommunityLayout'");
    target.rvCommunityLayout = (RecyclerView) finder.castView(view, R.id.rv_community_layout, "field 'rvCommunityLayout'");
    view = finder.findRequiredView(source, R.id.tv_follow_all, "field 'tvFollowAll'");
    target.tvFollowAll = (TextView) finder.castView(view, R.id.tv_follow_all, "field 'tvFollowAll'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = (SmartRefreshLayout) finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  /**
   * Nulling every reference lets the views be released while the activity object lives on, so the
   * fields must not be used until bind runs again.
   */
  @Override public void unbind(T target) {
    target.ivHead = null;
    target.tvSkip = null;
    target.title = null;
    target.rvCommunityLayout = null;
    target.tvFollowAll = null;
    target.srlSmart = null;
  }
}
