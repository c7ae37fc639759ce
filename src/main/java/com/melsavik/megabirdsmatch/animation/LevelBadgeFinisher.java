package com.melsavik.megabirdsmatch.animation;


import com.melsavik.megabirdsmatch.util.EngineTasks;

/**
 * Detaches the level badge from its parent, posts an entity tree update
 * and then calls the callback if one was supplied.
 *
 */
class LevelBadgeFinisher implements Runnable {

    // Called when the sequence is done, may be null
    private final org.andengine.e.c.a callback;


    // Parent listener
    final LevelBadgeListener listener;


    /**
     * The badge is reached through the listener's owner, so the finisher needs the listener and
     * not the badge.
     */
    LevelBadgeFinisher(LevelBadgeListener listener, org.andengine.e.c.a callback) {
        this.listener = listener;
        this.callback = callback;
    }


    /**
     * Detaches the badge and notifies the callback.
     */
    public void run() {

        // Detach from parent
        listener.owner.parent.c(listener.owner);

        // Schedule the entity tree update
        EngineTasks.postEntityTreeUpdate(listener.owner);

        // Notify callback if one is supplied
        if (this.callback != null) {
            // The callback runs after the detach and tree update are posted, and is always passed
            // null.
            this.callback.a(null);
        }

    }

}
