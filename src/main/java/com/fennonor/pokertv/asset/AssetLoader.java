package com.fennonor.pokertv.asset;

import com.badlogic.gdx.assets.AssetManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Keeps the files of each named group and loads or unloads a group through the AssetManager as a
 * whole. Callbacks added for a group run once, from update, when all its files are loaded.
 */
public class AssetLoader {
	private final AssetManager manager;
	private final Map groups = new HashMap();
	private final Map callbacks = new HashMap();
	/**
	 * "group/file" keys of the entries handed to the AssetManager and not unloaded since.
	 */
	private final Set queued = new HashSet();

	public AssetLoader(AssetManager manager) {
		this.manager = manager;
	}

	private List getGroup(String group) {
		List files = (List) groups.get(group);
		if (files == null) {
			files = new ArrayList();
			groups.put(group, files);
		}
		return files;
	}

	public void addCallback(String group, AssetCallback callback) {
		List list = (List) callbacks.get(group);
		if (list == null) {
			list = new ArrayList();
			callbacks.put(group, list);
		}
		list.add(callback);
	}

	/**
	 * Adds the file to the group; nothing is loaded until the group is queued. A file already in
	 * the group is not added twice.
	 */
	public void loadAsset(String group, String fileName, Class type) {
		List files = getGroup(group);
		for (Iterator it = files.iterator(); it.hasNext();) {
			if (((AssetConfig) it.next()).getFileName().equals(fileName)) {
				return;
			}
		}
		files.add(new AssetConfig(fileName, type));
	}

	/**
	 * Hands every file of the group to the AssetManager; update() then loads them frame by frame.
	 */
	public void loadGroup(String group) {
		for (Iterator it = getGroup(group).iterator(); it.hasNext();) {
			AssetConfig config = (AssetConfig) it.next();
			if (queued.add(group + "/" + config.getFileName())) {
				manager.load(config.getFileName(), config.getType());
			}
		}
	}

	/**
	 * Loads the group at once: its files can be fetched when this returns.
	 */
	public void loadGroupNow(String group) {
		loadGroup(group);
		for (Iterator it = getGroup(group).iterator(); it.hasNext();) {
			manager.finishLoadingAsset(((AssetConfig) it.next()).getFileName());
		}
	}

	public void finishLoading() {
		manager.finishLoading();
		fireLoadedGroups();
	}

	/**
	 * Loads a step of what is queued, then runs the callbacks of every group now fully loaded.
	 * Returns true when nothing is left to load.
	 */
	public boolean update() {
		boolean done = manager.update();
		fireLoadedGroups();
		return done;
	}

	private void fireLoadedGroups() {
		List ready = new ArrayList();
		for (Iterator it = callbacks.entrySet().iterator(); it.hasNext();) {
			Map.Entry entry = (Map.Entry) it.next();
			if (isLoaded((String) entry.getKey())) {
				ready.addAll((List) entry.getValue());
				it.remove();
			}
		}
		// Run after the scan: a callback may queue other groups or change the screen.
		for (Iterator it = ready.iterator(); it.hasNext();) {
			((AssetCallback) it.next()).onDone();
		}
	}

	private boolean isLoaded(String group) {
		for (Iterator it = getGroup(group).iterator(); it.hasNext();) {
			AssetConfig config = (AssetConfig) it.next();
			if (!queued.contains(group + "/" + config.getFileName())
					|| !manager.isLoaded(config.getFileName())) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Forgets the group's file list and its callbacks; what is loaded stays loaded.
	 */
	public void forgetGroup(String group) {
		groups.remove(group);
		callbacks.remove(group);
	}

	/**
	 * Unloads every file of the group that was queued, except those named in keep.
	 */
	public void unloadGroup(String group, Set keep) {
		for (Iterator it = getGroup(group).iterator(); it.hasNext();) {
			String fileName = ((AssetConfig) it.next()).getFileName();
			if (!keep.contains(fileName) && queued.remove(group + "/" + fileName)) {
				manager.unload(fileName);
			}
		}
	}
}
