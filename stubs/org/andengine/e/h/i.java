// Stand-in for the 2D engine's modifier listener (not the engine itself).
package org.andengine.e.h;

public interface i<T> {
    /** The modifier has finished on the item. */
    void a(g<T> modifier, T item);

    /** The modifier has started on the item. */
    void b(g<T> modifier, T item);
}
