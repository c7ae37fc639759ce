// Stand-in for the 2D engine's scale modifier (not the engine itself).
package org.andengine.c.a;

import org.andengine.c.a_2;

public class s extends SpanModifier {
    public s(float duration, float from, float to) {
        super(duration, from, to);
    }

    public s(float duration, float from, float to, org.andengine.e.h.a.a ease) {
        // The ease is dropped here; the engine applies it to progress.
        this(duration, from, to);
    }

    /** A copy that has not run. */
    public h c() {
        return new s(duration, from, to);
    }

    @Override
    protected void apply(a_2 entity, float progress) {
        entity.d(value(progress));
    }
}
