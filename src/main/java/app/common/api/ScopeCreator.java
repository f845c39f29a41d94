package app.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.api.Scope;

public final class ScopeCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new Scope[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = FileTypes.G1(parcel);
        String scopeUri = null;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                // Field 1 is the version and field 2 the scope string, matching the Scope
                // constructor order.
                versionCode = FileTypes.n1(parcel, readInt);
            } else if (fieldId != 2) {
                FileTypes.u1(parcel, readInt);
            } else {
                scopeUri = FileTypes.Z(parcel, readInt);
            }
        }
        FileTypes.k0(parcel, end);
        // scopeUri is null if field 2 never appears.
        return new Scope(versionCode, scopeUri);
    }
}
