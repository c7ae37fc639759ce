/*
 * Final step of a LevelUpDialog button press: once the dialog's hide fade finishes, it works out
 * which button was pressed and passes the matching index to the dialog's ChoiceListener.
 * ShowAnimationCallback creates it, and parent.parent.dialog walks back through that callback and
 * its DialogButtonListener to the dialog.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.FadeListener;
import org.andengine.c.c_2;

/**
 * Reports the choice when the fade ends; onFadeStarted does nothing.
 */
class ChoiceClickListener implements FadeListener {
    final ShowAnimationCallback parent;
    private final c_2 clickedButton;

    ChoiceClickListener(ShowAnimationCallback parent, c_2 button) {
        this.parent = parent;
        this.clickedButton = button;
    }

    @Override
    public void onFadeStarted(c_2 pItem) {
    }

    @Override
    public void onFadeFinished(c_2 pItem) {
        // The listener is read here, at fade end, so a null listener or a button equal to none of
        // the three reports nothing.
        if (clickedButton.equals( parent.parent.dialog.middleButton)) {
            if (parent.parent.dialog.listener != null) {
                parent.parent.dialog.listener.onChoice( parent.parent.dialog, 1);
            }
        } else if (clickedButton.equals( parent.parent.dialog.upperButton)) {
            if ( parent.parent.dialog .listener != null) {
                 parent.parent.dialog.listener.onChoice( parent.parent.dialog, 0);
            }
        } else if (clickedButton.equals( parent.parent.dialog.lowerButton)) {
            if ( parent.parent.dialog .listener != null) {
                 parent.parent.dialog.listener.onChoice( parent.parent.dialog, 2);
            }
        }
    }
}
