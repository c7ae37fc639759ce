// Stand-in for the 2D engine's parallel modifier (not the engine itself): runs its modifiers
// together and finishes with the last of them; one that has already run counts as finished.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class l extends BaseModifier {
    private final h[] modifiers;

    public l(h... modifiers) {
        super(0);
        this.modifiers = modifiers;
    }

    @Override
    protected float run(float seconds, c_2 item) {
        float used = 0;
        finished = true;
        for (h modifier : modifiers) {
            used = Math.max(used, modifier.advance(seconds, item));
            finished &= modifier.done();
        }
        return used;
    }
}
