// Stand-in for the 2D engine's audio options (not the engine itself): the stand-in always has
// music and sounds.
package org.andengine.b.c;

public class AudioOptions {
    /** Asks for music. */
    public void b(boolean needed) {
    }

    /** Asks for sounds. */
    public void a(boolean needed) {
    }
}
