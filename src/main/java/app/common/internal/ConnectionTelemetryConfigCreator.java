/*
 * Rebuilds a ConnectionTelemetryConfiguration from a SafeParcel-encoded Parcel. Fields 1 to 6 are
 * read in any order into locals until the header's end offset, and the nested
 * RootTelemetryConfiguration is decoded with its own CREATOR. The locals are then passed to the
 * constructor in field-id order.
 */
package app.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.ConnectionTelemetryConfiguration;
import com.google.android.gms.common.internal.RootTelemetryConfiguration;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ConnectionTelemetryConfigCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new ConnectionTelemetryConfiguration[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // The two int arrays stay null, not empty, when their fields are absent.
        int[] allowedMethodKeys = null;
        RootTelemetryConfiguration rootTelemetryConfiguration = null;
        int[] disallowedMethodKeys = null;
        boolean invocationTelemetryEnabled = false;
        boolean timingTelemetryEnabled = false;
        // Stays 0 when field 5 is absent.
        int maxInvocationsLogged = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The low 16 bits of the header select the case, and ids outside 1 to 6 are skipped.
            switch ((char) readInt) {
                case 1:
                    rootTelemetryConfiguration = SafeParcelReader.createParcelable(parcel, readInt, RootTelemetryConfiguration.CREATOR);
                    break;
                case 2:
                    invocationTelemetryEnabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 3:
                    timingTelemetryEnabled = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 4:
                    allowedMethodKeys = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                case 5:
                    maxInvocationsLogged = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 6:
                    disallowedMethodKeys = SafeParcelReader.createIntArray(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Decoding fails if reading stopped short of or past the end offset, for instance when a
        // field's size header disagrees with its contents.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // Argument order follows field ids 1 to 6, so the allowed keys come before the int and the
        // disallowed keys come last.
        return new ConnectionTelemetryConfiguration(rootTelemetryConfiguration, invocationTelemetryEnabled, timingTelemetryEnabled, allowedMethodKeys, maxInvocationsLogged, disallowedMethodKeys);
    }
}
