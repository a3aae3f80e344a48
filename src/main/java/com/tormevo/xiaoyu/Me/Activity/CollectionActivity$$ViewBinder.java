/*
 * Binds the five views of the favourites screen into CollectionActivity's fields by resource id
 * and nulls them again on unbind; the activity's ButterKnife.bind(this) call drives it.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Generic over T so a subclass of CollectionActivity can use the same binder; the fields are
 * assigned directly from another class, so they cannot be private.
 */
public class CollectionActivity$$ViewBinder<T extends CollectionActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails when the id is missing from the inflated layout, and castView checks
    // the view type; the quoted field name only labels that failure message.
    target.srlSmart = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'"), R.id.srl_smart, "field 'srlSmart'");
    target.rv_collection = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_collection_list, "field 'rv_collection'"), R.id.rv_collection_list, "field 'rv_collection'");
    target.iv_back_me = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back_me, "field 'iv_back_me'"), R.id.iv_back_me, "field 'iv_back_me'");
    target.ll_no_collection = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_collection, "field 'll_no_collection'"), R.id.ll_no_collection, "field 'll_no_collection'");
    target.rl_title_col = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_col, "field 'rl_title_col'"), R.id.rl_title_col, "field 'rl_title_col'");
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields drops the view references, so the activity does not keep them after
    // unbind.
    target.srlSmart = null;
    target.rv_collection = null;
    target.iv_back_me = null;
    target.ll_no_collection = null;
    target.rl_title_col = null;
  }
}
