/*
 * Builds a debug string of the form SimpleName{a=1, b=2}. add records name=value pairs in call
 * order, and toString joins them after the simple class name of the referenced object.
 */
package app.common.internal;

import androidx.annotation.Nullable;
import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;

import java.util.ArrayList;
import java.util.List;

@KeepForSdk
public final class ToStringHelper {
    /**
     * Preformatted name=value entries, kept in the order add was called.
     */
    public final List<String> values;
    public final Object reference;

    @RecentlyNonNull
    @KeepForSdk
    public ToStringHelper add(@RecentlyNonNull String name, @Nullable Object value) {
        Preconditions.checkNotNull(name);
        // String.valueOf turns a null value into the text null, so null values are still recorded.
        String valueOf = String.valueOf(value);
        StringBuilder sb = new StringBuilder(name.length() + 1 + valueOf.length());
        sb.append(name);
        sb.append("=");
        sb.append(valueOf);
        this.values.add(sb.toString());
        return this;
    }

    @Override
    @RecentlyNonNull
    @KeepForSdk
    public String toString() {
        StringBuilder sb = new StringBuilder(100);
        sb.append(this.reference.getClass().getSimpleName());
        sb.append('{');
        int size = this.values.size();
        for (int i = 0; i < size; i++) {
            sb.append(this.values.get(i));
            // The separator is written only between entries, so one entry gives Name{a=1} and none
            // gives Name{}.
            if (i < size - 1) {
                sb.append(", ");
            }
        }
        sb.append('}');
        return sb.toString();
    }

    public ToStringHelper(Object reference) {
        Preconditions.checkNotNull(reference);
        this.reference = reference;
        this.values = new ArrayList<>();
    }
}
