/*
 * onCreate sets the layout, then asks pageTitle and pageUrl, so subclasses override only those two
 * and inherit the rest.
 */
package com.talreto.nnjx;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows one page, the "webviewUrl" extra, under a title bar whose back closes the screen. The other
 * page screens extend it and say only where their address and title come from.
 */
public class WebViewActivity extends TitleBarActivity {

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        // Overrides run here, inside the base onCreate, so they may read the Intent but nothing a
        // subclass would set later.
        initTitleBar(pageTitle());
        WebView webView = findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links open inside this WebView rather than being handed to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(pageUrl());
    }

    protected String pageUrl() {
        return getIntent().getStringExtra("webviewUrl");
    }

    protected String pageTitle() {
        return getString(R.string.app_name);
    }
}
