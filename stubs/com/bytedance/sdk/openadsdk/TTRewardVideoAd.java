// Stand-in for Pangle's TTRewardVideoAd: showing plays the whole video at once and rewards it.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    public interface RewardAdInteractionListener {
        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);
        void onAdShow();
        void onAdVideoBarClick();
        void onAdClose();
        void onVideoError();
        void onVideoComplete();
        void onSkippedVideo();
    }

    private RewardAdInteractionListener listener;
    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) { this.listener = listener; }

    /**
     * The activity is ignored here; Pangle opens its own screen over it to play the video.
     */
    public void showRewardVideoAd(Activity activity) {
        listener.onAdShow();
        listener.onVideoComplete();
        listener.onRewardVerify(true, 1, "reward", 0, "");
        listener.onAdClose();
    }
}
