/*
 * Connects MsgListActivity's five view fields to the views in its layout through ButterKnife, and
 * clears them again. bind looks each view up by id with findRequiredView, which fails with the
 * field's name when the id is absent, then casts it to the field's type. unbind sets every field
 * back to null so the activity no longer holds the views.
 */
package com.tormevo.xiaoyu.Msg;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class MsgListActivity$$ViewBinder<T extends MsgListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.<ImageView>castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.<TextView>castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.<RelativeLayout>castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.rv_msg_list, "field 'rvMsgList'");
    target.rvMsgList = finder.<RecyclerView>castView(view, R.id.rv_msg_list, "field 'rvMsgList'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.<SmartRefreshLayout>castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  /**
   * After this runs, reading any of the five fields yields null.
   */
  @Override public void unbind(T target) {
    target.ivBreak = null;
    target.tvTitleText = null;
    target.title = null;
    target.rvMsgList = null;
    target.srlSmart = null;
  }
}
