package app.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.internal.zzai;

public final class TelemetryIntCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzai[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = FileTypes.G1(parcel);
        int value = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // Only field 1 is read and every other id goes to u1. value stays 0 if field 1 is
            // absent.
            if (((char) readInt) != 1) {
                FileTypes.u1(parcel, readInt);
            } else {
                value = FileTypes.n1(parcel, readInt);
            }
        }
        FileTypes.k0(parcel, end);
        return new zzai(value);
    }
}
