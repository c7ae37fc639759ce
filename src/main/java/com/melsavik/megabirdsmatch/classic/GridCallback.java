package com.melsavik.megabirdsmatch.classic;

/**
 * Reports that the level is complete: the star has reached the bottom row.
 */
public interface GridCallback {
	public void onLevelComplete(int col, int row, int score, int mode);
}
