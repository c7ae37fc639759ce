/*
 * ButtonTweenListener passes the main menu's selected action here, which is 0 for play.
 */
package com.melsavik.megabirdsmatch;

public interface GameResultListener {
    void onResult(int itemId);
}
