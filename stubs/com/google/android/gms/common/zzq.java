// Stand-in for Play services' zzq (the lookup response): a plain record.
package com.google.android.gms.common;

public final class zzq {
    public final boolean result;
    public final String message;
    public final int status;

    public zzq(boolean result, String message, int status) {
        this.result = result;
        this.message = message;
        this.status = status;
    }
}
