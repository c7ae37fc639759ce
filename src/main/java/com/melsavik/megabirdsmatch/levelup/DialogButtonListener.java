/*
 * Touch handler shared by the three LevelUpDialog buttons: each press calls the dialog's onHide,
 * plays the click sound and starts the pressed item's animate, whose ShowAnimationCallback later
 * hides the dialog and reports the choice.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.MoveAnimator;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import org.andengine.c.c_2;

class DialogButtonListener implements TouchPositionListener {
    final LevelUpDialog dialog;

    DialogButtonListener(LevelUpDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTouchAt(c_2 pItem, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Runs the dialog's onHide before the click animation plays.
        dialog.onHide();
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.buttonClickSound);
        ((MoveAnimator) pItem).animate(0.1f, 1f, 1.2f, new ShowAnimationCallback( this, pItem));
    }
}
