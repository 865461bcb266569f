/*
 * Receives image bytes together with the headers map of the request; ImageCache passes each
 * request's own headers, which default to null.
 */
package com.fennonor.pokertv.table;

import java.util.Map;

public interface ResponseCallback {
	public void onResponse(byte[] response, Map headers);

}
