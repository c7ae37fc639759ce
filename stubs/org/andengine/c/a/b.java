// Stand-in for the 2D engine's delay modifier (not the engine itself).
package org.andengine.c.a;

public class b extends BaseModifier {
    public b(float duration) {
        super(duration);
    }

    public b(float duration, i listener) {
        super(duration);
        a(listener);
    }
}
