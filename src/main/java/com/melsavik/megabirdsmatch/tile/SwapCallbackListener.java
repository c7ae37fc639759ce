/*
 * Callback pair registered by Tile.playEntrance. The a callback sets the tile to slot 3, then
 * calls the tile listener's onSettled and the press callback's onPressed. The b callback calls
 * onCancelled and onReleased instead. Either listener may be null, in which case it is skipped.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

import com.melsavik.megabirdsmatch.scene.PressListener;

class SwapCallbackListener implements i<c_2> {
	final Tile tile;
	private final PressListener callback;

	SwapCallbackListener(Tile tile, PressListener callback) {
		this.tile = tile;
		this.callback = callback;
	}
	
	@Override
	public void a(g pModifier, c_2 pItem) {
		tile.setSlot(3);
		if (tile.listener != null) {
			tile.listener.onSettled();
		}
		if (callback != null) {
			callback.onPressed(tile);
		}
	}

	@Override
	public void b(g pModifier, c_2 pItem) {
		if (tile.listener != null) {
			tile.listener.onCancelled();
		}
		if (callback != null) {
			callback.onReleased(tile);
		}
	}
}
