package app.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import app.helper.FileTypes;
import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.common.internal.GetServiceRequest;

public final class GetServiceRequestCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new GetServiceRequest[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        // Every field is optional. Objects and arrays default to null, ints to 0 and flags to
        // false.
        int end = FileTypes.G1(parcel);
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
            // Id 9 has no case, so it falls to default like any unknown id.
            switch ((char) readInt) {
                case 1:
                    version = FileTypes.n1(parcel, readInt);
                    break;
                case 2:
                    serviceId = FileTypes.n1(parcel, readInt);
                    break;
                case 3:
                    clientVersion = FileTypes.n1(parcel, readInt);
                    break;
                case 4:
                    callingPackage = FileTypes.Z(parcel, readInt);
                    break;
                case 5:
                    iBinder = FileTypes.m1(parcel, readInt);
                    break;
                case 6:
                    scopes = FileTypes.b0(parcel, readInt, Scope.CREATOR);
                    break;
                case 7:
                    bundle = FileTypes.S(parcel, readInt);
                    break;
                case 8:
                    account = FileTypes.V(parcel, readInt, Account.CREATOR);
                    break;
                // Fields 10 and 11 are both Feature arrays, so swapping these cases would swap
                // defaultFeatures and apiFeatures without any error.
                case 10:
                    defaultFeatures = FileTypes.b0(parcel, readInt, Feature.CREATOR);
                    break;
                case 11:
                    apiFeatures = FileTypes.b0(parcel, readInt, Feature.CREATOR);
                    break;
                case 12:
                    supportsConnectionInfo = FileTypes.l1(parcel, readInt);
                    break;
                case 13:
                    requestId = FileTypes.n1(parcel, readInt);
                    break;
                case 14:
                    requestFlag = FileTypes.l1(parcel, readInt);
                    break;
                case 15:
                    attributionTag = FileTypes.Z(parcel, readInt);
                    break;
                default:
                    FileTypes.u1(parcel, readInt);
                    break;
            }
        }
        FileTypes.k0(parcel, end);
        // The arguments follow field ids 1 to 15 in order, skipping 9. Keep this order aligned
        // with the GetServiceRequest constructor.
        return new GetServiceRequest(version, serviceId, clientVersion, callingPackage, iBinder, scopes, bundle, account, defaultFeatures, apiFeatures, supportsConnectionInfo, requestId, requestFlag, attributionTag);
    }
}
