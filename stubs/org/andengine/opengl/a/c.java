// Stand-in for the 2D engine's font manager (not the engine itself).
package org.andengine.opengl.a;

public class c {
}
