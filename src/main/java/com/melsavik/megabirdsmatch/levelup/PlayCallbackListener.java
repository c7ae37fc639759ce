package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.TapListener;
import org.andengine.c.c_2;

/**
 * Routes a finished tap to MenuCallback. The play button triggers onReplay and the menu button
 * triggers onMenu.
 */
class PlayCallbackListener implements TapListener {

    final PlayTransitionListener parent;
    private final c_2 button;

    PlayCallbackListener(PlayTransitionListener pListener, c_2 pItem) {
        parent = pListener;
        button = pItem;
    }

    public void onTapped(c_2 pItem) {

    }

    public void onTapCanceled(c_2 pItem) {

        if (!button.equals(parent.parent.scene.playButton)) {

            if (button.equals(parent.parent.scene.menuButton)) {

                // A null callback is skipped, so nothing happens if show() was never called.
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
