/*
 * Loads game data off the UI thread for the splash scene: before running it calls onHidden on the
 * scene's callback, the background step runs the scene's onPrepare and then loads textures and
 * levels, and afterwards onReady goes to the same callback. The untyped task overrides forward to
 * the typed helpers.
 */
package com.melsavik.megabirdsmatch;

import android.os.AsyncTask;

import com.melsavik.megabirdsmatch.entity.level.LevelLoader;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

class LoadTask extends AsyncTask {
	final SplashScene loader;

	LoadTask(final SplashScene paramGameLoader) {
		this.loader = paramGameLoader;
	}

	protected Void loadInBackground(final Void... paramArrayOfVoid) {
		System.gc();
		this.loader.onPrepare();
		ResourceManager.getInstance().loadTextures();
		LevelLoader.loadLevels();
		return null;
	}

	protected void onLoaded(final Void paramVoid) {
		super.onPostExecute(paramVoid);
		if (this.loader.callback != null) {
			this.loader.callback.onReady();
		}
	}

  @Override
  protected Object doInBackground(Object[] params) {
    return loadInBackground();
  }

  @Override
  protected void onPostExecute(Object result) {
    onLoaded((Void)result);
  }

  @Override
  protected void onPreExecute() {
    super.onPreExecute();
    if (loader.callback != null) {
      loader.callback.onHidden();
    }
  }

}
