/*
 * Measures a TextView, then trims the blank strip that the layout leaves below the last line's
 * descent, so the text ends flush at the bottom. onMeasure keeps the width and subtracts
 * getLastLineSpace from the measured height. getLastLineSpace reads the last line's bounds into
 * the reused mRect.
 */
package com.tormevo.xiaoyu.util;

import android.content.Context;
import android.graphics.Rect;
import android.text.Layout;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 没有填充的 TextView
 */

public class LastLineNoSpaceTextView extends androidx.appcompat.widget.AppCompatTextView {

    /**
     * Scratch rectangle that getLineBounds fills on every measure pass.
     */
    private Rect mRect = new Rect();

    public LastLineNoSpaceTextView(Context context) {
        this(context, null);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LastLineNoSpaceTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 用测量出的总高度减去最后一行下方多余的空白，来达到没有填充
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int totalHeight = getMeasuredHeight() - getLastLineSpace();
        int totalWidth = getMeasuredWidth();

        setMeasuredDimension(totalWidth, totalHeight);
    }

    /**
     * 获取最后一行文字下方多余的空白高度
     */
    public int getLastLineSpace() {
        // This holds the index of the last line, not a count; it is -1 when there are no lines,
        // which gives a trim of 0.
        int lineCount = this.getLineCount() - 1;
        if (lineCount < 0){
            return 0;
        }
        Layout layout = this.getLayout();
        int lineBounds = this.getLineBounds(lineCount, mRect);
        // No trim is applied unless the measured height equals the layout height exactly. For
        // example, any vertical padding makes the two differ.
        if (this.getMeasuredHeight() != layout.getHeight()){
            return 0;
        }
        // getLineBounds returns the baseline, so baseline plus descent is where the glyphs end.
        // Example: baseline 40, descent 8 and rect bottom 56 give a trim of 8.
        int textHeight = lineBounds + layout.getPaint().getFontMetricsInt().descent;
        int space = mRect.bottom - textHeight;
        return space;
    }

}
