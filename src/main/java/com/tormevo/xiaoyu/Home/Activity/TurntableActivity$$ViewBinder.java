/*
 * Fills TurntableActivity's web view and back button fields from the inflated layout by resource
 * id, and clears both in unbind. A missing or wrongly typed view makes bind fail with the quoted
 * field description.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class TurntableActivity$$ViewBinder<T extends TurntableActivity> implements ButterKnife.ViewBinder<T> {
    public TurntableActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        activity.wvWeb = (WebView) finder.castView((View) finder.findRequiredView(source, R.id.wv_web, "field 'wvWeb'"), R.id.wv_web, "field 'wvWeb'");
        activity.ivBreak = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    }

    @Override
    public void unbind(T activity) {
        activity.wvWeb = null;
        activity.ivBreak = null;
    }
}
