/*
 * Test helpers that stand in for the device's media store and shared storage for the media list
 * and preview tests. setUp clears the static file list, registers Store under the "media"
 * authority and points external storage two folders above the app's photo folder. file() writes a
 * small file with a chosen modification time and adds it to the list that Store.query answers
 * from. waitFor lets main-looper work and background coroutines finish, and sharedIntent unwraps
 * the last share chooser started.
 */
package com.vallelia.watermark.camera.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import androidx.lifecycle.ViewModelProvider;

import app.watermark.MediaFileUtils;
import com.vallelia.watermark.camera.base.BaseApp;
import com.vallelia.watermark.camera.viewmodel.AppViewModel;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

/**
 * The host's side for the media tests: the system media store (which Robolectric lacks) answering
 * for the files the test writes, and the shared storage the app's folders live in.
 */
final class MediaHost {

    /** The media store: one row per file the test wrote, image (1) or video (3). */
    public static class Store extends ContentProvider {
        /**
         * Static so file() and query() share it without a provider instance; each entry is {File,
         * mime type, duration or null}.
         */
        static final List<Object[]> files = new ArrayList<>();

        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(projection);
            List<Object[]> rows = new ArrayList<>(files);
            // Sorting newest first by modification time gives the order the app receives rows in;
            // the copy leaves the insertion order in files untouched.
            rows.sort((a, b) -> Long.compare(((File) b[0]).lastModified(), ((File) a[0]).lastModified()));
            for (Object[] f : rows) {
                File file = (File) f[0];
                String mime = (String) f[1];
                // The first selection argument must be the media type code, "3" for video and "1"
                // for everything else, so a query with no arguments would fail here.
                if (!args[0].equals(mime.startsWith("video") ? "3" : "1")) continue;
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    switch (projection[i]) {
                        case MediaStore.MediaColumns.DATA: row[i] = file.getPath(); break;
                        case MediaStore.MediaColumns.DISPLAY_NAME: row[i] = file.getName(); break;
                        case MediaStore.MediaColumns.MIME_TYPE: row[i] = mime; break;
                        case MediaStore.MediaColumns.SIZE: row[i] = file.length(); break;
                        // DATE_MODIFIED is in seconds, while lastModified() is in milliseconds.
                        case MediaStore.MediaColumns.DATE_MODIFIED: row[i] = file.lastModified() / 1000; break;
                        case MediaStore.Video.VideoColumns.DURATION: row[i] = f[2]; break;
                        // Any other column, such as an id, gets the file's index in the sorted
                        // list of all files, so ids stay distinct across images and videos.
                        default: row[i] = rows.indexOf(f);
                    }
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** Registers the store and points shared storage at the folder the app's paths are under. */
    static void setUp() {
        Store.files.clear();
        Robolectric.setupContentProvider(Store.class, "media");
        File photoDir = new File(MediaFileUtils.INSTANCE.getPhotoDir());
        // The photo folder is two levels below the storage root, so its grandparent becomes the
        // root the app resolves its folders against.
        ShadowEnvironment.setExternalStorageDirectory(photoDir.getParentFile().getParentFile().toPath());
        new File(MediaFileUtils.INSTANCE.getVideoDir()).mkdirs();
    }

    /** Writes a file dated at noon of the given day and lists it in the media store. */
    static File file(String dir, String name, String mime, int day, int hour, Long duration) throws Exception {
        File file = new File(dir, name);
        // Each file holds 3 bytes, so its SIZE is 3. Its time is set from the day and hour passed
        // in, and two files on one day sort by hour.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) { out.write(new byte[]{1, 2, 3}); }
        Calendar c = Calendar.getInstance();
        c.set(2024, Calendar.MAY, day, hour, 0, 0);
        file.setLastModified(c.getTimeInMillis());
        Store.files.add(new Object[]{file, mime, duration});
        return file;
    }

    static AppViewModel viewModel() {
        Application app = RuntimeEnvironment.getApplication();
        // Uses the application as the store owner, so this returns the app-scoped model and not an
        // activity's model.
        return new ViewModelProvider((BaseApp) app, ViewModelProvider.AndroidViewModelFactory.getInstance(app))
                .get(AppViewModel.class);
    }

    /** Runs the main looper (and lets the IO coroutines and list diffs finish) until done. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 300 rounds of 20 ms looper time and 10 ms real sleep, which gives about 6 s of
        // looper time before it fails.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // One more idle after the condition turns true runs the main-thread work it posted, before
        // the caller goes on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        if (!done.getAsBoolean()) throw new AssertionError("timed out");
    }

    /** The intent inside the share chooser the app started last. */
    static Intent sharedIntent() {
        // Taking the next started activity removes it from the queue, so a second share in one
        // test sees its own chooser.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (chooser == null || !Intent.ACTION_CHOOSER.equals(chooser.getAction())) {
            throw new AssertionError("no share chooser started: " + chooser);
        }
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private MediaHost() {}
}
