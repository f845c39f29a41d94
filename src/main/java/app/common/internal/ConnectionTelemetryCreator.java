package app.common.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.zzi;

public final class ConnectionTelemetryCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new zzi[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Field 1 is a Bundle, 2 a Feature array, 3 an int and 4 a nested configuration. Missing
        // fields stay null or 0.
        int end = FileTypes.G1(parcel);
        Bundle bundle = null;
        Feature[] features = null;
        ConnectionTelemetryConfiguration connectionTelemetryConfiguration = null;
        int connectionValue = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            char fieldId = (char) readInt;
            if (fieldId == 1) {
                bundle = FileTypes.S(parcel, readInt);
            } else if (fieldId == 2) {
                features = FileTypes.b0(parcel, readInt, Feature.CREATOR);
            } else if (fieldId == 3) {
                connectionValue = FileTypes.n1(parcel, readInt);
            } else if (fieldId != 4) {
                FileTypes.u1(parcel, readInt);
            } else {
                connectionTelemetryConfiguration = FileTypes.V(parcel, readInt, ConnectionTelemetryConfiguration.CREATOR);
            }
        }
        FileTypes.k0(parcel, end);
        // zzi takes the int from field 3 before the configuration from field 4, following id order
        // rather than declaration order.
        return new zzi(bundle, features, connectionValue, connectionTelemetryConfiguration);
    }
}
