package com.melsavik.megabirdsmatch.animation;

import org.andengine.c.c_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Posts the removal of the level badge when its
 * face sequence is done.
 *
 */
class LevelBadgeListener implements org.andengine.c.a.i {

    // Called when the sequence is done, may be null
    private final org.andengine.e.c.a callback;


    // Badge that owns this listener
    final LevelBadge owner;


    /**
     * One listener per sequence; it carries the callback through to the finisher.
     */
    LevelBadgeListener(LevelBadge owner, org.andengine.e.c.a callback) {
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
        EngineHolder.postToUiThread(new LevelBadgeFinisher(this, callback));
    }


    /**
     * The start notification is ignored; only completion matters here.
     */
    @Override
    public void b(org.andengine.e.h.g pModifier, c_2 pItem) {

    }
}
