/*
 * Binds the exchange-rules screen's title bar, title text, back icon and rich-text view into
 * ExchangeRulesActivity's fields by resource id, and nulls them on unbind.
 */
package com.tormevo.xiaoyu.Me.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

/**
 * Runs when the activity calls ButterKnife.bind(this) after setContentView; the fields are
 * assigned directly, so they must stay non-private.
 */
public class ExchangeRulesActivity$$ViewBinder<T extends ExchangeRulesActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // A missing id in the inflated layout fails here at bind time rather than later as a null
    // view.
    target.tvTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'"), R.id.tv_title_text, "field 'tvTitleText'");
    target.title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.ivBreak = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.tvRichText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_RichText, "field 'tvRichText'"), R.id.tv_RichText, "field 'tvRichText'");
  }

  @Override
  public void unbind(T target) {
    target.tvTitleText = null;
    target.title = null;
    target.ivBreak = null;
    target.tvRichText = null;
  }
}
