/*
 * Receives the choice from a ScoreScene: onReplay follows its play button and onMenu its menu
 * button.
 */
package com.melsavik.megabirdsmatch.levelup;

public interface MenuCallback {

    public void onMenu();

    public void onReplay();

}
