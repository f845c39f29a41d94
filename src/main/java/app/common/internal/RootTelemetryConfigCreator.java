/*
 * Rebuilds a RootTelemetryConfiguration from a SafeParcel-encoded Parcel, reading fields in any
 * order until the header's end offset. Id 1 is a version int, ids 2 and 3 are booleans, and ids 4
 * and 5 are ints.
 */
package app.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class RootTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int version = 0;
        boolean invocationTelemetryEnabled = false;
        boolean timingTelemetryEnabled = false;
        int batchPeriodMillis = 0;
        int maxInvocationsInBatch = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header as the id. For example, a header
            // whose low half is 5 reaches the last else branch and fills maxInvocationsInBatch.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                version = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                invocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId == 3) {
                timingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId == 4) {
                batchPeriodMillis = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                maxInvocationsInBatch = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // Decoding fails if reading did not end exactly at the end offset. Absent fields reach the
        // constructor as 0 or false.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new RootTelemetryConfiguration(version, invocationTelemetryEnabled, timingTelemetryEnabled, batchPeriodMillis, maxInvocationsInBatch);
    }
}
