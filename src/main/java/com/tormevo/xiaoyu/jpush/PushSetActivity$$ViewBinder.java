/*
 * Used by ButterKnife.bind on a PushSetActivity to look up its five views by id in the given
 * source and store them in the activity's package-private fields; unbind clears the same fields
 * afterwards.
 */
package com.tormevo.xiaoyu.jpush;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * Fills PushSetActivity's view fields from push_set_activity.
 */
public class PushSetActivity$$ViewBinder<T extends PushSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // findRequiredView fails when the id is absent, and the "field 'ivBreak'" text names the field
    // in that error; castView then casts the view to the field's type.
    target.ivBreak = finder.castView(finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.tvPushState = finder.castView(finder.findRequiredView(source, R.id.tv_push_state, "field 'tvPushState'"), R.id.tv_push_state, "field 'tvPushState'");
    target.btStopPush = finder.castView(finder.findRequiredView(source, R.id.bt_stop_push, "field 'btStopPush'"), R.id.bt_stop_push, "field 'btStopPush'");
    target.btResumePush = finder.castView(finder.findRequiredView(source, R.id.bt_resume_push, "field 'btResumePush'"), R.id.bt_resume_push, "field 'btResumePush'");
  }

  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.tvPushState = null;
    target.btStopPush = null;
    target.btResumePush = null;
  }
}
