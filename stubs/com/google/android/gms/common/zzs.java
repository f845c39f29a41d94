// Stand-in for Play services' zzs (the certificate query of a client): a plain record.
package com.google.android.gms.common;

import android.os.IBinder;

public final class zzs {
    public final String callingPackage;
    public final IBinder certData;
    public final boolean allowTestKeys;
    public final boolean forbidTestKeys;

    public zzs(String callingPackage, IBinder certData, boolean allowTestKeys, boolean forbidTestKeys) {
        this.callingPackage = callingPackage;
        this.certData = certData;
        this.allowTestKeys = allowTestKeys;
        this.forbidTestKeys = forbidTestKeys;
    }
}
