// Stand-in for Play services' internal.zzai (one telemetry int): a plain record.
package com.google.android.gms.common.internal;

public final class zzai {
    public final int value;

    public zzai(int value) {
        this.value = value;
    }
}
