/*
 * Rebuilds a Feature from a SafeParcel-encoded Parcel. It reads the name (id 1), an int version
 * (id 2) and a long version (id 3) until the header's end offset.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class FeatureCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new Feature[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        // Starts at -1, not 0, so a Parcel without field 3 yields a Feature whose long version is
        // -1 while the int version stays 0.
        long version = -1;
        int oldVersion = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                name = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 2) {
                oldVersion = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                version = SafeParcelReader.readLong(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Feature(name, oldVersion, version);
    }
}
