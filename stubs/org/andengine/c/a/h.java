// Stand-in for the 2D engine's entity modifier (not the engine itself).
package org.andengine.c.a;

import org.andengine.c.c_2;

public interface h extends org.andengine.e.h.g<c_2> {
    /** Runs for up to the given seconds on the item; returns the seconds it used. */
    float advance(float seconds, c_2 item);

    boolean done();
}
