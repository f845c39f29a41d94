/*
 * Robolectric tests that each check one library piece on its own: TextDrawable's text measurement,
 * the JSON cache that keeps one row, the request manager that Glide hands out, and Gson parsing of
 * the app-wall response bean. The only thing the tests share is the Robolectric application, and
 * each test builds its own objects.
 */
package app.text;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.DatabaseUtils;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;

import app.jsoncache.JsonCacheHelper;
import app.watermark.GlideRequests;
import com.bratalia.appwall.bean.AppWallBean;
import com.google.gson.Gson;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.FutureTarget;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** TextDrawable, the JSON cache, the image loader's request-manager factory and the app-wall beans. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    @Test
    public void twoLinesAreAsWideAsTheLongestAndOneLineHeightTaller() {
        TextDrawable two = new TextDrawable(18f, "ab\nlonger line");
        // text 10 px high, "m" 6 px: a line is 6 / 2 + 10 = 13 px, the block 13 + 10
        two.paint = new Paint(two.paint) {
            @Override
            public void getTextBounds(String text, int start, int end, Rect bounds) {
                // Each call reports a box 1 wide and 6 or 10 high, whatever the font is. That
                // makes the expected height exact. measureText is not overridden, so the width
                // check below has to compute its own expected value.
                bounds.set(0, 0, 1, text.equals("m") ? 6 : 10);
            }
        };
        // Measuring after the paint swap is what makes the fixed 23 px height hold.
        two.measure();
        // The expected width is the longer line's real width rounded to the nearest pixel. "longer
        // line" is wider than "ab", and adding 0.5 before the int cast rounds, so 65.6 becomes 66
        // and 65.4 becomes 65.
        assertEquals((int) (two.paint.measureText("longer line") + 0.5), two.getIntrinsicWidth());
        assertEquals(23, two.getIntrinsicHeight());
        assertEquals(PixelFormat.TRANSLUCENT, two.getOpacity());
    }

    @Test
    public void saveJsonKeepsOnlyTheLastRow() {
        Context context = RuntimeEnvironment.getApplication();
        // The helper comes from its Kotlin companion's getInstance, with database name, a null
        // factory and version 1. The queries below read table JSON_CACHE and its JSON column.
        JsonCacheHelper helper = JsonCacheHelper.Companion.getInstance(context, "json_cache.db", null, 1);
        helper.saveJson("{\"a\":1}");
        helper.saveJson("{\"a\":2}");
        // Two saves leave one row holding the second value, so a save replaces what was there
        // rather than appending.
        assertEquals(1, DatabaseUtils.queryNumEntries(helper.getReadableDatabase(), "JSON_CACHE"));
        assertEquals("{\"a\":2}", DatabaseUtils.stringForQuery(helper.getReadableDatabase(), "select JSON from JSON_CACHE", null));
    }

    @Test
    public void glideHandsOutTheAppsGlideRequestsAndLoadsAFileThroughIt() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        RequestManager manager = Glide.with(context);
        // The type check shows that Glide.with gives back the app's GlideRequests rather than a
        // plain RequestManager.
        assertTrue(manager instanceof GlideRequests);
        File file = new File(context.getCacheDir(), "p.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank 4x3 PNG is enough for the load to decode successfully.
            Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        FutureTarget<Bitmap> loaded = manager.asBitmap().load(file).submit();
        // The load runs on Glide's own threads and finishes through the main thread, so the loop
        // idles the main looper and sleeps. It stops once the target is done, or after 500 rounds
        // of at least 10 ms, about 5 s. get() then blocks until the result is ready or rethrows
        // the failure.
        for (int i = 0; i < 500 && !loaded.isDone(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertNotNull(loaded.get());
    }

    @Test
    public void appWallBeanParsesFromJson() {
        // Gson fills the nested data object into the bean's data field. The JSON number 7 comes
        // back through the int getter.
        AppWallBean bean = new Gson().fromJson("{\"status\":1,\"msg\":\"ok\",\"data\":{\"title\":\"Camera\",\"id\":7,\"downurl\":\"u\"}}", AppWallBean.class);
        assertEquals(1, bean.getStatus());
        assertEquals("Camera", bean.getData().getTitle());
        assertEquals(7, bean.getData().getId());
        assertEquals("u", bean.getData().getDownurl());
    }
}
