package com.fennonor.pokertv.android;

import android.content.Intent;

import com.fennonor.pokertv.message.Callback;

/**
 * The urlOpener callback that opens WebViewActivity with the result passed in the url extra.
 */
class WebViewLauncher implements Callback {
    final AndroidLauncher launcher;

    WebViewLauncher(AndroidLauncher launcher) {
        this.launcher = launcher;
    }

    @Override
    public void onResult(Object obj) {
        // A non-String result throws ClassCastException.
        openUrl((String) obj);
    }

    public void openUrl(String url) {
        Intent intent = new Intent(launcher, WebViewActivity.class);
        intent.putExtra("url", url);
        launcher.startActivity(intent);
    }
}
