/*
 * Lazily created singleton that builds the audio, texture and splash holders and passes itself to
 * each, so they can reach one another. Nothing is loaded at construction. Because getInstance is
 * synchronized, concurrent first calls still produce a single instance.
 */
package com.melsavik.megabirdsmatch.resource;

public class ResourceManager {

    public final AudioResources audio;
    public final TextureResources textures;
    public final SplashResources splash;
    private static ResourceManager instance;

    private ResourceManager() {
        audio = new AudioResources(this);
        textures = new TextureResources(this);
        splash = new SplashResources(this);
    }

    public synchronized static ResourceManager getInstance() {
        if (instance == null) {
            instance = new ResourceManager();
        }
        return instance;
    }

    public void loadTextures() {
        textures.load();
    }

}
