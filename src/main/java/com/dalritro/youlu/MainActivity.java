/*
 * Builds the whole app in onCreate: a WebView with JavaScript on, the bridge object, and the
 * platform and ad objects, then loads the game URL from resources. The getters let the bridge and
 * others reach each other through this activity, and they return null until onCreate has run.
 */
package com.dalritro.youlu;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the game page in a WebView and joins it to the platform and ad bridges.
 */
public class MainActivity extends Activity {
    private JsInterface jsInterface;
    private PlatformAndroid platform;
    private TouTiaoAD touTiaoAD;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        jsInterface = new JsInterface(this, webView);
        platform = new PlatformAndroid(this);
        touTiaoAD = new TouTiaoAD(this, getString(R.string.ad_app_id), getString(R.string.app_name));
        // the page reaches the bridge as window.android
        webView.addJavascriptInterface(jsInterface, "android");
        setContentView(webView);
        // The load comes after addJavascriptInterface, so window.android exists from the page's
        // first script.
        webView.loadUrl(getString(R.string.game_url));
    }

    @Override
    protected void onDestroy() {
        touTiaoAD.onDestroy();
        super.onDestroy();
    }

    public JsInterface getJsInterface() {
        return jsInterface;
    }

    public PlatformAndroid getPlatform() {
        return platform;
    }

    public TouTiaoAD getTouTiaoAD() {
        return touTiaoAD;
    }
}
