/*
 * Rebuilds a zzai holding a single int from a SafeParcel-encoded Parcel, reading fields until the
 * header's end offset.
 */
package app.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzai;

public final class TelemetryIntCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzai[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only field 1 is read and every other id is skipped. value stays 0 if field 1 is
            // absent.
            if (((char) readInt) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                value = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // Checks that skipping and reading ended exactly at the end offset before the zzai is
        // built. If field 1 is repeated, the last value read is kept.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzai(value);
    }
}
