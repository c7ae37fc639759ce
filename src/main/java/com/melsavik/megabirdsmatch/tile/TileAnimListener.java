/*
 * Callbacks for the bounce effect built in Tile.playBounce. The one-argument a sets slot 3, calls
 * a(false) on the effect, posts RemoveEffectTask to the UI thread and then calls onSettled. The
 * two-argument a calls onCancelled and then a(false) on the tile, and the remaining two callbacks
 * do nothing.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.e.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;

class TileAnimListener implements org.andengine.c.e.b {
	final Tile tile;	
	private final a_2 effect;
	
	TileAnimListener(Tile tile, a_2 effect) {
		this.tile = tile;
		this.effect = effect;
	}
	
	@Override
	public void a(a_2 pAnimatedSprite) {
		tile.setSlot(3);
		
		effect.a(false);
		EngineHolder.postToUiThread(new RemoveEffectTask(this, effect));
		
		if (tile.listener != null) {
			tile.listener.onSettled();
		}
	}

	@Override
	public void a(a_2 pAnimatedSprite, int pCurrentFrameIndex) {
		if (tile.listener != null) {
			tile.listener.onCancelled();
		}
		tile.a(false);
	}

	@Override
	public void a(a_2 pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex) {
		
	}

	@Override
	public void b(a_2 pAnimatedSprite, int pInitialLoopCount, int pRemainingLoopCount) {
		
	}
}
