/*
 * Binds the nine views of the score-log screen onto the activity's package-visible fields: back
 * arrow, title bar, total, list, data and empty layouts, the two date labels and the refresh
 * container. Butter Knife fills them after the layout is inflated, and unbind nulls them in the
 * same order.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class InstructionsJiaoZiActivity$$ViewBinder<T extends InstructionsJiaoZiActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding when an id is missing from the layout, so every field below
    // is non-null after a successful bind. The string names the field in that error.
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    target.tvJiaoziNum = (TextView) finder.castView(view, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    // The list and the two layouts after it are the ones the activity toggles between when a
    // result has rows and when it has none.
    view = finder.findRequiredView(source, R.id.rv_invitation_jiaozi_list, "field 'rvInvitationJiaoziList'");
    target.rvInvitationJiaoziList = (RecyclerView) finder.castView(view, R.id.rv_invitation_jiaozi_list, "field 'rvInvitationJiaoziList'");
    view = finder.findRequiredView(source, R.id.ll_data_layout, "field 'llDataLayout'");
    target.llDataLayout = (LinearLayout) finder.castView(view, R.id.ll_data_layout, "field 'llDataLayout'");
    view = finder.findRequiredView(source, R.id.rl_no_data_layout, "field 'rlNoDataLayout'");
    target.rlNoDataLayout = (RelativeLayout) finder.castView(view, R.id.rl_no_data_layout, "field 'rlNoDataLayout'");
    view = finder.findRequiredView(source, R.id.tv_time_1, "field 'tvTime1'");
    target.tvTime1 = (TextView) finder.castView(view, R.id.tv_time_1, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time_2, "field 'tvTime2'");
    target.tvTime2 = (TextView) finder.castView(view, R.id.tv_time_2, "field 'tvTime2'");
    // The refresh container gets its header, footer and listeners later in the activity, not here.
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = (SmartRefreshLayout) finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  @Override
  public void unbind(T target) {
    // Every field bound above is cleared so the views are not held after unbinding.
    target.ivBreak = null;
    target.title = null;
    target.tvJiaoziNum = null;
    target.rvInvitationJiaoziList = null;
    target.llDataLayout = null;
    target.rlNoDataLayout = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.srlSmart = null;
  }
}
