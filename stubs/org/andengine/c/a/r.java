// Stand-in for the 2D engine's rotation modifier (not the engine itself).
package org.andengine.c.a;

import org.andengine.c.a_2;

public class r extends SpanModifier {
    public r(float duration, float from, float to) {
        super(duration, from, to);
    }

    @Override
    protected void apply(a_2 entity, float progress) {
        entity.z = value(progress);
    }
}
