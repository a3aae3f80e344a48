// Stand-in for Pangle's TTRewardVideoAd: "showing" it plays nothing and reports the ad shown,
// the video finished, the reward granted and the ad closed, on the main thread.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private final AdSlot mAdSlot;
    private RewardAdInteractionListener mListener;

    TTRewardVideoAd(AdSlot adSlot) {
        mAdSlot = adSlot;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        mListener = listener;
    }

    public void showRewardVideoAd(Activity activity) {
        TTAdNative.MAIN.post(() -> {
            if (mListener == null) {
                return;
            }
            mListener.onAdShow();
            mListener.onVideoComplete();
            mListener.onRewardVerify(true, mAdSlot.getRewardAmount(), mAdSlot.getRewardName());
            mListener.onAdClose();
        });
    }

    /** The plain ad has no app to download, so the listener is never called. */
    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
