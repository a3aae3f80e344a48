/*
 * Fills 57 of MainActivity's view fields from its inflated layout and clears them again. bind
 * walks a fixed list of layout ids, looks each one up through the finder, casts it to the field's
 * declared type and stores it on the target. unbind sets the same 57 fields back to null.
 * MainActivity calls ButterKnife.bind(this) right after setContentView, so the layout must be
 * inflated before bind runs, and every id listed here must exist in it.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * Works for MainActivity or any subclass of it. It writes straight into the target's fields, which
 * compiles only because those fields are declared without private in MainActivity and this class
 * is in the same package.
 */
public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * source is the object the finder searches; for an activity bind, that is the activity itself.
   * Each id is looked up independently, so the order of lookups does not change the result. A
   * failed lookup or cast throws and stops binding midway, which leaves the earlier fields set and
   * the later ones null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, with the quoted field description in its message, when the id is
    // not in the layout. A layout edit that drops any of these ids therefore breaks MainActivity
    // at startup rather than later on a null field.
    view = finder.findRequiredView(source, R.id.vp_layout, "field 'vpLayout'");
    // castView takes its result type from the field being assigned, here ViewPager. The id and
    // description are only used for the error raised when the found view is of another type, so
    // retyping a view in the layout must be matched by the field type.
    target.vpLayout = finder.castView(view, R.id.vp_layout, "field 'vpLayout'");
    // The next sixteen lookups are the four bottom tabs, each as icon, label, count text and
    // container. MainActivity packs each quartet into a BarClass in initView, and uses the
    // container as the tap target for switching pages.
    view = finder.findRequiredView(source, R.id.iv_item_main, "field 'ivItemMain'");
    target.ivItemMain = finder.castView(view, R.id.iv_item_main, "field 'ivItemMain'");
    view = finder.findRequiredView(source, R.id.tv_item_main, "field 'tvItemMain'");
    target.tvItemMain = finder.castView(view, R.id.tv_item_main, "field 'tvItemMain'");
    view = finder.findRequiredView(source, R.id.tv_item_main_num, "field 'tvItemMainNum'");
    target.tvItemMainNum = finder.castView(view, R.id.tv_item_main_num, "field 'tvItemMainNum'");
    view = finder.findRequiredView(source, R.id.rl_layout_main, "field 'rlLayoutMain'");
    target.rlLayoutMain = finder.castView(view, R.id.rl_layout_main, "field 'rlLayoutMain'");
    view = finder.findRequiredView(source, R.id.iv_item_community, "field 'ivItemCommunity'");
    target.ivItemCommunity = finder.castView(view, R.id.iv_item_community, "field 'ivItemCommunity'");
    view = finder.findRequiredView(source, R.id.tv_item_community, "field 'tvItemCommunity'");
    target.tvItemCommunity = finder.castView(view, R.id.tv_item_community, "field 'tvItemCommunity'");
    view = finder.findRequiredView(source, R.id.tv_item_community_num, "field 'tvItemCommunityNum'");
    target.tvItemCommunityNum = finder.castView(view, R.id.tv_item_community_num, "field 'tvItemCommunityNum'");
    view = finder.findRequiredView(source, R.id.rl_layout_community, "field 'rlLayoutCommunity'");
    target.rlLayoutCommunity = finder.castView(view, R.id.rl_layout_community, "field 'rlLayoutCommunity'");
    view = finder.findRequiredView(source, R.id.iv_item_msg, "field 'ivItemMsg'");
    target.ivItemMsg = finder.castView(view, R.id.iv_item_msg, "field 'ivItemMsg'");
    view = finder.findRequiredView(source, R.id.tv_item_msg, "field 'tvItemMsg'");
    target.tvItemMsg = finder.castView(view, R.id.tv_item_msg, "field 'tvItemMsg'");
    view = finder.findRequiredView(source, R.id.tv_item_msg_num, "field 'tvItemMsgNum'");
    target.tvItemMsgNum = finder.castView(view, R.id.tv_item_msg_num, "field 'tvItemMsgNum'");
    view = finder.findRequiredView(source, R.id.rl_layout_msg, "field 'rlLayoutMsg'");
    target.rlLayoutMsg = finder.castView(view, R.id.rl_layout_msg, "field 'rlLayoutMsg'");
    view = finder.findRequiredView(source, R.id.iv_item_me, "field 'ivItemMe'");
    target.ivItemMe = finder.castView(view, R.id.iv_item_me, "field 'ivItemMe'");
    view = finder.findRequiredView(source, R.id.tv_item_me, "field 'tvItemMe'");
    target.tvItemMe = finder.castView(view, R.id.tv_item_me, "field 'tvItemMe'");
    view = finder.findRequiredView(source, R.id.tv_item_me_num, "field 'tvItemMeNum'");
    target.tvItemMeNum = finder.castView(view, R.id.tv_item_me_num, "field 'tvItemMeNum'");
    view = finder.findRequiredView(source, R.id.rl_layout_me, "field 'rlLayoutMe'");
    target.rlLayoutMe = finder.castView(view, R.id.rl_layout_me, "field 'rlLayoutMe'");
    // layout1 is the bottom bar strip, which MainActivity gives a hardware layer with its own
    // paint. The ids up to iv_item_add are the four post-type icons, the backdrop and the plus
    // icon, which together make the post menu that MainActivity opens and folds.
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.iv_item_add_text, "field 'ivItemAddText'");
    target.ivItemAddText = finder.castView(view, R.id.iv_item_add_text, "field 'ivItemAddText'");
    view = finder.findRequiredView(source, R.id.iv_item_add_imgortext, "field 'ivItemAddImgortext'");
    target.ivItemAddImgortext = finder.castView(view, R.id.iv_item_add_imgortext, "field 'ivItemAddImgortext'");
    view = finder.findRequiredView(source, R.id.iv_item_add_img, "field 'ivItemAddImg'");
    target.ivItemAddImg = finder.castView(view, R.id.iv_item_add_img, "field 'ivItemAddImg'");
    view = finder.findRequiredView(source, R.id.iv_item_add_video, "field 'ivItemAddVideo'");
    target.ivItemAddVideo = finder.castView(view, R.id.iv_item_add_video, "field 'ivItemAddVideo'");
    view = finder.findRequiredView(source, R.id.rl_layout_add_bg, "field 'rlLayoutAddBg'");
    target.rlLayoutAddBg = finder.castView(view, R.id.rl_layout_add_bg, "field 'rlLayoutAddBg'");
    view = finder.findRequiredView(source, R.id.iv_item_add, "field 'ivItemAdd'");
    target.ivItemAdd = finder.castView(view, R.id.iv_item_add, "field 'ivItemAdd'");
    view = finder.findRequiredView(source, R.id.rl_main_layout, "field 'rlMainLayout'");
    target.rlMainLayout = finder.castView(view, R.id.rl_main_layout, "field 'rlMainLayout'");
    // Agreement dialog views. ivSeleter is the check box image, tvAgreement carries the three
    // clickable agreement links, and the two buttons accept or leave. rlAgreementLayout is the
    // overlay that MainActivity shows until the server reports the agreement as accepted.
    view = finder.findRequiredView(source, R.id.iv_seleter, "field 'ivSeleter'");
    target.ivSeleter = finder.castView(view, R.id.iv_seleter, "field 'ivSeleter'");
    view = finder.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement'");
    target.tvAgreement = finder.castView(view, R.id.tv_agreement, "field 'tvAgreement'");
    view = finder.findRequiredView(source, R.id.tv_agreement_button_no, "field 'tvAgreementButtonNo'");
    target.tvAgreementButtonNo = finder.castView(view, R.id.tv_agreement_button_no, "field 'tvAgreementButtonNo'");
    view = finder.findRequiredView(source, R.id.tv_agreement_button_yes, "field 'tvAgreementButtonYes'");
    target.tvAgreementButtonYes = finder.castView(view, R.id.tv_agreement_button_yes, "field 'tvAgreementButtonYes'");
    view = finder.findRequiredView(source, R.id.rl_agreement_layout, "field 'rlAgreementLayout'");
    target.rlAgreementLayout = finder.castView(view, R.id.rl_agreement_layout, "field 'rlAgreementLayout'");
    // Text notice overlay. MainActivity renders rich text into tvNoticeText and hides or reshows
    // rlNoticeLayout as one notice after another is marked read.
    view = finder.findRequiredView(source, R.id.tv_notice_text, "field 'tvNoticeText'");
    target.tvNoticeText = finder.castView(view, R.id.tv_notice_text, "field 'tvNoticeText'");
    view = finder.findRequiredView(source, R.id.tv_notice_button, "field 'tvNoticeButton'");
    target.tvNoticeButton = finder.castView(view, R.id.tv_notice_button, "field 'tvNoticeButton'");
    view = finder.findRequiredView(source, R.id.rl_notice_layout, "field 'rlNoticeLayout'");
    target.rlNoticeLayout = finder.castView(view, R.id.rl_notice_layout, "field 'rlNoticeLayout'");
    // Repurchase panel. tv_repurchase_jiaozi receives the offer text built from the server reply,
    // and the no, do-not-remind and yes buttons close it, open the popup below, or join and open
    // the exchange screen.
    view = finder.findRequiredView(source, R.id.rl_repurchase, "field 'rl_repurchase'");
    target.rl_repurchase = finder.castView(view, R.id.rl_repurchase, "field 'rl_repurchase'");
    view = finder.findRequiredView(source, R.id.tv_repurchase_jiaozi, "field 'tv_repurchase_jiaozi'");
    target.tv_repurchase_jiaozi = finder.castView(view, R.id.tv_repurchase_jiaozi, "field 'tv_repurchase_jiaozi'");
    view = finder.findRequiredView(source, R.id.tv_repurchase_button_no, "field 'tv_repurchase_button_no'");
    target.tv_repurchase_button_no = finder.castView(view, R.id.tv_repurchase_button_no, "field 'tv_repurchase_button_no'");
    view = finder.findRequiredView(source, R.id.tv_do_not_remind_again, "field 'tv_do_not_remind_again'");
    target.tv_do_not_remind_again = finder.castView(view, R.id.tv_do_not_remind_again, "field 'tv_do_not_remind_again'");
    view = finder.findRequiredView(source, R.id.tv_repurchase_button_yes, "field 'tv_repurchase_button_yes'");
    target.tv_repurchase_button_yes = finder.castView(view, R.id.tv_repurchase_button_yes, "field 'tv_repurchase_button_yes'");
    // Confirmation popup shown over the repurchase panel. MainActivity swaps its yes and no
    // buttons for the got-it button after the user declines.
    view = finder.findRequiredView(source, R.id.rl_is_not_joining, "field 'rl_is_not_joining'");
    target.rl_is_not_joining = finder.castView(view, R.id.rl_is_not_joining, "field 'rl_is_not_joining'");
    view = finder.findRequiredView(source, R.id.tv_pop_content, "field 'tv_pop_content'");
    target.tv_pop_content = finder.castView(view, R.id.tv_pop_content, "field 'tv_pop_content'");
    view = finder.findRequiredView(source, R.id.tv_pop_yes, "field 'tv_pop_yes'");
    target.tv_pop_yes = finder.castView(view, R.id.tv_pop_yes, "field 'tv_pop_yes'");
    view = finder.findRequiredView(source, R.id.tv_pop_got_it, "field 'tv_pop_got_it'");
    target.tv_pop_got_it = finder.castView(view, R.id.tv_pop_got_it, "field 'tv_pop_got_it'");
    view = finder.findRequiredView(source, R.id.tv_pop_no, "field 'tv_pop_no'");
    target.tv_pop_no = finder.castView(view, R.id.tv_pop_no, "field 'tv_pop_no'");
    // Image notice overlay. iv_notice_img shows the picture and opens the notice's target when
    // tapped; iv_image_clone closes the overlay and marks the notice read.
    view = finder.findRequiredView(source, R.id.iv_tice_bg, "field 'iv_tice_bg'");
    target.iv_tice_bg = finder.castView(view, R.id.iv_tice_bg, "field 'iv_tice_bg'");
    view = finder.findRequiredView(source, R.id.iv_notice_img, "field 'iv_notice_img'");
    target.iv_notice_img = finder.castView(view, R.id.iv_notice_img, "field 'iv_notice_img'");
    view = finder.findRequiredView(source, R.id.iv_image_clone, "field 'iv_image_clone'");
    target.iv_image_clone = finder.castView(view, R.id.iv_image_clone, "field 'iv_image_clone'");
    view = finder.findRequiredView(source, R.id.rl_notice_layout2, "field 'rl_notice_layout2'");
    target.rl_notice_layout2 = finder.castView(view, R.id.rl_notice_layout2, "field 'rl_notice_layout2'");
    // Guide overlay views. MainActivity first shows one set of them, and in onRestart switches to
    // a second set made of text2, the understood button, the description and down images and
    // task2.
    view = finder.findRequiredView(source, R.id.tv_jump_over, "field 'tv_jump_over'");
    target.tv_jump_over = finder.castView(view, R.id.tv_jump_over, "field 'tv_jump_over'");
    view = finder.findRequiredView(source, R.id.tv_guide_text, "field 'tv_guide_text'");
    target.tv_guide_text = finder.castView(view, R.id.tv_guide_text, "field 'tv_guide_text'");
    view = finder.findRequiredView(source, R.id.tv_guide_text2, "field 'tv_guide_text2'");
    target.tv_guide_text2 = finder.castView(view, R.id.tv_guide_text2, "field 'tv_guide_text2'");
    view = finder.findRequiredView(source, R.id.tv_guide_understood, "field 'tv_guide_understood'");
    target.tv_guide_understood = finder.castView(view, R.id.tv_guide_understood, "field 'tv_guide_understood'");
    view = finder.findRequiredView(source, R.id.rl_guide, "field 'rl_guide'");
    target.rl_guide = finder.castView(view, R.id.rl_guide, "field 'rl_guide'");
    // iv_task is the image that opens TaskActivity, but only while ConstantUtil.isGuideBreak is
    // false.
    view = finder.findRequiredView(source, R.id.iv_task, "field 'iv_task'");
    target.iv_task = finder.castView(view, R.id.iv_task, "field 'iv_task'");
    view = finder.findRequiredView(source, R.id.iv_guide_down, "field 'iv_guide_down'");
    target.iv_guide_down = finder.castView(view, R.id.iv_guide_down, "field 'iv_guide_down'");
    view = finder.findRequiredView(source, R.id.iv_guide_description, "field 'iv_guide_description'");
    target.iv_guide_description = finder.castView(view, R.id.iv_guide_description, "field 'iv_guide_description'");
    view = finder.findRequiredView(source, R.id.tv_guide_text_task, "field 'tv_guide_text_task'");
    target.tv_guide_text_task = finder.castView(view, R.id.tv_guide_text_task, "field 'tv_guide_text_task'");
    view = finder.findRequiredView(source, R.id.tv_guide_text_task2, "field 'tv_guide_text_task2'");
    target.tv_guide_text_task2 = finder.castView(view, R.id.tv_guide_text_task2, "field 'tv_guide_text_task2'");
  }

  /**
   * Drops all 57 references, so the target no longer holds views from the layout. It clears
   * exactly the fields that bind sets, so any field added to or removed from bind needs the
   * matching change here.
   */
  @Override public void unbind(T target) {
    target.vpLayout = null;
    target.ivItemMain = null;
    target.tvItemMain = null;
    target.tvItemMainNum = null;
    target.rlLayoutMain = null;
    target.ivItemCommunity = null;
    target.tvItemCommunity = null;
    target.tvItemCommunityNum = null;
    target.rlLayoutCommunity = null;
    target.ivItemMsg = null;
    target.tvItemMsg = null;
    target.tvItemMsgNum = null;
    target.rlLayoutMsg = null;
    target.ivItemMe = null;
    target.tvItemMe = null;
    target.tvItemMeNum = null;
    target.rlLayoutMe = null;
    target.layout1 = null;
    target.ivItemAddText = null;
    target.ivItemAddImgortext = null;
    target.ivItemAddImg = null;
    target.ivItemAddVideo = null;
    target.rlLayoutAddBg = null;
    target.ivItemAdd = null;
    target.rlMainLayout = null;
    target.ivSeleter = null;
    target.tvAgreement = null;
    target.tvAgreementButtonNo = null;
    target.tvAgreementButtonYes = null;
    target.rlAgreementLayout = null;
    target.tvNoticeText = null;
    target.tvNoticeButton = null;
    target.rlNoticeLayout = null;
    target.rl_repurchase = null;
    target.tv_repurchase_jiaozi = null;
    target.tv_repurchase_button_no = null;
    target.tv_do_not_remind_again = null;
    target.tv_repurchase_button_yes = null;
    target.rl_is_not_joining = null;
    target.tv_pop_content = null;
    target.tv_pop_yes = null;
    target.tv_pop_got_it = null;
    target.tv_pop_no = null;
    target.iv_tice_bg = null;
    target.iv_notice_img = null;
    target.iv_image_clone = null;
    target.rl_notice_layout2 = null;
    target.tv_jump_over = null;
    target.tv_guide_text = null;
    target.tv_guide_text2 = null;
    target.tv_guide_understood = null;
    target.rl_guide = null;
    target.iv_task = null;
    target.iv_guide_down = null;
    target.iv_guide_description = null;
    target.tv_guide_text_task = null;
    target.tv_guide_text_task2 = null;
  }
}
