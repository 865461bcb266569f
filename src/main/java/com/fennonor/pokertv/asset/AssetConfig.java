/*
 * Immutable pair of an asset file name and the class it should load as.
 */
package com.fennonor.pokertv.asset;

public class AssetConfig {
	private String fileName;
	private Class type;

	public AssetConfig(String fileName, Class type) {
		this.fileName = fileName;
		this.type = type;
	}

	public String getFileName() {
		return fileName;
	}

	public Class getType() {
		return type;
	}

	@Override
	public String toString() {
		return "AssetConfig [fileName=" + fileName + ", type=" + type + "]";
	}

}
