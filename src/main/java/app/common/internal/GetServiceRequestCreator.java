/*
 * Rebuilds a GetServiceRequest from a SafeParcel-encoded Parcel. Each field header's low 16 bits
 * pick one of fourteen cases, ids 1 to 8 and 10 to 15, and the value is kept in a local until the
 * header's end offset is reached. Any other id, including 9, is skipped by its size. The locals
 * then go to the constructor in field-id order.
 */
package app.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;
import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetServiceRequestCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        // Every local keeps its default of null, 0 or false when its field is absent, and a
        // repeated id overwrites the earlier value.
        Account account = null;
        IBinder iBinder = null;
        Scope[] scopes = null;
        Bundle bundle = null;
        String callingPackage = null;
        Feature[] defaultFeatures = null;
        Feature[] apiFeatures = null;
        String attributionTag = null;
        int version = 0;
        int serviceId = 0;
        int clientVersion = 0;
        int requestId = 0;
        boolean supportsConnectionInfo = false;
        boolean requestFlag = false;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps only the field id. The full header is still passed to each
            // reader so it can find the field's size.
            switch ((char) readInt) {
                case 1:
                    version = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    serviceId = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    clientVersion = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 4:
                    callingPackage = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 5:
                    iBinder = SafeParcelReader.readIBinder(parcel, readInt);
                    break;
                case 6:
                    // Scope and Feature arrays are decoded element by element with each type's
                    // CREATOR.
                    scopes = SafeParcelReader.createTypedArray(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                    break;
                case 8:
                    account = SafeParcelReader.createParcelable(parcel, readInt, Account.CREATOR);
                    break;
                case 10:
                    defaultFeatures = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    apiFeatures = SafeParcelReader.createTypedArray(parcel, readInt, Feature.CREATOR);
                    break;
                case 12:
                    supportsConnectionInfo = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 13:
                    requestId = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 14:
                    requestFlag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                case 15:
                    attributionTag = SafeParcelReader.createString(parcel, readInt);
                    break;
                default:
                    // Unknown ids, 9 among them, are skipped by size, so a Parcel with extra
                    // fields still decodes.
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Decoding fails here if the last field overran or fell short of the end offset.
        SafeParcelReader.ensureAtEnd(parcel, end);
        // The constructor takes fourteen values in field-id order; id 9 has no argument.
        return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, iBinder, scopes, bundle, account, defaultFeatures, apiFeatures, supportsConnectionInfo, requestId, requestFlag, attributionTag);
    }
}
