package com.google.android.gms.ads;

/** Stand-in for the ad SDK's VideoController, as the ads pieces name it. */
public final class u_2 {
}
