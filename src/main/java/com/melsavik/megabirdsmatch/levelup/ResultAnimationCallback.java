package com.melsavik.megabirdsmatch.levelup;

import org.andengine.c.c_2;

/**
 * Runs when the pulse ends and passes the pressed button on to the dialog's hide call.
 */
class ResultAnimationCallback implements org.andengine.e.h.i<c_2> {
    final ResultButtonListener parent;
    private final c_2 button;

    ResultAnimationCallback(ResultButtonListener parent, c_2 pItem) {
        this.parent = parent;
        button = pItem;
    }

    @Override
    public void b(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
    }

    @Override
    public void a(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
        // The button reference lets ResultClickListener pick which callback to fire.
        parent.dialog.hide(new ResultClickListener(this, button));
    }
}
