/*
 * Wires the views of BalanceActivity's layout into its @Bind fields. ButterKnife.bind(this) in
 * BalanceActivity.onCreate reaches this class, so it has to run after setContentView, while the
 * ids exist. bind looks up each of the fifteen ids through the ButterKnife Finder and casts it to
 * the field's declared type. unbind clears the same fields.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class BalanceActivity$$ViewBinder<T extends BalanceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_backcet, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_backcet, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.tv_time_1erc, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time_1erc, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.lin_time_1erc, "field 'lin_time_1erc'");
    target.lin_time_1erc = finder.castView(view, R.id.lin_time_1erc, "field 'lin_time_1erc'");
    view = finder.findRequiredView(source, R.id.lin_time_2erc, "field 'lin_time_2erc'");
    target.lin_time_2erc = finder.castView(view, R.id.lin_time_2erc, "field 'lin_time_2erc'");
    view = finder.findRequiredView(source, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    target.tvJiaoziNum = finder.castView(view, R.id.tv_jiaozi_num, "field 'tvJiaoziNum'");
    view = finder.findRequiredView(source, R.id.tv_cny, "field 'tv_cny'");
    target.tv_cny = finder.castView(view, R.id.tv_cny, "field 'tv_cny'");
    view = finder.findRequiredView(source, R.id.tv_time_2erc, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time_2erc, "field 'tvTime2'");
    view = finder.findRequiredView(source, R.id.rl_cet, "field 'rl_cet'");
    target.rl_cet = finder.castView(view, R.id.rl_cet, "field 'rl_cet'");
    view = finder.findRequiredView(source, R.id.ll_no_cet, "field 'll_no_cet'");
    target.ll_no_cet = finder.castView(view, R.id.ll_no_cet, "field 'll_no_cet'");
    view = finder.findRequiredView(source, R.id.tv_tixian, "field 'tvTixian'");
    target.tvTixian = finder.castView(view, R.id.tv_tixian, "field 'tvTixian'");
    view = finder.findRequiredView(source, R.id.tv_cet, "field 'tvCet'");
    target.tvCet = finder.castView(view, R.id.tv_cet, "field 'tvCet'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tvRmb'");
    target.tvRmb = finder.castView(view, R.id.tv_rmb, "field 'tvRmb'");
    view = finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'");
    target.rl_title_me = finder.castView(view, R.id.rl_title_me, "field 'rl_title_me'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tv_name'");
    target.tv_name = finder.castView(view, R.id.tv_name, "field 'tv_name'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.tvTime1 = null;
    target.lin_time_1erc = null;
    target.lin_time_2erc = null;
    target.tvJiaoziNum = null;
    target.tv_cny = null;
    target.tvTime2 = null;
    target.rl_cet = null;
    target.ll_no_cet = null;
    target.tvTixian = null;
    target.tvCet = null;
    target.tvRmb = null;
    target.rl_title_me = null;
    target.tv_name = null;
    target.srlSmart = null;
  }
}
