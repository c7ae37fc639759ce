package com.melsavik.megabirdsmatch;

import com.melsavik.ads.widget.ExitConfirmListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Finishes the activity when exit is confirmed.
 */
class ExitDialogCallback implements ExitConfirmListener {
    final MainMenuScene gameScene;

    ExitDialogCallback(MainMenuScene gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onConfirm() {
        EngineHolder.activity.finish();
    }
}
