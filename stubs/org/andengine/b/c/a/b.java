// Stand-in for the 2D engine's fill resolution policy (not the engine itself); the stand-in
// scales touches from the view to the camera.
package org.andengine.b.c.a;

public class b {
}
