// Stand-in for the 2D engine's audio (not the engine itself): it checks that the asset exists and
// keeps the state the game sets; it plays nothing.
package org.andengine.a;

import android.content.Context;

import java.io.IOException;

public class Audio {
    private boolean playing;
    private boolean looping;

    /** Fails like a real load when the asset is missing. */
    protected Audio(Context context, String path) throws IOException {
        context.getAssets().open(path).close();
    }

    /** Sets looping. */
    public void a(boolean looping) {
        this.looping = looping;
    }

    /** Plays. */
    public void e() {
        playing = true;
    }

    /** Whether it is playing. */
    public boolean a() {
        return playing;
    }

    /** Resumes. */
    public void f() {
        playing = true;
    }

    /** Pauses. */
    public void g() {
        playing = false;
    }
}
