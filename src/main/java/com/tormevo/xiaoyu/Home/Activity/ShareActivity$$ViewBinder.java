/*
 * Wires ShareActivity's view fields to its layout for ButterKnife. bind looks up each required
 * view id in the source, casts it to the field's type and assigns it to the target. unbind clears
 * the same twelve fields. ButterKnife.bind(this) in ShareActivity.onCreate reaches this class, so
 * the fields can be used only after that call and after setContentView has inflated the layout.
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
 * The type parameter is bounded by ShareActivity, so any subclass of the activity gets the same
 * bindings; fields are assigned directly, so they cannot be private in the activity.
 */
public class ShareActivity$$ViewBinder<T extends ShareActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id with findRequiredView, which fails when the id is absent, then
   * castView converts it to the field's type; the quoted text names the field in any error
   * message.
   */
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_img_bg, "field 'ivImgBg'");
    target.ivImgBg = finder.castView(view, R.id.iv_img_bg, "field 'ivImgBg'");
    view = finder.findRequiredView(source, R.id.iv_code, "field 'ivCode'");
    target.ivCode = finder.castView(view, R.id.iv_code, "field 'ivCode'");
    view = finder.findRequiredView(source, R.id.iv_share_weixin, "field 'ivShareWeixin'");
    target.ivShareWeixin = finder.castView(view, R.id.iv_share_weixin, "field 'ivShareWeixin'");
    view = finder.findRequiredView(source, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan'");
    target.ivSharePengyouquan = finder.castView(view, R.id.iv_share_pengyouquan, "field 'ivSharePengyouquan'");
    view = finder.findRequiredView(source, R.id.iv_share_qq, "field 'ivShareQq'");
    target.ivShareQq = finder.castView(view, R.id.iv_share_qq, "field 'ivShareQq'");
    view = finder.findRequiredView(source, R.id.iv_share_save, "field 'ivShareSave'");
    target.ivShareSave = finder.castView(view, R.id.iv_share_save, "field 'ivShareSave'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.rl_img_layout, "field 'rlImgLayout'");
    target.rlImgLayout = finder.castView(view, R.id.rl_img_layout, "field 'rlImgLayout'");
    view = finder.findRequiredView(source, R.id.iv_share_dow, "field 'ivShareDow'");
    target.ivShareDow = finder.castView(view, R.id.iv_share_dow, "field 'ivShareDow'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding its views; code in
   * ShareActivity that reads these fields afterwards gets null.
   */
  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.tvTitleText = null;
    target.title = null;
    target.ivImgBg = null;
    target.ivCode = null;
    target.ivShareWeixin = null;
    target.ivSharePengyouquan = null;
    target.ivShareQq = null;
    target.ivShareSave = null;
    target.layout1 = null;
    target.rlImgLayout = null;
    target.ivShareDow = null;
  }
}
