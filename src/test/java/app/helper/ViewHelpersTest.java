/*
 * Checks ViewHelpers.isInsidePolygon on a concave L-shaped outline, where the notch lies inside
 * the bounding box but outside the shape.
 */
package app.helper;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {

    @Test
    public void pointInPolygonFollowsAConcaveOutline() {
        // An L shape: the notch at the top right is outside.
        List<PointF> l = Arrays.asList(new PointF(0, 0), new PointF(10, 0), new PointF(10, 5),
                new PointF(5, 5), new PointF(5, 10), new PointF(0, 10));
        // (2, 8) lies in the arm where x is below 5, and (8, 2) in the arm where y is below 5. (8,
        // 8) has both above 5, in the notch, and (-1, 2) lies left of every edge.
        assertTrue(ViewHelpers.isInsidePolygon(l, new PointF(2, 8)));
        assertTrue(ViewHelpers.isInsidePolygon(l, new PointF(8, 2)));
        assertFalse(ViewHelpers.isInsidePolygon(l, new PointF(8, 8)));
        assertFalse(ViewHelpers.isInsidePolygon(l, new PointF(-1, 2)));
    }
}
