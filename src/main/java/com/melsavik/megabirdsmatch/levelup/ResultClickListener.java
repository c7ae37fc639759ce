/*
 * Last step of a ResultDialog button press: when the hide fade ends, it calls the ResultListener
 * method matching the pressed button. ResultAnimationCallback creates it, and parent.parent.dialog
 * reaches the dialog through that callback's ResultButtonListener.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.FadeListener;
import org.andengine.c.c_2;

/**
 * Fires the ResultListener method for the pressed button when the fade ends.
 */
class ResultClickListener implements FadeListener {
    final ResultAnimationCallback parent;
    private final c_2 clickedButton;

    ResultClickListener(ResultAnimationCallback parent, c_2 button) {
        this.parent = parent;
        this.clickedButton = button;
    }

    @Override
    public void onFadeStarted(c_2 pItem) {
    }

    @Override
    public void onFadeFinished(c_2 pItem) {
        // The listener is read at fade end; if it is null, or the button equals none of the three,
        // nothing is called.
        if (clickedButton.equals(parent.parent.dialog.bottomButton)) {
            if (parent.parent.dialog.resultListener != null)
                parent.parent.dialog.resultListener.onBottomChosen();
        } else if (clickedButton.equals(parent.parent.dialog.middleButton)) {
            if (parent.parent.dialog.resultListener != null)
                parent.parent.dialog.resultListener.onMiddleChosen();
        } else if (clickedButton.equals(parent.parent.dialog.topButton)) {
            if (parent.parent.dialog.resultListener != null)
                parent.parent.dialog.resultListener.onTopChosen();
        }
    }
}
