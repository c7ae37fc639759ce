/*
 * Asset source for tiled textures. It uses the same lookup as TextureAssetSource, opening the
 * images prefix plus the name on each a() call.
 */
package com.melsavik.megabirdsmatch.util;

import java.io.IOException;
import java.io.InputStream;

class TiledTextureAssetSource implements org.andengine.e.a.a.a.a {

	private final String path;

	TiledTextureAssetSource(String texturePath) {
		path = texturePath;
	}

	@Override
	public InputStream a() throws IOException {
		return EngineHolder.assetManager.open(
				ResourceLoader.imagesPath + path);
	}

}
