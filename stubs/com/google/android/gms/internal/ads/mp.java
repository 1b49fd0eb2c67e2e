package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.a_2;

/** Stand-in for the ad SDK's ad error parcel; c() is the error it carries. */
public class mp {
    private final a_2 error;

    public mp(a_2 error) {
        this.error = error;
    }

    public a_2 c() {
        return error;
    }
}
