/*
 * Registered by Tile.moveToRow. Its a callback clears tile.moving so a later moveToRow call can
 * start a new move, and b does nothing.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

class MoveEndListener implements i<c_2> {
	final Tile tile;
	
	MoveEndListener(Tile tile) {
		this.tile = tile;
	}
	
	@Override
	public void a(g pComponent, c_2 pItem) {
		tile.moving = false;
	}
	
	@Override
	public void b(g pComponent, c_2 pItem) {
		
	}
}
