/*
 * A board tile that tells a tap apart from a drag: it animates and reports its level only when the
 * touch ends without the finger travelling more than 1.2 times the scene's touch slop.
 */
package com.melsavik.megabirdsmatch;

import com.melsavik.megabirdsmatch.entity.level.NumberDisplay;
import com.melsavik.megabirdsmatch.entity.level.PlayerStats;

class BoardTile extends NumberDisplay {

    /**
     * The scene that supplies touchSlop and builds the tap animation.
     */
    final BoardScene owner;

    BoardTile(BoardScene board, PlayerStats stats, float x, float y, float width, float height) {
        super(stats, x, y, width, height);
        owner = board;
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
        // margin and flagged are inherited state that carries one gesture's start x and tap status
        // across calls.
        final float x = pSceneTouchEvent.b();

        if (pSceneTouchEvent.f()) {
            margin = x;
            flagged = true;
        } else if (pSceneTouchEvent.h()) {
            // For example, with a touchSlop of 16 the limit is 19.2 pixels; past it, the gesture
            // counts as a drag and the tap is dropped.
            if (Math.abs(margin - x) > 1.2 * owner.touchSlop) {
                flagged = false;
                return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
            }
        } else if (pSceneTouchEvent.g()) {
            if (flagged) {
                //animate the tile and notify the listener
                a(owner.createMoveAnimation(getStats().getScore()));
            }
            flagged = false;
        }
        // Every branch passes the event to the base class.
        return super.a(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
    }
}
