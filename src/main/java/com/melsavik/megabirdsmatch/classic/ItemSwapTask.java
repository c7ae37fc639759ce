/*
 * Replaces the tile stored under a grid key: it detaches the old tile from the effect layer and
 * stores the new Tile under that key. It then shakes the board with a SwapFinishedListener, which
 * sets the state to WAITING.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.tile.Tile;
import org.andengine.c.c_2;

class ItemSwapTask implements Runnable {
	final ItemSwapListener owner;
	private final String key;
	private final Tile item;

	ItemSwapTask(ItemSwapListener swapListener, String key,
			Tile item) {
		this.owner = swapListener;
		this.key = key;
		this.item = item;
	}

	@Override
	public void run() {
		owner.game.effectLayer.c((c_2) owner.game.grid.get(key));
		owner.game.grid.remove(key);
		owner.game.grid.put(key, item);

		owner.game.shakeBoard( new SwapFinishedListener(this));
	}
}
