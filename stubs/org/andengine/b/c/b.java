// Stand-in for the 2D engine's options (not the engine itself).
package org.andengine.b.c;

public class b {
    private final org.andengine.b.a.a_2 camera;
    private final AudioOptions audio = new AudioOptions();

    public b(boolean fullScreen, e orientation, org.andengine.b.c.a.b policy,
            org.andengine.b.a.a_2 camera) {
        this.camera = camera;
    }

    /** The audio options. */
    public AudioOptions d() {
        return audio;
    }

    public org.andengine.b.a.a_2 camera() {
        return camera;
    }
}
