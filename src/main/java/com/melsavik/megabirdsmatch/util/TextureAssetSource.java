/*
 * Asset source for plain textures: each call to a() opens the images folder path plus the given
 * name through EngineHolder.assetManager.
 */
package com.melsavik.megabirdsmatch.util;

import java.io.IOException;
import java.io.InputStream;

class TextureAssetSource implements org.andengine.e.a.a.a.a {

	private final String path;

	TextureAssetSource(String texturePath) {
		path = texturePath;
	}

	@Override
	public InputStream a() throws IOException {
		return EngineHolder.assetManager.open(
				ResourceLoader.imagesPath + path);
	}

}
