/*
 * The touch handler that a ScoreScene's play and menu buttons share. It calls onHide on the scene,
 * plays the click sound and pulses the touched button. When the pulse ends, PlayTransitionListener
 * hides the scene.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.MoveAnimator;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import org.andengine.c.c_2;

class PlayButtonListener implements TouchPositionListener {

    final ScoreScene scene;

    PlayButtonListener(ScoreScene scoreScene) {
        scene = scoreScene;
    }

    public void onTouchAt(c_2 pItem, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Buttons are unregistered from touch before the pulse starts.
        scene.onHide();
        // The sound plays at touch time for both buttons, not after the pulse.
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.clickSound);
        ((MoveAnimator) pItem).animate(0.1f, 1, 1.2f, new PlayTransitionListener(this, pItem));
    }


}
