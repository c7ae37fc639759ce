package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.TapListener;
import org.andengine.c.c_2;

/**
 * Reports the choice when the tap ends; onTapped does nothing.
 */
class ChoiceClickListener implements TapListener {
    final ShowAnimationCallback parent;
    private final c_2 clickedButton;

    ChoiceClickListener(ShowAnimationCallback parent, c_2 button) {
        this.parent = parent;
        this.clickedButton = button;
    }

    @Override
    public void onTapped(c_2 c_2) {
    }

    @Override
    public void onTapCanceled(c_2 c_2) {
        // Buttons are matched by identity with the dialog's fields; a button that matches none
        // reports nothing, and a null listener is skipped.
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
