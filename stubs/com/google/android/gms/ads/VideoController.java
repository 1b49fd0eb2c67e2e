package com.google.android.gms.ads;

/** Stand-in for the ad SDK's VideoController. */
public final class VideoController {
}
