/*
 * Binds the eight view fields of MeSetActivity to views found by id in the given source, and
 * clears them again when unbound. bind must run before the activity attaches its click listeners
 * to these fields. Each lookup uses findRequiredView, so a layout missing one of these ids fails
 * during bind instead of leaving a field null.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class MeSetActivity$$ViewBinder<T extends MeSetActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each statement looks up one id, then casts it to the field's type; the quoted string names
     * the field in the error raised on failure.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.iv_back=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'"), R.id.iv_back, "field 'iv_back'");
        target.rl_guanyu=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_guanyu, "field 'rl_guanyu'"), R.id.rl_guanyu, "field 'rl_guanyu'");
        target.rl_xuigai=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_xuigai, "field 'rl_xuigai'"), R.id.rl_xuigai, "field 'rl_xuigai'");
        // The field is tvNologin, but the id is tv_nologin.
        target.tvNologin=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_nologin, "field 'tvNologin'"), R.id.tv_nologin, "field 'tvNologin'");
        target.rl_title_me=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'"), R.id.rl_title_me, "field 'rl_title_me'");
        target.rlYonghuxieyi=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_yonghuxieyi, "field 'rlYonghuxieyi'"), R.id.rl_yonghuxieyi, "field 'rlYonghuxieyi'");
        target.rlYinshixieyi=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_yinshixieyi, "field 'rlYinshixieyi'"), R.id.rl_yinshixieyi, "field 'rlYinshixieyi'");
        target.rl_cache_cleaning=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_cache_cleaning, "field 'rl_cache_cleaning'"), R.id.rl_cache_cleaning, "field 'rl_cache_cleaning'");
    }

    /**
     * Sets every bound field back to null, in bind's order, so the activity stops holding its
     * views.
     */
    @Override
    public void unbind(T target) {
        target.iv_back = null;
        target.rl_guanyu = null;
        target.rl_xuigai = null;
        target.tvNologin = null;
        target.rl_title_me = null;
        target.rlYonghuxieyi = null;
        target.rlYinshixieyi = null;
        target.rl_cache_cleaning = null;
    }
}
