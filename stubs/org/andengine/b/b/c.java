// Stand-in for the 2D engine's update handler (not the engine itself).
package org.andengine.b.b;

public interface c {
    /** Called at each engine tick with the seconds since the last one. */
    void a(float seconds);
}
