package com.melsavik.megabirdsmatch.levelup;

import org.andengine.c.c_2;

/**
 * Runs when a button's pulse animation ends and passes the pressed button on to the dialog's hide
 * call.
 */
class ShowAnimationCallback implements org.andengine.e.h.i<c_2> {
    final DialogButtonListener parent;
    private final c_2 button;

    ShowAnimationCallback(DialogButtonListener parent, c_2 pItem) {
        this.parent = parent;
        button = pItem;
    }

    @Override
    public void b(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
    }

    @Override
    public void a(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
        // The pressed button is carried along so the later tap handler can tell which choice was
        // made.
        parent.dialog.hide(new ChoiceClickListener( this, button));
    }
}
