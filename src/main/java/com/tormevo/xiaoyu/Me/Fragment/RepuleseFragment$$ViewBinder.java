/*
 * Connects the views in a RepuleseFragment's inflated layout to its package-visible fields, and
 * disconnects them again. bind finds each id in source through the Finder, which requires the view
 * to be present and casts it to the field's type. unbind nulls the same four fields, so the
 * fragment stops referencing views from a destroyed layout.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class RepuleseFragment$$ViewBinder<T extends RepuleseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rl_repulese = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rl_repulese, "field 'rl_repulese'"), R.id.rl_repulese, "field 'rl_repulese'");
        target.rlArticleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_article_layout, "field 'rlArticleLayout'"), R.id.rl_article_layout, "field 'rlArticleLayout'");
        target.srlSmart = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'"), R.id.srl_smart, "field 'srlSmart'");
        target.ll_no_re = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_re, "field 'll_no_re'"), R.id.ll_no_re, "field 'll_no_re'");
    }

    @Override
    public void unbind(T target) {
        // Each field assigned in bind must be nulled here. Adding a bound view means editing both
        // methods.
        target.rl_repulese = null;
        target.rlArticleLayout = null;
        target.srlSmart = null;
        target.ll_no_re = null;
    }
}
