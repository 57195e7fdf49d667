/*
 * Loads rewarded video ads with the bytedance open ad SDK and shows each one as soon as it loads.
 * The constructor starts the SDK with the app id and name. loadRewardedAd clears the loaded flag
 * and requests an ad, and the load listener stores the ad, attaches the interaction listener and
 * calls showAd. Results go to JS: onAdSuc for a verified reward, onAdFail on close or skip, and
 * onAdErr on load or video errors.
 */
package com.dalritro.youlu;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;

public class TouTiaoAD {
    private TTRewardVideoAd mttRewardVideoAd;
    private MainActivity context;
    /**
     * Set true only in onRewardVideoAdLoad and cleared on each new request or load error; showAd
     * needs this and a non-null ad.
     */
    private boolean mIsLoaded;
public TouTiaoAD(MainActivity context, String appId, String gameName){
    this.context = context;
    TTAdSdk.init(context,
            new TTAdConfig.Builder()
                    .appId(appId)
                    .useTextureView(true)
                    .appName(gameName)
                    .titleBarTheme(1)
                    .allowShowNotify(true)
                    .directDownloadNetworkType(4)
                    .supportMultiProcess(false)
                    .build());
}
    public void loadRewardedAd(String placement)
    {
        // With no activity the method returns before touching the loaded flag.
        if(context == null) //no activity to load the ad for
            return;
        // Cleared before the request so an older ad cannot be shown while the new one loads.
        mIsLoaded = false;

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("946975229") //广告位id
                .setOrientation(1)
                .build();
        TTAdSdk.getAdManager().createAdNative(context.getApplicationContext()).loadRewardVideoAd(adSlot, mRewardedAdListener);
    }
public void showAd() {
    // The checks run inside the posted task, so they see the state at that moment; if no ad is
    // ready, nothing is shown and JS gets no callback.
    context.runOnUiThread(() -> {
        if (mttRewardVideoAd != null && mIsLoaded) {
            mttRewardVideoAd.showRewardVideoAd(context);
        }
    });
}
public void onDestroy() {
    // After the reference is dropped, showAd does nothing even if mIsLoaded is still true.
    if(mttRewardVideoAd!=null)
    {
        mttRewardVideoAd = null;
    }

}
// 广告加载监听器
private TTAdNative.RewardVideoAdListener mRewardedAdListener = new TTAdNative.RewardVideoAdListener() {

    @Override
    public void onError(int code, String message) {
        // JS receives onAdErr here, the same callback it gets for a video error during playback.
        mIsLoaded = false;
        context.getJsInterface().onAdErr(); ////////加载失败时调用JS接口
    }
    @Override
    public void onRewardVideoAdLoad(TTRewardVideoAd ttRewardVideoAd) {
        // The flag and ad are set before showAd, because its task checks both.
        mIsLoaded = true;
        mttRewardVideoAd = ttRewardVideoAd;
        mttRewardVideoAd.setRewardAdInteractionListener(TikTokRewardedInteractiveListener);
        showAd();
    }
    @Override
    public void onRewardVideoCached() {

    }
};

/**
 * Close and skip both send onAdFail, so an ad closed after a verified reward sends onAdSuc and
 * then onAdFail.
 */
private TTRewardVideoAd.RewardAdInteractionListener TikTokRewardedInteractiveListener =  new TTRewardVideoAd.RewardAdInteractionListener() {
    // Reports success only when the reward is verified.
    @Override
    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
        ///添加激励奖励
        if (rewardVerify)
            context.getJsInterface().onAdSuc();
    }

    @Override
    public void onAdShow() {

    }

    @Override
    public void onAdVideoBarClick() {

    }

    @Override
    public void onAdClose() {
        context.getJsInterface().onAdFail();
    }

    @Override
    public void onVideoError() {
        context.getJsInterface().onAdErr();
    }

    @Override
    public void onVideoComplete() {

    }

    @Override
    public void onSkippedVideo() {
        context.getJsInterface().onAdFail();
    }

};
}
