package app.helper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.os.Parcel;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FileTypesTest {

    /** Writes a field header with its size in the next int, then the field, and patches the size. */
    static int begin(Parcel p, int id) {
        p.writeInt(0xFFFF0000 | id);
        p.writeInt(0);
        return p.dataPosition();
    }

    static void end(Parcel p, int start) {
        int now = p.dataPosition();
        p.setDataPosition(start - 4);
        p.writeInt(now - start);
        p.setDataPosition(now);
    }

    @Test
    public void readsFieldsSkipsUnknownAndChecksTheEnd() {
        Parcel p = Parcel.obtain();
        int object = begin(p, 0x4F45);
        p.writeInt((4 << 16) | 1);
        p.writeInt(7);
        int s = begin(p, 2);
        p.writeString("name");
        end(p, s);
        p.writeInt((8 << 16) | 9);
        p.writeLong(99L);
        int a = begin(p, 3);
        p.writeIntArray(new int[]{1, 2});
        end(p, a);
        p.writeInt(4);
        end(p, object);
        p.setDataPosition(0);

        int endPos = FileTypes.G1(p);
        assertEquals(7, FileTypes.n1(p, p.readInt()));
        assertEquals("name", FileTypes.Z(p, p.readInt()));
        FileTypes.u1(p, p.readInt());
        assertArrayEquals(new int[]{1, 2}, FileTypes.U(p, p.readInt()));
        assertNull(FileTypes.Z(p, p.readInt()));
        FileTypes.k0(p, endPos);
    }

    @Test(expected = IllegalStateException.class)
    public void rejectsAWrongObjectHeader() {
        Parcel p = Parcel.obtain();
        p.writeInt((4 << 16) | 1);
        p.writeInt(0);
        p.setDataPosition(0);
        FileTypes.G1(p);
    }

    @Test(expected = IllegalStateException.class)
    public void rejectsAnIntFieldOfTheWrongSize() {
        Parcel p = Parcel.obtain();
        p.writeInt((8 << 16) | 1);
        p.writeLong(1L);
        p.setDataPosition(0);
        FileTypes.n1(p, p.readInt());
    }

    @Test
    public void pointInPolygonFollowsAConcaveOutline() {
        // An L shape: the notch at the top right is outside.
        List<PointF> l = Arrays.asList(new PointF(0, 0), new PointF(10, 0), new PointF(10, 5),
                new PointF(5, 5), new PointF(5, 10), new PointF(0, 10));
        assertTrue(FileTypes.Q(l, new PointF(2, 8)));
        assertTrue(FileTypes.Q(l, new PointF(8, 2)));
        assertFalse(FileTypes.Q(l, new PointF(8, 8)));
        assertFalse(FileTypes.Q(l, new PointF(-1, 2)));
    }
}
