// Stand-in for Mob's SMSSDK phone login: logs what it is asked.
package cn.smssdk;

import android.util.Log;

public class SMSSDK {
    public static void getToken() { Log.i("SMSSDK", "getToken"); }
}
