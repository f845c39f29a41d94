// Stand-in for androidx.annotation.RecentlyNonNull, the nullness mark of the Play services SDK jars.
package androidx.annotation;

public @interface RecentlyNonNull {
}
