package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.AdError;

/** Stand-in for the ad SDK's ad error parcel, which carries an AdError. */
public class AdErrorParcel {
    private final AdError error;

    public AdErrorParcel(AdError error) {
        this.error = error;
    }

    public AdError toAdError() {
        return error;
    }
}
