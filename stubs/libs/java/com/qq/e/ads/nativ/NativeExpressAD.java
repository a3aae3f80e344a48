// Stand-in for GDT's NativeExpressAD: loads plain local ads and answers on the main thread, as the
// real SDK does once its server replies.
package com.qq.e.ads.nativ;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

public class NativeExpressAD {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Context mContext;
    private final NativeExpressADListener mListener;

    /**
     * The size and position id are dropped, so every id gets the same text ad and onNoAD never
     * comes; the real SDK uses the id to pick the placement.
     */
    public NativeExpressAD(Context context, ADSize adSize, String posId, NativeExpressADListener listener) {
        mContext = context;
        mListener = listener;
    }

    public void loadAD(int count) {
        MAIN.post(() -> {
            List<NativeExpressADView> views = new ArrayList<>();
            for (int i = 0; i < count; i++) {
                views.add(new NativeExpressADView(mContext, mListener));
            }
            mListener.onADLoaded(views);
        });
    }

    public interface NativeExpressADListener {
        void onADLoaded(List<NativeExpressADView> list);

        void onNoAD(AdError adError);

        void onADClosed(NativeExpressADView view);

        void onADClicked(NativeExpressADView view);

        void onADExposure(NativeExpressADView view);

        void onADLeftApplication(NativeExpressADView view);

        void onADOpenOverlay(NativeExpressADView view);

        void onADCloseOverlay(NativeExpressADView view);

        void onRenderFail(NativeExpressADView view);

        void onRenderSuccess(NativeExpressADView view);
    }
}
