package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineTasks;
import com.melsavik.megabirdsmatch.tile.Tile;

/**
 * Detaches the item from the front layer and releases it.
 */
class ReleaseTask implements Runnable {
	/**
	 * Detaches a tile from the front layer, then posts its tree update.
	 */
	final GameBoard game;
	private final Tile item;

	ReleaseTask(GameBoard gameBoard, Tile Tile) {
		game = gameBoard;
		this.item = Tile;
	}

	@Override
	public void run() {
		game.effectLayer.c(item);
		EngineTasks.postEntityTreeUpdate(item);
	}
}
