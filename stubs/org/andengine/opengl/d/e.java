// Stand-in for the 2D engine's vertex buffer manager (not the engine itself); nothing is drawn.
package org.andengine.opengl.d;

public class e {
}
