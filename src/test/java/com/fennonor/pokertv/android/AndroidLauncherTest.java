/*
 * Robolectric tests that start AndroidLauncher through its full activity setup and check what
 * startup leaves in the static GameConfig and PokerGame fields. A second test checks that opening
 * a URL starts WebViewActivity, which shows a page bundled in assets.
 */
package com.fennonor.pokertv.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.webkit.WebView;

import com.badlogic.gdx.Gdx;
import com.fennonor.pokerkingtv.R;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.CrashHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AndroidLauncherTest {
    private Thread.UncaughtExceptionHandler previousHandler;

    @Before
    public void clearConfig() {
        // Saved before setup, because the launcher installs CrashHandler as the default handler.
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        // These statics outlive a single test in the same JVM, so they are nulled to stop an
        // earlier run from satisfying the assertions.
        GameConfig.facebookAppId = null;
        GameConfig.version = null;
        GameConfig.imageCacheDir = null;
        PokerGame.urlOpener = null;
    }

    @After
    public void restoreHandler() {
        // CrashHandler ends the process on an uncaught exception; keep it out of the test JVM.
        Thread.setDefaultUncaughtExceptionHandler(previousHandler);
    }

    @Test
    public void setUpFillsGameConfigAndStartsTheGame() {
        // setup() drives the activity through its startup lifecycle, which fills the fields
        // checked below.
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        assertEquals(launcher.getString(R.string.facebook_app_id), GameConfig.facebookAppId);
        assertEquals("1.0.20160113", GameConfig.version);
        assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/pokerking/images/",
                GameConfig.imageCacheDir);
        assertTrue(launcher.getApplicationListener() instanceof LauncherGame);
        // Gdx.app being the launcher shows libGDX initialisation ran to completion.
        assertSame(launcher, Gdx.app);
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        assertTrue(PokerGame.urlOpener instanceof WebViewLauncher);
    }

    @Test
    public void openUrlOpensWebViewActivityWithTheBundledPage() throws Exception {
        AndroidLauncher launcher = Robolectric.buildActivity(AndroidLauncher.class).setup().get();

        // Goes through the urlOpener that setup installed.
        PokerGame.openUrl("https://game.example/PrivacyPolicy.html");

        // Robolectric records the started intent instead of launching it.
        Intent started = shadowOf(launcher).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("https://game.example/PrivacyPolicy.html", started.getStringExtra("url"));
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, started).setup().get();
        WebView webView = (WebView) page.findViewById(R.id.webview);
        // The view loads the bundled asset, not the https address that was passed in.
        assertEquals("file:///android_asset/privacypolicy.html", shadowOf(webView).getLastLoadedUrl());
        // AssetManager.open throws if the file is not packaged.
        assertNotNull(page.getAssets().open("privacypolicy.html"));
    }
}
