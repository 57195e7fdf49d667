// Stand-in for the publisher's server and billing: logins answer success, a payment answers unpaid.
package com.youloft.base;

import android.util.Log;

import com.youloft.base.callback.NetCallBack;
import com.youloft.base.callback.PayCallBack;

import java.util.Map;

import org.json.JSONObject;

public class ApiManager {
    // Set by tests alone: then a payment answers paid.
    public static boolean paid;
    private static int orders;

    public static void GetMarkIdByOs(NetCallBack callBack) {
        Log.i("ApiManager", "GetMarkIdByOs");
        callBack.success("{}");
    }

    public static void Login(NetCallBack callBack) {
        Log.i("ApiManager", "Login");
        callBack.success("{}");
    }

    public static void channelPayOrder(String goodsId, String goodsName, int price, String extInfo, NetCallBack orderCallBack, PayCallBack payCallBack) {
        String order = new JSONObject(Map.of("goodsId", goodsId, "orderId", "order" + ++orders)).toString();
        orderCallBack.success(order);
        if (paid) {
            payCallBack.success(order);
        } else {
            payCallBack.failed(new JSONObject(Map.of("goodsId", goodsId)).toString());
        }
    }
}
