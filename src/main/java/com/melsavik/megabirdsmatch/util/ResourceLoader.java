/*
 * Loads music, sounds, fonts and textures from the app assets through the engine. Each path is
 * built from a folder prefix plus the caller's name, using the activity and managers in
 * EngineHolder, so EngineHolder.init must run first. The audio loaders print IllegalStateException
 * and IOException and return null, and the texture loaders do the same for IOException. loadFont
 * catches nothing.
 */
package com.melsavik.megabirdsmatch.util;

import com.melsavik.megabirdsmatch.MainActivity;

import java.io.IOException;

import org.andengine.a.b.a_2;

public class ResourceLoader {

	/**
	 * Package-visible so both texture asset sources can prefix their paths with it.
	 */
	static String imagesPath = "images/";
	private static String audioPath = "audio/";
	private static String fontPath = "font/";
	
	public static a_2 loadMusic(String path) {
		a_2 sound = null;
		try {
			MainActivity activity = EngineHolder.activity;
			// Music comes from p().k() with the audio prefix, while loadSound uses p().j().
			sound = org.andengine.a.b.b.a(activity.p()
					.k(), activity, audioPath + path);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return sound;
	}

	public static org.andengine.opengl.a.a_2 loadFont(String path, int size, int color) {
		org.andengine.opengl.a.a_2 font = null;

		// The atlas is a fixed 256 by 256, whatever font size is requested.
		org.andengine.opengl.c.a.a.a_2 textureAtlas = new org.andengine.opengl.c.a.a.a_2(
				EngineHolder.textureManager, 256, 256, org.andengine.opengl.c.f.b);

		font = org.andengine.opengl.a.b.a(
				EngineHolder.fontManager, textureAtlas, EngineHolder.assetManager,
				fontPath + path, size, true, color);

		textureAtlas.f();
		font.d();
		return font;
	}

	public static org.andengine.opengl.c.c.b loadTexture(String path) {
		org.andengine.opengl.c.c.b result = null;
		try {
			org.andengine.opengl.c.b.a textureAtlas = new org.andengine.opengl.c.b.a(
					EngineHolder.textureManager, new TextureAssetSource(path),
					org.andengine.opengl.c.f.b); // at constructor - creates a texture

			textureAtlas.f();
			// Result stays null when the asset cannot be opened, so callers must expect null.
			result = org.andengine.opengl.c.c.e.a(textureAtlas);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	public static org.andengine.opengl.c.c.f loadTiledTexture(String path, int columns,
			int rows) {
		org.andengine.opengl.c.c.f result = null;
		try {
			org.andengine.opengl.c.b.a textureAtlas = new org.andengine.opengl.c.b.a(
					EngineHolder.textureManager, new TiledTextureAssetSource(path),
					org.andengine.opengl.c.f.b); // at constructor - creates a texture

			textureAtlas.f();
			// columns and rows are passed with the atlas unchanged; a failed open returns null
			// here too.
			result = org.andengine.opengl.c.c.e.a(textureAtlas, columns, rows);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}

	/**
	 * Path is relative to the audio folder. Returns null on failure, like loadMusic.
	 */
	public static org.andengine.a.c.a_2 loadSound(String name) {
		org.andengine.a.c.a_2 music = null;
		try {
			MainActivity activity = EngineHolder.activity;
			music = org.andengine.a.c.b.a(activity.p()
					.j(), activity, audioPath + name);
		} catch (IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return music;
	}

}
