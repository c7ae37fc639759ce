package com.melsavik.megabirdsmatch.levelup;

import org.andengine.c.c_2;

/**
 * Runs when the pulse ends and passes the pressed button on to the dialog's show call.
 */
class ResultAnimationCallback implements org.andengine.e.h.i<c_2> {
    final ResultButtonListener parent;
    private final c_2 button;

    ResultAnimationCallback(ResultButtonListener parent, c_2 c_2) {
        this.parent = parent;
        button = c_2;
    }

    @Override
    public void b(org.andengine.e.h.g<c_2> hvar, c_2 c_2) {
    }

    @Override
    public void a(org.andengine.e.h.g<c_2> hvar, c_2 c_2) {
        // The button reference lets ResultClickListener pick which callback to fire.
        parent.dialog.show(new ResultClickListener(this, button));
    }
}
