/*
 * A process-wide singleton that stores the two sound toggles under "background_sound" and
 * "effect_sound". Each reads as on until it is first disabled, and every change is committed at
 * once through SettingsStore.
 */
package com.melsavik.megabirdsmatch.settings;

import android.content.Context;

public class SoundSettings {

    private final SettingsStore store;
    private static SoundSettings instance;

    private SoundSettings(Context context) {
        store = new SettingsStore(context);
    }

    /**
     * Only the first call's context builds the store; later calls return the same instance and
     * ignore their context.
     */
    public static SoundSettings getInstance(Context context) {
        if (instance == null) {
            instance = new SoundSettings(context);
        }
        return instance;
    }

    public void disableBackgroundSound() {
        store.setBoolean("background_sound", false);
    }

    public void disableEffectSound() {
        store.setBoolean("effect_sound", false);
    }

    public void enableBackgroundSound() {
        store.setBoolean("background_sound", true);
    }

    public void enableEffectSound() {
        store.setBoolean("effect_sound", true);
    }

    public boolean isBackgroundSoundOn() {
        // Defaults to true, so a fresh install starts with background sound on.
        return store.getBoolean("background_sound", true);
    }

    public boolean isEffectSoundOn() {
        return store.getBoolean("effect_sound", true);
    }

}
