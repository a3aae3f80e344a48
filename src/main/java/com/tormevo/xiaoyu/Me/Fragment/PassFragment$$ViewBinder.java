/*
 * Connects the views in a PassFragment's inflated layout to its package-visible fields, and
 * disconnects them again. bind looks up each id in source through the Finder. The Finder requires
 * each view to exist and casts it to the field's type. unbind sets the same four fields back to
 * null, so the fragment no longer holds those views.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public class PassFragment$$ViewBinder<T extends PassFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        target.rl_pass = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rl_pass, "field 'rl_pass'"), R.id.rl_pass, "field 'rl_pass'");
        target.ll_no_pass = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_no_pass, "field 'll_no_pass'"), R.id.ll_no_pass, "field 'll_no_pass'");
        target.rlArticleLayout = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_article_layout, "field 'rlArticleLayout'"), R.id.rl_article_layout, "field 'rlArticleLayout'");
        target.srlSmart = (SmartRefreshLayout) finder.castView((View) finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'"), R.id.srl_smart, "field 'srlSmart'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here. A field added to one method needs a
        // matching line in the other.
        target.rl_pass = null;
        target.ll_no_pass = null;
        target.rlArticleLayout = null;
        target.srlSmart = null;
    }
}
