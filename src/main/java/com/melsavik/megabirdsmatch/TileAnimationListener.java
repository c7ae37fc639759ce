/*
 * Reports the tapped tile's score to the board scene's PageListener and plays the click sound
 * through SoundManager.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

class TileAnimationListener implements org.andengine.c.a.i {
    final BoardScene owner;

    /**
     * Holds the tile's score as passed to createMoveAnimation, not the scene's pageIndex.
     */
    private final int pageIndex;

    TileAnimationListener(BoardScene board, int index) {
        owner = board;
        pageIndex = index;
    }

    @Override
    public void a(org.andengine.e.h.g modifier, org.andengine.c.c_2 item) {
        // With no listener set, the animation still runs but nothing is reported.
        if (owner.listener != null)
            owner.listener.onPageSelected(pageIndex);
    }

    @Override
    public void b(org.andengine.e.h.g modifier, org.andengine.c.c_2 item) {
        //play sound when done
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.clickSound);
    }
}
