/*
 * Feeds WebViewActivity the html address and title of the JqGlMod extra; article() reads the extra
 * again on each call.
 */
package com.talreto.nnjx;

import com.talreto.nnjx.mod.JqGlMod;

/**
 * Shows a strategy article: the JqGlMod under "JqGlMod" gives the page and the title.
 */
public class JqWebViewActivity extends WebViewActivity {
    @Override
    protected String pageUrl() {
        return article().getHtmlurl();
    }

    @Override
    protected String pageTitle() {
        return article().getTitle();
    }

    private JqGlMod article() {
        return (JqGlMod) getIntent().getSerializableExtra("JqGlMod");
    }
}
