package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.Feature;

public final class FeatureCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = FileTypes.G1(parcel);
        String name = null;
        // version stays -1 when field 3 is absent, while name stays null and oldVersion 0.
        long version = -1;
        int oldVersion = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                name = FileTypes.Z(parcel, readInt);
            } else if (fieldId == 2) {
                oldVersion = FileTypes.n1(parcel, readInt);
            } else if (fieldId != 3) {
                FileTypes.u1(parcel, readInt);
            } else {
                version = FileTypes.o1(parcel, readInt);
            }
        }
        FileTypes.k0(parcel, end);
        // The constructor takes field 1, then field 2 (oldVersion), then field 3 (version), not
        // the declaration order above.
        return new Feature(name, oldVersion, version);
    }
}
