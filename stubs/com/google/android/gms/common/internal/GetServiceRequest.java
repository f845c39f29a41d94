// Stand-in for Play services' GetServiceRequest: a plain record with the constructor app/common calls.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

/**
 * Unlike Play services' GetServiceRequest, which is a Parcelable with a CREATOR, this stub cannot
 * be written to or read from a parcel.
 */
public final class GetServiceRequest {
    public final int version;
    public final int serviceId;
    public final int clientVersion;
    public final String callingPackage;
    public final IBinder accountAccessor;
    public final Scope[] scopes;
    public final Bundle extraArgs;
    public final Account account;
    public final Feature[] defaultFeatures;
    public final Feature[] apiFeatures;
    public final boolean supportsConnectionInfo;
    public final int requestId;
    public final boolean requestFlag;
    public final String attributionTag;

    public GetServiceRequest(int version, int serviceId, int clientVersion, String callingPackage, IBinder accountAccessor,
            Scope[] scopes, Bundle extraArgs, Account account, Feature[] defaultFeatures, Feature[] apiFeatures,
            boolean supportsConnectionInfo, int requestId, boolean requestFlag, String attributionTag) {
        this.version = version;
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.callingPackage = callingPackage;
        this.accountAccessor = accountAccessor;
        this.scopes = scopes;
        this.extraArgs = extraArgs;
        this.account = account;
        this.defaultFeatures = defaultFeatures;
        this.apiFeatures = apiFeatures;
        this.supportsConnectionInfo = supportsConnectionInfo;
        this.requestId = requestId;
        this.requestFlag = requestFlag;
        this.attributionTag = attributionTag;
    }
}
