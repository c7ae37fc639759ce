// Stand-in for the 2D engine's sound (not the engine itself); see org.andengine.a.Audio.
package org.andengine.a.c;

import android.content.Context;

import java.io.IOException;

public class a_2 extends org.andengine.a.Audio {
    a_2(Context context, String path) throws IOException {
        super(context, path);
    }
}
