// Stand-in for the 2D engine's animated sprite (not the engine itself): a tiled sprite that steps
// through its tiles at each tick and tells its listener when the animation starts, changes frame,
// ends a loop and finishes.
package org.andengine.c.e;

import org.andengine.opengl.c.c.c;

public class a_2 extends f {
    private long[] durations;
    private int[] frames;
    private boolean loop;
    private b listener;
    private int step;
    private float time;
    private boolean running;
    private boolean started;

    public a_2(float x, float y, c region, org.andengine.opengl.d.e buffers) {
        super(x, y, region, buffers);
    }

    public a_2(float x, float y, float width, float height, c region,
            org.andengine.opengl.d.e buffers) {
        super(x, y, width, height, region, buffers);
    }

    /** Animates all tiles in a loop, each for the given milliseconds. */
    public void a(long frameMs) {
        a(frameMs, true);
    }

    public void a(long frameMs, boolean loop) {
        a(frameMs, loop, null);
    }

    public void a(long frameMs, boolean loop, b listener) {
        long[] durations = new long[tiles()];
        int[] frames = new int[tiles()];
        for (int n = 0; n < frames.length; n++) {
            durations[n] = frameMs;
            frames[n] = n;
        }
        play(durations, frames, loop, listener);
    }

    /** Animates the given tiles, each for its own milliseconds. */
    public void a(long[] durations, int[] frames, boolean loop) {
        play(durations, frames, loop, null);
    }

    /** Stops the animation. */
    public void p() {
        running = false;
    }

    private void play(long[] durations, int[] frames, boolean loop, b listener) {
        this.durations = durations;
        this.frames = frames;
        this.loop = loop;
        this.listener = listener;
        step = 0;
        time = 0;
        started = false;
        running = true;
        f(frames[0]);
    }

    @Override
    public void onTick(float seconds) {
        super.onTick(seconds);
        if (!running || y()) {
            return;
        }
        if (!started) {
            started = true;
            if (listener != null) {
                listener.a(this, loop ? -1 : 0);
            }
        }
        time += seconds * 1000;
        while (running && time >= durations[step]) {
            time -= durations[step];
            b current = listener;
            if (step + 1 < frames.length) {
                step++;
                f(frames[step]);
                if (current != null) {
                    current.a(this, frames[step - 1], frames[step]);
                }
            } else if (loop) {
                step = 0;
                f(frames[0]);
                if (current != null) {
                    current.b(this, -1, -1);
                }
            } else {
                running = false;
                if (current != null) {
                    current.a(this);
                }
            }
        }
    }
}
