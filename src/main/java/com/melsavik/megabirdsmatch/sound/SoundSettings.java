package com.melsavik.megabirdsmatch.sound;

import android.content.Context;

import com.melsavik.megabirdsmatch.settings.SettingsStore;

/**
 * <p>
 * A class for exposing user settings for sound that are enabled or disabled.
 * </p>
 */
public class SoundSettings {
    /**
     * Static instance of the sound settings store
     */
    private static SoundSettings instance;
    /**
     * Gets saved preferences
     */
    private final SettingsStore preferences;

    /**
     * Private Constructor
     *
     * @param context preference context
     */
    private SoundSettings(Context context) {
        // Only the first context passed to getInstance is ever used.
        preferences = new SettingsStore(context);
    }

    /**
     * @return Sound Settings instance
     */
    public static SoundSettings getInstance(Context context) {
        // Later calls ignore their context argument. The same instance is returned whatever
        // context is passed.
        if (instance == null)
            instance = new SoundSettings(context);
        return instance;
    }

    public boolean isBackgroundSoundOn() {
        // Defaults to on when nothing has been saved.
        return preferences.getBoolean("background_sound", true);
    }

    public boolean isEffectSoundOn() {
        // Defaults to on when nothing has been saved.
        return preferences.getBoolean("effect_sound", true);
    }
}
