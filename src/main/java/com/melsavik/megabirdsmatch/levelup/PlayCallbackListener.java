package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.FadeListener;
import org.andengine.c.c_2;

/**
 * Routes the chosen button to MenuCallback once the fade ends. The play button triggers onReplay
 * and the menu button triggers onMenu.
 */
class PlayCallbackListener implements FadeListener {

    final PlayTransitionListener parent;
    private final c_2 button;

    PlayCallbackListener(PlayTransitionListener pListener, c_2 pItem) {
        parent = pListener;
        button = pItem;
    }

    public void onFadeStarted(c_2 pItem) {

    }

    public void onFadeFinished(c_2 pItem) {

        if (!button.equals(parent.parent.scene.playButton)) {

            if (button.equals(parent.parent.scene.menuButton)) {

                // A null callback is skipped, so nothing happens if setCallback() was never called.
                if (parent.parent.scene.callback != null) {
                    parent.parent.scene.callback.onMenu();
                }

            }

        } else {

            if (parent.parent.scene.callback != null) {
                parent.parent.scene.callback.onReplay();
            }

        }
    }

}
