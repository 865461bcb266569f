/*
 * Keeps link clicks inside the same WebView: it loads each URL itself and returns true, so the
 * system never hands the link to another app.
 */
package com.fennonor.pokertv.android;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient {
    final WebViewActivity activity;

    WebViewUrlClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
