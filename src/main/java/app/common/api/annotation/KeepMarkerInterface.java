/*
 * Empty interface that only carries the KeepForSdk annotation and declares no methods.
 */
package app.common.api.annotation;

import com.google.android.gms.common.annotation.KeepForSdk;

@KeepForSdk
public interface KeepMarkerInterface {
}
