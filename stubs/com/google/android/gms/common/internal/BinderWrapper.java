// Stand-in for Play services' BinderWrapper: a binder read from a parcel.
package com.google.android.gms.common.internal;

import android.os.IBinder;
import android.os.Parcel;

public final class BinderWrapper {
    public final IBinder binder;

    public BinderWrapper(Parcel parcel) {
        this.binder = parcel.readStrongBinder();
    }
}
