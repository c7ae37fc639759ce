/*
 * TransitionCallback for one effect in a list of matched cells on a GameBoard. onReset shows the
 * effect and plays the match sound. It then bounces the tile at (row, column) if there is one and
 * passes that cell's tile to showGemEffect and hasMatchAt. onFinish posts a SwapTask to detach the
 * effect. onCancel sets slot 3 on the grid tile at the cell.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.tile.Tile;
import com.melsavik.megabirdsmatch.transition.TransitionCallback;
import com.melsavik.megabirdsmatch.transition.TransitionSprite;
import java.util.ArrayList;

class SwapCallback implements TransitionCallback {
	final GameBoard game;
	private final int row;
	private final int column;
	private final int total;
	private final ArrayList items;
	private final Tile item;
	private final TransitionSprite callback;

	SwapCallback(GameBoard gameBoard, int row,
			int column, int totalMatchesH, ArrayList list,
			Tile itemAt, TransitionSprite effect) {
		this.game = gameBoard;
		this.row = row;
		this.column = column;
		this.total = totalMatchesH;
		this.items = list;
		this.item = itemAt;
		this.callback = effect;
	}

	@Override
	public void onCancel() {
		game.grid.get(game.cellKey(row, column)).setSlot(3);
	}

	@Override
	public void onFinish() {
		// total is compared with the last list index: with 4 items, only the callback built with
		// total 3 sets slot 3 on its tile. Unlike MatchCallback, no game state change follows.
		if (total == items.size() - 1) {
			item.setSlot(3);

		}

		// Remove item from board using the UI Thread.
		EngineHolder.postToUiThread((new SwapTask(this, callback)));

	}

	@Override
	public void onReset() {
		callback.a(true);

		SoundManager.getInstance().play(
				ResourceManager.getInstance().audio.matchSound);
		// Put bouncing animation on the item at this cell.
		if (game.grid.get(game.cellKey(row, column)) != null) {
			game.grid.get(game.cellKey(row, column)).playBounce();
		}

		game.showGemEffect(1, game.grid.get(game.cellKey(row, column)));
		game.hasMatchAt(game.grid.get(game.cellKey(row, column)));
	}
}
