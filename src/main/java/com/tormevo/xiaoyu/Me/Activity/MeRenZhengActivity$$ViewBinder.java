/*
 * Binds the eleven view fields of MeRenZhengActivity to views found by id in the given source, and
 * clears them again when unbound. bind must run before the activity reads any of these fields.
 * Each lookup uses findRequiredView, so a layout that lacks one of these ids fails during bind
 * instead of leaving a field null. unbind sets the same fields back to null so the activity stops
 * holding the views.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class MeRenZhengActivity$$ViewBinder<T extends MeRenZhengActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each statement looks up one id, then casts the view to the field's widget type; the quoted
     * string names the field in the error raised when the view is missing or of the wrong type.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The back button's id is iv_backbindrz_me, not iv_back, so it differs from the field
        // name.
        target.ivBack=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_backbindrz_me, "field 'ivBack'"), R.id.iv_backbindrz_me, "field 'ivBack'");
        target.iv_head=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_head, "field 'iv_head'"), R.id.iv_head, "field 'iv_head'");
        target.editName=(EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_name, "field 'editName'"), R.id.edit_name, "field 'editName'");
        target.editnameid=(EditText) finder.castView((View) finder.findRequiredView(source, R.id.edit_nameid, "field 'editnameid'"), R.id.edit_nameid, "field 'editnameid'");
        target.ivFront=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_front, "field 'ivFront'"), R.id.iv_front, "field 'ivFront'");
        target.ivRear=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_rear, "field 'ivRear'"), R.id.iv_rear, "field 'ivRear'");
        target.iv_hand=(ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_hand, "field 'iv_hand'"), R.id.iv_hand, "field 'iv_hand'");
        target.tv_subimt=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_subimt, "field 'tv_subimt'"), R.id.tv_subimt, "field 'tv_subimt'");
        target.rl_title_me=(RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_title_me, "field 'rl_title_me'"), R.id.rl_title_me, "field 'rl_title_me'");
        target.lin_examineInfo=(LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.lin_examineInfo, "field 'lin_examineInfo'"), R.id.lin_examineInfo, "field 'lin_examineInfo'");
        target.tv_remark=(TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'"), R.id.tv_remark, "field 'tv_remark'");
    }

    /**
     * Clears the fields in the same order bind set them.
     */
    @Override
    public void unbind(T target) {
        target.ivBack = null;
        target.iv_head = null;
        target.editName = null;
        target.editnameid = null;
        target.ivFront = null;
        target.ivRear = null;
        target.iv_hand = null;
        target.tv_subimt = null;
        target.rl_title_me = null;
        target.lin_examineInfo = null;
        target.tv_remark = null;
    }
}
