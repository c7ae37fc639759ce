// Stand-in for the 2D engine's scene touch listener (not the engine itself).
package org.andengine.c.c;

public interface c {
    /** A touch that no child scene and no touch area consumed; true when it is consumed. */
    boolean a(e scene, org.andengine.input.a.a_2 event);
}
