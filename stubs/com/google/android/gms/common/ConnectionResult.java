// Stand-in for Play services' ConnectionResult: a plain record with the constructor app/common calls.
package com.google.android.gms.common;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

import app.common.data.ConnectionResultCreator;

public final class ConnectionResult implements Parcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<ConnectionResult> CREATOR = new ConnectionResultCreator();
    public final int versionCode;
    public final int statusCode;
    public final PendingIntent resolution;
    public final String message;

    public ConnectionResult(int versionCode, int statusCode, PendingIntent resolution, String message) {
        this.versionCode = versionCode;
        this.statusCode = statusCode;
        this.resolution = resolution;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writing always throws in this stub, unlike Play services' ConnectionResult, whose
        // writeToParcel writes its fields into the parcel.
        throw new UnsupportedOperationException("only read here");
    }
}
