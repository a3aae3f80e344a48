/*
 * Fills the ten view fields of MsgFragment from an inflated view tree and clears them again. Each
 * view is looked up by its resource id in source and cast to the field's declared type.
 * MsgFragment runs the bind step right after inflating its layout, so every id must exist in that
 * layout. A missing id or a wrong type makes the lookup fail, and the error names the field.
 */
package com.tormevo.xiaoyu.Msg.Fragment;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class MsgFragment$$ViewBinder<T extends MsgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T target, Object source) {
    // The same field description goes to both the lookup and the cast, so a failure in either step
    // reports which field it was for.
    target.tvTitleText = finder.castView(finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'"), R.id.tv_title_text, "field 'tvTitleText'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.tvMsgGood = finder.castView(finder.findRequiredView(source, R.id.tv_msg_good, "field 'tvMsgGood'"), R.id.tv_msg_good, "field 'tvMsgGood'");
    target.tvMsgGoodNum = finder.castView(finder.findRequiredView(source, R.id.tv_msg_good_num, "field 'tvMsgGoodNum'"), R.id.tv_msg_good_num, "field 'tvMsgGoodNum'");
    target.tvMsgComment = finder.castView(finder.findRequiredView(source, R.id.tv_msg_comment, "field 'tvMsgComment'"), R.id.tv_msg_comment, "field 'tvMsgComment'");
    target.tvMsgCommentNum = finder.castView(finder.findRequiredView(source, R.id.tv_msg_comment_num, "field 'tvMsgCommentNum'"), R.id.tv_msg_comment_num, "field 'tvMsgCommentNum'");
    target.rvMsgList = finder.castView(finder.findRequiredView(source, R.id.rv_msg_list, "field 'rvMsgList'"), R.id.rv_msg_list, "field 'rvMsgList'");
    target.srlSmart = finder.castView(finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'"), R.id.srl_smart, "field 'srlSmart'");
    target.rlGoodLayout = finder.castView(finder.findRequiredView(source, R.id.rl_good_layout, "field 'rlGoodLayout'"), R.id.rl_good_layout, "field 'rlGoodLayout'");
    target.rlCommentLayout = finder.castView(finder.findRequiredView(source, R.id.rl_comment_layout, "field 'rlCommentLayout'"), R.id.rl_comment_layout, "field 'rlCommentLayout'");
  }

  /**
   * Nulls every field that bind set, so the target no longer holds views from a view tree that has
   * been discarded.
   */
  @Override
  public void unbind(T target) {
    target.tvTitleText = null;
    target.title = null;
    target.tvMsgGood = null;
    target.tvMsgGoodNum = null;
    target.tvMsgComment = null;
    target.tvMsgCommentNum = null;
    target.rvMsgList = null;
    target.srlSmart = null;
    target.rlGoodLayout = null;
    target.rlCommentLayout = null;
  }
}
