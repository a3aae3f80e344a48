/*
 * Copies views out of the inflated layout into the package-visible fields of a MeEctActivity, and
 * clears them again on unbind. ButterKnife.bind(this) in the activity drives bind. Each lookup
 * pairs one layout id with one field, and the quoted text names that field in the error
 * ButterKnife reports when the view is absent or has the wrong type.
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

/**
 * The type parameter lets the same binder fill MeEctActivity or any subclass of it.
 */
public class MeEctActivity$$ViewBinder<T extends MeEctActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Field names don't always follow id names: iv_backcet fills ivBreak, and the two ids with the
    // erc suffix fill tvTime1 and tvTime2. Renaming an id therefore means editing both the lookup
    // and the cast.
    view = finder.findRequiredView(source, R.id.iv_backcet, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_backcet, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.tv_time_1erc, "field 'tvTime1'");
    target.tvTime1 = finder.castView(view, R.id.tv_time_1erc, "field 'tvTime1'");
    view = finder.findRequiredView(source, R.id.tv_time_2erc, "field 'tvTime2'");
    target.tvTime2 = finder.castView(view, R.id.tv_time_2erc, "field 'tvTime2'");
    // rl_cet is cast to the RecyclerView type its field declares, so the layout must hold a
    // RecyclerView under this id.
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
  }

  /**
   * Nulls each field set in bind, so the activity stops referencing its views; any field read
   * after this is null.
   */
  @Override public void unbind(T target) {
    target.ivBreak = null;
    target.tvTime1 = null;
    target.tvTime2 = null;
    target.rl_cet = null;
    target.ll_no_cet = null;
    target.tvTixian = null;
    target.tvCet = null;
    target.tvRmb = null;
    target.rl_title_me = null;
    target.tv_name = null;
  }
}
