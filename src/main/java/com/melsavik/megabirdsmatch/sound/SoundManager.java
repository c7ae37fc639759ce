package com.melsavik.megabirdsmatch.sound;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.settings.SoundSettings;

import org.andengine.a.c.a_2;

/**
 * <p>
 * A singleton sound manager that controls playing of sound assets
 * </p>
 */
public class SoundManager {
    /*
     * Single sound manager instance.
     */
    private static SoundManager instance;

    /**
     * whether sounds are enabled or not
     */
    private boolean soundEnabled = true;

    /**
     * the user's sound settings
     */
    private final SoundSettings settings;

    /**
     * The effect setting is read only once, when the instance is created. A later settings change
     * takes effect only through setSoundEnabled.
     */
    private SoundManager() {
        settings = SoundSettings.getInstance(EngineHolder.activity);
        soundEnabled = settings.isEffectSoundOn();
    }

    /**
     * Get the single instance of the sound manager.
     *
     * @return the sound manager instance.
     */
    public static SoundManager getInstance() {
        // Lazy and unsynchronized, so the first call must happen after EngineHolder.activity is
        // set.
        if (instance == null)
            instance = new SoundManager();
        return instance;
    }

    /**
     * Play a sound asset.
     */
    public void play(a_2 sound) {
        // A null sound is silently ignored.
        if (soundEnabled && sound != null)
            sound.e();
    }

    /**
     * Set enabled state for all subsequent sound assets. Sound assets that have
     * already started playing will not stop.
     *
     * @param enabledState true enable sound assets to play, false otherwise.
     */
    public void setSoundEnabled(boolean enabledState) {
        soundEnabled = enabledState;
    }

    /**
     * play in-game background music
     */
    public void playMusic() {
        // The background setting is re-read on every call, unlike the effect flag.
        if (settings != null && settings.isBackgroundSoundOn())
            ResourceManager.getInstance().audio.backgroundMusic.e();
    }

    /**
     * resume paused music
     */
    public void resumeMusic() {
        if (settings != null && settings.isBackgroundSoundOn()) {
            // Resumes only when the a() check on the music fails, so a resume is not issued twice.
            if (!ResourceManager.getInstance().audio.backgroundMusic.a())
                ResourceManager.getInstance().audio.backgroundMusic.f();
        }
    }

    /**
     * pause the music while it plays
     */
    public void pauseMusic() {
        if (ResourceManager.getInstance().audio.backgroundMusic.a())
            ResourceManager.getInstance().audio.backgroundMusic.g();
    }
}
