/*
 * Completion handler for the first star's sequence in LevelUpDialog's star animation: it plays
 * starSound and either ends the run or starts the second star's sequence built on centerStar,
 * chaining SecondStarCallback onto it. It shares the stars array and scaleModifier built by
 * showLevelStarAnimation.
 */
package com.melsavik.megabirdsmatch.levelup;

import com.melsavik.megabirdsmatch.sound.SoundManager;
import com.melsavik.megabirdsmatch.resource.ResourceManager;
import org.andengine.c.c_2;

class FirstStarCallback  implements org.andengine.e.h.i<c_2> {
    final LevelUpDialog dialog;
    private final org.andengine.c.e.e[] stars;
    private final org.andengine.c.a.s scaleModifier;

    FirstStarCallback(LevelUpDialog dialog, org.andengine.c.e.e[] stars, org.andengine.c.a.s scaleModifier) {
        this.dialog = dialog;
        this.stars = stars;
        this.scaleModifier = scaleModifier;
    }

    @Override
    public void a(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
        SoundManager.getInstance().play(ResourceManager.getInstance().audio.starSound);
        // A single earned star ends the sequence here, and the dialog's onShow runs.
        if (stars.length <= 1) {
            dialog.onShow();
        } else {
            org.andengine.c.a.h firstModifier =  scaleModifier.c();
            // 210f and 600f repeat the constructor values of every animated star, while the other
            // two values come from centerStar's C() and D(), as leftStar's did for the first star.
            org.andengine.c.a.h secondModifier = new org.andengine.c.a.k(0.3f, 210f, dialog.centerStar.C(), 600f, dialog.centerStar.D());
            org.andengine.c.a.l sequence = new org.andengine.c.a.l(firstModifier, secondModifier);
            stars[1].a(sequence);
            dialog.b(stars[1]);
            sequence.a(new SecondStarCallback(this, stars, scaleModifier));
        }
    }

    @Override
    public void b(org.andengine.e.h.g<c_2> pModifier, c_2 pItem) {
    }
}
