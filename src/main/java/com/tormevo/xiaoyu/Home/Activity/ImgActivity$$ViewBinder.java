/*
 * Fills ImgActivity's five view fields from the layout and clears them again. bind finds each id
 * in source, failing with the quoted field name if a view is missing, and casts it to the field's
 * type, including the ViewPager vpImgLayout; unbind resets the same five fields to null.
 * ImgActivity binds right after setContentView, before initView hands the pager its adapter.
 */
package com.tormevo.xiaoyu.Home.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class ImgActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Home.Activity.ImgActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ivBreak = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'"), R.id.iv_break, "field 'ivBreak'");
    target.title = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.title, "field 'title'"), R.id.title, "field 'title'");
    target.ivDownload = (ImageView) finder.castView((View) finder.findRequiredView(source, R.id.iv_download, "field 'ivDownload'"), R.id.iv_download, "field 'ivDownload'");
    target.tvTitleText = (TextView) finder.castView((View) finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'"), R.id.tv_title_text, "field 'tvTitleText'");
    target.vpImgLayout = (ViewPager) finder.castView((View) finder.findRequiredView(source, R.id.vp_img_layout, "field 'vpImgLayout'"), R.id.vp_img_layout, "field 'vpImgLayout'");
  }

  @Override
  public void unbind(T target) {
    target.ivBreak = null;
    target.title = null;
    target.ivDownload = null;
    target.tvTitleText = null;
    target.vpImgLayout = null;
  }
}
