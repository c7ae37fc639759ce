/*
 * Callbacks through which ResultDialog reports which of its three buttons was pressed.
 */
package com.melsavik.megabirdsmatch.levelup;

public interface ResultListener {
    void onTopChosen();

    void onMiddleChosen();

    void onBottomChosen();
}
