/*
 * Calls a(false), hands itself to the scene's b, and gives itself a t made of an l over shink, a b
 * of stayTime and an l over shrinkTime. Each of the four values comes from org.andengine.e.g.a.a
 * with the bounds shown. SlideStepListener gets this sprite, the callback and the scene, and is
 * attached after the t is given to a.
 */
package com.melsavik.megabirdsmatch.transition;

import org.andengine.c.a.l;
import org.andengine.c.a.s;
import org.andengine.c.a.t;
import org.andengine.c.a_2;

public class SlideInSprite extends org.andengine.c.e.e {
	
	public SlideInSprite(final float x, final float y, final org.andengine.opengl.c.c.b textureRegion, final org.andengine.opengl.d.e vertexBufferObjectManager) {
		super(x, y, textureRegion, vertexBufferObjectManager);
	}
	
	public void playSlideIn(a_2 scene, final org.andengine.e.c.a callback) {
		SlideStepListener itemRemoveListener;
		a(false);
		
		float shink = org.andengine.e.g.a.a(0.5f, 0.7f);
		float stayTime = org.andengine.e.g.a.a(0.1f, 0.3f);
		float shrinkTime = org.andengine.e.g.a.a(0.4f, 0.6f);
		float scale = org.andengine.e.g.a.a(0.8f, 1.5f);
		// scale ends this s and starts the s in shrinkModifier2, so a scale of 1.2 runs 0 to 1.2
		// and then 1.2 to 0.
		final s shrinkModifier = new s(shink, 0, scale);

		final l fadeModifier = new l(//
				shrinkModifier,//
				new org.andengine.c.a.a(shink, 0, 1)//
				);

		final l shrinkModifier2 = new l(//
				new org.andengine.c.a.a(shrinkTime, 1, 0),//
				new s(shrinkTime, scale, 0)//
				);

		t meltSeqModifier = new t(//
				fadeModifier,//
				new org.andengine.c.a.b(stayTime),//
				shrinkModifier2//
				);
		itemRemoveListener = new SlideStepListener(this, callback, scene);
		scene.b(this);
		a(meltSeqModifier);
		((t) meltSeqModifier).a(itemRemoveListener);
	}
}
