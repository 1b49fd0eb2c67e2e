package com.google.android.gms.ads;

/** Stand-in for the ad SDK's synthetic constructor marker, as the ads pieces name it. */
public final class z_2 {
}
