package app.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class RootTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new RootTelemetryConfiguration[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field ids 1 to 5 map to the constructor arguments in the same order. Ints default to 0
        // and flags to false when their field is missing.
        int end = FileTypes.G1(parcel);
        int version = 0;
        boolean invocationTelemetryEnabled = false;
        boolean timingTelemetryEnabled = false;
        int batchPeriodMillis = 0;
        int maxInvocationsInBatch = 0;
        while (parcel.dataPosition() < end) {
            // Only the low 16 bits of the header pick the field, and a repeated id overwrites the
            // earlier value.
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                version = FileTypes.n1(parcel, readInt);
            } else if (fieldId == 2) {
                invocationTelemetryEnabled = FileTypes.l1(parcel, readInt);
            } else if (fieldId == 3) {
                timingTelemetryEnabled = FileTypes.l1(parcel, readInt);
            } else if (fieldId == 4) {
                batchPeriodMillis = FileTypes.n1(parcel, readInt);
            } else if (fieldId != 5) {
                FileTypes.u1(parcel, readInt);
            } else {
                maxInvocationsInBatch = FileTypes.n1(parcel, readInt);
            }
        }
        FileTypes.k0(parcel, end);
        return new RootTelemetryConfiguration(version, invocationTelemetryEnabled, timingTelemetryEnabled, batchPeriodMillis, maxInvocationsInBatch);
    }
}
