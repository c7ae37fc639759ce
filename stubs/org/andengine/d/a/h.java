// Stand-in for the 2D engine's layout game activity (not the engine itself): it shows the game's
// layout, takes the touches of its render view, then has the game load and make its scene.
package org.andengine.d.a;

import android.os.Bundle;

public abstract class h extends b {
    /** The layout. */
    protected abstract int a();

    /** The id of the render view in the layout. */
    protected abstract int b();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(a());
        findViewById(b()).setOnTouchListener(p());
        // Here this runs inside onCreate, whereas the engine loads and builds the scene once its
        // render surface exists.
        d();
        p().setScene(e());
    }
}
