/*
 * Copies each view from the inflated task-screen layout into the matching field of a TaskActivity,
 * and clears those fields again. bind looks up twelve views by resource id, casts each one to its
 * field's type and assigns it. unbind sets the same twelve fields to null. The two methods cover
 * the same fields, so a view added to one must also be added to the other.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * The type is generic over T, so the same binder also serves subclasses of TaskActivity.
 * ButterKnife locates it by the activity's class name followed by the $$ViewBinder suffix.
 */
public class TaskActivity$$ViewBinder<T extends TaskActivity> implements ButterKnife.ViewBinder<T> {
    public TaskActivity$$ViewBinder() {
    }

    @Override
    public void bind(ButterKnife.Finder finder, T activity, Object source) {
        // findRequiredView fails with the quoted field description if the id is absent from
        // source. castView fails if the view is not of the field's type. Ids and field names do
        // not always match: for example, tv_task_explain fills tvTaskExplain.
        activity.ivBreak = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
        activity.iv_guide_break = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_guide_break, "field 'iv_guide_break'"), R.id.iv_guide_break, "field 'iv_guide_break'");
        activity.iv_guide_task_left = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_guide_task_left, "field 'iv_guide_task_left'"), R.id.iv_guide_task_left, "field 'iv_guide_task_left'");
        activity.tv_task_guide_text2 = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_task_guide_text2, "field 'tv_task_guide_text2'"), R.id.tv_task_guide_text2, "field 'tv_task_guide_text2'");
        activity.tv_task_guide_text = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_task_guide_text, "field 'tv_task_guide_text'"), R.id.tv_task_guide_text, "field 'tv_task_guide_text'");
        activity.iv_guide_down = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_guide_down, "field 'iv_guide_down'"), R.id.iv_guide_down, "field 'iv_guide_down'");
        activity.tv_jump_over = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_jump_over, "field 'tv_jump_over'"), R.id.tv_jump_over, "field 'tv_jump_over'");
        activity.iv_advert = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_advert, "field 'iv_advert'"), R.id.iv_advert, "field 'iv_advert'");
        activity.rl_guide = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.rl_guide, "field 'rl_guide'"), R.id.rl_guide, "field 'rl_guide'");
        activity.tvTaskExplain = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_task_explain, "field 'tvTaskExplain'"), R.id.tv_task_explain, "field 'tvTaskExplain'");
        activity.title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
        activity.rvTask = (RecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rv_task, "field 'rvTask'"), R.id.rv_task, "field 'rvTask'");
    }

    @Override
    public void unbind(T activity) {
        // Dropping every view reference lets the views be collected once the activity is done with
        // them. The fields are null afterwards, so nothing may touch them after unbind.
        activity.ivBreak = null;
        activity.iv_guide_break = null;
        activity.iv_guide_task_left = null;
        activity.tv_task_guide_text2 = null;
        activity.tv_task_guide_text = null;
        activity.iv_guide_down = null;
        activity.tv_jump_over = null;
        activity.iv_advert = null;
        activity.rl_guide = null;
        activity.tvTaskExplain = null;
        activity.title = null;
        activity.rvTask = null;
    }
}
