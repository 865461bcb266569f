/*
 * Access-ordered map capped at 30 entries. When an insert pushes the size past 30, the eldest
 * entry is copied into ImageCache.memoryCache as a soft reference and then removed, e.g. the 31st
 * insert demotes the least recently used entry.
 */
package com.fennonor.pokertv.table;

import java.lang.ref.SoftReference;
import java.util.LinkedHashMap;
import java.util.Map;

final class LruMap extends LinkedHashMap<String, byte[]> {
	LruMap(int initialCapacity, float loadFactor, boolean accessOrder) {
		super(initialCapacity, loadFactor, accessOrder);
	}

	@Override
	protected boolean removeEldestEntry(Map.Entry eldest) {

		int max = 30;

		if (size() > max) {

			ImageCache.memoryCache.put((String)eldest.getKey(), new SoftReference<byte[]>((byte[])eldest.getValue()));

			return true;
		}

		return false;
	}
}
