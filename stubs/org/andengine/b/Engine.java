// Stand-in for the 2D engine (not the engine itself): it ticks the scene on the main looper about
// 60 times a second while started, and hands the render view's touches to the scene in camera
// coordinates. It draws nothing.
package org.andengine.b;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;

public class Engine implements Runnable, View.OnTouchListener {
    private static final long FRAME_MS = 16;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final ArrayList<Runnable> queue = new ArrayList<>();
    private final org.andengine.b.a.a_2 camera;
    private final org.andengine.a.Mixer music = new org.andengine.a.Mixer();
    private final org.andengine.a.Mixer sound = new org.andengine.a.Mixer();
    private org.andengine.c.c.e scene;
    private boolean running;
    private long last;

    public Engine(org.andengine.b.c.b options) {
        camera = options.camera();
    }

    /** The camera. */
    public org.andengine.b.a.a_2 e() {
        return camera;
    }

    /** The music manager. */
    public org.andengine.a.Mixer k() {
        return music;
    }

    /** The sound manager. */
    public org.andengine.a.Mixer j() {
        return sound;
    }

    public void setScene(org.andengine.c.c.e scene) {
        this.scene = scene;
    }

    /** Runs the task at the next tick. */
    public void post(Runnable task) {
        synchronized (queue) {
            queue.add(task);
        }
    }

    public void start() {
        running = true;
        last = SystemClock.uptimeMillis();
        schedule();
    }

    public void stop() {
        running = false;
        handler.removeCallbacks(this);
    }

    private void schedule() {
        handler.removeCallbacks(this);
        handler.postDelayed(this, FRAME_MS);
    }

    @Override
    public void run() {
        long now = SystemClock.uptimeMillis();
        float seconds = (now - last) / 1000f;
        last = now;
        tick(seconds);
        if (running) {
            schedule();
        }
    }

    /** One tick: the queued tasks, then the scene tree. */
    private void tick(float seconds) {
        ArrayList<Runnable> tasks;
        synchronized (queue) {
            tasks = new ArrayList<>(queue);
            queue.clear();
        }
        for (Runnable task : tasks) {
            task.run();
        }
        if (scene != null) {
            scene.onTick(seconds);
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (scene == null) {
            return false;
        }
        float sx = view.getWidth() > 0 ? camera.e() / view.getWidth() : 1;
        float sy = view.getHeight() > 0 ? camera.f() / view.getHeight() : 1;
        scene.dispatchTouch(new org.andengine.input.a.a_2(event.getActionMasked(),
                event.getX() * sx, event.getY() * sy, event));
        return true;
    }
}
