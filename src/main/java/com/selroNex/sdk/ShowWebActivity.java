/*
 * Shows the page whose URL arrives in the launching intent's "mHomeUrl" extra in a full-screen
 * WebView with JavaScript on, and on destroy hands that view to MyExternalInterface.destroyWebView
 * before the activity's own teardown.
 */
package com.selroNex.sdk;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.selroNex.sdk.Interfaces.MyExternalInterface;

/**
 * Web page (web pay, user agreement): shows the URL given in the "mHomeUrl" extra.
 */
public class ShowWebActivity extends Activity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps followed links loading inside this view rather than handing
        // them to another app.
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("mHomeUrl"));
    }

    @Override
    protected void onDestroy() {
        MyExternalInterface.getInstance().destroyWebView(webView);
        super.onDestroy();
    }
}
