package app.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = FileTypes.G1(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits are wide enough for id 1000. A header of 0x000403E8 yields 1000.
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                statusCode = FileTypes.n1(parcel, readInt);
            } else if (fieldId == 2) {
                statusMessage = FileTypes.Z(parcel, readInt);
            } else if (fieldId == 3) {
                pendingIntent = FileTypes.V(parcel, readInt, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = FileTypes.V(parcel, readInt, ConnectionResult.CREATOR);
            } else if (fieldId != 1000) {
                FileTypes.u1(parcel, readInt);
            } else {
                versionCode = FileTypes.n1(parcel, readInt);
            }
        }
        FileTypes.k0(parcel, end);
        // versionCode comes from field 1000 but is the first constructor argument. The rest follow
        // ids 1 to 4.
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }
}
