// Stand-in for the 2D engine's modifier interface (not the engine itself).
package org.andengine.e.h;

public interface g<T> {
}
