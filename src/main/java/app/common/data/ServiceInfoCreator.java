package app.common.data;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.zzn;

public final class ServiceInfoCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzn[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields 1 to 5 fill the zzn arguments in id order. Missing fields stay null or false, and
        // if an id repeats, its last value wins.
        int end = FileTypes.G1(parcel);
        String callingPackage = null;
        IBinder iBinder = null;
        boolean allowTestKeys = false;
        boolean ignoreTestKeysOverride = false;
        boolean isChimeraPackage = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                callingPackage = FileTypes.Z(parcel, readInt);
            } else if (fieldId == 2) {
                allowTestKeys = FileTypes.l1(parcel, readInt);
            } else if (fieldId == 3) {
                ignoreTestKeysOverride = FileTypes.l1(parcel, readInt);
            } else if (fieldId == 4) {
                iBinder = FileTypes.m1(parcel, readInt);
            } else if (fieldId != 5) {
                FileTypes.u1(parcel, readInt);
            } else {
                isChimeraPackage = FileTypes.l1(parcel, readInt);
            }
        }
        FileTypes.k0(parcel, end);
        return new zzn(callingPackage, allowTestKeys, ignoreTestKeysOverride, iBinder, isChimeraPackage);
    }
}
