// Stand-in for the 2D engine's sprite background (not the engine itself); nothing is drawn.
package org.andengine.c.c.a;

public class b {
    private final org.andengine.c.e.e sprite;

    public b(org.andengine.c.e.e sprite) {
        this.sprite = sprite;
    }
}
