/*
 * Installed by assistActivity, which keeps no reference; the layout listener keeps the instance
 * alive. On each global layout it compares the visible frame's bottom with the root view's height,
 * then sets the content child's height so the content fits above the keyboard.
 */
package com.tormevo.xiaoyu.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Resizes a full-screen screen's content when the soft keyboard shows, which adjustResize does not
 * do for layouts drawn under the status bar.
 */
public class AndroidBug5497Workaround {
    private final View mChildOfContent;
    private final FrameLayout.LayoutParams frameLayoutParams;
    /**
     * Starts at 0, so the first layout with a nonzero root height always sets the height.
     */
    private int usableHeightPrevious;

    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    private AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        mChildOfContent = content.getChildAt(0);
        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResizeChildOfContent);
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }

    private void possiblyResizeChildOfContent() {
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
        if (usableHeightNow != usableHeightPrevious && usableHeightSansKeyboard > 0) {
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A gap of more than a quarter of the root height counts as a keyboard. With root 2000
            // and visible bottom 1200 the gap is 800 > 500, so the height becomes 1200; a 100 px
            // gap, as from a navigation bar, restores 2000.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
