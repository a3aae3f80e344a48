/*
 * Connects the views of the activity_set_user_data layout to the fields of a SetUserDataActivity,
 * so the activity can use them after ButterKnife.bind. bind looks up each id in the source, casts
 * the view to the field's type and stores it on the target. unbind sets the same fifteen fields
 * back to null. The scroll picker is not among them, because the activity finds it with
 * findViewById.
 */
package com.tormevo.xiaoyu.Login.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * T is bounded to SetUserDataActivity so that the fields written below, which are package-private
 * there, can be reached from this class in the same package.
 */
public class SetUserDataActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Login.Activity.SetUserDataActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails with an exception naming the field when the id is absent from
   * source, and castView fails the same way when the view is not of the field's type. A layout
   * change that drops or retypes any of these ids therefore stops binding at that field.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the cast value is kept on the target.
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = (TextView) finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = (EditText) finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.iv_del1, "field 'ivDel1'");
    target.ivDel1 = (ImageView) finder.castView(view, R.id.iv_del1, "field 'ivDel1'");
    view = finder.findRequiredView(source, R.id.et_age, "field 'etAge'");
    target.etAge = (EditText) finder.castView(view, R.id.et_age, "field 'etAge'");
    view = finder.findRequiredView(source, R.id.iv_del2, "field 'ivDel2'");
    target.ivDel2 = (ImageView) finder.castView(view, R.id.iv_del2, "field 'ivDel2'");
    view = finder.findRequiredView(source, R.id.tv_sex_text, "field 'tvSexText'");
    target.tvSexText = (TextView) finder.castView(view, R.id.tv_sex_text, "field 'tvSexText'");
    view = finder.findRequiredView(source, R.id.iv_login_seleter_sex, "field 'ivLoginSeleterSex'");
    target.ivLoginSeleterSex = (ImageView) finder.castView(view, R.id.iv_login_seleter_sex, "field 'ivLoginSeleterSex'");
    view = finder.findRequiredView(source, R.id.rl_sex, "field 'rlSex'");
    target.rlSex = (RelativeLayout) finder.castView(view, R.id.rl_sex, "field 'rlSex'");
    view = finder.findRequiredView(source, R.id.tv_set_user_data, "field 'tvSetUserData'");
    target.tvSetUserData = (TextView) finder.castView(view, R.id.tv_set_user_data, "field 'tvSetUserData'");
    view = finder.findRequiredView(source, R.id.rl_dialog_bg, "field 'rl_dialog_bg'");
    target.rl_dialog_bg = (RelativeLayout) finder.castView(view, R.id.rl_dialog_bg, "field 'rl_dialog_bg'");
    view = finder.findRequiredView(source, R.id.tv_carry, "field 'tv_carry'");
    target.tv_carry = (TextView) finder.castView(view, R.id.tv_carry, "field 'tv_carry'");
    view = finder.findRequiredView(source, R.id.tv_close, "field 'tv_close'");
    target.tv_close = (TextView) finder.castView(view, R.id.tv_close, "field 'tv_close'");
  }

  /**
   * Clears every field that bind set, in the same order, so the target stops holding the views.
   */
  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.ivHead = null;
    target.tvHead = null;
    target.etNickname = null;
    target.ivDel1 = null;
    target.etAge = null;
    target.ivDel2 = null;
    target.tvSexText = null;
    target.ivLoginSeleterSex = null;
    target.rlSex = null;
    target.tvSetUserData = null;
    target.rl_dialog_bg = null;
    target.tv_carry = null;
    target.tv_close = null;
  }
}
