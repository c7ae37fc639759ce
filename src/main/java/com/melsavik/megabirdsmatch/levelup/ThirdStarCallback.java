/*
 * Completion handler for the third star, which only plays starSound; SecondStarCallback has
 * already called the dialog's onShow when this star began, and no fourth star is chained.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import org.andengine.c.c_2;

class ThirdStarCallback implements org.andengine.e.h.i<c_2> {
    final SecondStarCallback parent;

    ThirdStarCallback(SecondStarCallback parent) {
        this.parent = parent;
    }

    @Override
    public void b(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
    }

    @Override
    public void a(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.starSound);
    }
}
