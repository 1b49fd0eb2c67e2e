package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Stand-in for the ad SDK's adapter response parcel. */
public class AdapterResponseParcel {
    public final String adapterClassName;
    public final long latencyMillis;
    public final AdErrorParcel error;
    public final Bundle credentials;

    public AdapterResponseParcel(String adapterClassName, long latencyMillis, AdErrorParcel error, Bundle credentials) {
        this.adapterClassName = adapterClassName;
        this.latencyMillis = latencyMillis;
        this.error = error;
        this.credentials = credentials;
    }
}
