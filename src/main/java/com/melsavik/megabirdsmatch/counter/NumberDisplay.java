/*
 * Builds an integer as a row of digit sprites over one background sprite. setTexture must run
 * first to create that background. Each setValue call then clears the earlier digit sprites and
 * adds one new sprite per decimal digit, with its texture taken from ResourceManager's digits
 * array.
 */
package com.melsavik.megabirdsmatch.counter;

import org.andengine.c.b.a_2;

import com.melsavik.megabirdsmatch.util.EngineHolder;
import com.melsavik.megabirdsmatch.resource.ResourceManager;

public class NumberDisplay extends a_2 {
	private org.andengine.c.e.e baseSprite;
	private float halfWidth = 0.0f;
	public org.andengine.c.e.e currentDigit;

	public NumberDisplay(float pX, float pY) {
		this(pX, pY, 200, 60, EngineHolder.vertexBufferObjectManager);
	}

	private NumberDisplay(float pX, float pY, float pWidth, float pHeight, org.andengine.opengl.d.e vertexBufferObject) {
		super(pX, pY, pWidth, pHeight, vertexBufferObject);
		a(org.andengine.e.d.a.i);
	}

	private void createSprite(org.andengine.opengl.c.c.b texture) {
		baseSprite = new org.andengine.c.e.e(0, 0, texture, EngineHolder.vertexBufferObjectManager);
		halfWidth = baseSprite.V() / 2;
		
		b(baseSprite);
	}

	public void setValue(int value) {
		// Detach the previously attached digit sprites
		for (int i = F() - 1; i >= 0; i--) {
			if (e(i) != baseSprite)
				c(e(i));
		}
		
		// Example: 305 gives sprites for digits[3], digits[0] and digits[5] at x 120, 138 and 156,
		// all at y 5. The value must not be negative, because a '-' char makes Integer.valueOf
		// throw NumberFormatException.
		char[] digits = String.valueOf(value).toCharArray();
		
		for (int i = 0; i < digits.length; i++) {
			int digitIndex = Integer.valueOf(String.valueOf(digits[i]));
			
			//Add offset relative to position
			currentDigit = new org.andengine.c.e.e(
					120 + (i * 18), 5, 
					ResourceManager.getInstance().textures.digits[digitIndex], EngineHolder.vertexBufferObjectManager);
			b(currentDigit);
		}
		
	}
	
	public void setTexture(org.andengine.opengl.c.c.b texture) {
		createSprite(texture);
	}
}
