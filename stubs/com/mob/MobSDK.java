// Stand-in for MobSDK: logs the privacy grant it is given.
package com.mob;

import android.util.Log;

public class MobSDK {
    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        Log.i("MobSDK", "submitPolicyGrantResult " + granted);
    }
}
