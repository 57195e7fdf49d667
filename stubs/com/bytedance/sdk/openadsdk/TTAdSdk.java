// Stand-in for the Pangle ad SDK: ads are not rebuilt; init keeps the config.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    static TTAdConfig config;
    public static void init(Context context, TTAdConfig adConfig) { config = adConfig; }
    public static TTAdManager getAdManager() { return new TTAdManager(); }
}
