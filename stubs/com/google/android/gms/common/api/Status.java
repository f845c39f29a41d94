// Stand-in for Play services' Status: a plain record with the constructor app/common calls.
package com.google.android.gms.common.api;

import android.app.PendingIntent;

import com.google.android.gms.common.ConnectionResult;

/**
 * Unlike Play services' Status, this stub implements neither Parcelable nor Result and has no
 * CREATOR.
 */
public final class Status {
    public final int versionCode;
    public final int statusCode;
    public final String statusMessage;
    public final PendingIntent pendingIntent;
    public final ConnectionResult connectionResult;

    public Status(int versionCode, int statusCode, String statusMessage, PendingIntent pendingIntent, ConnectionResult connectionResult) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.statusMessage = statusMessage;
        this.pendingIntent = pendingIntent;
        this.connectionResult = connectionResult;
    }
}
