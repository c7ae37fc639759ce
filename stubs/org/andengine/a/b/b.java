// Stand-in for the 2D engine's music factory (not the engine itself).
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class b {
    /** Music from an asset path; throws when the asset is missing. */
    public static a_2 a(org.andengine.a.Mixer mixer, Context context, String path) throws IOException {
        return new a_2(context, path);
    }
}
