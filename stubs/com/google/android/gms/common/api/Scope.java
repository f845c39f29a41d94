// Stand-in for Play services' Scope: a plain record with the constructor app/common calls.
package com.google.android.gms.common.api;

import android.os.Parcelable;

import app.common.api.ScopeCreator;

public final class Scope {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<Scope> CREATOR = new ScopeCreator();
    public final int versionCode;
    public final String scopeUri;

    public Scope(int versionCode, String scopeUri) {
        this.versionCode = versionCode;
        this.scopeUri = scopeUri;
    }
}
