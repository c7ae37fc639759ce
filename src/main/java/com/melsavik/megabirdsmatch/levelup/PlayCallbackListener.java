package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.scene.TapListener;
import org.andengine.c.c_2;

/**
 * Routes a finished tap to MenuCallback. The play button triggers onBack and the menu button
 * triggers onPlay.
 */
class PlayCallbackListener implements TapListener {

    final PlayTransitionListener parent;
    private final c_2 button;

    PlayCallbackListener(PlayTransitionListener pListener2, c_2 pItem) {
        parent = pListener2;
        button = pItem;
    }

    public void onTapped(c_2 pItem) {

    }

    public void onTapCanceled(c_2 pItem) {

        if (!button.equals(parent.parent.scene.playButton)) {

            if (button.equals(parent.parent.scene.menuButton)) {

                // A null callback is skipped, so nothing happens if show() was never called.
                if (((ScoreScene) parent.parent.scene).callback != null) {
                    ((ScoreScene) parent.parent.scene).callback.onPlay();
                }

            }

        } else {

            if (((ScoreScene) parent.parent.scene).callback != null) {
                ((ScoreScene) parent.parent.scene).callback.onBack();
            }

        }
    }

}
