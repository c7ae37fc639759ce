// Stand-in for the 2D engine's alpha modifier (not the engine itself).
package org.andengine.c.a;

import org.andengine.c.a_2;

public class a extends SpanModifier {
    public a(float duration, float from, float to) {
        super(duration, from, to);
    }

    public a(float duration, float from, float to, org.andengine.e.h.a.a ease) {
        // The ease is dropped here; the engine applies it to progress.
        this(duration, from, to);
    }

    @Override
    protected void apply(a_2 entity, float progress) {
        entity.e(value(progress));
    }
}
