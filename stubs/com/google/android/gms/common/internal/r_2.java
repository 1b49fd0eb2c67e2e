package com.google.android.gms.common.internal;

/** Stand-in for the ad SDK's Preconditions, as the ads pieces name it. */
public final class r_2 {
    private r_2() {
    }

    /** checkNotNull: the reference, or a NullPointerException with the message. */
    public static <T> T k(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
