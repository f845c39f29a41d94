/*
 * Builds the pieces of a MediaStore query over the external Files table: a fixed column
 * projection, a SQL selection chosen by `config.sortOrder` and an optional bucket, the matching
 * argument array, and a query Bundle for Android O and later. `buildSelection` and
 * `buildArgsForType` must be called with the same `config` and `bucketId`, because the arguments
 * fill the `?` placeholders by position. `config` must be assigned before either of them is
 * called, since both read `config.sortOrder` straight away. A `bucketId` of -1 means "all
 * buckets", and the bucket placeholder and argument are then left out.
 */
package app.media;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.util.Locale;

public final class MediaQuery {
    /**
     * Shared instance slot; the lint suppression is needed because a static field here holds an
     * object that keeps a Context.
     */
    @SuppressLint("StaticFieldLeak")
    public static MediaQuery instance;

    /**
     * One URI covers every file on the external volume, so the query narrows rows to images or
     * videos through the MEDIA_TYPE column.
     */
    public static final Uri filesUri = MediaStore.Files.getContentUri("external");

    /**
     * Callers that read cursor columns by position depend on this column order.
     */
    public static final String[] projection;

    static {
        projection = new String[] {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.MediaColumns.WIDTH,
                MediaStore.MediaColumns.HEIGHT,
                MediaStore.MediaColumns.DURATION,
                MediaStore.MediaColumns.SIZE,
                MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID,
                MediaStore.MediaColumns.DATE_ADDED,
        };
    }

    /**
     * Sort is newest first by descending _ID. Below Android O the Bundle is returned empty, so it
     * then carries no selection, arguments or sort order.
     */
    public static Bundle buildQueryArgs(String selection, String[] selectionArgs) {
        Bundle args = new Bundle();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, MediaStore.Files.FileColumns._ID + " DESC");
        }
        return args;
    }

    /**
     * Appends the id as a path segment; for example, id 42 gives filesUri followed by "/42".
     */
    public static String buildUriForId(long id) {
        return filesUri.buildUpon().appendPath("" + id).build().toString();
    }

    /**
     * A value of -1 for id means no bucket filter. For example, (1, 7) gives ["1", "7"] and (1,
     * -1) gives ["1"], matching the order MEDIA_TYPE=? then BUCKET_ID=? in the single-type
     * selections.
     */
    public static String[] buildArgs(int mediaType, long id) {
        String[] args;
        if (id != -1) {
            args = new String[] {
                    String.valueOf(mediaType),
                    "" + id,
            };
        } else {
            args = new String[] {
                    String.valueOf(mediaType),
            };
        }
        return args;
    }

    /**
     * Must be non-null before `buildSelection` or `buildArgsForType` is called; `sortOrder` and
     * `isAllowGif` steer the selection.
     */
    public SelectConfig config;
    public Context context;

    public MediaQuery(Context context) {
        this.context = context;
    }

    public final String buildSelection(long bucketId) {
        String result= null;
        long minVideoDuration = Math.max(0L, 0L);
        // `minVideoDuration` is always 0, so the ternary yields "" and the clause reads "0 <
        // duration and duration <= 9223372036854775807". This admits only videos with a positive
        // duration, since a NULL duration fails the comparison. The fixed locale keeps the digits
        // ASCII.
        String videoDurationForQuery = String.format(Locale.CHINA
                , "%d <%s duration and duration <= %d"
                , minVideoDuration
                , minVideoDuration == 0 ? "" : "="
                , Long.MAX_VALUE
        );
        // 0: images and videos, 1: images only, 2: videos only
        switch (this.config.sortOrder) {
            case 1:
                if (bucketId == -1) {
                    result = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                            (!this.config.isAllowGif ? (" AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif' AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/*'") : "")
                            + ") AND " + MediaStore.MediaColumns.SIZE + ">0"
                    ;
                } else {
                    // Same as above with a second placeholder for the bucket id.
                    result =  "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?" +
                            (!this.config.isAllowGif ? (" AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif' AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/*'") : "")
                            + ") AND " + MediaStore.MediaColumns.BUCKET_ID + "=? AND " + MediaStore.MediaColumns.SIZE + ">0"
                    ;
                }
                break;
            // In SQL, AND binds tighter than OR, so the GIF filter applies only to the image
            // branch and the duration filter only to the video branch. The parentheses then apply
            // SIZE>0, and the bucket filter when present, to both branches. The placeholders are
            // the image type, then the video type, then the bucket.
            case 0:
                if (bucketId == -1) {
                    result =  "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + (!this.config.isAllowGif ? (" AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif' AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/*'") : "")
                            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + videoDurationForQuery + ") AND " + MediaStore.MediaColumns.SIZE + ">0"
                    ;
                } else {
                    result =  "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + (!this.config.isAllowGif ? (" AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/gif' AND " + MediaStore.Files.FileColumns.MIME_TYPE + "!='image/*'") : "")
                            + " OR " + MediaStore.Files.FileColumns.MEDIA_TYPE + "=? AND " + videoDurationForQuery + ") AND " + MediaStore.MediaColumns.BUCKET_ID + "=? AND " + MediaStore.MediaColumns.SIZE + ">0"
                    ;
                }
                break;
            // Videos only, limited to a positive duration.
            case 2:
                if (bucketId == -1) {
                    result = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND " + videoDurationForQuery + ") AND " + MediaStore.MediaColumns.SIZE + ">0"
                    ;
                } else {
                    result = "(" + MediaStore.Files.FileColumns.MEDIA_TYPE + "=?"
                            + " AND " + videoDurationForQuery + ") AND " + MediaStore.MediaColumns.BUCKET_ID + "=? AND " + MediaStore.MediaColumns.SIZE + ">0"
                    ;
                }
                break;
        }
        // Stays null for any `sortOrder` other than 0, 1 or 2.
        return result;
    }

    /**
     * Mirrors `buildSelection` placeholder by placeholder. For example, with `sortOrder` 0 and
     * bucket 5 it gives ["1", "3", "5"], where MEDIA_TYPE_IMAGE is 1 and MEDIA_TYPE_VIDEO is 3.
     */
    public final String[] buildArgsForType(long bucketId) {
        String[] result = null;
        switch (config.sortOrder) {
            case 1:
                result = buildArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE, bucketId);
                break;
            case 2:
                result = buildArgs(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO, bucketId);
                break;
            case 0:
                if (bucketId == -1) {
                    result = new String[] {
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                    };
                } else {
                    result = new String[] {
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                            String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO),
                            "" + bucketId,
                    };
                }
                break;
        }
        // Returns null for an unrecognised `sortOrder`, just as `buildSelection` does.
        return result;
    }
}
