// Stand-in for the 2D engine's colour (not the engine itself).
package org.andengine.e.d;

public class a {
    /** Black. */
    public static final a b_3 = new a(0, 0, 0, 1);
    /** White. */
    public static final a d = new a(1, 1, 1, 1);
    /** Transparent. */
    public static final a i = new a(0, 0, 0, 0);

    private final float red;
    private final float green;
    private final float blue;
    private final float alpha;

    private a(float red, float green, float blue, float alpha) {
        this.red = red;
        this.green = green;
        this.blue = blue;
        this.alpha = alpha;
    }
}
