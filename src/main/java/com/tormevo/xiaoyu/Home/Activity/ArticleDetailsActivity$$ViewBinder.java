/*
 * Connects the views in ArticleDetailsActivity to the layout for activity_article_details. bind
 * looks up each resource id in the source, casts the view to its field's type and stores it on the
 * target. unbind sets the same fields back to null. ButterKnife.bind(this) in the activity's
 * onCreate is what calls bind, so the layout must already be inflated by then. Any id missing from
 * the layout fails at bind time, before the activity uses its fields.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;
import com.tormevo.xiaoyu.util.LastLineNoSpaceTextView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

/**
 * The bound T extends ArticleDetailsActivity, so every assignment below can reach the activity's
 * package-private view fields directly.
 */
public class ArticleDetailsActivity$$ViewBinder<T extends ArticleDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs one lookup-and-cast pair for each of the 28 fields, reusing the single view local. The
   * quoted string only names the field in the error that ButterKnife raises when the view is
   * absent or has the wrong type. Because each lookup is a required one, the layout has to contain
   * all of these ids.
   */
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails rather than returning null when the id is absent, so a layout change
    // that drops a view breaks binding here and not later at first use.
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.title, "field 'title'");
    target.title = finder.castView(view, R.id.title, "field 'title'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.tv_grade, "field 'tvGrade'");
    target.tvGrade = finder.castView(view, R.id.tv_grade, "field 'tvGrade'");
    view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
    target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
    view = finder.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname'");
    target.tvNickname = finder.castView(view, R.id.tv_nickname, "field 'tvNickname'");
    view = finder.findRequiredView(source, R.id.tv_tag, "field 'tvTag'");
    target.tvTag = finder.castView(view, R.id.tv_tag, "field 'tvTag'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
    target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
    view = finder.findRequiredView(source, R.id.ll_report_layout, "field 'llReportLayout'");
    target.llReportLayout = finder.castView(view, R.id.ll_report_layout, "field 'llReportLayout'");
    view = finder.findRequiredView(source, R.id.rv_comment_list, "field 'rvCommentList'");
    target.rvCommentList = finder.castView(view, R.id.rv_comment_list, "field 'rvCommentList'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
    target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
    // The description string repeats the field's real name, tv_text2, so an error message points
    // at the right field even where snake_case and camelCase names are mixed.
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'tv_text2'");
    target.tv_text2 = finder.castView(view, R.id.tv_text2, "field 'tv_text2'");
    view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
    target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
    view = finder.findRequiredView(source, R.id.et_send, "field 'etSend'");
    target.etSend = finder.castView(view, R.id.et_send, "field 'etSend'");
    view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
    target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
    view = finder.findRequiredView(source, R.id.iv_share_button, "field 'ivShareButton'");
    target.ivShareButton = finder.castView(view, R.id.iv_share_button, "field 'ivShareButton'");
    view = finder.findRequiredView(source, R.id.iv_collection_button, "field 'ivCollectionButton'");
    target.ivCollectionButton = finder.castView(view, R.id.iv_collection_button, "field 'ivCollectionButton'");
    view = finder.findRequiredView(source, R.id.rv_img_list, "field 'rvImgList'");
    target.rvImgList = finder.castView(view, R.id.rv_img_list, "field 'rvImgList'");
    view = finder.findRequiredView(source, R.id.iv_img, "field 'ivImg'");
    target.ivImg = finder.castView(view, R.id.iv_img, "field 'ivImg'");
    view = finder.findRequiredView(source, R.id.ll_layout, "field 'llLayout'");
    target.llLayout = finder.castView(view, R.id.ll_layout, "field 'llLayout'");
    view = finder.findRequiredView(source, R.id.iv_video_img, "field 'ivVideoImg'");
    target.ivVideoImg = finder.castView(view, R.id.iv_video_img, "field 'ivVideoImg'");
    view = finder.findRequiredView(source, R.id.rl_video_layout, "field 'rlVideoLayout'");
    target.rlVideoLayout = finder.castView(view, R.id.rl_video_layout, "field 'rlVideoLayout'");
    view = finder.findRequiredView(source, R.id.rv_send, "field 'rvSend'");
    target.rvSend = finder.castView(view, R.id.rv_send, "field 'rvSend'");
    view = finder.findRequiredView(source, R.id.iv_like, "field 'iv_like'");
    target.iv_like = finder.castView(view, R.id.iv_like, "field 'iv_like'");
    view = finder.findRequiredView(source, R.id.tv_share_num, "field 'tv_share_num'");
    target.tv_share_num = finder.castView(view, R.id.tv_share_num, "field 'tv_share_num'");
    view = finder.findRequiredView(source, R.id.tv_like_num, "field 'tv_like_num'");
    target.tv_like_num = finder.castView(view, R.id.tv_like_num, "field 'tv_like_num'");
    // express_container becomes mExpressContainer, the FrameLayout that the activity's ad code
    // clears and fills with the rendered ad view.
    view = finder.findRequiredView(source, R.id.express_container, "field 'mExpressContainer'");
    target.mExpressContainer = finder.castView(view, R.id.express_container, "field 'mExpressContainer'");
  }

  /**
   * Clears each field that bind set, in the same order, so the activity no longer holds views once
   * it is unbound. A field used after this point is null.
   */
  public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.ivHead = null;
    target.tvGrade = null;
    target.layout1 = null;
    target.tvNickname = null;
    target.tvTag = null;
    target.tvTime = null;
    target.tvFollow = null;
    target.llReportLayout = null;
    target.rvCommentList = null;
    target.tvText = null;
    target.tv_text2 = null;
    target.tvTitleText = null;
    target.etSend = null;
    target.srlSmart = null;
    target.ivShareButton = null;
    target.ivCollectionButton = null;
    target.rvImgList = null;
    target.ivImg = null;
    target.llLayout = null;
    target.ivVideoImg = null;
    target.rlVideoLayout = null;
    target.rvSend = null;
    target.iv_like = null;
    target.tv_share_num = null;
    target.tv_like_num = null;
    target.mExpressContainer = null;
  }
}
