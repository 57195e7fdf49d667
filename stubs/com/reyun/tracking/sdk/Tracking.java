// Replacement for ReYun's Tracking analytics: writes each event with its values to the log.
package com.reyun.tracking.sdk;

import android.util.Log;

public class Tracking {
    public static void setPayment(String orderId, String payType, String currencyType, float currencyAmount) {
        Log.i("Tracking", "setPayment " + orderId + " " + payType + " " + currencyType + " " + currencyAmount);
    }
}
