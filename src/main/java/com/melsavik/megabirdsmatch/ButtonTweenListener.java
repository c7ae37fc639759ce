/*
 * Tween listener for main menu button presses. Its b method marks the scene paused, and its a
 * method carries out the action ButtonTouchListener recorded in selectedAction.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.ads.AdManager;
import com.melsavik.megabirdsmatch.settings.SoundSettings;
import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

class ButtonTweenListener implements i<c_2> {
    final ButtonTouchListener listener;

    ButtonTweenListener(ButtonTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public void a(g pModifier, c_2 pItem) {
        // Action 0 forwards the choice to sceneListener only when one is set, and it leaves paused
        // unchanged. Actions 1 to 4 clear paused so the menu takes taps again.
        if(listener.scene.selectedAction == 0) {
            if(listener.scene.sceneListener != null) {
                listener.scene.sceneListener.onResult(listener.scene.selectedAction);
            }
        } else if(listener.scene.selectedAction == 1) {
            // The setting was already toggled on touch, so f gets 1 when it is now off and 0 when
            // on. This is the same mapping updateButtonStates uses.
            if(!SoundSettings.getInstance(EngineHolder.activity).isBackgroundSoundOn())
                listener.scene.leftButton.f(1);
            else
                listener.scene.leftButton.f(0);
            listener.scene.paused = false;
        } else if (listener.scene.selectedAction == 2) {
            if(!SoundSettings.getInstance(EngineHolder.activity).isEffectSoundOn())
                listener.scene.rightButton.f(1);
            else
                listener.scene.rightButton.f(0);
            listener.scene.paused = false;
        } else if(listener.scene.selectedAction == 3) {
            AdManager.showAdOrStore(listener.scene.activity);
            listener.scene.paused = false;
        } else if(listener.scene.selectedAction == 4) {
            AdManager.onBackPressed(listener.scene.activity);
            listener.scene.paused = false;
        }
    }

    @Override
    public void b(g pModifier, c_2 pItem) {
        listener.scene.paused = true;
    }
}
