// Stand-in for the 2D engine's path modifier (not the engine itself): moves the entity along the
// path at an even speed.
package org.andengine.c.a;

import org.andengine.c.a_2;

public class m extends BaseModifier {
    private final q path;

    public m(float duration, q path) {
        super(duration);
        this.path = path;
    }

    @Override
    protected void apply(a_2 entity, float progress) {
        float[] xs = path.xs;
        float[] ys = path.ys;
        float total = 0;
        for (int n = 1; n < xs.length; n++) {
            total += (float) Math.hypot(xs[n] - xs[n - 1], ys[n] - ys[n - 1]);
        }
        float left = total * progress;
        for (int n = 1; n < xs.length; n++) {
            float part = (float) Math.hypot(xs[n] - xs[n - 1], ys[n] - ys[n - 1]);
            if (left <= part && part > 0) {
                entity.a_(between(xs[n - 1], xs[n], left / part), between(ys[n - 1], ys[n], left / part));
                return;
            }
            left -= part;
        }
        entity.a_(xs[xs.length - 1], ys[ys.length - 1]);
    }
}
