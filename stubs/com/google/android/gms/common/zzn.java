// Stand-in for Play services' zzn (the lookup query of a service): a plain record.
package com.google.android.gms.common;

import android.os.IBinder;

public final class zzn {
    public final String callingPackage;
    public final boolean allowTestKeys;
    public final boolean ignoreTestKeysOverride;
    public final IBinder context;
    public final boolean isChimeraPackage;

    public zzn(String callingPackage, boolean allowTestKeys, boolean ignoreTestKeysOverride, IBinder context, boolean isChimeraPackage) {
        this.callingPackage = callingPackage;
        this.allowTestKeys = allowTestKeys;
        this.ignoreTestKeysOverride = ignoreTestKeysOverride;
        this.context = context;
        this.isChimeraPackage = isChimeraPackage;
    }
}
