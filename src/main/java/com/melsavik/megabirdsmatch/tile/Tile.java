/*
 * Board piece whose kind picks its texture, placed on a grid of 66-pixel cells whose rows start 5
 * pixels down. moveToRow allows only one row move at a time, guarded by moving. playEntrance,
 * playBounce and playCollapse register SwapCallbackListener, TileAnimListener and
 * TileHideListener. The first two of these set slot 3 and notify listener, while playBurst and
 * playExplosion set slot 0 and mark the tile done.
 */
package com.melsavik.megabirdsmatch.tile;

import org.andengine.c.a.k;
import org.andengine.c.a.l;
import org.andengine.c.a.s;
import org.andengine.c.e.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.scene.PressListener;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

public class Tile extends a_2 {
	/**
	 * Kinds 1 to 7 select a tile texture and kinds 1 to 6 a frame texture. Any other value falls
	 * back to tile1 and frame1.
	 */
	private int kind = 1;
	/**
	 * Only stages 3, 4 and 5 trigger an effect, through playStage3Effect, playStage4Effect and
	 * playTimerEffect.
	 */
	private int stage = 0;
	private int slot = 0;
	private int counter = 0;
	private int index = 0;
	
	boolean moving = false;
	/**
	 * Set by playBurst and playExplosion and never cleared in this class, so once isDone is true
	 * it stays true.
	 */
	private boolean done = false;
	
	/**
	 * Read with null checks by SwapCallbackListener and TileAnimListener, and null means no
	 * notifications are sent.
	 */
	TileEventListener listener;

	private Tile(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.c.c.c textureRegion, org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, pWidth, pHeight, textureRegion, vertexBufferObject);
	}

	/**
	 * Tiles are 66 px squares, so row 2, column 3 is placed at x=198, y=137, as setGridPosition
	 * places it.
	 */
	public Tile(int kind, int stage, int row, int column) {
		this(
				column * 66, 
				5 + (row * 66), 
				66, 66, 
				getTileTexture(kind), 
				EngineHolder.vertexBufferObjectManager);
		setKind(kind);
		setStage(stage);
	}

	private void markDone() {
		this.done = true;
	}
	
	private static org.andengine.opengl.c.c.c getFrameTexture(int kind) {
		org.andengine.opengl.c.c.c region;
		
		switch (kind) {
		case 1:
			region = ResourceManager.getInstance().textures.frame1;
			break;
		case 2:
			region = ResourceManager.getInstance().textures.frame2;
			break;
		case 3:
			region = ResourceManager.getInstance().textures.frame3;
			break;
		case 4:
			region = ResourceManager.getInstance().textures.frame4;
			break;
		case 5:
			region = ResourceManager.getInstance().textures.frame5;
			break;
		case 6:
			region = ResourceManager.getInstance().textures.frame6;
			break;
		default:
			region = ResourceManager.getInstance().textures.frame1;
			break;
		} 
		return region;
	}
	
	private static org.andengine.opengl.c.c.c getTileTexture(int kind) {
		org.andengine.opengl.c.c.c region;

		switch (kind) {
		case 1:
			region = ResourceManager.getInstance().textures.tile1;
			break;
		case 2:
			region = ResourceManager.getInstance().textures.tile2;
			break;
		case 3:
			region = ResourceManager.getInstance().textures.tile3;
			break;
		case 4:
			region = ResourceManager.getInstance().textures.tile4;
			break;
		case 5:
			region = ResourceManager.getInstance().textures.tile5;
			break;
		case 6:
			region = ResourceManager.getInstance().textures.tile6;
			break;
		case 7:
			region = ResourceManager.getInstance().textures.tile7;
			break;
		default:
			region = ResourceManager.getInstance().textures.tile1;
			break;
		}
		
		return region;
	}

	public int getColumn() {
		// Adds 0.5 before the int cast to round to the nearest column. A C() of 130 gives
		// (int)(0.5 + 1.97) = 2.
		return (int) (0.5f + (C() - 0) / 66);
	}
	
	/**
	 * Only stores the value, because the tile texture was chosen from kind in the constructor.
	 * Later frame effects and playFlash do read the new kind.
	 */
	public void setKind(int value) {
		this.kind = value;
	}
	
	public void setGridPosition(int row, int column) {
		a_(0 + (column * 66), 5 + (row * 66));
	}
	
	public void playEntrance(PressListener listener) {
		s spinAnim = new s(0.5f, 1, 0);
		org.andengine.c.a.a fadeAnim = new org.andengine.c.a.a(0.5f, 1, 0);
		
		l anim = new l(new org.andengine.c.a.h[] { spinAnim, fadeAnim });
		a(anim);
		anim.a(new SwapCallbackListener(this, listener));
	}
	
	public int getKind() {
		return kind;
	}

	public void setSlot(int value) {
		this.slot = value;
	}

	public int getRow() {
		// Rounds (D() - 5) / 66 the same way, so a D() of 137 gives row 2.
		return (int) (0.5f + (D() - 5) / 66);
	}

	public void setStage(int value) {
		this.stage = value;
	}

	public int getSlot() {
		return slot;
	}
		
	public void moveToRow(int row) {
		float y1 = D();
		float y2 = 5 + (row * 66);

		// Does nothing when already at the target or while moving is true, so a second call during
		// a move is dropped, not queued. For example, row 3 gives a y2 of 203.
		if (y1 != y2 && !moving) {
			moving = true;
			k yAxis = new k(
					0.4f, 
					C(), C(), 
					y1, y2, 
					org.andengine.e.h.a.a.a());

			yAxis.a(new MoveEndListener(this));
			a(yAxis);
		}
	}

	public int getStage() {
		return stage;
	}

	public boolean isMoving() {		
		return moving;
	}


	public boolean isDone() {
		return done;
	}

	public void playFlash() {
		// Only kind 7 gets this, and it is the one tile kind without a frame texture of its own.
		if (getKind() == 7)
			a(100L, true);
	}

	public void playBurst() {
		markDone();
		
		long frameTimes[] = { 100, 100, 100, 100 };
		int frameNumbers[] = { 5, 6, 7, 8 };
		a(frameTimes, frameNumbers, true);
		
		setSlot(0);
	}

	public void playStage4Effect() {
		if (getStage() == 4) {
			// Stage 4 uses frames 3 and 4 and stage 3 uses frames 1 and 2, so their frame sets
			// never overlap.
			a(new long[] { 100, 100 }, new int[] { 3, 4 }, true);
		}
	}

	public void playStage3Effect() {
		if (getStage() == 3) {
			a(new long[] { 100, 100 }, new int[] { 1, 2 }, true);
		}
	}

	public void playExplosion() {
		markDone();
		
		f(9);

		final a_2 effect;
		effect = new a_2( 
				0,
				0, 
				ResourceManager.getInstance().textures.explosion, 
				EngineHolder.vertexBufferObjectManager);

		b(effect);
		effect.a(100L, true);

		setSlot(0);
	}

	public void playTimerEffect() {
		if (getStage() == 5) {
			a_2 effect = new a_2(0, 0, ResourceManager.getInstance().textures.timerJewel, EngineHolder.vertexBufferObjectManager);
			effect.a(350L, true);
	        b(effect);
		}
	}

	public void playBounce() {
		final a_2 effect;
		// Offset by 1 and 2 from C() and D() and given this kind's frame texture. It is then
		// handed to the play field layer, and TileAnimListener later removes it and sets slot 3.
		effect = new a_2(
				C() + 1, 
				D() + 2,
				getFrameTexture(getKind()), 
				EngineHolder.vertexBufferObjectManager);

		EngineHolder.activity.gameScene.playField.layer.b(effect);
		effect.a(100L, false, new TileAnimListener(this, effect));
	}
	
	public void playCollapse() {
		final a_2 effect;
		// Placed 8 less than C() and D(), using 120 instead of 100. TileHideListener removes it
		// without touching slot or listener.
		effect = new a_2(
				C() - 8, 
				D() - 8,
				getFrameTexture(getKind()), 
				EngineHolder.vertexBufferObjectManager);

		EngineHolder.activity.gameScene.playField.layer.b(effect);
		effect.a(120L, false, new TileHideListener(this, effect));
	}
	
}
