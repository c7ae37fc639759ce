// Stand-in for the 2D engine's touch area (not the engine itself).
package org.andengine.c.c;

public interface d {
    /** A touch on the area, with coordinates local to it; true when it is consumed. */
    boolean a(org.andengine.input.a.a_2 event, float localX, float localY);
}
