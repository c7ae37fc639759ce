// Stand-in for the 2D engine's move modifier (not the engine itself).
package org.andengine.c.a;

import org.andengine.c.a_2;

public class k extends BaseModifier {
    private final float fromX;
    private final float toX;
    private final float fromY;
    private final float toY;

    public k(float duration, float fromX, float toX, float fromY, float toY) {
        super(duration);
        this.fromX = fromX;
        this.toX = toX;
        this.fromY = fromY;
        this.toY = toY;
    }

    /**
     * Ignores ease, so the move stays linear, unlike the engine, which eases progress.
     */
    public k(float duration, float fromX, float toX, float fromY, float toY,
            org.andengine.e.h.a.a ease) {
        this(duration, fromX, toX, fromY, toY);
    }

    @Override
    protected void apply(a_2 entity, float progress) {
        entity.a_(between(fromX, toX, progress), between(fromY, toY, progress));
    }
}
