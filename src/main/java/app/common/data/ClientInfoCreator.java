package app.common.data;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.zzs;

public final class ClientInfoCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzs[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Fields are read until end. The flags default to false and the package and binder to null
        // when their field is missing.
        int end = FileTypes.G1(parcel);
        boolean allowTestKeys = false;
        String callingPackage = null;
        IBinder iBinder = null;
        boolean forbidTestKeys = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                callingPackage = FileTypes.Z(parcel, readInt);
            } else if (fieldId == 2) {
                iBinder = FileTypes.m1(parcel, readInt);
            } else if (fieldId == 3) {
                allowTestKeys = FileTypes.l1(parcel, readInt);
            } else if (fieldId != 4) {
                FileTypes.u1(parcel, readInt);
            } else {
                forbidTestKeys = FileTypes.l1(parcel, readInt);
            }
        }
        FileTypes.k0(parcel, end);
        // The arguments follow field ids 1 to 4: package, binder, then the two flags.
        return new zzs(callingPackage, iBinder, allowTestKeys, forbidTestKeys);
    }
}
