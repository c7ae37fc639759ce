package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.scene.MoveAnimator;
import com.melsavik.megabirdsmatch.scene.TouchPositionListener;
import org.andengine.c.c_2;

/**
 * Click handler shared by ResultDialog's buttons: calls onHide, plays a sound, then plays a pulse
 * animation.
 */
class ResultButtonListener implements TouchPositionListener {
    final ResultDialog dialog;

    ResultButtonListener(ResultDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onTouchAt(c_2 pItem, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // Runs the dialog's onHide on every press, before the pulse animation starts.
        dialog.onHide();
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.buttonClickSound);
        ((MoveAnimator) pItem).animate(0.1f, 1f, 1.2f, new ResultAnimationCallback( this, pItem));
    }
}
