// Stand-in for the 2D engine's drawing state (not the engine itself); nothing is drawn.
package org.andengine.opengl.util;

/**
 * Both methods have empty bodies and keep no state, unlike the engine, whose matrix they change.
 */
public class e {
    /** Moves the drawing origin. */
    public void a(float x, float y, float z) {
    }

    /** Turns the drawing by the angle about the axis. */
    public void a(float angle, float x, float y, float z) {
    }
}
