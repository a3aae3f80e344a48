/*
 * Connects a GoingonFragment's four view fields to views in an inflated layout, and releases them
 * again. bind asks the ButterKnife finder for each required view by resource id and casts it to
 * the field's type; the description string names the field if the lookup or cast fails. unbind
 * sets the same four fields back to null so the fragment stops referencing those views.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GoingonFragment$$ViewBinder<T extends GoingonFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rl_goingon, "field 'rl_goingon'");
    target.rl_goingon = (RecyclerView) finder.castView(view, R.id.rl_goingon, "field 'rl_goingon'");
    view = finder.findRequiredView(source, R.id.ll_no_go, "field 'll_no_go'");
    target.ll_no_go = (LinearLayout) finder.castView(view, R.id.ll_no_go, "field 'll_no_go'");
    view = finder.findRequiredView(source, R.id.rl_article_layout, "field 'rlArticleLayout'");
    target.rlArticleLayout = (RelativeLayout) finder.castView(view, R.id.rl_article_layout, "field 'rlArticleLayout'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = (SmartRefreshLayout) finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigns, so the two methods must be kept in step.
    target.rl_goingon = null;
    target.ll_no_go = null;
    target.rlArticleLayout = null;
    target.srlSmart = null;
  }
}
