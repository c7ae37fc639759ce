// Stand-in for the 2D engine's entity interface (not the engine itself).
package org.andengine.c;

public interface c_2 extends org.andengine.c.c.d {
    /** Number of children. */
    int F();

    /** The child at the index, or null when there is none. */
    c_2 e(int index);

    /** Drops the entity modifiers. */
    void J();

    /** Drops the update handlers. */
    void I();

    /** Detaches the children. */
    void H();

    /** Detaches this entity from its parent. */
    void G();

    /** Whether it is disposed. */
    boolean y();

    /** Disposes it: it takes no more part in ticks. */
    void R();
}
