// Stand-in for the 2D engine's entity (not the engine itself): a node of the scene tree that keeps
// its state (position, size, scale, alpha, colour, visibility, children) and runs its modifiers
// and update handlers at each tick. It draws nothing.
package org.andengine.c;

import java.util.ArrayList;

public class a_2 implements c_2 {
    /** Rotation in degrees, and the point it turns about. */
    public float z;
    public float A;
    public float B;
    private float x;
    private float y;
    private float width;
    private float height;
    private float scale = 1;
    private float alpha = 1;
    private boolean visible = true;
    private boolean disposed;
    private org.andengine.e.d.a color;
    private org.andengine.opengl.d.e buffers;
    private a_2 parent;
    private final ArrayList<a_2> children = new ArrayList<>();
    private final ArrayList<org.andengine.c.a.h> modifiers = new ArrayList<>();
    private final ArrayList<org.andengine.b.b.c> handlers = new ArrayList<>();

    public a_2() {
    }

    protected a_2(float x, float y, float width, float height, org.andengine.opengl.d.e buffers) {
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
        this.buffers = buffers;
        A = width / 2;
        B = height / 2;
    }

    /** Sets the position. */
    public void a_(float x, float y) {
        this.x = x;
        this.y = y;
    }

    /** X. */
    public float C() {
        return x;
    }

    /** Y. */
    public float D() {
        return y;
    }

    /** Sets x. */
    public void b(float x) {
        this.x = x;
    }

    /** Width. */
    public float V() {
        return width;
    }

    /** Height. */
    public float W() {
        return height;
    }

    /** Sets the width. */
    public void g(float width) {
        this.width = width;
    }

    /** The vertex buffer manager it was made with. */
    public org.andengine.opengl.d.e aa() {
        return buffers;
    }

    /** Shows or hides it; hidden entities still tick. */
    public void a(boolean visible) {
        this.visible = visible;
    }

    /** Sets the colour. */
    public void a(org.andengine.e.d.a color) {
        this.color = color;
    }

    /** Sets the scale. */
    public void d(float scale) {
        this.scale = scale;
    }

    /** Sets the alpha. */
    public void e(float alpha) {
        this.alpha = alpha;
    }

    /** Attaches a child; an entity that has another parent leaves it first. */
    public void b(c_2 child) {
        a_2 entity = (a_2) child;
        // Here a child with another parent is moved over, whereas the engine's attach throws
        // IllegalStateException for it.
        entity.G();
        entity.parent = this;
        children.add(entity);
    }

    /** Detaches a child; anything else is ignored. */
    public boolean c(c_2 child) {
        if (child == null || !children.remove(child)) {
            return false;
        }
        ((a_2) child).parent = null;
        return true;
    }

    @Override
    public int F() {
        return children.size();
    }

    @Override
    public c_2 e(int index) {
        // Out of range gives null here; the engine's lookup throws IndexOutOfBoundsException.
        return index >= 0 && index < children.size() ? children.get(index) : null;
    }

    /** Registers an entity modifier; it runs while this entity is in the ticked tree. */
    public void a(org.andengine.c.a.h modifier) {
        modifiers.add(modifier);
    }

    /** Registers an update handler; registered twice, it runs twice a tick. */
    public void a(org.andengine.b.b.c handler) {
        handlers.add(handler);
    }

    /** Unregisters one registration of the handler. */
    public boolean b(org.andengine.b.b.c handler) {
        return handlers.remove(handler);
    }

    @Override
    public boolean a(org.andengine.input.a.a_2 event, float localX, float localY) {
        return false;
    }

    /** Turns the drawing state by the rotation; nothing is drawn, so nothing calls it. */
    protected void a(org.andengine.opengl.util.e state) {
    }

    @Override
    public void J() {
        modifiers.clear();
    }

    @Override
    public void I() {
        handlers.clear();
    }

    @Override
    public void H() {
        for (a_2 child : children) {
            child.parent = null;
        }
        children.clear();
    }

    @Override
    public void G() {
        if (parent != null) {
            parent.c(this);
        }
    }

    @Override
    public boolean y() {
        return disposed;
    }

    @Override
    public void R() {
        disposed = true;
    }

    /** One tick: modifiers, update handlers, then children; they may change the tree meanwhile. */
    public void onTick(float seconds) {
        if (disposed) {
            return;
        }
        for (org.andengine.c.a.h modifier : new ArrayList<>(modifiers)) {
            if (modifiers.contains(modifier)) {
                modifier.advance(seconds, this);
                if (modifier.done()) {
                    modifiers.remove(modifier);
                }
            }
        }
        for (org.andengine.b.b.c handler : new ArrayList<>(handlers)) {
            if (handlers.contains(handler)) {
                handler.a(seconds);
            }
        }
        for (a_2 child : new ArrayList<>(children)) {
            if (child.parent == this) {
                child.onTick(seconds);
            }
        }
    }

    /** Whether the point, in scene coordinates, lies on this entity; if so, where on it. */
    public float[] hit(float sceneX, float sceneY) {
        // Only the offsets of this entity and its parents count here, so scale and rotation are
        // ignored, unlike the engine's hit test.
        for (a_2 entity = this; entity != null; entity = entity.parent) {
            sceneX -= entity.x;
            sceneY -= entity.y;
        }
        return sceneX >= 0 && sceneY >= 0 && sceneX < width && sceneY < height
                ? new float[] {sceneX, sceneY} : null;
    }
}
