/*
 * Drives WatermarkImageSaver on encoded JPEG bytes. Each test wraps a JPEG made by jpeg() in a
 * fake camera Image with one plane, and runs the suspend save() to completion on the test thread.
 * It then decodes the written file and checks its size, orientation and pixel colours. Result
 * counts the callback's success and failure calls, so a test can see which path ran and how often.
 * near() allows for the colour drift that JPEG compression brings.
 */
package app.watermark;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.Image;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode gives bitmaps real pixels, so setPixel, compress, decode and getPixel all
 * act on actual colour data.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WatermarkImageSaverTest {
    /**
     * TemporaryFolder gives each test a fresh directory and deletes it afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * Counters rather than flags: a second save reported to the same instance adds to the totals,
     * and the last test relies on that.
     */
    static class Result implements ActionCallback {
        int success, failure;

        @Override
        public void onSuccess() {
            success++;
        }

        @Override
        public void onFailure() {
            failure++;
        }
    }

    /** A camera frame whose plane 0 holds the given encoded bytes, as a JPEG ImageProxy does. */
    static Image frame(byte[] bytes) {
        // Only getBuffer carries data. The strides are 0 because the plane holds a whole encoded
        // file, not rows of raw pixels.
        Image.Plane plane = new Image.Plane() {
            @Override
            public int getRowStride() {
                return 0;
            }

            @Override
            public int getPixelStride() {
                return 0;
            }

            @Override
            public ByteBuffer getBuffer() {
                // wrap makes a new buffer at position 0 on each call, so every read sees all the
                // bytes from the start.
                return ByteBuffer.wrap(bytes);
            }
        };
        // Width, height and timestamp are all 0, so the sizes the tests expect can only come from
        // decoding the bytes.
        return new Image() {
            @Override
            public int getFormat() {
                // 256 is the value of ImageFormat.JPEG.
                return 256;
            }

            @Override
            public int getWidth() {
                return 0;
            }

            @Override
            public int getHeight() {
                return 0;
            }

            @Override
            public long getTimestamp() {
                return 0;
            }

            @Override
            public int getTransform() {
                return 0;
            }

            @Override
            public int getScalingMode() {
                return 0;
            }

            @Override
            public Plane[] getPlanes() {
                return new Plane[]{plane};
            }

            @Override
            public void close() {
            }
        };
    }

    /** Left half red, right half blue. */
    static byte[] jpeg(int w, int h) {
        // Filled pixel by pixel. With w = 400, columns 0 to 199 are red and columns 200 to 399 are
        // blue; the split is at w / 2.
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < w; x++) {
            for (int y = 0; y < h; y++) {
                b.setPixel(x, y, x < w / 2 ? Color.RED : Color.BLUE);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps both halves close to their colours, well inside near()'s tolerance.
        b.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return out.toByteArray();
    }

    static void save(WatermarkImageSaver saver) throws Exception {
        // runBlocking runs the suspend save on this thread and returns only once it has finished,
        // so the callbacks and the file are in place before any assertion. The lambda hands save
        // the continuation that Java needs to call a suspend function.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> saver.save(cont));
    }

    static Bitmap read(File f) throws Exception {
        byte[] bytes = java.nio.file.Files.readAllBytes(f.toPath());
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    static boolean near(int color, int want) {
        // Each channel must be within 39 of the wanted colour. For example, (230, 10, 20) counts
        // as red, and (190, 10, 20) does not.
        return Math.abs(Color.red(color) - Color.red(want)) < 40 && Math.abs(Color.green(color) - Color.green(want)) < 40
                && Math.abs(Color.blue(color) - Color.blue(want)) < 40;
    }

    /** Front camera: a 400x200 frame turned 90 degrees and mirrored, the mark in the bottom-left. */
    @Test
    public void rotatesMirrorsAndDrawsTheWatermark() throws Exception {
        Bitmap mark = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        mark.eraseColor(Color.GREEN);
        File out = new File(tmp.getRoot(), "x.jpg");
        Result result = new Result();
        save(new WatermarkImageSaver(frame(jpeg(400, 200)), true, 90, mark, 0f, out.getPath(), result));
        assertEquals(1, result.success);
        assertEquals(0, result.failure);
        Bitmap saved = read(out);
        assertEquals(200, saved.getWidth());
        assertEquals(400, saved.getHeight());
        // turned 90 degrees clockwise the red (left) half is on top; mirroring keeps it there
        assertTrue(near(saved.getPixel(100, 100), Color.RED));
        assertTrue(near(saved.getPixel(100, 300), Color.BLUE));
        // The mark's margin is 10 dp turned into pixels and rounded: 10 px at density 1, 20 px at
        // density 2. Adding 10 to it lands in the middle of the 20 px mark, near the bottom-left
        // corner.
        int edge = (int) (10 * android.content.res.Resources.getSystem().getDisplayMetrics().density + 0.5f);
        assertTrue(near(saved.getPixel(edge + 10, 400 - edge - 10), Color.GREEN));
        // The same spot mirrored to the right edge is not green, so the mark sits only at the
        // left.
        assertFalse(near(saved.getPixel(200 - edge - 10, 400 - edge - 10), Color.GREEN));
    }

    @Test
    public void mirroringMovesTheHalves() throws Exception {
        File out = new File(tmp.getRoot(), "y.jpg");
        Result result = new Result();
        // No rotation and no mark, so only mirroring acts. In a 40x20 frame the halves swap: x = 5
        // turns blue and x = 35 turns red.
        save(new WatermarkImageSaver(frame(jpeg(40, 20)), true, 0, null, 0f, out.getPath(), result));
        Bitmap saved = read(out);
        assertTrue(near(saved.getPixel(5, 10), Color.BLUE));
        assertTrue(near(saved.getPixel(35, 10), Color.RED));
    }

    @Test
    public void capsTheLongSideAt1920() throws Exception {
        File out = new File(tmp.getRoot(), "z.jpg");
        // 3000x1000 scales by 1920 / 3000 = 0.64, giving 1920x640 with the aspect ratio kept.
        save(new WatermarkImageSaver(frame(jpeg(3000, 1000)), false, 0, null, 0f, out.getPath(), new Result()));
        BitmapFactory.Options o = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decoding fills only outWidth and outHeight and allocates no
        // pixels.
        o.inJustDecodeBounds = true;
        byte[] bytes = java.nio.file.Files.readAllBytes(out.toPath());
        BitmapFactory.decodeByteArray(bytes, 0, bytes.length, o);
        assertEquals(1920, o.outWidth);
        assertEquals(640, o.outHeight);
        // The file must be at most 2048 KiB, plus up to 1023 bytes.
        assertTrue(out.length() <= 2048 * 1024 + 1023);
    }

    @Test
    public void aFrameThatDoesNotDecodeFails() throws Exception {
        File out = new File(tmp.getRoot(), "bad.jpg");
        Result result = new Result();
        // Three bytes do not decode into an image. The test expects one failure call, no success
        // call and no output file.
        save(new WatermarkImageSaver(frame(new byte[]{1, 2, 3}), false, 0, null, 0f, out.getPath(), result));
        assertEquals(0, result.success);
        assertEquals(1, result.failure);
        assertFalse(out.exists());

        // A file that cannot be written fails too.
        File noDir = new File(tmp.getRoot(), "missing/x.jpg");
        // A path inside a directory that does not exist also fails. The same result keeps counting
        // from the first case, so failure reaches 2 while success stays 0.
        save(new WatermarkImageSaver(frame(jpeg(40, 20)), false, 0, null, 0f, noDir.getPath(), result));
        assertEquals(0, result.success);
        assertEquals(2, result.failure);
    }
}
