/*
 * Wraps a caller's view in a white frame with 8 dp rounded corners and shows it anchored to
 * another view. All placement offsets are relative to the anchor's bottom-left corner, which is
 * where showAsDropDown starts.
 */
package com.tormevo.xiaoyu.util.popu;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

/**
 * A small rounded popup ("bubble") shown beside a view. show toggles: called while the bubble is
 * up, it closes it.
 */
public class BubblePopupWindow extends PopupWindow {
    private final FrameLayout bubbleLayout;

    public BubblePopupWindow(Context context) {
        super(context);
        bubbleLayout = new FrameLayout(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * context.getResources().getDisplayMetrics().density);
        bubbleLayout.setBackground(bg);
        setContentView(bubbleLayout);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With this, a touch outside closes the popup; being focusable lets it take key events
        // such as back.
        setOutsideTouchable(true);
        setFocusable(true);
    }

    public void setBubbleView(View view) {
        bubbleLayout.removeAllViews();
        bubbleLayout.addView(view);
    }

    public void show(View parent) {
        show(parent, Gravity.TOP, 0f);
    }

    /** Opens the bubble on the given side of parent, moved along it by bubbleOffset px; closes it if open. */
    public void show(View parent, int gravity, float bubbleOffset) {
        if (isShowing()) {
            dismiss();
            return;
        }
        // Measured before showing so its size can be used for placement; the offset is truncated
        // to whole pixels.
        bubbleLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int w = bubbleLayout.getMeasuredWidth(), h = bubbleLayout.getMeasuredHeight();
        int offset = (int) bubbleOffset;
        switch (gravity) {
            case Gravity.TOP:
                // Moves up by the anchor's height plus the bubble's: anchor 100 and bubble 60 give
                // -160, so the bubble's bottom meets the anchor's top, shifted right by offset.
                showAsDropDown(parent, offset, -parent.getHeight() - h);
                break;
            case Gravity.LEFT:
                // Left of the anchor with tops aligned, shifted down by offset; RIGHT does the
                // same past the anchor's right edge.
                showAsDropDown(parent, -w, offset - parent.getHeight());
                break;
            case Gravity.RIGHT:
                showAsDropDown(parent, parent.getWidth(), offset - parent.getHeight());
                break;
            default:
                // Any other gravity puts the bubble below the anchor with right edges aligned,
                // shifted by offset.
                showAsDropDown(parent, parent.getWidth() - w + offset, 0);
                break;
        }
    }
}
