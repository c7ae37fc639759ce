// Stand-in for the 2D engine's modifiers of one value (not the engine itself): the value goes
// evenly from one number to another.
package org.andengine.c.a;

public abstract class SpanModifier extends BaseModifier {
    protected final float from;
    protected final float to;

    protected SpanModifier(float duration, float from, float to) {
        super(duration);
        this.from = from;
        this.to = to;
    }

    protected float value(float progress) {
        return between(from, to, progress);
    }
}
