/*
 * Copies the fragment's views out of an inflated layout into its fields, and later clears those
 * fields. bind looks up each view by its resource id through the finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same fields back to null. bind must
 * run after the layout exists, and the target's fields point at live views only between the two
 * calls.
 */
package com.tormevo.xiaoyu.Me.Fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * The type bound to MeFragment lets this binder assign the fragment's fields directly, so those
 * fields must stay non-private and MeFragment must stay in this package.
 */
public class MeFragment$$ViewBinder<T extends com.tormevo.xiaoyu.Me.Fragment.MeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each value is consumed by the cast on the next line
    // before the following lookup overwrites it.
    View view;
    view = finder.findRequiredView(source, R.id.img_user_icon, "field 'imgUserIcon'");
    // castView converts the found view to the field's declared type, here ImageView. If the widget
    // in the layout has another type, binding fails at this step rather than later in the
    // fragment.
    target.imgUserIcon = finder.castView(view, R.id.img_user_icon, "field 'imgUserIcon'");
    view = finder.findRequiredView(source, R.id.lin_qianbao, "field 'linQianbao'");
    // The id lin_qianbao must refer to a ShadowLayout in the layout, because linQianbao is
    // declared with that type; lin_jiaozi below has the same requirement.
    target.linQianbao = finder.castView(view, R.id.lin_qianbao, "field 'linQianbao'");
    view = finder.findRequiredView(source, R.id.lin_use, "field 'linUse'");
    target.linUse = finder.castView(view, R.id.lin_use, "field 'linUse'");
    view = finder.findRequiredView(source, R.id.lin_jiaozi, "field 'lin_jiaozi'");
    target.lin_jiaozi = finder.castView(view, R.id.lin_jiaozi, "field 'lin_jiaozi'");
    view = finder.findRequiredView(source, R.id.lin_renzheng, "field 'lin_renzheng'");
    target.lin_renzheng = finder.castView(view, R.id.lin_renzheng, "field 'lin_renzheng'");
    view = finder.findRequiredView(source, R.id.lin_set, "field 'lin_set'");
    target.lin_set = finder.castView(view, R.id.lin_set, "field 'lin_set'");
    view = finder.findRequiredView(source, R.id.lin_rich, "field 'linRich'");
    target.linRich = finder.castView(view, R.id.lin_rich, "field 'linRich'");
    view = finder.findRequiredView(source, R.id.lin_yaoqing, "field 'lin_yaoqing'");
    target.lin_yaoqing = finder.castView(view, R.id.lin_yaoqing, "field 'lin_yaoqing'");
    view = finder.findRequiredView(source, R.id.lin_tiezhi, "field 'lin_tiezhi'");
    target.lin_tiezhi = finder.castView(view, R.id.lin_tiezhi, "field 'lin_tiezhi'");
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
    view = finder.findRequiredView(source, R.id.cv_task, "field 'cvTask'");
    target.cvTask = finder.castView(view, R.id.cv_task, "field 'cvTask'");
    view = finder.findRequiredView(source, R.id.lin_ranking_me, "field 'lin_ranking_me'");
    target.lin_ranking_me = finder.castView(view, R.id.lin_ranking_me, "field 'lin_ranking_me'");
    // The field name differs from the id: lin_role_me is stored in linearLayout, and the
    // description string names the field, not the id.
    view = finder.findRequiredView(source, R.id.lin_role_me, "field 'linearLayout'");
    target.linearLayout = finder.castView(view, R.id.lin_role_me, "field 'linearLayout'");
    view = finder.findRequiredView(source, R.id.lin_class, "field 'lin_class'");
    target.lin_class = finder.castView(view, R.id.lin_class, "field 'lin_class'");
    view = finder.findRequiredView(source, R.id.tv_rz_go, "field 'tv_rz_go'");
    target.tv_rz_go = finder.castView(view, R.id.tv_rz_go, "field 'tv_rz_go'");
    view = finder.findRequiredView(source, R.id.rl_renzheng, "field 'rl_renzheng'");
    target.rl_renzheng = finder.castView(view, R.id.rl_renzheng, "field 'rl_renzheng'");
    // cv_me is the card whose background colour the fragment sets from the server's label colour.
    view = finder.findRequiredView(source, R.id.cv_me, "field 'cv_me'");
    target.cv_me = finder.castView(view, R.id.cv_me, "field 'cv_me'");
    view = finder.findRequiredView(source, R.id.iv_user_homepage, "field 'iv_user_homepage'");
    target.iv_user_homepage = finder.castView(view, R.id.iv_user_homepage, "field 'iv_user_homepage'");
    view = finder.findRequiredView(source, R.id.tv_jiaozi_num, "field 'tv_jiaozi_num'");
    target.tv_jiaozi_num = finder.castView(view, R.id.tv_jiaozi_num, "field 'tv_jiaozi_num'");
    view = finder.findRequiredView(source, R.id.tv_rmb, "field 'tv_rmb'");
    target.tv_rmb = finder.castView(view, R.id.tv_rmb, "field 'tv_rmb'");
    // This is the last lookup. Adding a view to the fragment needs a lookup and cast pair here and
    // a matching null assignment in unbind.
    view = finder.findRequiredView(source, R.id.tv_jiaozi_RMB, "field 'tv_jiaozi_RMB'");
    target.tv_jiaozi_RMB = finder.castView(view, R.id.tv_jiaozi_RMB, "field 'tv_jiaozi_RMB'");
  }

  @Override
  public void unbind(T target) {
    target.imgUserIcon = null;
    target.linQianbao = null;
    target.linUse = null;
    target.lin_jiaozi = null;
    target.lin_renzheng = null;
    target.lin_set = null;
    target.linRich = null;
    target.lin_yaoqing = null;
    target.lin_tiezhi = null;
    target.tvCollection = null;
    target.tvNickname = null;
    target.tvTag = null;
    target.tvLvNum = null;
    target.tvInvitationNum = null;
    target.tvRoleRank = null;
    target.tvFans = null;
    target.tvFollow = null;
    target.tvArticle = null;
    target.cvTask = null;
    target.lin_ranking_me = null;
    target.linearLayout = null;
    target.lin_class = null;
    target.tv_rz_go = null;
    target.rl_renzheng = null;
    target.cv_me = null;
    target.iv_user_homepage = null;
    target.tv_jiaozi_num = null;
    target.tv_rmb = null;
    target.tv_jiaozi_RMB = null;
  }
}
