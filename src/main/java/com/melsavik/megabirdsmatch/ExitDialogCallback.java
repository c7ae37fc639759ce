package com.melsavik.megabirdsmatch;

import com.melsavik.ads.widget.ExitConfirmListener;
import com.melsavik.megabirdsmatch.util.EngineHolder;

/**
 * Finishes the activity when exit is confirmed.
 */
class ExitDialogCallback implements ExitConfirmListener {
    final GameScene2 gameScene;

    ExitDialogCallback(GameScene2 gameScene) {
        this.gameScene = gameScene;
    }

    @Override
    public void onConfirm() {
        EngineHolder.activity.finish();
    }
}
