/*
 * Rolls a list of strings through a TextSwitcher using a main-thread Handler. setResources shows
 * the first string, and setTextStillTime arms the self-reposting runnable next, which moves index
 * forward and animates to the new string. The click listener reads the same index. The runnable is
 * removed on detach and posted again on attach only once rolling is set, so a detached bar stops
 * ticking.
 */
package com.tormevo.xiaoyu.Community.View;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.ArrayList;

/**
 * A one-line notice bar that rolls through its texts, each shown for the still time; a tap reports
 * the index of the text shown.
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ArrayList<String> resources = new ArrayList<>();
    /**
     * Stays -1 while no text is shown; taps are ignored until it is 0 or more.
     */
    private int index = -1;
    private long stillTime = 3000;
    private boolean rolling;
    private OnItemClickListener onItemClickListener;
    /**
     * Reposts itself on every run, even with zero or one text, so the loop goes on until callbacks
     * are removed. With three texts, index 2 becomes (2 + 1) % 3 = 0 and wraps to the first.
     */
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (resources.size() > 1) {
                index = (index + 1) % resources.size();
                setText(resources.get(index));
            }
            handler.postDelayed(this, stillTime);
        }
    };

    public TextSwitchView(Context context) {
        this(context, null);
    }

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must precede any text call, because the switcher builds its child TextViews through
        // makeView.
        setFactory(this);
        // Incoming text enters from one own height below and outgoing text leaves one height
        // upward, so each change scrolls up.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
        setOnClickListener(v -> {
            if (onItemClickListener != null && index >= 0) onItemClickListener.onItemClick(index);
        });
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(500);
        return animation;
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(getContext());
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setTextColor(Color.parseColor("#333333"));
        return textView;
    }

    /** Shows the first text at once. */
    public void setResources(ArrayList<String> res) {
        // Keeps the caller's list object itself, so later changes to that list show on the next
        // tick. setCurrentText swaps the text without the slide animation.
        resources = res;
        index = res.isEmpty() ? -1 : 0;
        setCurrentText(res.isEmpty() ? "" : res.get(0));
    }

    /** Starts rolling: the next text comes every time ms. */
    public void setTextStillTime(long time) {
        stillTime = time;
        rolling = true;
        // Removing first leaves a single pending copy; two copies would advance the text twice per
        // period.
        handler.removeCallbacks(next);
        handler.postDelayed(next, time);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (rolling) {
            handler.removeCallbacks(next);
            handler.postDelayed(next, stillTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(next);
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
