/*
 * Connects ExchangeActivity's view fields to the views in its layout. bind looks up each of twelve
 * resource ids in the source through the finder, casts the result to the field's declared type and
 * stores it on the target. unbind sets the same twelve fields back to null. The two methods must
 * list the same fields, since a field that is bound but not cleared keeps a reference to its view
 * after unbind.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Util.ChartView;
import com.tormevo.xiaoyu.R;

public class ExchangeActivity$$ViewBinder<T extends ExchangeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
        target.ivBreak = (ImageView) finder.castView(view, R.id.iv_break, "field 'ivBreak'");
        view = finder.findRequiredView(source, R.id.title, "field 'title'");
        target.title = (RelativeLayout) finder.castView(view, R.id.title, "field 'title'");
        view = finder.findRequiredView(source, R.id.tv_all_button, "field 'tvAllButton'");
        target.tvAllButton = (TextView) finder.castView(view, R.id.tv_all_button, "field 'tvAllButton'");
        view = finder.findRequiredView(source, R.id.et_jiaozi_num, "field 'etJiaoziNum'");
        target.etJiaoziNum = (EditText) finder.castView(view, R.id.et_jiaozi_num, "field 'etJiaoziNum'");
        view = finder.findRequiredView(source, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
        target.tvExchangeRate = (TextView) finder.castView(view, R.id.tv_exchange_rate, "field 'tvExchangeRate'");
        view = finder.findRequiredView(source, R.id.tv_exchange_button, "field 'tvExchangeButton'");
        target.tvExchangeButton = (TextView) finder.castView(view, R.id.tv_exchange_button, "field 'tvExchangeButton'");
        view = finder.findRequiredView(source, R.id.tv_exchange_rich, "field 'tvExchangeRich'");
        target.tvExchangeRich = (TextView) finder.castView(view, R.id.tv_exchange_rich, "field 'tvExchangeRich'");
        view = finder.findRequiredView(source, R.id.tv_cetcny_me, "field 'tv_cetcny_me'");
        target.tv_cetcny_me = (TextView) finder.castView(view, R.id.tv_cetcny_me, "field 'tv_cetcny_me'");
        view = finder.findRequiredView(source, R.id.tv_remaining_jiaoji, "field 'tv_remaining_jiaoji'");
        target.tv_remaining_jiaoji = (TextView) finder.castView(view, R.id.tv_remaining_jiaoji, "field 'tv_remaining_jiaoji'");
        view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tv_title_text'");
        target.tv_title_text = (TextView) finder.castView(view, R.id.tv_title_text, "field 'tv_title_text'");
        // The chartview id must resolve to a ChartView instance; castView reports a type mismatch
        // using the same field description.
        view = finder.findRequiredView(source, R.id.chartview, "field 'chartView'");
        target.chartView = (ChartView) finder.castView(view, R.id.chartview, "field 'chartView'");
        view = finder.findRequiredView(source, R.id.tv_title_exchange_rules, "field 'tv_title_exchange_rules'");
        target.tv_title_exchange_rules = (TextView) finder.castView(view, R.id.tv_title_exchange_rules, "field 'tv_title_exchange_rules'");
    }

    @Override
    public void unbind(T target) {
        target.ivBreak = null;
        target.title = null;
        target.tvAllButton = null;
        target.etJiaoziNum = null;
        target.tvExchangeRate = null;
        target.tvExchangeButton = null;
        target.tvExchangeRich = null;
        target.tv_cetcny_me = null;
        target.tv_remaining_jiaoji = null;
        target.tv_title_text = null;
        target.chartView = null;
        target.tv_title_exchange_rules = null;
    }
}
