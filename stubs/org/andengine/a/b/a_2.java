// Stand-in for the 2D engine's music (not the engine itself); see org.andengine.a.Audio.
package org.andengine.a.b;

import android.content.Context;

import java.io.IOException;

public class a_2 extends org.andengine.a.Audio {
    a_2(Context context, String path) throws IOException {
        super(context, path);
    }
}
