/*
 * Rebuilds a zzi from a SafeParcel-encoded Parcel. Id 1 is a Bundle, id 2 a Feature array, id 3 an
 * int and id 4 a ConnectionTelemetryConfiguration decoded by its own creator.
 */
package app.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.common.internal.zzi;

public final class ConnectionTelemetryCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzi[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        Feature[] features = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        int connectionValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                bundle = SafeParcelReader.createBundle(parcel, readInt);
            } else if (fieldId == 2) {
                // Each Feature in the array is decoded with Feature.CREATOR; an absent field
                // leaves the array null.
                features = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
            } else if (fieldId == 3) {
                connectionValue = SafeParcelReader.readInt(parcel, readInt);
            } else if (fieldId != 4) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                connectionTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
            }
        }
        // Decoding fails if the read position does not land exactly on the end offset from the
        // header.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Missing fields reach the constructor as null or 0.
        return new zzi(bundle, features, connectionValue, connectionTelemetryConfiguration);
    }
}
