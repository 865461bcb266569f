/*
 * Hook with one method, run when tracked asset loading completes.
 */
package com.fennonor.pokertv.asset;

public interface AssetCallback {
	void onDone();
}
