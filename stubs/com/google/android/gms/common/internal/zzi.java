// Stand-in for Play services' internal.zzi (the connection telemetry of a service): a plain record.
package com.google.android.gms.common.internal;

import android.os.Bundle;

import com.google.android.gms.common.Feature;

public final class zzi {
    public final Bundle bundle;
    public final Feature[] features;
    public final int connectionValue;
    public final ConnectionTelemetryConfiguration configuration;

    public zzi(Bundle bundle, Feature[] features, int connectionValue, ConnectionTelemetryConfiguration configuration) {
        this.bundle = bundle;
        this.features = features;
        this.connectionValue = connectionValue;
        this.configuration = configuration;
    }
}
