/*
 * Supplies the "url" extra as the page address; the title stays WebViewActivity's default.
 */
package com.talreto.nnjx;

/**
 * The page screen for an address given as "url".
 */
public class MyWebviewActivity extends WebViewActivity {
    @Override
    protected String pageUrl() {
        return getIntent().getStringExtra("url");
    }
}
