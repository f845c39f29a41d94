/*
 * Parses a collage template's cell list into PathState cells and returns them sorted by mode, from
 * high to low. Entries are separated by semicolons and fields by commas. Each cell gets a mode, an
 * x and y offset, its corner points, and the bounding box of those points, all as fractions of the
 * page. Any parse error ends the work early.
 */
package com.vallelia.watermark.camera.puzzle.template;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.widget.RelativeLayout;

import com.vallelia.watermark.camera.puzzle.bean.FilterEntity;
import com.vallelia.watermark.camera.puzzle.bean.ImageTemplate;
import com.vallelia.watermark.camera.puzzle.view.TransitionImageView;

import app.puzzle.path.PathState;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PhotoLayout extends RelativeLayout implements ItemImageView.OnImageClickListener {

    /**
     * Never returns null. Entries are read in order, so the cells parsed before a bad entry are
     * still returned.
     */
    public static List<PathState> parseTemplates(ImageTemplate imageTemplate) {
        List<PathState> resultList = new ArrayList<>();
        try {
            String[] imageChild = imageTemplate.getChild().split(";");
            if (imageChild != null) {
                for (String imgMask : imageChild) {
                    String[] m = imgMask.split(",");
                    if (m != null) {
                        PathState imageItem = new PathState();
                        imageItem.mode = Integer.parseInt(m[0]);
                        imageItem.offsetX = Integer.parseInt(m[1]);
                        imageItem.offsetY = Integer.parseInt(m[2]);
                        // the fourth part lists the cell's corners as fractions of the page,
                        // "x y x y ..."; a shorter entry ends parsing
                        String[] pathValue = m[3].trim().split(" ");
                        // Stepping by two reads x,y pairs, so an odd trailing value has no partner
                        // and is skipped.
                        for (int i = 0; i + 1 < pathValue.length; i += 2) {
                            float x = Float.parseFloat(pathValue[i]);
                            float y = Float.parseFloat(pathValue[i + 1]);
                            // The first point seeds a zero-size box and each later point widens
                            // it: points (0,0), (0.5,0) and (0.5,1) give bounds left 0, top 0,
                            // right 0.5, bottom 1.
                            if (imageItem.points.isEmpty()) {
                                imageItem.bounds.set(x, y, x, y);
                            } else {
                                imageItem.bounds.union(x, y);
                            }
                            imageItem.points.add(new PointF(x, y));
                        }

                        resultList.add(imageItem);
                    }
                }
                // A higher mode sorts first, so modes 0, 2, 1 come out as 2, 1, 0.
                // Collections.sort is stable, so cells of equal mode keep their input order.
                Collections.sort(resultList, new Comparator() {
                    @Override
                    public int compare(Object arg0, Object arg1) {
                        PathState p0 = (PathState) arg0;
                        PathState p1 = (PathState) arg1;
                        return p1.mode - p0.mode;
                    }
                });
            }
        } catch (Exception ex) {
            // Control lands here on a field that is missing or not a number, or on a null child
            // string. The list built so far is returned in input order, because the sort is
            // skipped.
            ex.printStackTrace();
        }
        return resultList;
    }

    public TransitionImageView getBackgroundImageView() {
        return null;
    }

    public void setQuickActionClickListener(final PhotoLayout.OnQuickActionClickListener listener) {

    }

    public Bitmap getTemplateImage() {
        return null;
    }

    public void setBackgroundImage(Bitmap bitmap) {

    }

    public Bitmap getBackgroundImage() {
        throw null;
    }

    protected PhotoLayout(Context context) {
        super(context);
    }

    public void setFilter(FilterEntity filter) {
        throw null;
    }

    public interface OnQuickActionClickListener {

    }
}
