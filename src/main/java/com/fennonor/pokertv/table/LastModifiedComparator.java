/*
 * Comparator for ImageCache that orders FileHandles by lastModified(); the cache field is never
 * read.
 */
package com.fennonor.pokertv.table;

import java.util.Comparator;

class LastModifiedComparator implements Comparator {
	final ImageCache cache;

	LastModifiedComparator(ImageCache cache) {
		super();
		this.cache = cache;
	}

	/**
	 * For example, times 100 against 200 give -1, 200 against 100 give 1, and equal times give 0.
	 */
	public int compareLastModified(com.badlogic.gdx.files.FileHandle f1, com.badlogic.gdx.files.FileHandle f2) {
		// Ascending by lastModified(): smaller values sort first, so eviction deletes them first.
		return (f1.lastModified() > f2.lastModified() ? 1 : (f1.lastModified() == f2.lastModified() ? 0 : -1));
	}

	@Override
	public int compare(Object o1, Object o2) {
		// Arguments that are not FileHandles fail the cast.
		return (compareLastModified((com.badlogic.gdx.files.FileHandle)o1, (com.badlogic.gdx.files.FileHandle)o2));
	}
}
