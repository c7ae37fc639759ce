package com.melsavik.megabirdsmatch.animation;


import com.melsavik.megabirdsmatch.util.EngineTasks;

/**
 * Detaches hint badge from its parent, posts an entity tree update
 * and then calls the callback if one was supplied.
 *
 */
class HintBadgeFinisher implements Runnable {

    // Called when the sequence is done, may be null
    private final org.andengine.e.c.a callback;


    // Parent listener
    final HintBadgeListener listener;


    /**
     * The badge is reached through the listener's owner.
     */
    HintBadgeFinisher(HintBadgeListener listener, org.andengine.e.c.a callback) {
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
            // The callback runs after detach and the tree update are posted, and gets null.
            this.callback.a(null);
        }

    }

}
