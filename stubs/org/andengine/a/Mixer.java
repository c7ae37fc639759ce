// Stand-in for the 2D engine's music and sound managers (not the engine itself): a type that the
// audio factories take; it mixes nothing.
package org.andengine.a;

public class Mixer {
}
