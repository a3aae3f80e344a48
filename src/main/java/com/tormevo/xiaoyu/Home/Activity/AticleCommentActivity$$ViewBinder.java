/*
 * ButterKnife view binder for AticleCommentActivity. bind looks up ten views by resource id and
 * stores each, cast to its field type, in the activity's package-visible fields; unbind clears the
 * same fields. Each lookup pairs an id with a description that is used in the error raised when
 * the view is missing or has the wrong type.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class AticleCommentActivity$$ViewBinder<T extends AticleCommentActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused as a scratch holder: each id is first found as a plain View, then cast into
    // the target field.
    View view;
    // Every view here is required, so a layout lacking any of these ids fails binding instead of
    // leaving a null field.
    view = (View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = (View) finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
    view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = (View) finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = (TextView) finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
    target.tvContent = (TextView) finder.castView(view, R.id.tv_content, "field 'tvContent'");
    view = (View) finder.findRequiredView(source, R.id.rv_comment_layout, "field 'rvCommentLayout'");
    target.rvCommentLayout = (RecyclerView) finder.castView(view, R.id.rv_comment_layout, "field 'rvCommentLayout'");
    view = (View) finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = (SmartRefreshLayout) finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
    view = (View) finder.findRequiredView(source, R.id.et_send, "field 'etSend'");
    target.etSend = (EditText) finder.castView(view, R.id.et_send, "field 'etSend'");
    view = (View) finder.findRequiredView(source, R.id.nsv_layout, "field 'nsvLayout'");
    target.nsvLayout = (NestedScrollView) finder.castView(view, R.id.nsv_layout, "field 'nsvLayout'");
  }

  @Override
  public void unbind(T target) {
    // Sets each of the ten fields assigned in bind to null, so the activity holds no references to
    // the views after unbinding.
    target.ivBreak = null;
    target.title = null;
    target.ivHead = null;
    target.tvNickname = null;
    target.tvTime = null;
    target.tvContent = null;
    target.rvCommentLayout = null;
    target.srlSmart = null;
    target.etSend = null;
    target.nsvLayout = null;
  }
}
