/*
 * Supplies the item views of a scroll picker. createView makes a centred TextView, onBindView
 * fills it from one item, and updateView restyles it when the picker reports a selection change.
 * Both later methods cast the view to TextView, so they work only with views made by createView.
 */
package com.tormevo.xiaoyu.Login.mClass;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tormevo.xiaoyu.Me.Bean.MyData;
import com.tormevo.xiaoyu.util.select_dialog.adapter.ScrollPickerAdapter;

/**
 * Rows of the label picker: the label text, with the MyData as the row's tag.
 */
public class MyViewProvider implements ScrollPickerAdapter.IViewProvider<MyData> {

    @Override
    public View createView(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setGravity(Gravity.CENTER);
        return textView;
    }

    @Override
    public void onBindView(View view, MyData itemData) {
        ((TextView) view).setText(itemData == null ? "" : itemData.text);
        view.setTag(itemData);
    }

    @Override
    public void updateView(View itemView, boolean isSelected) {
        TextView textView = (TextView) itemView;
        // Size and colour are both set on every call, so a row that loses selection goes back to
        // the plain look.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, isSelected ? 18 : 14);
        textView.setTextColor(Color.parseColor(isSelected ? "#101010" : "#999999"));
    }
}
