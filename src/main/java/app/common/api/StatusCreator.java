/*
 * Rebuilds a Status from a SafeParcel-encoded Parcel. Fields are read in whatever order they
 * arrive until the end offset from the header. Ids 1 to 4 carry the status code, message,
 * PendingIntent and ConnectionResult, and id 1000 carries the version code.
 */
package app.common.api;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class StatusCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new Status[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String statusMessage = null;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionResult = null;
        int statusCode = 0;
        int versionCode = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                statusCode = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId == 2) {
                statusMessage = SafeParcelReader.createString(parcel, readInt);
            } else if (fieldId == 3) {
                // Nested parcelables are decoded with their own CREATOR. If the field is absent,
                // the value stays null and null is passed to the Status constructor.
                pendingIntent = SafeParcelReader.createParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (fieldId == 4) {
                connectionResult = SafeParcelReader.createParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (fieldId != 1000) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                versionCode = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // Checks that reading stopped exactly at the end offset, so a field that overran the
        // object makes decoding fail instead of yielding a partial Status.
        SafeParcelReader.ensureAtEnd(parcel, end);
        return new Status(versionCode, statusCode, statusMessage, pendingIntent, connectionResult);
    }
}
