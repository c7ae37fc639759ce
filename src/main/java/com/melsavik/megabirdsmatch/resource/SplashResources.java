/*
 * Calls the owner's audio load before loading the loading image, so one load() call readies all
 * sounds and loadingImage together.
 */
package com.melsavik.megabirdsmatch.resource;

import com.melsavik.megabirdsmatch.util.ResourceLoader;

public class SplashResources {
    final ResourceManager owner;
    public org.andengine.opengl.c.c.b loadingImage;

    public SplashResources(ResourceManager owner) {
        this.owner = owner;
    }

    public void load() {
        owner.audio.load();
        loadingImage = ResourceLoader.loadTexture("loading.jpg");
    }

}
