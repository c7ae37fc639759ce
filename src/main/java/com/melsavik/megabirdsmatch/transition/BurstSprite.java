/*
 * Calls a(false), hands itself to the given scene's b, and gives itself a t made of an l over
 * scaleTime, a b of stayTime and an l over shrinkTime. Each duration and dist comes from
 * org.andengine.e.g.a.a with the bounds shown. BurstStepListener gets this sprite and the scene
 * and is attached to the t after it has been given to a.
 */
package com.melsavik.megabirdsmatch.transition;

import org.andengine.c.a.l;
import org.andengine.c.a.r;
import org.andengine.c.a.s;
import org.andengine.c.a.t;
import org.andengine.c.a_2;

public class BurstSprite extends org.andengine.c.e.e {
	
	public BurstSprite(final float x, final float y, final org.andengine.opengl.c.c.b textureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, textureRegion, vertexBufferObjectManager);
	}
	
	public void playBurst(a_2 pScene) {
		BurstStepListener itemRemoveListener;
		a(false);
		
		float scaleTime = org.andengine.e.g.a.a(0.8f, 1);
		float stayTime = org.andengine.e.g.a.a(0.1f, 0.3f);
		float shrinkTime =  org.andengine.e.g.a.a(0.8f, 1.2f);
		float dist = org.andengine.e.g.a.a(100, 200);
		final s scaleModifier = new s(scaleTime, 0, 1);
		// dist is the end value of this r and the start value of the r in shrinkModifier, whose
		// end adds a further value from a.a(100, 200); with dist 150 and 120 added, the values run
		// 0 to 150, then 150 to 270.
		final r moveModifier = new r(scaleTime, 0, dist);
		final l flashModifier = new l(//
				moveModifier,//
				scaleModifier,//
				new org.andengine.c.a.a(scaleTime, 0, 1)//
				);
		
		final l shrinkModifier = new l(//
				new org.andengine.c.a.a(shrinkTime, 1, 0),//
				new r(shrinkTime, dist, dist + org.andengine.e.g.a.a(100, 200)),//
				new s(shrinkTime, 1, 0)
				);
		
		t sequenceModifier = new t(//
				flashModifier,//
				new org.andengine.c.a.b(stayTime),//
				shrinkModifier//
				
				);
		itemRemoveListener = new BurstStepListener(this, pScene);
		pScene.b(this);
		a(sequenceModifier);
		sequenceModifier.a(itemRemoveListener);
		
	}
}
