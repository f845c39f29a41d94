/*
 * Rebuilds a zzs from a SafeParcel-encoded Parcel. It reads a calling package string, an IBinder
 * and two boolean flags by field ids 1 to 4 until the header's end offset.
 */
package app.common.data;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzs;

public final class ClientInfoCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean allowTestKeys = false;
        String callingPackage = null;
        IBinder iBinder = null;
        boolean forbidTestKeys = false;
        // Fields may arrive in any order. A repeated id overwrites the earlier value, and an
        // absent one keeps its default of null or false.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                callingPackage = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 2) {
                iBinder = SafeParcelReader.readIBinder(parcel, readInt);
            } else if (fieldId == 3) {
                allowTestKeys = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                forbidTestKeys = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        // Decoding fails here if reading did not stop exactly at the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new zzs(callingPackage, iBinder, allowTestKeys, forbidTestKeys);
    }
}
