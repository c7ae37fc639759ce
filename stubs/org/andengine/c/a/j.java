// Stand-in for the 2D engine's modifier that the game's comments call "Rotate" (not the engine
// itself); it turns like org.andengine.c.a.r.
package org.andengine.c.a;

public class j extends r {
    public j(float duration, float from, float to) {
        super(duration, from, to);
    }
}
