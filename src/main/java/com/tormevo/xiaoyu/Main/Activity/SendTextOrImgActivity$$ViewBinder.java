/*
 * Binds the activity's thirteen view fields to views in its inflated layout and clears them again.
 * bind looks up each id in source through the Finder and casts the found view to the type of the
 * field it fills. unbind sets the same fields back to null. The activity calls ButterKnife.bind
 * right after setContentView, so every id must already exist in that layout.
 */
package com.tormevo.xiaoyu.Main.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;

import butterknife.ButterKnife;

import com.tormevo.xiaoyu.Home.View.FlowLayout;
import com.tormevo.xiaoyu.R;
import com.rex.editor.view.RichEditorNew;

public class SendTextOrImgActivity$$ViewBinder<T extends com.tormevo.xiaoyu.Main.Activity.SendTextOrImgActivity> implements butterknife.ButterKnife.ViewBinder<T> {
	/**
	 * Each lookup uses findRequiredView, so a missing id makes binding fail with an error naming
	 * the quoted field, rather than leaving that field null.
	 */
	@Override
	public void bind(ButterKnife.Finder finder, final T target, Object source) {
		// One local is reused, because each lookup is followed at once by the cast that stores it
		// into the target.
		View view;
		view = finder.findRequiredView(source, R.id.iv_break, "field 'ivBreak'");
		target.ivBreak = finder.castView(view, R.id.iv_break, "field 'ivBreak'");
		view = finder.findRequiredView(source, R.id.title, "field 'title'");
		target.title = finder.castView(view, R.id.title, "field 'title'");
		view = finder.findRequiredView(source, R.id.et_title, "field 'etTitle'");
		target.etTitle = finder.castView(view, R.id.et_title, "field 'etTitle'");
		view = finder.findRequiredView(source, R.id.tv_text_num, "field 'tvTextNum'");
		target.tvTextNum = finder.castView(view, R.id.tv_text_num, "field 'tvTextNum'");
		view = finder.findRequiredView(source, R.id.tv_add_community, "field 'tvAddCommunity'");
		target.tvAddCommunity = finder.castView(view, R.id.tv_add_community, "field 'tvAddCommunity'");
		view = finder.findRequiredView(source, R.id.fl_tag, "field 'flTag'");
		target.flTag = finder.castView(view, R.id.fl_tag, "field 'flTag'");
		view = finder.findRequiredView(source, R.id.tv_send_button, "field 'tvSendButton'");
		target.tvSendButton = finder.castView(view, R.id.tv_send_button, "field 'tvSendButton'");
		view = finder.findRequiredView(source, R.id.tv_title_text, "field 'tvTitleText'");
		target.tvTitleText = finder.castView(view, R.id.tv_title_text, "field 'tvTitleText'");
		view = finder.findRequiredView(source, R.id.richEditor, "field 'richEditor'");
		target.richEditor = finder.castView(view, R.id.richEditor, "field 'richEditor'");
		// The field ivImgAdd is filled from the id iv_img_layout, and the description string keeps
		// the field name.
		view = finder.findRequiredView(source, R.id.iv_img_layout, "field 'ivImgAdd'");
		target.ivImgAdd = finder.castView(view, R.id.iv_img_layout, "field 'ivImgAdd'");
		view = finder.findRequiredView(source, R.id.nsv_edit_layout, "field 'nsvEditLayout'");
		target.nsvEditLayout = finder.castView(view, R.id.nsv_edit_layout, "field 'nsvEditLayout'");
		view = finder.findRequiredView(source, R.id.ll_edit_layout, "field 'llEditLayout'");
		target.llEditLayout = finder.castView(view, R.id.ll_edit_layout, "field 'llEditLayout'");
		view = finder.findRequiredView(source, R.id.btn_test, "field 'btn_test'");
		target.btn_test = finder.castView(view, R.id.btn_test, "field 'btn_test'");
	}

	/**
	 * Releases every view reference that bind set, so the activity holds no views after unbinding;
	 * the fields stay null until bind runs again.
	 */
	@Override
	public void unbind(T target) {
		target.ivBreak = null;
		target.title = null;
		target.etTitle = null;
		target.tvTextNum = null;
		target.tvAddCommunity = null;
		target.flTag = null;
		target.tvSendButton = null;
		target.tvTitleText = null;
		target.richEditor = null;
		target.ivImgAdd = null;
		target.nsvEditLayout = null;
		target.llEditLayout = null;
		target.btn_test = null;
	}
}
