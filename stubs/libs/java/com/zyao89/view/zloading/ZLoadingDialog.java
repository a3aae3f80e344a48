// Stand-in for ZLoading's ZLoadingDialog, which Maven does not serve: a plain Dialog with a
// spinning ProgressBar and a hint text, in the colours and size the builder chain sets.
package com.zyao89.view.zloading;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class ZLoadingDialog extends Dialog {
    private final LinearLayout mRoot;
    private final ProgressBar mProgressBar;
    private final TextView mHintText;

    public ZLoadingDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setGravity(Gravity.CENTER);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, context.getResources().getDisplayMetrics());
        mRoot.setPadding(padding, padding, padding, padding);
        mProgressBar = new ProgressBar(context);
        mProgressBar.setIndeterminate(true);
        mRoot.addView(mProgressBar);
        mHintText = new TextView(context);
        mHintText.setGravity(Gravity.CENTER);
        mRoot.addView(mHintText);
        setContentView(mRoot);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** There is one spinner for every type. */
    public ZLoadingDialog setLoadingBuilder(Z_TYPE type) {
        return this;
    }

    public ZLoadingDialog setLoadingColor(int color) {
        mProgressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
        return this;
    }

    public ZLoadingDialog setHintText(String text) {
        mHintText.setText(text);
        return this;
    }

    public ZLoadingDialog setHintTextSize(float size) {
        mHintText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size);
        return this;
    }

    public ZLoadingDialog setHintTextColor(int color) {
        mHintText.setTextColor(color);
        return this;
    }

    /** The system spinner turns at its own speed. */
    public ZLoadingDialog setDurationTime(double percent) {
        return this;
    }

    public ZLoadingDialog setDialogBackgroundColor(int color) {
        mRoot.setBackgroundColor(color);
        return this;
    }
}
