/*
 * Writes binders and nullable parcelables into a Parcel and reads parcelables back;
 * createParcelable must read what writeParcelable wrote, flag first.
 */
package app.common.ipc.base;

import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

/** A parcelable is written as a presence flag (0 for null) and then its fields. */
public final class ParcelHelper {

    private ParcelHelper() {
    }

    public static void writeStrongBinder(Parcel parcel, IInterface value) {
        // A null value writes a null binder rather than failing.
        parcel.writeStrongBinder(value == null ? null : value.asBinder());
    }

    public static void writeParcelable(Parcel parcel, Parcelable value) {
        if (value == null) {
            parcel.writeInt(0);
        } else {
            parcel.writeInt(1);
            value.writeToParcel(parcel, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
        }
    }

    public static <T extends Parcelable> T createParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        // Flag 0 yields null without calling the creator; any other flag, such as 1, lets the
        // creator read the fields.
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
