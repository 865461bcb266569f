/*
 * Shows a WebView with JavaScript enabled and loads the privacy policy page bundled in the app
 * assets. Links are routed through WebViewUrlClient, so they open in this same view.
 */
package com.fennonor.pokertv.android;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.fennonor.pokerkingtv.R;

public class WebViewActivity extends Activity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.webview);

        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewUrlClient(this));

        Bundle extras = getIntent().getExtras();
        String url = extras.getString("url");
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webView.loadUrl("file:///android_asset/privacypolicy.html") ;
    }
}
