/*
 * The start screen: it shows the loading image, runs LoadTask with this scene when loadAsync is
 * called, and holds the callback set through setCallback. onPrepare and onReset do nothing.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.BaseScene;

import org.andengine.c.e.e;
import org.andengine.d.a.b;

/**
 * <p>The application start screen.</p>
 */
public class SplashScene extends BaseScene {

    /**
     * The callback of this scene
     */
    LifecycleCallback callback;

    public SplashScene(b engine) {
        super(engine);
    }

    public void load() {
        //show splash
        showLoadingImage();
    }

    /**
     * No work is needed here; the scene's only setup is the image in load().
     */
    final void onPrepare() {
    }

    /**
     * Starts the loading task.
     */
    public void loadAsync() {
        // A new LoadTask is created on each call, so every call starts a separate task.
        new LoadTask(this).execute();
    }

    public void onReset() {
    }

    public void showLoadingImage() {
        a(new org.andengine.c.c.a.b(
                new e(0.0F, 0.0F, ResourceManager.getInstance().splash.loadingImage, EngineHolder.vertexBufferObjectManager)));
    }

    public void setCallback(LifecycleCallback callback) {
        this.callback = callback;
    }
}
