// Stand-in for the 2D engine's callback (not the engine itself).
package org.andengine.e.c;

public interface a<T> {
    void a(T value);
}
