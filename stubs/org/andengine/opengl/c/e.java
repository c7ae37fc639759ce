// Stand-in for the 2D engine's texture manager (not the engine itself); nothing is drawn.
package org.andengine.opengl.c;

public class e {
}
