/*
 * Looks up each view that InvitationRewardActivity uses by resource id and stores it, cast, into
 * the activity's package-private fields, then clears those fields again in unbind.
 * ButterKnife.bind(this) in the activity reaches bind with the activity as both target and source,
 * so setContentView must already have inflated the layout. bind and unbind touch the same
 * seventeen fields in the same order.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * The bound fields are reached through T, so the same binder serves InvitationRewardActivity or
 * any subclass of it.
 */
public class InvitationRewardActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Home.Activity.InvitationRewardActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines finds a view with findRequiredView, which reports the quoted field
   * description when the id is missing from the layout, and then castView casts it to the type of
   * the field it is assigned to. The description strings only feed those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each result is stored in a field before the next
    // lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    // title is a RelativeLayout, so the activity's initView can pad it as a container.
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_all_num, "field 'tvAllNum'");
    target.tvAllNum = finder.castView(view, R.id.tv_all_num, "field 'tvAllNum'");
    view = finder.findRequiredView(source, R.id.tv_share_jiaozi, "field 'tvShareJiaozi'");
    target.tvShareJiaozi = finder.castView(view, R.id.tv_share_jiaozi, "field 'tvShareJiaozi'");
    view = finder.findRequiredView(source, R.id.tv_share_one, "field 'tvShareOne'");
    target.tvShareOne = finder.castView(view, R.id.tv_share_one, "field 'tvShareOne'");
    view = finder.findRequiredView(source, R.id.tv_share_two, "field 'tvShareTwo'");
    target.tvShareTwo = finder.castView(view, R.id.tv_share_two, "field 'tvShareTwo'");
    view = finder.findRequiredView(source, R.id.tv_share_strategy_button, "field 'tvShareStrategyButton'");
    target.tvShareStrategyButton = finder.castView(view, R.id.tv_share_strategy_button, "field 'tvShareStrategyButton'");
    view = finder.findRequiredView(source, R.id.tv_share_detailed_button, "field 'tvShareDetailedButton'");
    target.tvShareDetailedButton = finder.castView(view, R.id.tv_share_detailed_button, "field 'tvShareDetailedButton'");
    view = finder.findRequiredView(source, R.id.tv_share_button, "field 'tvShareButton'");
    target.tvShareButton = finder.castView(view, R.id.tv_share_button, "field 'tvShareButton'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    // The ll_ ids must resolve to LinearLayout views, because the cast target comes from the field
    // type; a view of another type makes bind fail at this assignment.
    view = finder.findRequiredView(source, R.id.ll_all_num, "field 'llAllNum'");
    target.llAllNum = finder.castView(view, R.id.ll_all_num, "field 'llAllNum'");
    view = finder.findRequiredView(source, R.id.ll_share_jiaozi, "field 'llShareJiaozi'");
    target.llShareJiaozi = finder.castView(view, R.id.ll_share_jiaozi, "field 'llShareJiaozi'");
    view = finder.findRequiredView(source, R.id.ll_share_one, "field 'llShareOne'");
    target.llShareOne = finder.castView(view, R.id.ll_share_one, "field 'llShareOne'");
    view = finder.findRequiredView(source, R.id.ll_share_two, "field 'llShareTwo'");
    target.llShareTwo = finder.castView(view, R.id.ll_share_two, "field 'llShareTwo'");
    view = finder.findRequiredView(source, R.id.tv_red_envelope, "field 'tv_red_envelope'");
    target.tv_red_envelope = finder.castView(view, R.id.tv_red_envelope, "field 'tv_red_envelope'");
    view = finder.findRequiredView(source, R.id.tv_invite_title, "field 'tv_invite_title'");
    target.tv_invite_title = finder.castView(view, R.id.tv_invite_title, "field 'tv_invite_title'");
  }

  /**
   * Drops every reference that bind stored, so the view tree can no longer be reached through the
   * target afterwards.
   */
  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.ivHead = null;
    target.tvAllNum = null;
    target.tvShareJiaozi = null;
    target.tvShareOne = null;
    target.tvShareTwo = null;
    target.tvShareStrategyButton = null;
    target.tvShareDetailedButton = null;
    target.tvShareButton = null;
    target.tvName = null;
    target.llAllNum = null;
    target.llShareJiaozi = null;
    target.llShareOne = null;
    target.llShareTwo = null;
    target.tv_red_envelope = null;
    target.tv_invite_title = null;
  }
}
