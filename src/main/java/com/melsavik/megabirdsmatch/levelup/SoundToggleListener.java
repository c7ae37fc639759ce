/*
 * Runs when a MenuScene button's pulse ends. It first calls onShow on the scene, then acts on the
 * touched button. The music button flips the background-sound setting and plays or pauses music,
 * and the effect button flips the effect setting and SoundManager's sound flag. The rate button
 * passes the activity and its package name to RateLauncher.open. A toggle passes 0 to f when
 * turned on and 1 when turned off, the same values MenuScene's refresh uses.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.core.RateLauncher;
import com.melsavik.megabirdsmatch.scene.ScalingTiledButton;
import com.melsavik.megabirdsmatch.settings.SoundSettings;
import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

class SoundToggleListener implements i {

    final MenuButtonListener menuListener;
    /**
     * The button touched at press time, compared with equals against the scene's three button
     * fields.
     */
    private final c_2 button;

    SoundToggleListener(MenuButtonListener menuListener, c_2 pItem) {
        this.menuListener = menuListener;
        button = pItem;
    }

    @Override
    public void a(g pEntityModifier, Object pItem) {
        onClick(pEntityModifier, (c_2) pItem);
    }

    public void onClick(g pEntityModifier, c_2 pItem3) {
        // onShow runs before any branch, so every press hands all three buttons back, even a press
        // that matches none.
        menuListener.scene.onShow();

        if (!button.equals(menuListener.scene.musicButton)) {
            if (!button.equals(menuListener.scene.effectSoundButton)) {
                if (button.equals(menuListener.scene.rateButton)) {
                    RateLauncher.open(EngineHolder.activity, EngineHolder.activity.getPackageName());
                }
            } else {
                // The stored setting, not the button's current tile, decides the direction: off
                // becomes on, and on becomes off.
                if (!SoundSettings.getInstance(EngineHolder.activity).isEffectSoundOn()) {
                    SoundSettings.getInstance(EngineHolder.activity).enableEffectSound();
                    SoundManager.getInstance().setSoundEnabled(true);
                    ((ScalingTiledButton) button).f(0);
                } else {
                    SoundSettings.getInstance(EngineHolder.activity).disableEffectSound();
                    SoundManager.getInstance().setSoundEnabled(false);
                    ((ScalingTiledButton) button).f(1);
                }
            }
        } else if (!SoundSettings.getInstance(EngineHolder.activity).isBackgroundSoundOn()) {
            SoundSettings.getInstance(EngineHolder.activity).enableBackgroundSound();
            SoundManager.getInstance().playMusic();
            ((ScalingTiledButton) button).f(0);
        } else {
            // When turning off, music pauses before the setting is stored; when turning on, the
            // setting is stored before playMusic.
            SoundManager.getInstance().pauseMusic();
            SoundSettings.getInstance(EngineHolder.activity).disableBackgroundSound();
            ((ScalingTiledButton) button).f(1);
        }
    }

    @Override
    public void b(g pEntityModifier, Object pItem) {
        onRelease(pEntityModifier, (c_2) pItem);
    }

    /**
     * Nothing happens when the pulse starts; all the work waits for its end.
     */
    public void onRelease(g pEntityModifier, c_2 pEntity) {

    }
}
