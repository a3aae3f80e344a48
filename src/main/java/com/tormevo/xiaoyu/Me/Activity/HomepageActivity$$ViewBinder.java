/*
 * Wires the views of the user homepage layout into a HomepageActivity and releases them again.
 * bind looks up each of thirteen ids in the source, casts each view to its field's declared type
 * and assigns it. unbind sets the same thirteen fields back to null. bind has to run after the
 * layout is set, because every lookup is required and one missing id stops the whole bind.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class HomepageActivity$$ViewBinder<T extends HomepageActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * One local view is reused for every lookup. The quoted text is the description the library puts
   * in its error when an id is absent or its view has the wrong type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = finder.findRequiredView(source, R.id.tv_collection, "field 'tvCollection'");
    target.tvCollection = finder.castView(view, R.id.tv_collection, "field 'tvCollection'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_lv_num, "field 'tvLvNum'");
    target.tvLvNum = finder.castView(view, R.id.tv_lv_num, "field 'tvLvNum'");
    view = finder.findRequiredView(source, R.id.tv_invitation_num, "field 'tvInvitationNum'");
    target.tvInvitationNum = finder.castView(view, R.id.tv_invitation_num, "field 'tvInvitationNum'");
    view = finder.findRequiredView(source, R.id.tv_role_rank, "field 'tvRoleRank'");
    target.tvRoleRank = finder.castView(view, R.id.tv_role_rank, "field 'tvRoleRank'");
    view = finder.findRequiredView(source, R.id.tv_fans, "field 'tvFans'");
    target.tvFans = finder.castView(view, R.id.tv_fans, "field 'tvFans'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.tv_article, "field 'tvArticle'");
    target.tvArticle = finder.castView(view, R.id.tv_article, "field 'tvArticle'");
    view = finder.findRequiredView(source, R.id.lin_class, "field 'lin_class'");
    target.lin_class = finder.castView(view, R.id.lin_class, "field 'lin_class'");
    view = finder.findRequiredView(source, R.id.cv_me, "field 'cv_me'");
    target.cv_me = finder.castView(view, R.id.cv_me, "field 'cv_me'");
    // The list view is bound last, so if an earlier lookup fails, it and every field after the
    // failing one stay unassigned.
    view = finder.findRequiredView(source, R.id.rv_userstyle, "field 'rvUserstyle'");
    target.rvUserstyle = finder.castView(view, R.id.rv_userstyle, "field 'rvUserstyle'");
  }

  /**
   * Clears every field bound above so the activity no longer holds its views once unbound. No view
   * lookup happens here, only field writes.
   */
  @Override public void unbind(T target) {
    target.imgUserIcon = null;
    target.tvCollection = null;
    target.tvNickname = null;
    target.tvTag = null;
    target.tvLvNum = null;
    target.tvInvitationNum = null;
    target.tvRoleRank = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.tvArticle = null;
    target.lin_class = null;
    target.cv_me = null;
    target.rvUserstyle = null;
  }
}
