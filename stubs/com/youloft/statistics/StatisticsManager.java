// Replacement for the publisher's StatisticsManager analytics: writes each event with its values to the log.
package com.youloft.statistics;

import android.util.Log;

public class StatisticsManager {
    public static void onEventRegister(String type) {
        Log.i("StatisticsManager", "register " + type);
    }

    public static void onEventPurchase(String type, String id, String name, int count, String payType, boolean success, int price) {
        Log.i("StatisticsManager", "purchase " + type + " " + id + " " + name + " " + count + " " + payType + " " + success + " " + price);
    }
}
