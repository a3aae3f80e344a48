/*
 * Connects the profile screen's fields to the views inflated from its layout. bind looks up each
 * view by its resource id, casts it to the field's type and stores it on the target activity.
 * unbind clears the same fields so they no longer point at those views. The activity depends on
 * these fields being filled before its own setup code runs, because that code reads them right
 * away.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Implements ButterKnife's ViewBinder for UserStyleActivity or any subclass, so
 * ButterKnife.bind(activity) can find this class by its name and call it.
 */
public class UserStyleActivity$$ViewBinder<T extends UserStyleActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Looks up every view from source, which is the activity when bound with
     * ButterKnife.bind(this). Each lookup is required, so a layout that lacks any of these ids
     * fails here at bind time, not later as a null field. The quoted field text is used only in
     * the error message when a lookup or cast fails.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Reused as a scratch holder: each lookup overwrites it before the cast into the typed
        // field.
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
        target.tvNickname = (TextView) finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
        view = (View) finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
        target.tvTag = (TextView) finder.castView(view, R.id.tv_tag, "field 'tvTag'");
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = (View) finder.findRequiredView(source, R.id.rl_renzheng, "field 'rlRenzheng'");
        target.rlRenzheng = (RelativeLayout) finder.castView(view, R.id.rl_renzheng, "field 'rlRenzheng'");
        view = (View) finder.findRequiredView(source, R.id.tv_ed_test, "field 'tv_ed_test'");
        target.tv_ed_test = (TextView) finder.castView(view, R.id.tv_ed_test, "field 'tv_ed_test'");
        view = (View) finder.findRequiredView(source, R.id.tv_lv_num, "field 'tvLvNum'");
        target.tvLvNum = (TextView) finder.castView(view, R.id.tv_lv_num, "field 'tvLvNum'");
        view = (View) finder.findRequiredView(source, R.id.lin_class, "field 'linClass'");
        target.linClass = (LinearLayout) finder.castView(view, R.id.lin_class, "field 'linClass'");
        view = (View) finder.findRequiredView(source, R.id.tv_invitation_num, "field 'tvInvitationNum'");
        target.tvInvitationNum = (TextView) finder.castView(view, R.id.tv_invitation_num, "field 'tvInvitationNum'");
        view = (View) finder.findRequiredView(source, R.id.lin_ranking_me, "field 'linRankingMe'");
        target.linRankingMe = (LinearLayout) finder.castView(view, R.id.lin_ranking_me, "field 'linRankingMe'");
        view = (View) finder.findRequiredView(source, R.id.lin_jiaozi_rank, "field 'lin_jiaozi_rank'");
        target.lin_jiaozi_rank = (LinearLayout) finder.castView(view, R.id.lin_jiaozi_rank, "field 'lin_jiaozi_rank'");
        view = (View) finder.findRequiredView(source, R.id.tv_role_rank, "field 'tvRoleRank'");
        target.tvRoleRank = (TextView) finder.castView(view, R.id.tv_role_rank, "field 'tvRoleRank'");
        view = (View) finder.findRequiredView(source, R.id.lin_role_me, "field 'linRoleMe'");
        target.linRoleMe = (LinearLayout) finder.castView(view, R.id.lin_role_me, "field 'linRoleMe'");
        view = (View) finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
        target.tvFans = (TextView) finder.castView(view, R.id.tv_fans, "field 'tvFans'");
        view = (View) finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
        target.tvFollow = (TextView) finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
        view = (View) finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle'");
        target.tvArticle = (TextView) finder.castView(view, R.id.tv_article, "field 'tvArticle'");
        view = (View) finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
        target.tvCollection = (TextView) finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
        view = (View) finder.findRequiredView(source, R.id.rv_userstyle, "field 'rvUserstyle'");
        target.rvUserstyle = (RecyclerView) finder.castView(view, R.id.rv_userstyle, "field 'rvUserstyle'");
        view = (View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
        target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field 'ivBreak'");
        // The id and the field name differ here: the view with id srl_layout is stored in
        // srlSmart, the refresh layout the activity configures.
        view = (View) finder.findRequiredView(source, R.id.srl_layout, "field 'srlSmart'");
        target.srlSmart = (SmartRefreshLayout) finder.castView(view, R.id.srl_layout, "field 'srlSmart'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
    }

    /**
     * Sets each field bound above to null so the activity stops holding references to its views;
     * bind must run again before the fields are used.
     */
    @Override
    public void unbind(T target) {
        // This list holds the same twenty fields, in the same order, as bind assigns, so a field
        // added to bind also needs a line here.
        target.tvNickname = null;
        target.tvTag = null;
        target.ivHead = null;
        target.rlRenzheng = null;
        target.tv_ed_test = null;
        target.tvLvNum = null;
        target.linClass = null;
        target.tvInvitationNum = null;
        target.linRankingMe = null;
        target.lin_jiaozi_rank = null;
        target.tvRoleRank = null;
        target.linRoleMe = null;
        target.tvFans = null;
        target.tvFollow = null;
        target.tvArticle = null;
        target.tvCollection = null;
        target.rvUserstyle = null;
        target.ivBreak = null;
        target.srlSmart = null;
        target.llNoData = null;
    }
}
