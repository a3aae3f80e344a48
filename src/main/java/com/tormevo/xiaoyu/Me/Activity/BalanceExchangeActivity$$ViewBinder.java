/*
 * Looks up each of the screen's 21 views by resource id in the inflated layout and stores it in
 * the matching field of a BalanceExchangeActivity, then clears those fields again on unbind. bind
 * runs once the layout is set. Each lookup is a find followed by a cast to the field's declared
 * type, and the quoted field name goes into any error text. unbind mirrors bind: every field
 * assigned in bind is set to null there. Adding a view therefore means adding its find-and-cast
 * pair in bind and a matching null in unbind.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.Util.ChartView;
import com.tormevo.xiaoyu.R;

/**
 * Generic over T, so the same binder serves BalanceExchangeActivity and any subclass of it. It
 * writes straight into the activity's package-private fields, which works because both classes are
 * in the same package.
 */
public class BalanceExchangeActivity$$ViewBinder<T extends BalanceExchangeActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * ButterKnife passes the source to search and the target to fill. findRequiredView throws when
   * an id is absent, with an error naming the field, so binding stops there and any later fields
   * stay unset.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared local view holds each raw find result only until castView narrows it. castView
    // fails if the view found under the id is not the ChartView, TextView, ImageView or
    // LinearLayout type that the field declares.
    view = finder.findRequiredView(source, R.id.chartview, "field 'chartView'");
    target.chartView = finder.castView(view, R.id.chartview, "field 'chartView'");
    view = finder.findRequiredView(source, R.id.tv_title_exchange_rules, "field 'tv_title_exchange_rules'");
    target.tv_title_exchange_rules = finder.castView(view, R.id.tv_title_exchange_rules, "field 'tv_title_exchange_rules'");
    view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
    target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
    view = finder.findRequiredView(source, R.id.tv_exchange_button, "field 'tvExchangeButton'");
    target.tvExchangeButton = finder.castView(view, R.id.tv_exchange_button, "field 'tvExchangeButton'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type1_price, "field 'tv_exchange_type1_price'");
    target.tv_exchange_type1_price = finder.castView(view, R.id.tv_exchange_type1_price, "field 'tv_exchange_type1_price'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type1_score, "field 'tv_exchange_type1_score'");
    target.tv_exchange_type1_score = finder.castView(view, R.id.tv_exchange_type1_score, "field 'tv_exchange_type1_score'");
    view = finder.findRequiredView(source, R.id.tv_text1, "field 'tv_text1'");
    target.tv_text1 = finder.castView(view, R.id.tv_text1, "field 'tv_text1'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type2_price, "field 'tv_exchange_type2_price'");
    target.tv_exchange_type2_price = finder.castView(view, R.id.tv_exchange_type2_price, "field 'tv_exchange_type2_price'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type2_score, "field 'tv_exchange_type2_score'");
    target.tv_exchange_type2_score = finder.castView(view, R.id.tv_exchange_type2_score, "field 'tv_exchange_type2_score'");
    view = finder.findRequiredView(source, R.id.tv_text2, "field 'tv_text2'");
    target.tv_text2 = finder.castView(view, R.id.tv_text2, "field 'tv_text2'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type3_price, "field 'tv_exchange_type3_price'");
    target.tv_exchange_type3_price = finder.castView(view, R.id.tv_exchange_type3_price, "field 'tv_exchange_type3_price'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type3_score, "field 'tv_exchange_type3_score'");
    target.tv_exchange_type3_score = finder.castView(view, R.id.tv_exchange_type3_score, "field 'tv_exchange_type3_score'");
    view = finder.findRequiredView(source, R.id.tv_text3, "field 'tv_text3'");
    target.tv_text3 = finder.castView(view, R.id.tv_text3, "field 'tv_text3'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type4_price, "field 'tv_exchange_type4_price'");
    target.tv_exchange_type4_price = finder.castView(view, R.id.tv_exchange_type4_price, "field 'tv_exchange_type4_price'");
    view = finder.findRequiredView(source, R.id.tv_exchange_type4_score, "field 'tv_exchange_type4_score'");
    target.tv_exchange_type4_score = finder.castView(view, R.id.tv_exchange_type4_score, "field 'tv_exchange_type4_score'");
    view = finder.findRequiredView(source, R.id.tv_text4, "field 'tv_text4'");
    target.tv_text4 = finder.castView(view, R.id.tv_text4, "field 'tv_text4'");
    // The four exchange_type layouts are the tappable option tiles. Their position after the text
    // views creates no dependency, since bind only assigns fields.
    view = finder.findRequiredView(source, R.id.exchange_type1, "field 'exchange_type1'");
    target.exchange_type1 = finder.castView(view, R.id.exchange_type1, "field 'exchange_type1'");
    view = finder.findRequiredView(source, R.id.exchange_type2, "field 'exchange_type2'");
    target.exchange_type2 = finder.castView(view, R.id.exchange_type2, "field 'exchange_type2'");
    view = finder.findRequiredView(source, R.id.exchange_type3, "field 'exchange_type3'");
    target.exchange_type3 = finder.castView(view, R.id.exchange_type3, "field 'exchange_type3'");
    view = finder.findRequiredView(source, R.id.exchange_type4, "field 'exchange_type4'");
    target.exchange_type4 = finder.castView(view, R.id.exchange_type4, "field 'exchange_type4'");
    // The activity later writes the user's lock_score into this view when its user-info request
    // returns.
    view = finder.findRequiredView(source, R.id.tv_remaining_jiaoji, "field 'tv_remaining_jiaoji'");
    target.tv_remaining_jiaoji = finder.castView(view, R.id.tv_remaining_jiaoji, "field 'tv_remaining_jiaoji'");
  }

  /**
   * Nulls the same 21 fields that bind set, in the same order. After this, any code that reads
   * them sees null.
   */
  @Override public void unbind(T target) {
    target.chartView = null;
    target.tv_title_exchange_rules = null;
    target.ivBreak = null;
    target.tvExchangeButton = null;
    target.tv_exchange_type1_price = null;
    target.tv_exchange_type1_score = null;
    target.tv_text1 = null;
    target.tv_exchange_type2_price = null;
    target.tv_exchange_type2_score = null;
    target.tv_text2 = null;
    target.tv_exchange_type3_price = null;
    target.tv_exchange_type3_score = null;
    target.tv_text3 = null;
    target.tv_exchange_type4_price = null;
    target.tv_exchange_type4_score = null;
    target.tv_text4 = null;
    target.exchange_type1 = null;
    target.exchange_type2 = null;
    target.exchange_type3 = null;
    target.exchange_type4 = null;
    target.tv_remaining_jiaoji = null;
  }
}
