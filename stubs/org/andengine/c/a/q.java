// Stand-in for the 2D engine's path (not the engine itself): the points a path modifier passes.
package org.andengine.c.a;

public class q {
    final float[] xs;
    final float[] ys;

    public q(float[] xs, float[] ys) {
        this.xs = xs;
        this.ys = ys;
    }
}
