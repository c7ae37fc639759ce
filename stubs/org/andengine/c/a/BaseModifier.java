// Stand-in for the 2D engine's entity modifiers (not the engine itself): a modifier that lasts a
// given time, tells its listeners when it starts and when it finishes, and sets its entity's value
// on the way.
package org.andengine.c.a;

import java.util.ArrayList;

import org.andengine.c.a_2;
import org.andengine.c.c_2;

public abstract class BaseModifier implements h {
    protected final float duration;
    private final ArrayList<org.andengine.e.h.i<c_2>> listeners = new ArrayList<>();
    private float elapsed;
    private boolean started;
    protected boolean finished;

    protected BaseModifier(float duration) {
        this.duration = duration;
    }

    /** Adds a listener. */
    public void a(org.andengine.e.h.i<c_2> listener) {
        listeners.add(listener);
    }

    @Override
    public boolean done() {
        return finished;
    }

    @Override
    public float advance(float seconds, c_2 item) {
        if (finished) {
            return 0;
        }
        if (!started) {
            started = true;
            for (org.andengine.e.h.i<c_2> listener : new ArrayList<>(listeners)) {
                listener.b(this, item);
            }
        }
        float used = run(seconds, item);
        if (finished) {
            for (org.andengine.e.h.i<c_2> listener : new ArrayList<>(listeners)) {
                listener.a(this, item);
            }
        }
        return used;
    }

    /** Runs the time on; sets finished at the end. */
    protected float run(float seconds, c_2 item) {
        float used = Math.min(seconds, duration - elapsed);
        elapsed += used;
        finished = elapsed >= duration;
        apply((a_2) item, duration > 0 ? elapsed / duration : 1);
        return used;
    }

    /** Sets the entity's value at the share of the time that has passed. */
    protected void apply(a_2 entity, float progress) {
    }

    protected static float between(float from, float to, float progress) {
        return from + (to - from) * progress;
    }
}
