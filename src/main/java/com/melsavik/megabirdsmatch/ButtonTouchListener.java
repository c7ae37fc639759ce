/*
 * Handles taps on the main menu buttons. Unless the scene is paused, it plays a click, records the
 * tapped button in selectedAction and starts a scale animation. The music and sound buttons flip
 * their settings right away. Everything else, including icon updates and leaving the menu, happens
 * in ButtonTweenListener once the animation reports back.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.MoveAnimator;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import com.melsavik.megabirdsmatch.settings.SoundSettings;
import com.melsavik.megabirdsmatch.util.EngineHolder;

import org.andengine.c.c_2;

class ButtonTouchListener implements TouchPositionListener {
    final MainMenuScene scene;

    ButtonTouchListener(MainMenuScene pScene) {
        this.scene = pScene;
    }

    @Override
    public void onTouchAt(c_2 pItem, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // ButtonTweenListener.b sets paused, and its a method clears it for actions 1 to 4. Until
        // then, further taps are dropped here.
        if(!scene.paused) {
            SoundManager.getInstance().play(ResourceManager.getInstance().audio.clickSound);
            // Buttons are matched with equals against the scene's fields. An item matching none
            // leaves selectedAction at its previous value, which the tween listener then acts on
            // again.
            if(pItem.equals(scene.playButton)) {
                scene.selectedAction = 0;
            } else if(pItem.equals(scene.leftButton)) {
                scene.selectedAction = 1;
                // The music toggle keeps the stored setting and the player in step. When off, it
                // enables the setting and then plays music. When on, it pauses music and then
                // disables the setting.
                if(!SoundSettings.getInstance(EngineHolder.activity).isBackgroundSoundOn()) {
                    SoundSettings.getInstance(EngineHolder.activity).enableBackgroundSound();
                    SoundManager.getInstance().playMusic();
                }
                else {
                    SoundManager.getInstance().pauseMusic();
                    SoundSettings.getInstance(EngineHolder.activity).disableBackgroundSound();
                }
            } else if(pItem.equals(scene.rightButton)) {
                scene.selectedAction = 2;
                // The effects toggle mirrors the stored setting into SoundManager's enabled flag,
                // so both always change together.
                if(!SoundSettings.getInstance(EngineHolder.activity).isEffectSoundOn()) {
                    SoundSettings.getInstance(EngineHolder.activity).enableEffectSound();
                    SoundManager.getInstance().setSoundEnabled(true);
                }
                else {
                    SoundSettings.getInstance(EngineHolder.activity).disableEffectSound();
                    SoundManager.getInstance().setSoundEnabled(false);
                }
            } else if(pItem.equals(scene.thirdButton)) {
                scene.selectedAction = 3;
            } else if(pItem.equals(scene.exitButton)) {
                scene.selectedAction = 4;
            }
            ((MoveAnimator)pItem).animate(0.1f, 1.0f,
                    1.2f, new ButtonTweenListener(this));
        }
    }
}
