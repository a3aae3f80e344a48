/*
 * Binds the views of an inflated CommunityFragment layout to the fragment's fields, and clears
 * them again, using ButterKnife's binder contract. bind looks up each id in the source through the
 * Finder and assigns the result to the matching field. unbind sets those same fields to null, so
 * the fragment no longer holds views after teardown. The two methods must cover the same set of
 * fields; a field added to only one of them is either never filled or never released.
 */
package com.tormevo.xiaoyu.Community.Fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class CommunityFragment$$ViewBinder<T extends CommunityFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is missing from the source, and castView fails when the view
   * is not of the field's type; the quoted field names only appear in those error messages.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ll_search, "field 'llSearch'");
    target.llSearch = finder.<LinearLayout>castView(view, R.id.ll_search, "field 'llSearch'");
    view = finder.findRequiredView(source, R.id.ll_title, "field 'llTitle'");
    target.llTitle = finder.<LinearLayout>castView(view, R.id.ll_title, "field 'llTitle'");
    view = finder.findRequiredView(source, R.id.tv_follow_text, "field 'tvFollowText'");
    target.tvFollowText = finder.<TextView>castView(view, R.id.tv_follow_text, "field 'tvFollowText'");
    // tvView1 and tvView2 are declared as plain View, so the found view is assigned without a
    // cast.
    view = finder.findRequiredView(source, R.id.tv_view1, "field 'tvView1'");
    target.tvView1 = view;
    view = finder.findRequiredView(source, R.id.tv_salon_text, "field 'tvSalonText'");
    target.tvSalonText = finder.<TextView>castView(view, R.id.tv_salon_text, "field 'tvSalonText'");
    view = finder.findRequiredView(source, R.id.tv_view2, "field 'tvView2'");
    target.tvView2 = view;
    view = finder.findRequiredView(source, R.id.tv_me_button, "field 'tvMeButton'");
    target.tvMeButton = finder.<TextView>castView(view, R.id.tv_me_button, "field 'tvMeButton'");
    view = finder.findRequiredView(source, R.id.tv_more_button, "field 'tvMoreButton'");
    target.tvMoreButton = finder.<TextView>castView(view, R.id.tv_more_button, "field 'tvMoreButton'");
    view = finder.findRequiredView(source, R.id.rv_article_layout, "field 'rvArticleLayout'");
    target.rvArticleLayout = finder.<RecyclerView>castView(view, R.id.rv_article_layout, "field 'rvArticleLayout'");
    view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    target.llNoData = finder.<LinearLayout>castView(view, R.id.ll_no_data, "field 'llNoData'");
    view = finder.findRequiredView(source, R.id.rl_article_layout, "field 'rlArticleLayout'");
    target.rlArticleLayout = finder.<RelativeLayout>castView(view, R.id.rl_article_layout, "field 'rlArticleLayout'");
    view = finder.findRequiredView(source, R.id.vp_square, "field 'vpSquare'");
    target.vpSquare = finder.<ViewPager>castView(view, R.id.vp_square, "field 'vpSquare'");
    view = finder.findRequiredView(source, R.id.ll_right_layout, "field 'llRightLayout'");
    target.llRightLayout = finder.<LinearLayout>castView(view, R.id.ll_right_layout, "field 'llRightLayout'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.<ImageView>castView(view, R.id.iv_head, "field 'ivHead'");
    // srlSmart is the pull-to-refresh container that the fragment later gives a header, a footer
    // and listeners.
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.<SmartRefreshLayout>castView(view, R.id.srl_smart, "field 'srlSmart'");
  }

  /**
   * Resets every field bound above to null, releasing the views; code that reads those fields
   * after this call sees null.
   */
  @Override
  public void unbind(T target) {
    target.llSearch = null;
    target.llTitle = null;
    target.tvFollowText = null;
    target.tvView1 = null;
    target.tvSalonText = null;
    target.tvView2 = null;
    target.tvMeButton = null;
    target.tvMoreButton = null;
    target.rvArticleLayout = null;
    target.llNoData = null;
    target.rlArticleLayout = null;
    target.vpSquare = null;
    target.llRightLayout = null;
    target.ivHead = null;
    target.srlSmart = null;
  }
}
