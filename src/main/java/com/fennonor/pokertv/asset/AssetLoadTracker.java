package com.fennonor.pokertv.asset;

import com.badlogic.gdx.Gdx;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Counts outstanding asset loads and runs callbacks when none remain. trackLoading adds a name
 * once, and finishedLoading removes it. Once the pending list is empty, every registered callback
 * runs. Callbacks are never removed, so they run again whenever the pending list empties later.
 * For example, after tracking "a" and "b", finishing "a" runs nothing, and finishing "b" runs all
 * callbacks.
 */
public class AssetLoadTracker implements com.badlogic.gdx.assets.AssetLoaderParameters.LoadedCallback {
	private static final String TAG = AssetLoadTracker.class
			.getSimpleName();
	private List callbacks = new ArrayList();
	private List pendingAssets = new ArrayList();

	@Override
	public void finishedLoading(com.badlogic.gdx.assets.AssetManager assetManager, String fileName,
			Class type) {
		Gdx.app.log(TAG, "finishedLoading asset " + fileName);
		pendingAssets.remove(fileName);
		// A finish for an untracked name still runs all callbacks if nothing is pending.
		if (pendingAssets.size() == 0) {
			for (Iterator itr = callbacks.iterator(); itr
					.hasNext();) {
				AssetCallback cb = (AssetCallback) itr.next();
				cb.onDone();
			}
		}
	}

	public void addCallback(AssetCallback callback) {
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	public void trackLoading(String assetName) {
		if (!pendingAssets.contains(assetName)) {
			Gdx.app.log(TAG, "Tracking " + assetName + " loading...");
			pendingAssets.add(assetName);
		}
	}

}
