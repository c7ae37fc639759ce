// Stand-in for the 2D engine's touch event (not the engine itself): a touch on the render view in
// camera coordinates.
package org.andengine.input.a;

import android.view.MotionEvent;

public class a_2 {
    private final int action;
    private final float x;
    private final float y;
    private final MotionEvent motion;

    public a_2(int action, float x, float y, MotionEvent motion) {
        this.action = action;
        this.x = x;
        this.y = y;
        this.motion = motion;
    }

    /** X in the scene. */
    public float b() {
        return x;
    }

    public float sceneY() {
        return y;
    }

    /** The action, as in MotionEvent. */
    public int e() {
        return action;
    }

    /** Whether it is a down. */
    public boolean f() {
        return action == MotionEvent.ACTION_DOWN;
    }

    /** Whether it is an up. */
    public boolean g() {
        return action == MotionEvent.ACTION_UP;
    }

    /** Whether it is a move. */
    public boolean h() {
        return action == MotionEvent.ACTION_MOVE;
    }

    /** The view's event. */
    public MotionEvent i() {
        return motion;
    }
}
