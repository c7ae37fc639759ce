package com.melsavik.megabirdsmatch.classic;

/**
 * Reports a changed rectangle given by two corner coordinates.
 */
public interface GridCallback {
	public void onRegionChanged(int x1, int y1, int x2, int y2);
}
