/*
 * Binds the ranking screen's views for ButterKnife. bind looks up each required view id in the
 * source, casts it to the field's type and stores it in the matching activity field. unbind sets
 * those same thirteen fields back to null. A field added to one method must also be added to the
 * other.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.View.AlwaysMarqueeTextView;
import com.tormevo.xiaoyu.R;

/**
 * The bound on T lets this class write the activity's package-private view fields directly, so it
 * has to stay in the activity's package.
 */
public class InvitationRankingActivity$$ViewBinder<T extends InvitationRankingActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Each field is set in two steps. findRequiredView looks the id up in source, and castView
        // converts the result to the field's type. The quoted text names the field in the error
        // ButterKnife raises when the view is missing or has the wrong class.
        view = (View) finder.findRequiredView(source, R.id.iv_break, "field \'ivBreak\'");
        target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field \'ivBreak\'");
        view = (View) finder.findRequiredView(source, R.id.title, "field \'title\'");
        target.title = (RelativeLayout) finder.castView(view, R.id.title, "field \'title\'");
        view = (View) finder.findRequiredView(source, R.id.tv_invitation, "field \'tvInvitation\'");
        target.tvInvitation = (TextView) finder.castView(view, R.id.tv_invitation, "field \'tvInvitation\'");
        view = (View) finder.findRequiredView(source, R.id.iv_head, "field \'ivHead\'");
        target.ivHead = (ImageView) finder.castView(view, R.id.iv_head, "field \'ivHead\'");
        view = (View) finder.findRequiredView(source, R.id.tv_rank, "field \'tvRank\'");
        target.tvRank = (TextView) finder.castView(view, R.id.tv_rank, "field \'tvRank\'");
        view = (View) finder.findRequiredView(source, R.id.rv_rank, "field \'rvRank\'");
        target.rvRank = (RecyclerView) finder.castView(view, R.id.rv_rank, "field \'rvRank\'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_text, "field \'tvTitleText\'");
        target.tvTitleText = (TextView) finder.castView(view, R.id.tv_title_text, "field \'tvTitleText\'");
        view = (View) finder.findRequiredView(source, R.id.tv_text_1, "field \'tvText1\'");
        target.tvText1 = (TextView) finder.castView(view, R.id.tv_text_1, "field \'tvText1\'");
        view = (View) finder.findRequiredView(source, R.id.tv_text_2, "field \'tvText2\'");
        target.tvText2 = (TextView) finder.castView(view, R.id.tv_text_2, "field \'tvText2\'");
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field \'tvName\'");
        // tvName is cast to the app's marquee text view, so the tv_name element in the layout must
        // be that class or castView fails.
        target.tvName = (AlwaysMarqueeTextView) finder.castView(view, R.id.tv_name, "field \'tvName\'");
        view = (View) finder.findRequiredView(source, R.id.ll_no_data, "field \'llNoData\'");
        target.llNoData = (LinearLayout) finder.castView(view, R.id.ll_no_data, "field \'llNoData\'");
        view = (View) finder.findRequiredView(source, R.id.tv_all_num, "field \'tvAllNum\'");
        target.tvAllNum = (TextView) finder.castView(view, R.id.tv_all_num, "field \'tvAllNum\'");
        view = (View) finder.findRequiredView(source, R.id.tv_title_msg_text, "field \'tvTitleMsgText\'");
        target.tvTitleMsgText = (TextView) finder.castView(view, R.id.tv_title_msg_text, "field \'tvTitleMsgText\'");
    }

    /**
     * Clears every field that bind assigned, so the activity no longer holds the views after
     * unbinding.
     */
    @Override
    public void unbind(T target) {
        target.ivBreak = null;
        target.title = null;
        target.tvInvitation = null;
        target.ivHead = null;
        target.tvRank = null;
        target.rvRank = null;
        target.tvTitleText = null;
        target.tvText1 = null;
        target.tvText2 = null;
        target.tvName = null;
        target.llNoData = null;
        target.tvAllNum = null;
        target.tvTitleMsgText = null;
    }
}
