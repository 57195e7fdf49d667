// Stand-in for ShareSDK (Mob's sign-in SDK): sign-in is not rebuilt, one Platform per known name.
package cn.sharesdk.framework;

import android.app.Activity;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import java.util.HashMap;
import java.util.Map;

public class ShareSDK {
    private static final Map<String, Platform> platforms = new HashMap<>();
    static {
        for (String name : new String[] {QQ.NAME, Wechat.NAME, Douyin.NAME}) {
            platforms.put(name, new Platform(name));
        }
    }
    public static Platform getPlatform(String name) { return platforms.get(name); }
    public static void setActivity(Activity activity) { }
}
