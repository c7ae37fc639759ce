// Stand-in for the 2D engine's texture region factory (not the engine itself).
package org.andengine.opengl.c.c;

public class e {
    /** A region of the whole texture. */
    public static b a(org.andengine.opengl.c.b.a texture) {
        return new f(texture, 1, 1);
    }

    /** A region of the texture divided into columns and rows of tiles. */
    public static f a(org.andengine.opengl.c.b.a texture, int columns, int rows) {
        return new f(texture, columns, rows);
    }
}
