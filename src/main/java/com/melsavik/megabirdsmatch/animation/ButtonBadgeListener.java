package com.melsavik.megabirdsmatch.animation;

import org.andengine.c.c_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Posts the removal of the button badge when its
 * face sequence is done.
 *
 */
class ButtonBadgeListener implements org.andengine.c.a.i {

    // Called when the sequence is done, may be null
    private final org.andengine.e.c.a callback;


    // Badge that owns this listener
    final ButtonBadge owner;


    /**
     * Holds the badge so the finisher can detach it.
     */
    ButtonBadgeListener(ButtonBadge owner, org.andengine.e.c.a callback) {
        this.owner = owner;
        this.callback = callback;
    }


    /**
     * Entity modifier state change
     *
     * @see org.andengine.c.a.i#a(org.andengine.e.h.g,
     *      org.andengine.c.c_2)
     *
     * @param modifier Modifier that changed
     * @param item Entity the modifier runs on
     */
    @Override
    public void a(org.andengine.e.h.g modifier, c_2 item) {

        // Detach from parent
        EngineHolder.postToUiThread(new ButtonBadgeFinisher(this, callback));
    }


    /**
     * The start notification is ignored.
     */
    @Override
    public void b(org.andengine.e.h.g pModifier, c_2 pItem) {

    }
}
