// Stand-in for the 2D engine's texture options (not the engine itself); nothing is drawn.
package org.andengine.opengl.c;

public class f {
    public static final f b = new f();
}
