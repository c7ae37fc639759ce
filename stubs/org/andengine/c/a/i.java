// Stand-in for the 2D engine's entity modifier listener (not the engine itself).
package org.andengine.c.a;

public interface i extends org.andengine.e.h.i<org.andengine.c.c_2> {
}
