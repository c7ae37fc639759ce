/*
 * Completion handler for the second star: plays starSound, then either calls the dialog's onShow
 * for a two-star run or starts the third star's sequence built on rightStar and chains
 * ThirdStarCallback onto it. It reaches the dialog through its FirstStarCallback parent and shares
 * that callback's stars array and scaleModifier.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import org.andengine.c.c_2;

class SecondStarCallback implements org.andengine.e.h.i<c_2> {
    final FirstStarCallback parent;
    private final org.andengine.c.e.e[] stars;
    private final org.andengine.c.a.s scaleModifier;

    SecondStarCallback(FirstStarCallback parent, org.andengine.c.e.e[] stars, org.andengine.c.a.s scaleModifier) {
        this.parent = parent;
        this.stars = stars;
        this.scaleModifier = scaleModifier;
    }

    @Override
    public void b(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
    }

    @Override
    public void a(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.starSound);
        // With two stars, onShow runs here and the sequence ends.
        if (stars.length <= 2) {
            parent.dialog.onShow();
        } else {
            // The scaleModifier object itself is reused here, while FirstStarCallback passes the
            // result of its c(); this sequence's second step has 0.4f where the first two had
            // 0.3f.
            org.andengine.c.a.h firstModifier =  scaleModifier;
            org.andengine.c.a.h secondModifier = new org.andengine.c.a.k(0.4f, 210f, parent.dialog.rightStar.C(), 600f, parent.dialog.rightStar.D());
            org.andengine.c.a.l sequence = new org.andengine.c.a.l(firstModifier, secondModifier);
            stars[2].a(sequence);
            parent.dialog.b(stars[2]);
            sequence.a(new ThirdStarCallback( this));
            // onShow runs as soon as star 3 starts, not when it lands.
            parent.dialog.onShow();
        }
    }
}
