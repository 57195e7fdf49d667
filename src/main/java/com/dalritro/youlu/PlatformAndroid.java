/*
 * Connects the game's JS layer, reached through MainActivity.getJsInterface(), to the login,
 * payment and tracking SDKs. QQLogin, weChatLogin and dyLogin each pick a ShareSDK platform and
 * pass it to authorize. authorize clears any still-valid session, listens for the result and
 * reports the user id or a failure to JS on the UI thread. pay records each goods id's price in
 * goodsMap so the asynchronous pay callbacks can report it to statistics, and a successful payment
 * goes on to consume. curPlat keeps the platform last passed to authorize so quitGame can sign it
 * out.
 */
package com.dalritro.youlu;

import android.content.SharedPreferences;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.smssdk.SMSSDK;

import com.mob.MobSDK;
import com.reyun.tracking.sdk.Tracking;
import com.youloft.base.ApiManager;
import com.youloft.base.callback.NetCallBack;
import com.youloft.base.callback.PayCallBack;
import com.youloft.cn.core.GameChannelManager;
import com.youloft.statistics.StatisticsManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class PlatformAndroid {
    /**
     * Used to set up the SDKs, to post work with runOnUiThread and to reach the JS interface.
     */
    private MainActivity activity;
    private String uId;
    /**
     * Price by goods id, written by pay and read back in its callbacks; a later pay for the same
     * id overwrites the stored price.
     */
    private Map<String,Integer> goodsMap;
    /**
     * Sets up the channel manager singleton for this activity and tells MobSDK the privacy policy
     * is granted, as part of construction.
     */
    public PlatformAndroid(MainActivity a) {
        activity = a;
        GameChannelManager cha = GameChannelManager.getSingleton(a);
        goodsMap = new HashMap<>();
        cha.initActivity();

        MobSDK.submitPolicyGrantResult(true, null);
    }
    /**
     * QQLogin, weChatLogin and dyLogin differ only in the platform name they pass on.
     */
    public void QQLogin(){

        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setActivity(activity);
        authorize(qq);
    }
    public void weChatLogin(){
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(activity);
        authorize(wechat);
    }

    public void dyLogin() {
        Platform douyin = ShareSDK.getPlatform(Douyin.NAME);
        ShareSDK.setActivity(activity);
        authorize(douyin);
    }

    /**
     * Restores an earlier session without a new authorization. It succeeds only when the
     * platform's stored auth is valid and its db holds a user id. Unlike onComplete in authorize,
     * it does not call setLastLoginPlat. platformName must name a platform ShareSDK knows, because
     * the result is used without a null check.
     */
    public void tryLastLogin(String platformName) {
        SMSSDK.getToken();

        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform.isAuthValid()) {
            // The user id is read on the calling thread, and only the JS calls are posted to the
            // UI thread.
            String youluId = platform.getDb().getUserId();
            activity.runOnUiThread(() -> {
                if (youluId != null) {
                    activity.getPlatform().loginSuc(platform.getName());
                    activity.getJsInterface().platformLoginSuccess(youluId);
                } else {
                    activity.getJsInterface().lastLoginFail();
                }
            });
        } else {
            activity.runOnUiThread(() -> {
                activity.getJsInterface().lastLoginFail();
            });
        }
    }

    //authorize the given platform and report the user id to JS
    private Platform curPlat;
    /**
     * A null platform returns at once and leaves curPlat as it was. A still-valid session is
     * removed first, so the user always goes through a fresh authorization. The listener is
     * installed and SSO is set to false before authorize() is called.
     */
    private void authorize(Platform plat) {
        if(plat == null) return;
        curPlat = plat;
        plat.isClientValid();
        if(plat.isAuthValid()){
            plat.removeAccount(true);
        }
        //setPlatformActionListener
        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                activity.runOnUiThread(() -> {
                    String youluId = plat.getDb().getUserId();
                    // A completed authorization with no user id in the db is reported as a login
                    // failure.
                    if (youluId != null){
                        activity.getPlatform().loginSuc(plat.getName());
                        activity.getJsInterface().platformLoginSuccess(youluId);
                        // Stores the platform name in the same form tryLastLogin takes as its
                        // argument.
                        activity.getJsInterface().setLastLoginPlat(plat.getName());
                    }
                    else{
                        activity.getJsInterface().youLoftLoginFail();
                    }

                });

            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                activity.runOnUiThread(() -> {
                    //Render failed callback
                    activity.getJsInterface().youLoftLoginFail();
                });
            }

            @Override
            public void onCancel(Platform platform, int i) {
                activity.runOnUiThread(() -> {
                    //Render cancel callback
                    activity.getJsInterface().youLoftLoginFail();
                });
            }});
        plat.SSOSetting(false);
        plat.authorize();

    }


    /**
     * "isFirst" defaults to true when missing, so only the first call on a fresh preferences file
     * fires onEventRegister and writes false with a synchronous commit. For example, a first QQ
     * login is reported as a registration, and a later WeChat login reports nothing.
     */
    public void loginSuc(String type) {

        SharedPreferences preferences = activity.getSharedPreferences("data", activity.MODE_PRIVATE);
        boolean isFirst = preferences.getBoolean("isFirst", true);
        if (isFirst) {
            StatisticsManager.onEventRegister(type);
            SharedPreferences.Editor editor = preferences.edit();
            editor.putBoolean("isFirst", false);
            editor.commit();
        }
    }


    private void loginPlatform() {
    }

    public void startLogin() {
        //fetch the mark id, then log in to the youloft server
       ApiManager.GetMarkIdByOs(new NetCallBack() {
            @Override
            public void success(String data) {
                System.out.println("loft登录成功");
                ApiManager.Login(new NetCallBack() {
                    @Override
                    public void success(String data) {
                        System.out.println("loft登录成功");
                    }

                    @Override
                    public void failed(String errMsg) {
                        System.out.println("loft登录失败");
                    }
                });
            }
            @Override
            public void failed(String errMsg) {
                System.out.println("loft登录失败");
            }
        });
        System.out.println("调用sdk初始化方法");
    }
public void phoneLogin(){
        SMSSDK.getToken();

}
    public void switchAccount(){
        System.out.println("请求平台切换账号");
    }


    //Requesting recharge from youloft server
    public void pay(String goodsId, String goodsName, int price, String extInfo) {
        // The price is stored before the order is placed so the callbacks can find it. For
        // example, pay("g1", "Gem", 600, ext) stores g1→600, and a later success reports 600 to
        // statistics.
        goodsMap.put(goodsId,price);


        //YouLoft Recharge
        ApiManager.channelPayOrder(goodsId, goodsName, price, extInfo, new NetCallBack() {
            @Override
            public void success(String data) {

            }

            @Override
            public void failed(String errMsg) {

            }
        }, new PayCallBack() {
            @Override
            public void success(String data) {
                System.out.println("充值支付成功");
                // JS is told of success before data is parsed, so a parse error or missing field
                // skips consume and statistics but not this notice.
                activity.getJsInterface().paySuccess();
                try {
                    JSONObject jobj = new JSONObject(data);
                    // data is expected to be JSON carrying goodsId and orderId.
                    consume(jobj.getString("goodsId"), jobj.getString("orderId"));
                    StatisticsManager.onEventPurchase("","","",1,"weixinpay",true,activity.getPlatform().goodsMap.get(jobj.getString("goodsId")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void failed(String errMsg) {
                try {
                    JSONObject errobj = new JSONObject(errMsg);
                    // throws for an unknown goods id, which skips the statistics call
                    activity.getPlatform().goodsMap.get(errobj.getString("goodsId")).intValue();

                    StatisticsManager.onEventPurchase("","","",1,"weixinpay",false,activity.getPlatform().goodsMap.get(errobj.getString("goodsId")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // JS is told of the failure whether or not errMsg could be parsed.
                System.out.println("充值支付失败");
                activity.getJsInterface().payFail();
            }
        });
    }

    /**
     * Confirms a paid order to the channel manager by goods id and order id; neither outcome is
     * acted on.
     */
    private void consume(String goodsId, String orderId) {
        GameChannelManager cha = GameChannelManager.getSingleton(activity);
        cha.Consume(goodsId, orderId, new NetCallBack() {
            @Override
            public void success(String data) {
            }

            @Override
            public void failed(String errMsg) {
            }
        });
    }

    //report data to ReYun
    public void trackingSetPayment(String orderId, String payType, String currencyType, float currencyAmount) {
        Tracking.setPayment(orderId, payType, currencyType, currencyAmount);
    }

    //ShowPlatformSign
    public void showPlatformSign(){
        System.out.println("显示渠道浮标");

    }

    /**
     * Only the platform most recently passed to authorize is signed out; a session restored only
     * by tryLastLogin is left as it is.
     */
    public void quitGame(){

        System.out.println("用户选择退出游戏");
        if (curPlat != null && curPlat.isAuthValid()){
            curPlat.removeAccount(true);
        }

    }
    public void reportUserData(String userId, String pId, String cId, String cName, String lvl, int gender, String curTime){

    }

}
