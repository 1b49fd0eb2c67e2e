package com.google.android.gms.internal.ads;

import android.os.Bundle;

/** Stand-in for the ad SDK's adapter response parcel: adapter a, latency b, error c, credentials f. */
public class dq {
    public final String a;
    public final long b;
    public final mp c;
    public final Bundle f;

    public dq(String adapter, long latency, mp error, Bundle credentials) {
        this.a = adapter;
        this.b = latency;
        this.c = error;
        this.f = credentials;
    }
}
