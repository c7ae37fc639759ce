package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.tile.Tile;
import com.melsavik.megabirdsmatch.transition.TransitionCallback;
import com.melsavik.megabirdsmatch.transition.TransitionSprite;
import java.util.ArrayList;

/**
 * Match effect callback; when the last item of the list finishes, the board
 * switches to the falling state.
 */
class MatchCallback implements TransitionCallback {
	final GameBoard game;
	private final int row;
	private final int column;
	private final int total;
	private final ArrayList items;
	private final Tile item;
	private final TransitionSprite callback;

	MatchCallback(GameBoard gameBoard, int row, int column,
			int totalMatchesH, ArrayList list, Tile itemAt,
			TransitionSprite effect) {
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
		// Only the effect whose total equals the list size minus one moves the board to
		// JEWEL_FALLING; every other effect only detaches its sprite.
		if (total == items.size() - 1) {
			item.setSlot(3);
			game.setState(GameState.JEWEL_FALLING);
		}

		// Remove item from board using the UI Thread.
		EngineHolder.postToUiThread((new MatchedItemTask(this, callback)));
	}

	@Override
	public void onReset() {
		// The effect is shown before the bounce and the selection, and the null check
		// covers the bounce only; hasMatchAt and showGemEffect still receive whatever the map
		// returns.
		callback.a(true);
		SoundManager.getInstance().play(
				ResourceManager.getInstance().audio.matchSound);
		// Put bouncing animation on the item at this cell.
		if (game.grid.get(game.cellKey(row, column)) != null) {
			game.grid.get(game.cellKey(row, column)).playBounce();
		}

		game.hasMatchAt(game.grid.get(game.cellKey(row, column)));
		game.showGemEffect(1, game.grid.get(game.cellKey(row, column)));
	}
}
