/*
 * Parcelable creator for BinderWrapper. It hands the whole Parcel to the BinderWrapper constructor
 * instead of reading SafeParcel fields itself.
 */
package app.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.BinderWrapper;

public final class BinderWrapperCreator implements Parcelable.Creator {

    @Override
    public final Object[] newArray(int size) {
        return new BinderWrapper[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        return new BinderWrapper(parcel);
    }
}
