package com.google.android.gms.internal.ads;

/** Stand-in for the ad SDK's video options parcel: start muted a, custom controls b, click to expand c. */
public class tu {
    public final boolean a;
    public final boolean b;
    public final boolean c;

    public tu(boolean a, boolean b, boolean c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
