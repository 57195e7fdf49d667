/*
 * Routes calls made by page JavaScript to the platform and ad objects that MainActivity owns, and
 * sends results back to the page as script text. Each page call fetches its target from the
 * activity at call time, so the activity must have built them before the page calls in. Page calls
 * arrive on the WebView's bridge thread, not the UI thread. Results are built into a JS call
 * string, with string arguments escaped by JSONObject.quote, and posted to the UI thread to run on
 * the WebView.
 */
package com.dalritro.youlu;

import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

/**
 * The page's calls into the app, and the app's callbacks into the page. Callbacks run the page's
 * JS function of the same name on the UI thread.
 */
public class JsInterface {
    private MainActivity activity;
    /**
     * Used only inside callJs, on the UI thread, because WebView methods must run on the thread
     * that created the view.
     */
    private WebView webView;
    public JsInterface(MainActivity a, WebView w) {
        activity = a;
        webView = w;
    }

    //calls from the page
    @JavascriptInterface
    public void QQLogin() { activity.getPlatform().QQLogin(); }
    @JavascriptInterface
    public void weChatLogin() { activity.getPlatform().weChatLogin(); }
    @JavascriptInterface
    public void dyLogin() { activity.getPlatform().dyLogin(); }
    @JavascriptInterface
    public void tryLastLogin(String platformName) { activity.getPlatform().tryLastLogin(platformName); }
    @JavascriptInterface
    public void loginSuc(String type) { activity.getPlatform().loginSuc(type); }
    @JavascriptInterface
    public void startLogin() { activity.getPlatform().startLogin(); }
    @JavascriptInterface
    public void phoneLogin() { activity.getPlatform().phoneLogin(); }
    @JavascriptInterface
    public void switchAccount() { activity.getPlatform().switchAccount(); }
    @JavascriptInterface
    public void pay(String goodsId, String goodsName, int price, String extInfo) {
        activity.getPlatform().pay(goodsId, goodsName, price, extInfo);
    }
    @JavascriptInterface
    public void trackingSetPayment(String orderId, String payType, String currencyType, float currencyAmount) {
        activity.getPlatform().trackingSetPayment(orderId, payType, currencyType, currencyAmount);
    }
    @JavascriptInterface
    public void showPlatformSign() { activity.getPlatform().showPlatformSign(); }
    @JavascriptInterface
    public void quitGame() { activity.getPlatform().quitGame(); }
    @JavascriptInterface
    public void reportUserData(String userId, String pId, String cId, String cName, String lvl, int gender, String curTime) {
        activity.getPlatform().reportUserData(userId, pId, cId, cName, lvl, gender, curTime);
    }
    @JavascriptInterface
    public void loadRewardedAd(String placement) { activity.getTouTiaoAD().loadRewardedAd(placement); }
    @JavascriptInterface
    public void showAd() { activity.getTouTiaoAD().showAd(); }
    /**
     * MainActivity.onDestroy calls this same method when the activity ends, so the page is not the
     * only caller.
     */
    @JavascriptInterface
    public void onDestroy() { activity.getTouTiaoAD().onDestroy(); }

    //callbacks to the page
    public void platformLoginSuccess(String userId) { callJs("platformLoginSuccess(" + JSONObject.quote(userId) + ")"); }
    /**
     * JSONObject.quote adds the double quotes and escapes quotes and backslashes, so the name
     * Wechat is sent as setLastLoginPlat("Wechat") and a name cannot close the string early.
     */
    public void setLastLoginPlat(String name) { callJs("setLastLoginPlat(" + JSONObject.quote(name) + ")"); }
    /**
     * If the page has no global function of this name, the script throws inside the page and Java
     * never hears of it, since callJs passes no result callback.
     */
    public void lastLoginFail() { callJs("lastLoginFail()"); }
    public void youLoftLoginFail() { callJs("youLoftLoginFail()"); }
    public void paySuccess() { callJs("paySuccess()"); }
    public void payFail() { callJs("payFail()"); }
    public void onAdSuc() { callJs("onAdSuc()"); }
    public void onAdFail() { callJs("onAdFail()"); }
    public void onAdErr() { callJs("onAdErr()"); }

    /**
     * Posts instead of evaluating directly because callbacks can come from bridge or SDK threads;
     * runOnUiThread runs the work at once when already on the UI thread, and the script's result
     * is dropped.
     */
    private void callJs(String script) {
        activity.runOnUiThread(() -> webView.evaluateJavascript(script, null));
    }
}
