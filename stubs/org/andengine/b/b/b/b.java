// Stand-in for the 2D engine's timer (not the engine itself): an update handler that calls back
// every given number of seconds.
package org.andengine.b.b.b;

public class b implements org.andengine.b.b.c {
    private final float interval;
    private final boolean repeat;
    private final a callback;
    private float elapsed;
    private boolean fired;

    public b(float interval, boolean repeat, a callback) {
        this.interval = interval;
        this.repeat = repeat;
        this.callback = callback;
    }

    @Override
    public void a(float seconds) {
        elapsed += seconds;
        while (elapsed >= interval && (repeat || !fired)) {
            elapsed -= interval;
            fired = true;
            callback.a(this);
        }
    }

    /** Restarts the interval. */
    public void a() {
        elapsed = 0;
        fired = false;
    }
}
