// Stand-in for the 2D engine's animation listener (not the engine itself).
package org.andengine.c.e;

public interface b {
    /** The animation has finished. */
    void a(a_2 sprite);

    /** The animation has started. */
    void a(a_2 sprite, int loops);

    /** The frame has changed. */
    void a(a_2 sprite, int oldFrame, int newFrame);

    /** A loop of the animation has finished. */
    void b(a_2 sprite, int remainingLoops, int loops);
}
