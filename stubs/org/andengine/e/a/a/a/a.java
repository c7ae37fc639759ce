// Stand-in for the 2D engine's input stream opener (not the engine itself).
package org.andengine.e.a.a.a;

import java.io.IOException;
import java.io.InputStream;

public interface a {
    InputStream a() throws IOException;
}
