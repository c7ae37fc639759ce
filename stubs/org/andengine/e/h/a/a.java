// Stand-in for one of the 2D engine's ease functions (not the engine itself); the stand-in's
// modifiers change their values evenly over time.
package org.andengine.e.h.a;

public class a {
    private static final a INSTANCE = new a();

    public static a a() {
        return INSTANCE;
    }
}
