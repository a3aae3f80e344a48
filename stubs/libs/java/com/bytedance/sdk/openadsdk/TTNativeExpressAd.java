// Stand-in for Pangle's TTNativeExpressAd: a plain ad whose view is a TextView "广告". It has no
// download and no filter words, so the download listener and dislike handlers are never called.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TTNativeExpressAd {
    /** TTAdConstant.INTERACTION_TYPE_BROWSER: a click would open a web page. */
    private static final int INTERACTION_TYPE_BROWSER = 2;
    private final Context mContext;
    private final AdSlot mAdSlot;
    private ExpressAdInteractionListener mListener;
    private View mView;

    TTNativeExpressAd(Context context, AdSlot adSlot) {
        mContext = context;
        mAdSlot = adSlot;
    }

    public void render() {
        if (mView == null) {
            TextView view = new TextView(mContext);
            view.setText("广告");
            mView = view;
        }
        if (mListener != null) {
            mListener.onRenderSuccess(mView, mAdSlot.getExpressViewAcceptedWidth(), mAdSlot.getExpressViewAcceptedHeight());
        }
    }

    /** Drops the view and the listener, so a destroyed ad reports nothing more. */
    public void destroy() {
        mView = null;
        mListener = null;
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        mListener = listener;
    }

    public int getInteractionType() {
        return INTERACTION_TYPE_BROWSER;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public List<FilterWord> getFilterWords() {
        return new ArrayList<>();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
