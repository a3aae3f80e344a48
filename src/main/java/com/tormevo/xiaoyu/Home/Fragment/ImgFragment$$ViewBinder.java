/*
 * Binds ImgFragment's image views and its two scroll containers to their ids in the inflated
 * layout through ButterKnife's Finder. bind looks up each id as a required view and casts it to
 * the field type, failing with the field's name if one is missing. unbind sets all four fields to
 * null.
 */
package com.tormevo.xiaoyu.Home.Fragment;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.R;

public class ImgFragment$$ViewBinder<T extends ImgFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.ssivImg = finder.castView(finder.findRequiredView(source, R.id.ssiv_img, "field 'ssivImg'"), R.id.ssiv_img, "field 'ssivImg'");
    target.ivImage = finder.castView(finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'"), R.id.iv_image, "field 'ivImage'");
    target.nsvLayout1 = finder.castView(finder.findRequiredView(source, R.id.nsv_layout1, "field 'nsvLayout1'"), R.id.nsv_layout1, "field 'nsvLayout1'");
    target.nsvLayout2 = finder.castView(finder.findRequiredView(source, R.id.nsv_layout2, "field 'nsvLayout2'"), R.id.nsv_layout2, "field 'nsvLayout2'");
  }

  @Override
  public void unbind(T target) {
    target.ssivImg = null;
    target.ivImage = null;
    target.nsvLayout1 = null;
    target.nsvLayout2 = null;
  }
}
