// Stand-in for the 2D engine's base game activity (not the engine itself): it makes the engine
// from the game's options, and ticks it while resumed.
package org.andengine.d.a;

import android.app.Activity;
import android.os.Bundle;

import org.andengine.b.Engine;

public abstract class b extends Activity {
    private final org.andengine.opengl.d.e buffers = new org.andengine.opengl.d.e();
    private final org.andengine.opengl.c.e textures = new org.andengine.opengl.c.e();
    private final org.andengine.opengl.a.c fonts = new org.andengine.opengl.a.c();
    private Engine engine;

    /** The engine's options. */
    public abstract org.andengine.b.c.b c();

    /** Loads the game's resources. */
    protected abstract void d();

    /** Makes the root scene. */
    protected abstract org.andengine.c.c.e e();

    /** The game's teardown; the stand-in never calls it. */
    public void f() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        engine = new Engine(c());
    }

    @Override
    protected void onResume() {
        super.onResume();
        engine.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        engine.stop();
    }

    /** The engine. */
    public Engine p() {
        return engine;
    }

    /** The vertex buffer manager. */
    public org.andengine.opengl.d.e q() {
        return buffers;
    }

    /** The texture manager. */
    public org.andengine.opengl.c.e r() {
        return textures;
    }

    /** The font manager. */
    public org.andengine.opengl.a.c s() {
        return fonts;
    }

    /** Runs the task at the engine's next tick. */
    public void a(Runnable task) {
        engine.post(task);
    }
}
