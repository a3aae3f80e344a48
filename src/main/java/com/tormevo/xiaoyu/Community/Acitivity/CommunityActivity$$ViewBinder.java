/*
 * ButterKnife binder for CommunityActivity. bind looks up each required view by id in the source,
 * casts it to the field's declared type and assigns it directly to the matching package-private
 * field; this is why those fields cannot be private and why this class shares the activity's
 * package. unbind nulls exactly the same fields, so the activity drops its view references. Adding
 * or removing a bound view means changing both methods and the layout id together.
 */
package com.tormevo.xiaoyu.Community.Acitivity;

import android.view.View;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class CommunityActivity$$ViewBinder<T extends CommunityActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is missing from the layout. The description string
        // names the target field in that error.
        view = finder.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        target.ivBg = finder.castView(view, R.id.iv_bg, "field 'ivBg'");
        view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
        target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
        view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
        target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
        view = finder.findRequiredView(source, R.id.tv_community_text, "field 'tvCommunityText'");
        target.tvCommunityText = finder.castView(view, R.id.tv_community_text, "field 'tvCommunityText'");
        view = finder.findRequiredView(source, R.id.tv_follow, "field 'tvFollow'");
        target.tvFollow = finder.castView(view, R.id.tv_follow, "field 'tvFollow'");
        view = finder.findRequiredView(source, R.id.tv_content, "field 'tvContent'");
        target.tvContent = finder.castView(view, R.id.tv_content, "field 'tvContent'");
        view = finder.findRequiredView(source, R.id.layout1, "field 'layout1'");
        target.layout1 = finder.castView(view, R.id.layout1, "field 'layout1'");
        view = finder.findRequiredView(source, R.id.tv_text, "field 'tvText'");
        target.tvText = finder.castView(view, R.id.tv_text, "field 'tvText'");
        // The field name and the layout id differ here (rlGoodArticles against rl_good_article).
        // The description carries the field name.
        view = finder.findRequiredView(source, R.id.rl_good_article, "field 'rlGoodArticles'");
        target.rlGoodArticles = finder.castView(view, R.id.rl_good_article, "field 'rlGoodArticles'");
        view = finder.findRequiredView(source, R.id.rv_article_layout, "field 'rvArticleLayout'");
        target.rvArticleLayout = finder.castView(view, R.id.rv_article_layout, "field 'rvArticleLayout'");
        view = finder.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
        target.llNoData = finder.castView(view, R.id.ll_no_data, "field 'llNoData'");
        view = finder.findRequiredView(source, R.id.srl_smart, "field 'srlSmart'");
        target.srlSmart = finder.castView(view, R.id.srl_smart, "field 'srlSmart'");
        view = finder.findRequiredView(source, R.id.iv_good_article, "field 'ivGoodArticle'");
        target.ivGoodArticle = finder.castView(view, R.id.iv_good_article, "field 'ivGoodArticle'");
        view = finder.findRequiredView(source, R.id.ll_msg_layout, "field 'llMsgLayout'");
        target.llMsgLayout = finder.castView(view, R.id.ll_msg_layout, "field 'llMsgLayout'");
        view = finder.findRequiredView(source, R.id.tsv_text, "field 'tsvText'");
        target.tsvText = finder.castView(view, R.id.tsv_text, "field 'tsvText'");
    }

    @Override
    public void unbind(T target) {
        // Clears every field set in bind, in the same order, so no view stays referenced through
        // the target.
        target.ivBg = null;
        target.ivBreak = null;
        target.ivHead = null;
        target.tvCommunityText = null;
        target.tvFollow = null;
        target.tvContent = null;
        target.layout1 = null;
        target.tvText = null;
        target.rlGoodArticles = null;
        target.rvArticleLayout = null;
        target.llNoData = null;
        target.srlSmart = null;
        target.ivGoodArticle = null;
        target.llMsgLayout = null;
        target.tsvText = null;
    }
}
