/*
 * Notified through Tile.listener, and onSettled always comes right after the tile is set to slot
 * 3.
 */
package com.melsavik.megabirdsmatch.tile;

public interface TileEventListener {
	void onSettled();
	void onCancelled();
}
