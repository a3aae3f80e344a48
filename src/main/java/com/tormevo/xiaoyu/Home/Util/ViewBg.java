/*
 * Gives a TextView a new solid, rounded background. radius is in pixels, and color must be a
 * string Color.parseColor accepts, such as "#RRGGBB", or it throws.
 */
package com.tormevo.xiaoyu.Home.Util;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

public class ViewBg {
    public static void setRadiusAndBg(String color, int radius, TextView view) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(radius);
        drawable.setColor(Color.parseColor(color));
        view.setBackground(drawable);
    }
}
