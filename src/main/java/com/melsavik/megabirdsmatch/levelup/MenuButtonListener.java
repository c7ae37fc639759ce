/*
 * The touch handler that MenuScene's three buttons share. It calls onHide on the scene and then
 * pulses the touched button. A new SoundToggleListener acts once the pulse ends.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.MoveAnimator;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import org.andengine.c.c_2;

class MenuButtonListener implements TouchPositionListener {

    final MenuScene scene;

    MenuButtonListener(MenuScene menuScene) {
        scene = menuScene;
    }

    /**
     * pItem must be a MoveAnimator, or the cast throws ClassCastException.
     */
    public void onTouchAt(c_2 pItem, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Buttons are unregistered from touch before the pulse starts.
        scene.onHide();
        ((MoveAnimator) pItem).animate(0.1f, 1, 1.2f, new SoundToggleListener(this, pItem));
    }

}
