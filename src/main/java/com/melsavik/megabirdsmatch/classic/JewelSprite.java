/*
 * Jewel on a 66-unit grid that counts down its remaining spins. Each spin() chains two r modifiers
 * of TIME_EFFECT each, covering 0 to 180 and then 180 to 360. SpinHalfListener on the first lowers
 * remaining. SpinEndListener on the second clears spinning and, once remaining is 0, calls the
 * SpinFinishedListener. The fields are package-private so those listeners can update them.
 */
package com.melsavik.megabirdsmatch.classic;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import org.andengine.c.a.h;
import org.andengine.c.a.r;
import org.andengine.c.a.t;
import org.andengine.c.e.a_2;
import org.andengine.opengl.c.c.c;

public class JewelSprite extends a_2 {
	private static final float TIME_EFFECT = 0.3f;
	private int row = 0;
	private int column = 0;

	int remaining = 0;
	SpinFinishedListener listener;
	boolean spinning = false;

	private JewelSprite(float x, float y, c textureRegion,
			org.andengine.opengl.d.e pVertexbO) {
		super(x, y, textureRegion, pVertexbO);
	}

	/**
	 * Row and column become the position directly: row 2, column 3 gives (198, 132). Rotations 3
	 * stores remaining 2, so the first spin lowers it to 1 without notifying, and the second
	 * lowers it to 0 and notifies.
	 */
	public JewelSprite(int row, int column, int rotations) {
		this((column) * 66.0F,
				(row) * 66.0F,
				ResourceManager.getInstance().textures.jewelRegion,
				EngineHolder.vertexBufferObjectManager);
		setRemaining(rotations - 1);
		this.row = row;
		this.column = column;
	}

	/**
	 * @return the column
	 */
	public int getColumn() {
		return column;
	}

	public void setRemaining(int rotations) {
		this.remaining = rotations;
		f(remaining);
	}

	/**
	 * Passes x = column*66 and y = 5 + row*66 to a_, so row 2, column 3 gives (198, 137). Unlike
	 * the constructor, this adds 5 to y, and the stored row and column are not changed.
	 */
	public void setGridPosition(int row, int column) {
		a_(0 + ((column) * 66.0F),
				5.0F + ((row) * 66.0F));
	}

	public void setSpinFinishedListener(SpinFinishedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void a(org.andengine.opengl.util.e pGLState) {
		// Nothing is applied when z is 0; otherwise the turn is bracketed by (A, B) and its
		// negation so it happens about that point.
		if (this.z != 0) {
			final float centerX = A;
			final float centerY = B;

			pGLState.a(centerX, centerY, 0);
			pGLState.a(this.z, 0, 1, 0); // rotate around the y-axis
			pGLState.a(-centerX, -centerY, 0);
		}
	}

	/**
	 * @return the row
	 */
	public int getRow() {
		return row;
	}

	/**
	 * The spinning flag makes a call during a running spin return at once; the method also returns
	 * when S() is 0. SpinEndListener clears the flag again.
	 */
	public synchronized void spin() {
		if (spinning || S() == 0) {
			return;
		}
		spinning = true;
		r faceIn = new r(TIME_EFFECT, 0, 180);
		r faceOut = new r(TIME_EFFECT, 180, 360);
		faceIn.a(new SpinHalfListener(this));
		faceOut.a(new SpinEndListener(this));
		final h[] spinSequence = { faceIn, faceOut };

		a(new t(spinSequence));
	}
}
