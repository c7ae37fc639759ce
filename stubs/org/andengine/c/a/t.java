// Stand-in for the 2D engine's sequence modifier (not the engine itself): runs its modifiers one
// after another, handing the time one leaves over to the next.
package org.andengine.c.a;

import org.andengine.c.c_2;

public class t extends BaseModifier {
    private final h[] modifiers;
    private int current;

    public t(h... modifiers) {
        super(0);
        this.modifiers = modifiers;
    }

    public t(i listener, h... modifiers) {
        this(modifiers);
        a(listener);
    }

    @Override
    protected float run(float seconds, c_2 item) {
        float left = seconds;
        while (current < modifiers.length) {
            left -= modifiers[current].advance(left, item);
            if (!modifiers[current].done()) {
                break;
            }
            current++;
        }
        finished = current == modifiers.length;
        return seconds - left;
    }
}
