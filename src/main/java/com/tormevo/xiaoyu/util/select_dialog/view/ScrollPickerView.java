/*
 * Makes a RecyclerView act as a fixed-height wheel whose size, row height, highlighted offset and
 * line colour come from a ScrollPickerAdapter; with any other adapter, or none, it behaves as a
 * plain RecyclerView. choose hands the adapter the highlighted row plus all shown rows, once after
 * the first layout that has rows and again each time a scroll comes to rest exactly on a row edge.
 */
package com.tormevo.xiaoyu.util.select_dialog.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.tormevo.xiaoyu.util.select_dialog.adapter.ScrollPickerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel picker: shows the adapter's number of rows, snaps to whole rows when a scroll
 * ends, draws lines around the chosen row and tells the adapter which row is chosen.
 */
public class ScrollPickerView extends RecyclerView {
    /**
     * Reused by every draw; its colour and width are set again on each call.
     */
    private final Paint linePaint = new Paint();
    /**
     * Makes the first choose run once per adapter, on the first layout with rows; setAdapter
     * clears it.
     */
    private boolean chosenOnce;

    public ScrollPickerView(@NonNull Context context) {
        super(context);
    }

    public ScrollPickerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        chosenOnce = false;
        super.setAdapter(adapter);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        super.onMeasure(widthSpec, heightSpec);
        ScrollPickerAdapter<?> adapter = picker();
        if (adapter != null) {
            // Height is visible rows times row height, e.g. 5 rows of 100 px give 500 px; the
            // measured width is kept.
            setMeasuredDimension(getMeasuredWidth(), adapter.getItemHeight() * adapter.getVisibleItemNumber());
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (!chosenOnce && getChildCount() > 0) {
            chosenOnce = true;
            choose();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        ScrollPickerAdapter<?> adapter = picker();
        View first = getChildAt(0);
        if (state != SCROLL_STATE_IDLE || adapter == null || first == null) return;
        int top = first.getTop();
        if (top != 0) {
            // Snaps to the nearer row edge: with 100 px rows, top -60 is past half, so it scrolls
            // 40 forward and the next row reaches the top; top -30 scrolls back 30. The snap ends
            // in another idle state with top 0, which then calls choose.
            smoothScrollBy(0, -top > adapter.getItemHeight() / 2 ? adapter.getItemHeight() + top : top);
        } else {
            choose();
        }
    }

    private void choose() {
        ScrollPickerAdapter<?> adapter = picker();
        // The highlighted offset must be an existing child index, e.g. offset 2 needs at least 3
        // children.
        if (adapter == null || getChildCount() <= adapter.getSelectedItemOffset()) return;
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) rows.add(getChildAt(i));
        adapter.chooseItem(getChildAt(adapter.getSelectedItemOffset()), rows);
    }

    @Override
    public void draw(Canvas c) {
        super.draw(c);
        ScrollPickerAdapter<?> adapter = picker();
        if (adapter == null) return;
        linePaint.setColor(Color.parseColor(adapter.getLineColor()));
        linePaint.setStrokeWidth(2);
        // The lines bound the highlighted slot: offset 2 with 100 px rows draws at y 200 and 300,
        // after the rows so they sit on top.
        float y1 = adapter.getItemHeight() * adapter.getSelectedItemOffset();
        float y2 = y1 + adapter.getItemHeight();
        c.drawLine(0, y1, getWidth(), y1, linePaint);
        c.drawLine(0, y2, getWidth(), y2, linePaint);
    }

    private ScrollPickerAdapter<?> picker() {
        return getAdapter() instanceof ScrollPickerAdapter ? (ScrollPickerAdapter<?>) getAdapter() : null;
    }
}
