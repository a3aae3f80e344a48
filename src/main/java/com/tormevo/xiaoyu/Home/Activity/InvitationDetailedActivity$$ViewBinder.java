/*
 * Connects the activity's view fields to the views in its layout, and releases them again. bind
 * looks up each id in the given source through the Finder, casts the view to the field's declared
 * type and stores it on the target. unbind sets the same thirteen fields back to null. bind must
 * run after the layout has been set, because every lookup is required and none is optional.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * The binder is generic over T, so a subclass of the activity can be bound the same way. Because
 * it writes the fields directly from this package, they must stay non-private in the activity.
 */
public class InvitationDetailedActivity$$ViewBinder<T extends InvitationDetailedActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local variable is reused for every lookup; it holds the found view only until the
        // cast stores it on the target.
        View view;
        // findRequiredView fails, reporting the quoted field description, when the id is not in
        // source. castView then converts the plain View to the type of the receiving field.
        view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
        target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
        view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
        target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_one_button, "field 'tvOneButton'");
        target.tvOneButton = finder.castView(view, R.id.tv_one_button, "field 'tvOneButton'");
        view = finder.findRequiredView(source, R.id.tv_one_text, "field 'tvOneText'");
        target.tvOneText = finder.castView(view, R.id.tv_one_text, "field 'tvOneText'");
        view = finder.findRequiredView(source, R.id.ll_one_layout, "field 'llOneLayout'");
        target.llOneLayout = finder.castView(view, R.id.ll_one_layout, "field 'llOneLayout'");
        view = finder.findRequiredView(source, R.id.tv_two_button, "field 'tvTwoButton'");
        target.tvTwoButton = finder.castView(view, R.id.tv_two_button, "field 'tvTwoButton'");
        view = finder.findRequiredView(source, R.id.tv_two_text, "field 'tvTwoText'");
        target.tvTwoText = finder.castView(view, R.id.tv_two_text, "field 'tvTwoText'");
        view = finder.findRequiredView(source, R.id.ll_two_layout, "field 'llTwoLayout'");
        target.llTwoLayout = finder.castView(view, R.id.ll_two_layout, "field 'llTwoLayout'");
        view = finder.findRequiredView(source, R.id.rv_invitation_detailed_list, "field 'rvInvitationDetailedList'");
        target.rvInvitationDetailedList = finder.castView(view, R.id.rv_invitation_detailed_list, "field 'rvInvitationDetailedList'");
        view = finder.findRequiredView(source, R.id.ll_data_layout, "field 'llDataLayout'");
        target.llDataLayout = finder.castView(view, R.id.ll_data_layout, "field 'llDataLayout'");
        view = finder.findRequiredView(source, R.id.rl_no_data_layout, "field 'rlNoDataLayout'");
        target.rlNoDataLayout = finder.castView(view, R.id.rl_no_data_layout, "field 'rlNoDataLayout'");
        view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
        target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
    }

    @Override
    public void unbind(T target) {
        // Setting every field to null drops the activity's references to its views after
        // unbinding; the order simply mirrors bind.
        target.ivBreak = null;
        target.tvTitleText = null;
        target.title = null;
        target.tvOneButton = null;
        target.tvOneText = null;
        target.llOneLayout = null;
        target.tvTwoButton = null;
        target.tvTwoText = null;
        target.llTwoLayout = null;
        target.rvInvitationDetailedList = null;
        target.llDataLayout = null;
        target.rlNoDataLayout = null;
        target.srlSmart = null;
    }
}
