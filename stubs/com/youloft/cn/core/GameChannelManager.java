// Stand-in for the publisher's channel manager: Consume answers success.
package com.youloft.cn.core;

import android.content.Context;
import android.util.Log;

import com.youloft.base.callback.NetCallBack;

public class GameChannelManager {
    private static final GameChannelManager singleton = new GameChannelManager();

    public static GameChannelManager getSingleton(Context context) { return singleton; }
    public void initActivity() { }

    public void Consume(String goodsId, String orderId, NetCallBack callBack) {
        Log.i("GameChannelManager", "Consume " + goodsId + " " + orderId);
        callBack.success(orderId);
    }
}
