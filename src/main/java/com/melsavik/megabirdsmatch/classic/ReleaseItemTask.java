/*
 * Takes an eliminated JewelSprite off the board: it drops the tileEffects entry, calls a(false),
 * detaches the sprite from the overlay, queues a tree update and logs the map size.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineTasks;
import com.melsavik.megabirdsmatch.util.Logger;

/**
 * Removes the eliminated sprite from the map and the effect layer and
 * releases it.
 */
class ReleaseItemTask implements Runnable {

	final GameBoard game;
	private final JewelSprite sprite;

	ReleaseItemTask(GameBoard gameBoard, JewelSprite sprite) {
		this.game = gameBoard;
		this.sprite = sprite;
	}

	@Override
	public void run() {
		// The key comes from the stored row and column, which setGridPosition never changes.
		game.tileEffects.remove(game.cellKey(sprite.getRow(),
				sprite.getColumn()));

		sprite.a(false);
		game.overlay.c(sprite);
		EngineTasks.postEntityTreeUpdate(sprite);
		Logger.debug("ClassicGameSprite" , " [releaseEliminatedItems] mNeedEliminateItems.size() ="
				+ game.tileEffects.size());
	}
}
