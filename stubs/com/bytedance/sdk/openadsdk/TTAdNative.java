// Stand-in for Pangle's TTAdNative: a load succeeds when the SDK has an app id and the slot a code id.
package com.bytedance.sdk.openadsdk;

public class TTAdNative {
    public interface RewardVideoAdListener {
        void onError(int code, String message);
        void onRewardVideoAdLoad(TTRewardVideoAd ad);
        void onRewardVideoCached();
    }

    public void loadRewardVideoAd(AdSlot adSlot, RewardVideoAdListener listener) {
        TTAdConfig config = TTAdSdk.config;
        if (config == null || config.appId == null || config.appId.isEmpty() || adSlot.codeId == null) {
            listener.onError(40000, "no app id or code id");
            return;
        }
        // Both callbacks run within this call; Pangle answers only after a network load.
        listener.onRewardVideoAdLoad(new TTRewardVideoAd());
        listener.onRewardVideoCached();
    }
}
