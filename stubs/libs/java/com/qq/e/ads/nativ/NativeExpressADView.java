// Stand-in for GDT's NativeExpressADView: a plain ad, a FrameLayout holding a TextView "广告".
package com.qq.e.ads.nativ;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class NativeExpressADView extends FrameLayout {
    private final NativeExpressAD.NativeExpressADListener mListener;

    NativeExpressADView(Context context, NativeExpressAD.NativeExpressADListener listener) {
        super(context);
        mListener = listener;
        TextView text = new TextView(context);
        text.setText("广告");
        addView(text);
    }

    /**
     * Success is reported before render returns, and onRenderFail never comes; the real view
     * reports once its rendering ends.
     */
    public void render() {
        mListener.onRenderSuccess(this);
    }

    public void destroy() {
        removeAllViews();
    }
}
