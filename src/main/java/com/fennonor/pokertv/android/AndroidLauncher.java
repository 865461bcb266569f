/*
 * Starts the libGDX Android app: fills GameConfig with the Facebook app id, the app version and an
 * image cache path on external storage, and wires the platform services. It then builds a
 * LauncherGame sized to the device display and passes it to initialize. After that it sets up
 * crash reporting and the URL opener. Finishing the activity ends the whole process, and the back
 * key does nothing.
 */
package com.fennonor.pokertv.android;

import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.fennonor.pokerkingtv.R;
import com.fennonor.pokertv.GameConfig;
import com.fennonor.pokertv.PokerGame;
import com.fennonor.pokertv.hand.CrashHandler;
import com.fennonor.pokertv.hand.GameUtils;
import com.platform.service.ServiceContext;
import com.platform.service.ServiceListener;
import com.platform.service.ServiceManager;

public class AndroidLauncher extends com.badlogic.gdx.backends.android.AndroidApplication {
    @Override
    protected void onCreate (Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Synced here so that LauncherGame.fillDeviceInfo can read the OpenUDID value later.
        org.openudid.OpenUDID_manager.sync(this);

        GameConfig.facebookAppId = getApplicationContext().getString(R.string.facebook_app_id);
        GameConfig.version = DeviceInfo.getAppVersion(this);
        GameConfig.imageCacheDir = Environment.getExternalStorageDirectory().getAbsolutePath() + "/pokerking/images/";

        ServiceContext.activity = this;
        GameUtils.setListener(new ServiceListener());
        // ServiceContext.activity is assigned first, before the service manager is initialised.
        ServiceManager.getInstance().init();

        com.badlogic.gdx.backends.android.AndroidApplicationConfiguration config = new com.badlogic.gdx.backends.android.AndroidApplicationConfiguration();

        PokerGame game = new LauncherGame(this);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Renders at the display's exact pixel size, so the surface is not rescaled.
        config.resolutionStrategy = new com.badlogic.gdx.backends.android.surfaceview.FixedResolutionStrategy(metrics.widthPixels, metrics.heightPixels);

        config.numSamples = 2;
        // The game gets its default size before initialize starts the render loop.
        game.initDefault(metrics.widthPixels, metrics.heightPixels);

        initialize(game, config);

        // Crash reporting is set up only after the game is initialised; any stored reports are
        // then sent again.
        CrashHandler.getInstance().init(this);
        CrashHandler.getInstance().resendReports();

        PokerGame.urlOpener = new WebViewLauncher(this);
    }

	@Override
	public void finish() {
		super.finish();
		// Ends the process right after the activity finishes, so no static game state survives
		// into a later launch.
		System.exit(0);
	}

    @Override
    protected void onDestroy() {
		super.onDestroy();
    }

    @Override
    public void onBackPressed() {
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }
}
