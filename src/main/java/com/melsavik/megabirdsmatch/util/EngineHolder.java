/*
 * Static holder for the main activity and the managers taken from it. init must run before any
 * field is read or postToUiThread is called, because all of them start null. levelLayouts starts
 * empty with room for 100 entries.
 */
package com.melsavik.megabirdsmatch.util;

import android.content.res.AssetManager;

import com.melsavik.megabirdsmatch.MainActivity;

import java.util.ArrayList;

public class EngineHolder {
	public static MainActivity activity;

	public static org.andengine.opengl.c.e textureManager;
	public static AssetManager assetManager;
	public static org.andengine.opengl.a.c fontManager;
	public static org.andengine.opengl.d.e vertexBufferObjectManager;
	public static ArrayList levelLayouts = new ArrayList(100);

	public static void init(MainActivity activity) {
		EngineHolder.activity = activity;
		vertexBufferObjectManager = activity.q();
		textureManager = activity.r();
		assetManager = activity.getAssets();
		fontManager = activity.s();
	}
	
	public static void postToUiThread(Runnable task) {
		activity.a(task);     
		
	}
}
