/*
 * Tests the image picker against a content provider registered under the "media" authority, whose
 * rows follow MediaQuery's projection order. The first test fills the provider with twelve real
 * files and one row without a path. It sets up SelectSession with a limit of 2 to 10 and a result
 * callback, then checks the minimum and maximum toasts and the MediaData handed over on OK. The
 * second test checks that each selection MediaQuery builds has one argument per ? placeholder.
 */
package com.vallelia.watermark.camera.select;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.media.MediaQuery;
import app.media.ResultCallback;
import app.media.SelectConfig;
import app.media.SelectSession;

import com.xuanyuwhcm.bdsyapp.R;

import java.io.File;
import java.util.ArrayList;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ImageSelectActivityTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();

    /** The device's media store: twelve photos on disk, in MediaQuery's column order. */
    public static class FakeMedia extends ContentProvider {
        /**
         * Static so the provider instance Robolectric creates reads the rows the test filled.
         * Because the list outlives any single test, the test clears it first.
         */
        static final ArrayList<Object[]> rows = new ArrayList<>();
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Queries with a shorter projection get null, so only MediaQuery's full query sees the
            // rows. Each row's values must therefore follow MediaQuery.projection element by
            // element.
            if (projection.length < MediaQuery.projection.length) return null; // Glide's thumbnail lookups
            MatrixCursor c = new MatrixCursor(projection);
            for (Object[] row : rows) c.addRow(row);
            return c;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    ArrayList<MediaData> picked;

    @Test
    public void picksTwoToTenPhotosAndHandsThemOver() throws Exception {
        FakeMedia.rows.clear();
        // Each row's values are offset by i. Row 3, for example, has id 4, size 5003, bucket b3
        // and date_added base plus 3, which the asserts on the first picked item check.
        for (int i = 0; i < 12; i++) {
            File f = tmp.newFile("p" + i + ".jpg");
            // _id, _data, mime_type, width, height, duration, _size, bucket name, name, bucket_id, date_added
            FakeMedia.rows.add(new Object[] {i + 1, f.getPath(), "image/jpeg", 400, 300, 0, 5000 + i, "Camera", f.getName(), "b" + i, 1700000000L + i});
        }
        // a row with no path is left out
        FakeMedia.rows.add(new Object[] {13, null, "image/jpeg", 400, 300, 0, 5012, "Camera", "p12.jpg", "b12", 1700000012L});
        // The provider is registered before the activity starts, so the activity's first media
        // query reaches it.
        Robolectric.setupContentProvider(FakeMedia.class, "media");
        SelectConfig config = new SelectConfig();
        config.maxCount = 10;
        config.minSize = 2;
        config.sortOrder = 1;
        config.callback = new ResultCallback() {
            @Override public void onResult(ArrayList<MediaData> result) { picked = result; }
            @Override public void onCancel() { }
        };
        // A new SelectSession replaces whatever a previous test left in the static instance. The
        // activity reads its limits and callback from there.
        SelectSession.instance = new SelectSession();
        SelectSession.instance.config = config;

        ImageSelectActivity activity = Robolectric.setupActivity(ImageSelectActivity.class);
        // OK before the list has loaded: nothing is picked yet
        activity.okText.performClick();
        assertEquals("至少选择2个", ShadowToast.getTextOfLatestToast());
        // Alternates real sleeps with advancing the main looper until the adapter exists, for at
        // most 500 rounds. The loading therefore has both background and main-thread steps to
        // finish.
        for (int i = 0; i < 500 && activity.getAdapter() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        }
        assertEquals("图片", ((TextView) activity.findViewById(R.id.select_img_title)).getText().toString());
        RecyclerView list = activity.getRecyclerView();
        // Measuring and laying out the list by hand creates the view holders that click() looks
        // up. Otherwise findViewHolderForAdapterPosition returns null.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        assertEquals(12, list.getAdapter().getItemCount());

        click(list, 3);
        activity.okText.performClick();
        assertEquals("至少选择2个", ShadowToast.getTextOfLatestToast());
        assertNull(picked);

        // Position 3 is already picked, so these ten clicks try to reach eleven. Position 10 is
        // refused with the maximum toast, leaving ten picked in click order, so the first picked
        // item is row 3.
        for (int i = 0; i < 11; i++) {
            if (i != 3) click(list, i);
        }
        assertEquals("最大只能选择10个", ShadowToast.getTextOfLatestToast());
        activity.okText.performClick();
        assertEquals(10, picked.size());
        MediaData first = picked.get(0);
        // getPath is the content URI built from id 4, while getRealPath is the file path from the
        // _data column.
        assertEquals(MediaQuery.buildUriForId(4), first.getPath());
        assertEquals(FakeMedia.rows.get(3)[1], first.getRealPath());
        assertEquals(5003L, first.getSize());
        assertEquals("b3", first.getBucketId());
        assertEquals(1700000003L, first.getDateAdd());
    }

    @Test
    public void eachFilterGetsOneArgumentPerPlaceholder() {
        MediaQuery query = new MediaQuery(RuntimeEnvironment.getApplication());
        query.config = new SelectConfig();
        // Covers every sortOrder from 0 to 2, each with bucket -1 and bucket 7.
        for (int sortOrder = 0; sortOrder <= 2; sortOrder++) {
            query.config.sortOrder = sortOrder;
            for (long bucket : new long[] {-1L, 7L}) {
                String selection = query.buildSelection(bucket);
                // Counts placeholders as the length lost when every ? is removed, and uses the
                // selection itself as the failure message.
                assertEquals(selection, selection.length() - selection.replace("?", "").length(), query.buildArgsForType(bucket).length);
            }
        }
    }

    static void click(RecyclerView list, int position) {
        // The holder must already be laid out, or this throws. Idling afterwards lets posted
        // updates and toasts run before the caller asserts.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
