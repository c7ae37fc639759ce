package com.melsavik.megabirdsmatch.transition;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.melsavik.megabirdsmatch.R;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TransitionSpriteTest {

    /** A game activity on the engine whose scene is empty. */
    public static class GameActivity extends org.andengine.d.a.h {
        final org.andengine.c.c.e scene = new org.andengine.c.c.e();

        @Override
        protected int a() {
            return R.layout.activity_main;
        }

        @Override
        protected int b() {
            return R.id.rendersurfaceview;
        }

        @Override
        public org.andengine.b.c.b c() {
            return new org.andengine.b.c.b(true, org.andengine.b.c.e.PORTRAIT_FIXED,
                    new org.andengine.b.c.a.b(), new org.andengine.b.a.a_2(0, 0, 480, 800));
        }

        @Override
        protected void d() {
        }

        @Override
        protected org.andengine.c.c.e e() {
            return scene;
        }
    }

    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void transitionWaitsThenPlaysEveryFrameOnTheEngineClock() throws IOException {
        GameActivity activity = Robolectric.buildActivity(GameActivity.class).setup().get();
        // A strip of 4 frames, 20 x 30 each.
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(new BufferedImage(80, 30, BufferedImage.TYPE_INT_ARGB), "png", png);
        org.andengine.opengl.c.b.a texture = new org.andengine.opengl.c.b.a(activity.r(),
                () -> new ByteArrayInputStream(png.toByteArray()), org.andengine.opengl.c.f.b);
        TransitionSprite sprite = new TransitionSprite(0, 0,
                org.andengine.opengl.c.c.e.a(texture, 4, 1), activity.q());
        activity.scene.b(sprite);
        List<String> events = new ArrayList<>();
        sprite.playTransition(0.5f, new TransitionCallback() {
            @Override
            public void onReset() {
                events.add("frames start");
            }

            @Override
            public void onFinish() {
                events.add("frames end");
            }

            @Override
            public void onCancel() {
                events.add("wait");
            }
        });

        assertEquals(20, sprite.V(), 0);
        assertEquals(30, sprite.W(), 0);
        idle(400);
        assertEquals(Arrays.asList("wait"), events);
        idle(300);
        // The delay ends at 0.5 s; the 4 frames of 80 ms then last to 0.82 s.
        assertEquals(Arrays.asList("wait", "frames start"), events);
        idle(200);
        assertEquals(Arrays.asList("wait", "frames start", "frames end"), events);
        assertEquals(3, sprite.S());
    }
}
