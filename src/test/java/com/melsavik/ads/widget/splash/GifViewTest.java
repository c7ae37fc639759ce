/*
 * Checks the GIF ad view and its decoder. One test feeds the served beta_tp.gif to a GifView and
 * samples one pixel of its current frame until two different values appear. It then checks that
 * the view's container clears once the activity finishes. The other test decodes a four-frame test
 * GIF and compares each frame with a reference PNG.
 */
package com.melsavik.ads.widget.splash;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.melsavik.adnotify.core.AdListDownloadTest;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A GIF ad is decoded and played frame after frame until its activity finishes. */
@RunWith(RobolectricTestRunner.class)
public class GifViewTest {
    private static final File DATA = new File("src/test/data/gif");

    @Test
    public void playsTheServedGifFramesInTurnUntilTheActivityFinishes() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        GifView view = new GifView(activity);
        view.setGifImage(new FileInputStream(new File(AdListDownloadTest.ROOT, "ads/images/beta_tp.gif")));
        Set<Integer> shown = new HashSet<Integer>();
        try { // Robolectric's SystemClock.sleep does not wait, so the frames change at once.
            // Up to 300 rounds of 10 ms, stopping early once two distinct values are seen. The
            // frame is copied to a local first because view.frame can change between the null
            // check and getPixel.
            for (int i = 0; i < 300 && shown.size() < 2; i++) {
                Bitmap frame = view.frame;
                if (frame != null) {
                    shown.add(frame.getPixel(209, 125));
                }
                Thread.sleep(10);
            }
        } finally {
            activity.finish();
        }
        // Set equality means no value other than these two was ever sampled.
        assertEquals(new HashSet<Integer>(Arrays.asList(0xFFF28C28, 0xFF8E44AD)), shown);
        // Waits up to 100 rounds of 10 ms after finish for the container to be released.
        for (int i = 0; i < 100 && view.container != null; i++) {
            Thread.sleep(10);
        }
        assertNull(view.container);
    }

    /**
     * Interlaced frames, global and local colour tables, a transparent colour, and the disposals
     * "background" and "previous": each frame as ImageMagick composes it (src/test/data/gif).
     */
    @Test
    public void decodesEachFrameAsComposedOverTheOnesBefore() throws Exception {
        GifDecoder gif = new GifDecoder(new FileInputStream(new File(DATA, "rules.gif")));
        // Four frames, each with a delay of 70, are compared pixel by pixel over 24×16.
        for (int k = 0; k < 4; k++) {
            Frame frame = gif.nextFrame();
            Bitmap expected = BitmapFactory.decodeFile(new File(DATA, "rules_" + k + ".png").getPath());
            assertEquals(70, frame.delay);
            for (int y = 0; y < 16; y++) {
                for (int x = 0; x < 24; x++) {
                    int want = expected.getPixel(x, y), got = frame.image.getPixel(x, y);
                    // Pixels transparent in both images are skipped, since their colour bits can
                    // differ. A pixel that is opaque in either image must match exactly.
                    if (Color.alpha(want) != 0 || Color.alpha(got) != 0) {
                        assertEquals("frame " + k + " at " + x + "," + y, want, got);
                    }
                }
            }
        }
    }
}
