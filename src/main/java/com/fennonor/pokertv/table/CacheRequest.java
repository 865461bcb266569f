/*
 * Holds one image request: its URL, priority, response callback and optional headers, which
 * ImageCache hands back unchanged when it delivers data.
 */
package com.fennonor.pokertv.table;

import java.util.Map;

public class CacheRequest {
	public String url;
	public int priority;
	public ResponseCallback callback;
	public Map headers = null;
	

}
