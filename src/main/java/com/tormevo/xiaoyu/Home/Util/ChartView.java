/*
 * Custom View that draws a line chart. setValue supplies a map from x label to value, the x labels
 * in order, and the y values that serve both as grid lines and as the scale. onDraw then draws
 * grid lines with labels, x labels, a line through the mapped points and a dot at each. Nothing is
 * drawn until both lists are non-empty.
 */
package com.tormevo.xiaoyu.Home.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChartView extends View {
    private Map<String, Double> value = new HashMap<>();
    private List<String> xValue = new ArrayList<>();
    private List<Double> yValue = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat format = new DecimalFormat("0.##");

    public ChartView(Context context) {
        this(context, null);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Stores the three references as given and asks for a redraw.
     */
    public void setValue(Map<String, Double> value, List<String> xValue, List<Double> yValue) {
        this.value = value;
        this.xValue = xValue;
        this.yValue = yValue;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (xValue.isEmpty() || yValue.isEmpty()) return;
        float d = getResources().getDisplayMetrics().density;
        // Margins in dp: 44 on the left for the y labels and 24 at the bottom for the x labels.
        float left = 44 * d, right = getWidth() - 16 * d, top = 12 * d, bottom = getHeight() - 24 * d;
        // The scale's bottom is 0 unless a y value is negative. With y values 20 to 80 it runs
        // from 0 to 80, so 40 sits halfway up.
        double max = Collections.max(yValue), min = Math.min(0, Collections.min(yValue));
        // Guards the division below: all-zero y values give max = min = 0, so max becomes 1.
        if (max <= min) max = min + 1;
        paint.setTextSize(10 * d);
        paint.setStrokeWidth(d);
        paint.setStyle(Paint.Style.FILL);
        for (Double y : yValue) {
            float py = (float) (bottom - (y - min) / (max - min) * (bottom - top));
            paint.setColor(Color.parseColor("#EEEEEE"));
            canvas.drawLine(left, py, right, py, paint);
            paint.setColor(Color.parseColor("#999999"));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(format.format(y), left - 6 * d, py + 4 * d, paint);
        }
        // A single x label gives step 0, so its point sits at the left edge.
        float step = xValue.size() > 1 ? (right - left) / (xValue.size() - 1) : 0;
        float labelEnd = -1;
        Path path = new Path();
        boolean first = true;
        paint.setTextAlign(Paint.Align.CENTER);
        for (int i = 0; i < xValue.size(); i++) {
            float px = left + i * step;
            float w = paint.measureText(xValue.get(i));
            // Skips a label that would overlap the last drawn one plus a 4 dp gap, so dense x
            // labels are thinned rather than overprinted.
            if (px - w / 2 > labelEnd) {
                canvas.drawText(xValue.get(i), px, bottom + 16 * d, paint);
                labelEnd = px + w / 2 + 4 * d;
            }
            Double v = value.get(xValue.get(i));
            // An x with no value leaves no point, and the path joins the points on either side.
            if (v == null) continue;
            float py = (float) (bottom - (v - min) / (max - min) * (bottom - top));
            if (first) path.moveTo(px, py);
            else path.lineTo(px, py);
            first = false;
        }
        paint.setColor(Color.parseColor("#3891F8"));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(2 * d);
        canvas.drawPath(path, paint);
        // Switches back to fill after the stroked path, or the dots would come out as rings.
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < xValue.size(); i++) {
            Double v = value.get(xValue.get(i));
            if (v != null) canvas.drawCircle(left + i * step, (float) (bottom - (v - min) / (max - min) * (bottom - top)), 3 * d, paint);
        }
    }
}
