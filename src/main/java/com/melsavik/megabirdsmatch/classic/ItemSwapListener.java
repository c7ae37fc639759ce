/*
 * Modifier listener for an ArcadeGameSprite. When callback a fires, it plays the landfall sound
 * and posts an ItemSwapTask. That task puts the given Tile into the row-0 cell at the stored
 * column index, then shakes the board. Callback b does nothing.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.tile.Tile;
import org.andengine.c.c_2;
import org.andengine.e.h.g;
import org.andengine.e.h.i;

class ItemSwapListener implements i<c_2> {
	final ArcadeGameSprite game;
	private final int index;
	private final Tile item;

	ItemSwapListener(ArcadeGameSprite classicGameSprite, int i, Tile item) {
		this.game = classicGameSprite;
		this.index = i;
		this.item = item;
	}

	@Override
	public void a(g pModifier,
			c_2 pItem) {
		// Remove old item from scene
		String key = game.cellKey(0, index);

		SoundManager.getInstance().play(
				ResourceManager.getInstance().audio.landfallSound);

		// The grid change is deferred to the UI thread instead of running inside the modifier
		// callback.
		EngineHolder.postToUiThread(new ItemSwapTask(this, key, item));
	}

	@Override
	public void b(g pModifier,
			c_2 pItem) {
	}
}
