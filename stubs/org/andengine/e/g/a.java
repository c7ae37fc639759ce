// Stand-in for the 2D engine's maths helpers (not the engine itself).
package org.andengine.e.g;

import java.util.Random;

public class a {
    private static final Random RANDOM = new Random();

    /** A random number from min to max, both included. */
    public static int a(int min, int max) {
        return min + RANDOM.nextInt(max - min + 1);
    }

    /** A random number from min to max. */
    public static float a(float min, float max) {
        return min + RANDOM.nextFloat() * (max - min);
    }
}
