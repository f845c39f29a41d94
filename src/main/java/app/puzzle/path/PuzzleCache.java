/*
 * Process-wide cache of puzzle entities and bitmaps keyed by string. `getInstance` creates the
 * cache on its first call and returns the same object until the public `instance` field is
 * replaced or cleared.
 */
package app.puzzle.path;

import android.graphics.Bitmap;

import com.vallelia.watermark.camera.puzzle.bean.MultiTouchEntity;

import java.util.ArrayList;
import java.util.HashMap;

public class PuzzleCache {

    public static PuzzleCache instance;

    public ArrayList<MultiTouchEntity> entities;
    public HashMap<String, Bitmap> bitmapCache;

    public PuzzleCache() {
        entities = new ArrayList<MultiTouchEntity>();
        bitmapCache = new HashMap<String, Bitmap>();
    }

    public static PuzzleCache getInstance() {
        if (instance == null) {
            instance = new PuzzleCache();
        }
        return instance;
    }
}
