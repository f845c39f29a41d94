/*
 * Rebuilds a zzn from a SafeParcel-encoded Parcel, reading until the header's end offset. Id 1 is
 * a calling package string, ids 2, 3 and 5 are booleans, and id 4 is an IBinder.
 */
package app.common.data;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.zzn;

public final class ServiceInfoCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzn[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String callingPackage = null;
        IBinder iBinder = null;
        boolean allowTestKeys = false;
        boolean ignoreTestKeysOverride = false;
        boolean isChimeraPackage = false;
        // Ids may arrive in any order, so values are held in locals and passed to the constructor
        // only once the end offset is reached. Absent ids leave null or false.
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                callingPackage = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 2) {
                allowTestKeys = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId == 3) {
                ignoreTestKeysOverride = SafeParcelReader.readBoolean(parcel, readInt);
            } else if (fieldId == 4) {
                iBinder = SafeParcelReader.readIBinder(parcel, readInt);
            } else if (fieldId != 5) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                isChimeraPackage = SafeParcelReader.readBoolean(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes the IBinder fourth, matching id 4, not the order the locals are
        // declared in.
        return new zzn(callingPackage, allowTestKeys, ignoreTestKeysOverride, iBinder, isChimeraPackage);
    }
}
