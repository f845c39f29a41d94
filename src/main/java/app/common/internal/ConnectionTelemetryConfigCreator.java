package app.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;

public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Both int arrays stay null, not empty, when fields 4 or 6 are absent. The flags default
        // to false and the count to 0.
        int end = FileTypes.G1(parcel);
        int[] allowedMethodKeys = null;
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        int[] disallowedMethodKeys = null;
        boolean invocationTelemetryEnabled = false;
        boolean timingTelemetryEnabled = false;
        int maxInvocationsLogged = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header select the case, and ids outside 1 to 6 go to u1.
            switch ((char) readInt) {
                case 1:
                    rootTelemetryConfiguration = FileTypes.V(parcel, readInt, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    invocationTelemetryEnabled = FileTypes.l1(parcel, readInt);
                    break;
                case 3:
                    timingTelemetryEnabled = FileTypes.l1(parcel, readInt);
                    break;
                case 4:
                    allowedMethodKeys = FileTypes.U(parcel, readInt);
                    break;
                case 5:
                    maxInvocationsLogged = FileTypes.n1(parcel, readInt);
                    break;
                case 6:
                    disallowedMethodKeys = FileTypes.U(parcel, readInt);
                    break;
                default:
                    FileTypes.u1(parcel, readInt);
                    break;
            }
        }
        FileTypes.k0(parcel, end);
        // The arguments follow ids 1 to 6, so the allowed keys precede the count and the
        // disallowed keys come last.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, invocationTelemetryEnabled, timingTelemetryEnabled, allowedMethodKeys, maxInvocationsLogged, disallowedMethodKeys);
    }
}
