/*
 * Mutable state for one puzzle path: its points, bounds, path and clip, plus selection, transform
 * and visibility flags. It has no logic of its own, so the defaults below are what a fresh cell
 * starts with.
 */
package app.puzzle.path;

import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.RectF;

import java.util.ArrayList;
import java.util.HashMap;

public class PathState {
    public float offsetX = 0;
    public float offsetY = 0;

    public int mode = 0;
    public ArrayList<PointF> points = new ArrayList<PointF>();
    /**
     * `pointPairs`, `pointsBackup`, `path`, `clipRect`, `originalPath` and `originalBounds` start
     * null, unlike `points` and `bounds`, and must be created before use.
     */
    public HashMap<PointF, PointF> pointPairs;
    public ArrayList<PointF> pointsBackup;
    public RectF bounds = new RectF();
    public Path path = null;
    public RectF clipRect = null;

    public boolean selected = false;
    public boolean moved = false;
    public boolean locked = false;
    public float scale = 1.0f;
    public boolean visible = false;
    public boolean flipped = false;
    public int rotation = 0;
    public int order = 0;

    public String tag;
    public boolean editing = false;

    public Path originalPath = null;
    public RectF originalBounds = null;
    public boolean dirty = false;
    public boolean hidden = false;
    public float zoom = 1f;
    public boolean inverted = false;
}
