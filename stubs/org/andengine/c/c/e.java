// Stand-in for the 2D engine's scene (not the engine itself): an entity that ticks its child scene
// after its own tree, and hands touches first to the child scene, then to its touch areas (last
// registered first) with coordinates local to them, then to its scene touch listener.
package org.andengine.c.c;

import java.util.ArrayList;

public class e extends org.andengine.c.a_2 {
    private final ArrayList<d> areas = new ArrayList<>();
    private e child;
    private c listener;
    private org.andengine.c.c.a.b background;

    public e() {
    }

    /**
     * Sets the child scene. A scene that hands itself in, being its own scene touch listener,
     * sets that listener instead.
     */
    public void a(e scene) {
        if (scene == this && scene instanceof c) {
            listener = (c) scene;
        } else {
            child = scene;
        }
    }

    /** The child scene. */
    public e q() {
        return child;
    }

    /** Registers a touch area. */
    public void a(d area) {
        areas.add(area);
    }

    /** Unregisters a touch area. */
    public boolean b(d area) {
        return areas.remove(area);
    }

    /** Sets the background. */
    public void a(org.andengine.c.c.a.b background) {
        this.background = background;
    }

    /** A touch option that the stand-in does not need. */
    public void b(boolean enabled) {
    }

    @Override
    public void onTick(float seconds) {
        super.onTick(seconds);
        if (child != null) {
            child.onTick(seconds);
        }
    }

    /** Hands on a touch; true when something consumed it. */
    public boolean dispatchTouch(org.andengine.input.a.a_2 event) {
        if (child != null && child.dispatchTouch(event)) {
            return true;
        }
        ArrayList<d> snapshot = new ArrayList<>(areas);
        for (int n = snapshot.size() - 1; n >= 0; n--) {
            d area = snapshot.get(n);
            // Here a touch area must be an entity and is hit-tested by offsets alone, whereas the
            // engine asks the area's own contains check.
            float[] local = ((org.andengine.c.a_2) area).hit(event.b(), event.sceneY());
            if (local != null && area.a(event, local[0], local[1])) {
                return true;
            }
        }
        return listener != null && listener.a(this, event);
    }
}
