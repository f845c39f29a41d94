/*
 * Rebuilds a zzq from a SafeParcel-encoded Parcel. It reads a boolean (id 1), a string (id 2) and
 * an int (id 3) until the header's end offset.
 */
package app.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzq;

public final class StatusInfoCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzq[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int status = 0;
        boolean result = false;
        String message = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                result = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId == 2) {
                message = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                status = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order is boolean, string, int, following the field ids. With every field absent
        // this builds zzq(false, null, 0).
        return new zzq(result, message, status);
    }
}
