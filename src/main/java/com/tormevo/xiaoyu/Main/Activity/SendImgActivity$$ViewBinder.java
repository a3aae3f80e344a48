/*
 * Connects the twelve view fields of SendImgActivity to the views in its inflated layout, and
 * clears them again. bind looks up each id in source through the Finder and casts the result to
 * the type of its field. unbind nulls the same fields in the same order. The activity calls
 * ButterKnife.bind(this) after setContentView, so every id here must already exist in the layout
 * by then.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.R;

public class SendImgActivity$$ViewBinder<T extends SendImgActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a missing id fails at once with an error naming the
   * field given in quotes. castView reports a view of the wrong type the same way. The one local
   * view is reused for every lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    // The quoted description is only the text used in such an error, not a lookup key.
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
    target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
    view = finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'");
    target.tvTextNum = finder.castView(view, R.id.tv_text_num, "field 'tvTextNum'");
    view = finder.findRequiredView(source, R.id.iv_img_button, "field 'ivImgButton'");
    target.ivImgButton = finder.castView(view, R.id.iv_img_button, "field 'ivImgButton'");
    view = finder.findRequiredView(source, R.id.tv_img_num, "field 'tvImgNum'");
    target.tvImgNum = finder.castView(view, R.id.tv_img_num, "field 'tvImgNum'");
    view = finder.findRequiredView(source, R.id.tv_add_community, "field 'tvAddCommunity'");
    target.tvAddCommunity = finder.castView(view, R.id.tv_add_community, "field 'tvAddCommunity'");
    view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
    target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
    view = finder.findRequiredView(source, R.id.rv_img_layout, "field 'rvImgLayout'");
    target.rvImgLayout = finder.castView(view, R.id.rv_img_layout, "field 'rvImgLayout'");
    view = finder.findRequiredView(source, R.id.tv_send_button, "field 'tvSendButton'");
    target.tvSendButton = finder.castView(view, R.id.tv_send_button, "field 'tvSendButton'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.ll_img_add, "field 'llImgAdd'");
    target.llImgAdd = finder.castView(view, R.id.ll_img_add, "field 'llImgAdd'");
  }

  /**
   * Drops every bound reference so the target no longer holds its views. The target object itself
   * is left in place.
   */
  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.etTitle = null;
    target.tvTextNum = null;
    target.ivImgButton = null;
    target.tvImgNum = null;
    target.tvAddCommunity = null;
    target.flTag = null;
    target.rvImgLayout = null;
    target.tvSendButton = null;
    target.tvTitleText = null;
    target.llImgAdd = null;
  }
}
