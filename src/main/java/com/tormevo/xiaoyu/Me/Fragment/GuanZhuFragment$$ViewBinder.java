/*
 * Wires four view fields of a GuanZhuFragment to views looked up by id in the given source, and
 * clears them again on unbind so the fragment stops holding those views.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class GuanZhuFragment$$ViewBinder<T extends GuanZhuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required; the description string names the field in the error ButterKnife
    // raises when the id is absent or the view has the wrong type for the cast.
    view = finder.findRequiredView(source, R.id.rl_guanzhu, "field 'rl_guanzhu'");
    target.rl_guanzhu = (RecyclerView) finder.castView(view, R.id.rl_guanzhu, "field 'rl_guanzhu'");
    view = finder.findRequiredView(source, R.id.ll_no_gz, "field 'll_no_gz'");
    target.ll_no_gz = (LinearLayout) finder.castView(view, R.id.ll_no_gz, "field 'll_no_gz'");
    view = finder.findRequiredView(source, R.id.rl_article_layout, "field 'rlArticleLayout'");
    target.rlArticleLayout = (RelativeLayout) finder.castView(view, R.id.rl_article_layout, "field 'rlArticleLayout'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = (SmartRefreshLayout) finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the four fields that bind assigns, field for field.
    target.rl_guanzhu = null;
    target.ll_no_gz = null;
    target.rlArticleLayout = null;
    target.srlSmart = null;
  }
}
