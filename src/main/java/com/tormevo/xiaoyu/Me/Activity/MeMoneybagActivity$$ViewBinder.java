/*
 * Connects the nineteen view fields of MeMoneybagActivity to views in its inflated layout through
 * ButterKnife. bind looks up each id in source as a required view and casts it to the field's
 * type, and unbind sets the same fields back to null. Because every lookup is required, the
 * activity's layout must contain all these ids with matching view types, or binding fails at once.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class MeMoneybagActivity$$ViewBinder<T extends MeMoneybagActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The quoted description names the Java field, not the id, in the error raised for a missing or
   * mistyped view. Several fields differ from their ids: iv_back_me fills ivBack and recy_me_list
   * fills recyList.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back_me, "field 'ivBack'");
    target.ivBack = finder.castView(view, R.id.iv_back_me, "field 'ivBack'");
    view = finder.findRequiredView(source, R.id.tv_cetcny_me, "field 'tvCetcny'");
    target.tvCetcny = finder.castView(view, R.id.tv_cetcny_me, "field 'tvCetcny'");
    view = finder.findRequiredView(source, R.id.iv_log, "field 'ivLog'");
    target.ivLog = finder.castView(view, R.id.iv_log, "field 'ivLog'");
    view = finder.findRequiredView(source, R.id.tv_name_cet, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name_cet, "field 'tvName'");
    // recyList holds the currency list built from the HuoBiInfo response.
    view = finder.findRequiredView(source, R.id.recy_me_list, "field 'recyList'");
    target.recyList = finder.castView(view, R.id.recy_me_list, "field 'recyList'");
    view = finder.findRequiredView(source, R.id.tv_bindmoney_me, "field 'tvBindmoney'");
    target.tvBindmoney = finder.castView(view, R.id.tv_bindmoney_me, "field 'tvBindmoney'");
    view = finder.findRequiredView(source, R.id.tv_course_me, "field 'tv_course_me'");
    target.tv_course_me = finder.castView(view, R.id.tv_course_me, "field 'tv_course_me'");
    view = finder.findRequiredView(source, R.id.tv_cet, "field 'tvCet'");
    target.tvCet = finder.castView(view, R.id.tv_cet, "field 'tvCet'");
    // ll_cet and rl_title_me are layouts rather than text or image views. The activity uses them
    // for a visibility toggle, a click target and the status-bar padding.
    view = finder.findRequiredView(source, R.id.ll_cet, "field 'll_cet'");
    target.ll_cet = finder.castView(view, R.id.ll_cet, "field 'll_cet'");
    view = finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'");
    target.rl_title_me = finder.castView(view, R.id.rl_title_me, "field 'rl_title_me'");
    view = finder.findRequiredView(source, R.id.tv_cet_coin, "field 'tv_cet_coin'");
    target.tv_cet_coin = finder.castView(view, R.id.tv_cet_coin, "field 'tv_cet_coin'");
    // ll_Balance and lin_jiaozi are layouts bound only to receive clicks.
    view = finder.findRequiredView(source, R.id.ll_Balance, "field 'll_Balance'");
    target.ll_Balance = finder.castView(view, R.id.ll_Balance, "field 'll_Balance'");
    view = finder.findRequiredView(source, R.id.iv_cny_logo, "field 'iv_cny_logo'");
    target.iv_cny_logo = finder.castView(view, R.id.iv_cny_logo, "field 'iv_cny_logo'");
    view = finder.findRequiredView(source, R.id.tv_cny_logo_name, "field 'tv_cny_logo_name'");
    target.tv_cny_logo_name = finder.castView(view, R.id.tv_cny_logo_name, "field 'tv_cny_logo_name'");
    view = finder.findRequiredView(source, R.id.tv_score_exchange_rate, "field 'tv_score_exchange_rate'");
    target.tv_score_exchange_rate = finder.castView(view, R.id.tv_score_exchange_rate, "field 'tv_score_exchange_rate'");
    // The id tv_jiaozi_num maps to the camel-case field tvJiaoziNum, which shows the user's score.
    view = finder.findRequiredView(source, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    target.tvJiaoziNum = finder.castView(view, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    view = finder.findRequiredView(source, R.id.tv_cny, "field 'tv_cny'");
    target.tv_cny = finder.castView(view, R.id.tv_cny, "field 'tv_cny'");
    view = finder.findRequiredView(source, R.id.iv_jiaozi_logo, "field 'iv_jiaozi_logo'");
    target.iv_jiaozi_logo = finder.castView(view, R.id.iv_jiaozi_logo, "field 'iv_jiaozi_logo'");
    view = finder.findRequiredView(source, R.id.lin_jiaozi, "field 'lin_jiaozi'");
    target.lin_jiaozi = finder.castView(view, R.id.lin_jiaozi, "field 'lin_jiaozi'");
  }

  /**
   * Clears each of the nineteen fields set in bind, in the same order, so the activity holds no
   * view references afterwards.
   */
  @Override
  public void unbind(T target) {
    target.ivBack = null;
    target.tvCetcny = null;
    target.ivLog = null;
    target.tvName = null;
    target.recyList = null;
    target.tvBindmoney = null;
    target.tv_course_me = null;
    target.tvCet = null;
    target.ll_cet = null;
    target.rl_title_me = null;
    target.tv_cet_coin = null;
    target.ll_Balance = null;
    target.iv_cny_logo = null;
    target.tv_cny_logo_name = null;
    target.tv_score_exchange_rate = null;
    target.tvJiaoziNum = null;
    target.tv_cny = null;
    target.iv_jiaozi_logo = null;
    target.lin_jiaozi = null;
  }
}
