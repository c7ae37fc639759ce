// Stand-in for the 2D engine's screen orientation (not the engine itself); the manifest fixes it.
package org.andengine.b.c;

public enum e {
    /**
     * Only one value here; the engine's orientation enum also has landscape and sensor values.
     */
    PORTRAIT_FIXED
}
