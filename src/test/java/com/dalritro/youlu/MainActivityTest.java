/*
 * Launches MainActivity under Robolectric as the launcher would, takes the bridge object back out
 * of the WebView, and drives each page call, checking the scripts sent to the page and the log
 * lines the SDK replacements write. PageWebView records scripts instead of running them, and
 * pageGets clears that record, makes one call, then drains the main looper before reading it.
 * Static SDK state such as accounts and the paid flag outlives each test, so launch resets it
 * first.
 */
package com.dalritro.youlu;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import cn.sharesdk.douyin.Douyin;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.youloft.base.ApiManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowWebView;

// Each job through the bridge of a MainActivity launched as Android launches it.
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.PageWebView.class)
public class MainActivityTest {
    // Keeps every script that the app runs on the page, in order.
    @Implements(WebView.class)
    public static class PageWebView extends ShadowWebView {
        /**
         * Static so tests can read it without the shadow instance; only pageGets clears it.
         */
        static final List<String> scripts = new ArrayList<>();

        @Implementation
        protected void evaluateJavascript(String script, ValueCallback<String> callback) {
            // The script is only recorded and the callback never runs, so the page functions need
            // not exist.
            scripts.add(script);
        }
    }

    private Intent launch;
    private ActivityController<MainActivity> controller;
    private WebView webView;
    private JsInterface page;

    @Before
    public void launch() {
        // ApiManager.paid and the ShareSDK Platform objects are static and live for the whole run,
        // so a paid flag or a signed-in account from an earlier test would change the results
        // here.
        ApiManager.paid = false;
        for (String name : new String[] {QQ.NAME, Wechat.NAME, Douyin.NAME}) {
            ShareSDK.getPlatform(name).removeAccount(true);
        }
        // Taken from the manifest's launcher entry, so start can check that the launcher activity
        // really is MainActivity.
        launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dalritro.youlu");
        // setup() drives the activity through create, start and resume, so onCreate has already
        // built the bridge.
        controller = Robolectric.buildActivity(MainActivity.class, launch).setup();
        // setContentView made the WebView the only child of the content frame.
        webView = (WebView) ((ViewGroup) controller.get().findViewById(android.R.id.content)).getChildAt(0);
        // Looked up by the name the page uses, window.android, so tests call exactly the object
        // the page would.
        page = (JsInterface) shadowOf(webView).getJavascriptInterface("android");
    }

    private List<String> pageGets(Runnable call) {
        PageWebView.scripts.clear();
        call.run();
        // Runs anything posted to the main looper, such as callbacks queued by the call, before
        // the record is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the shared list itself, so the next pageGets clears what this one returned; each
        // result must be compared before the next call.
        return PageWebView.scripts;
    }

    private List<String> log(String tag) {
        // Only the message text is kept, so tag and level are not compared.
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).toList();
    }

    private String userId(String platform) {
        // Platform.authorize draws a random id, so expected scripts must read the id this run
        // actually got, after the login.
        return ShareSDK.getPlatform(platform).getDb().getUserId();
    }

    @Test
    public void start() {
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        // The game_url resource is expected to point at the page packaged in assets.
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertSame(controller.get().getJsInterface(), page);
        assertEquals(List.of("lastLoginFail()"), pageGets(page::lastLoginFail));
    }

    @Test
    public void platformLogin() {
        Map<String, Runnable> logins = Map.of(QQ.NAME, page::QQLogin, Wechat.NAME, page::weChatLogin, Douyin.NAME, page::dyLogin);
        logins.forEach((name, login) -> {
            List<String> scripts = pageGets(login);
            // userId(name) is read after the login because every authorize draws a fresh id;
            // success comes first, then the name to remember.
            assertEquals(List.of("platformLoginSuccess(\"" + userId(name) + "\")", "setLastLoginPlat(\"" + name + "\")"), scripts);
        });
    }

    @Test
    public void loginCancelErrorOrNoUserIdFails() {
        page.QQLogin();
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        // Taken after QQLogin, which is expected to set this listener; cancel and error are fed to
        // it directly because Platform.authorize always succeeds.
        PlatformActionListener sdk = qq.getPlatformActionListener();
        assertEquals(List.of("youLoftLoginFail()"), pageGets(() -> sdk.onCancel(qq, 1)));
        assertEquals(List.of("youLoftLoginFail()"), pageGets(() -> sdk.onError(qq, 1, new Exception())));
        // With the account removed the db holds no user id, so even onComplete must report
        // failure.
        qq.removeAccount(true);
        assertEquals(List.of("youLoftLoginFail()"), pageGets(() -> sdk.onComplete(qq, 1, null)));
    }

    @Test
    public void registerEventOnFirstLoginOnly() {
        pageGets(page::weChatLogin);
        pageGets(page::QQLogin);
        pageGets(() -> page.tryLastLogin(QQ.NAME));
        // The test expects one register event for three logins: the first, Wechat, while the later
        // QQ login and the retry add none.
        assertEquals(List.of("register Wechat"), log("StatisticsManager"));
    }

    @Test
    public void lastLogin() {
        // Before any Douyin login there is no account, so the retry fails; after dyLogin the user
        // id stays, and the retry reports it without a setLastLoginPlat call.
        assertEquals(List.of("lastLoginFail()"), pageGets(() -> page.tryLastLogin(Douyin.NAME)));
        pageGets(page::dyLogin);
        assertEquals(List.of("platformLoginSuccess(\"" + userId(Douyin.NAME) + "\")"), pageGets(() -> page.tryLastLogin(Douyin.NAME)));
    }

    @Test
    public void quitEndsLastLogin() {
        pageGets(page::weChatLogin);
        // quitGame is expected to sign the user out, so the remembered Wechat login cannot be
        // reused.
        page.quitGame();
        assertEquals(List.of("lastLoginFail()"), pageGets(() -> page.tryLastLogin(Wechat.NAME)));
    }

    @Test
    public void serverLogin() {
        page.startLogin();
        // startLogin is expected to fetch the mark id first and then log in.
        assertEquals(List.of("GetMarkIdByOs", "Login"), log("ApiManager"));
    }

    @Test
    public void phoneLogin() {
        page.phoneLogin();
        assertEquals(List.of("getToken"), log("SMSSDK"));
    }

    @Test
    public void unpaidPayFails() {
        assertEquals(List.of("payFail()"), pageGets(() -> page.pay("gem", "Gems", 600, "")));
        // Type, id and name are empty, so "purchase " + "" + " " + "" + " " + "" + " " + 1 gives
        // four spaces before the count, then pay type, result false and price 600.
        assertEquals(List.of("purchase    1 weixinpay false 600"), log("StatisticsManager"));
    }

    @Test
    public void paidPayConsumes() {
        ApiManager.paid = true;
        assertEquals(List.of("paySuccess()"), pageGets(() -> page.pay("gem", "Gems", 600, "")));
        // The order counter in ApiManager is never reset between tests, so only the form order
        // plus digits is matched.
        assertTrue(log("GameChannelManager").get(0).matches("Consume gem order\\d+"));
        assertEquals(List.of("purchase    1 weixinpay true 600"), log("StatisticsManager"));
    }

    @Test
    public void paymentTracking() {
        page.trackingSetPayment("order1", "weixinpay", "CNY", 6.0f);
        // Java prints the float 6.0f as 6.0, which is how the amount appears in the line.
        assertEquals(List.of("setPayment order1 weixinpay CNY 6.0"), log("Tracking"));
    }

    @Test
    public void printOnlyCalls() {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        // Autoflush and UTF-8 make sure every printed character reaches the buffer before it is
        // compared.
        System.setOut(new PrintStream(printed, true, UTF_8));
        try {
            page.switchAccount();
            page.showPlatformSign();
            // Three calls but two expected lines, so at least one of them prints nothing; all-null
            // data with gender 0 must not throw.
            page.reportUserData(null, null, null, null, null, 0, null);
        } finally {
            // Restored in finally so a throwing call cannot leave System.out pointing at the
            // buffer for later tests.
            System.setOut(out);
        }
        assertEquals("请求平台切换账号\n显示渠道浮标\n", printed.toString(UTF_8));
    }

    @Test
    public void rewardedVideo() {
        // The TTAdNative replacement loads at once when the app id and code id are set, so a
        // single call is expected to send both results.
        assertEquals(List.of("onAdSuc()", "onAdFail()"), pageGets(() -> page.loadRewardedAd("reward")));
    }

    @Test
    public void adWithoutAppIdFails() {
        // A second ad object with an empty app id, which TTAdNative refuses; the test expects the
        // page to hear onAdErr.
        TouTiaoAD ad = new TouTiaoAD(controller.get(), "", "Youlu");
        assertEquals(List.of("onAdErr()"), pageGets(() -> ad.loadRewardedAd("reward")));
    }

    @Test
    public void noAdAfterDestroy() {
        pageGets(() -> page.loadRewardedAd("reward"));
        // Destroying runs MainActivity.onDestroy, which releases the ad object, so a later showAd
        // must send the page nothing.
        controller.destroy();
        assertEquals(List.of(), pageGets(page::showAd));
    }
}
