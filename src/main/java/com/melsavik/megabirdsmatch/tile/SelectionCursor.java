/*
 * Cursor sprite placed on the same grid as Tile, with 66-pixel cells and rows starting 5 pixels
 * down. For example, row 1, column 2 maps to 132, 71.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.e.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

public class SelectionCursor extends a_2 {
	/**
	 * row and column are set only by setGridPosition. The constructor positions the sprite but
	 * leaves both fields at 0.
	 */
	private int row = 0;
	private int column = 0;
	
	private SelectionCursor(float pX, float pY, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, textureRegion, vertexBufferObject);
		
	}
	
	public SelectionCursor(int row, int column) {
		this(
				0 + (column * 66), 
				5 + (row * 66),
				ResourceManager.getInstance().textures.cursor, 
				EngineHolder.vertexBufferObjectManager);		
	}

	public void setGridPosition(int row, int column) {
		this.row = row;
		this.column = column;
		a_(0 + (column * 66), 5 + (row * 66));
		a(true);
	}
}
