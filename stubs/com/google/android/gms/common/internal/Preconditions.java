package com.google.android.gms.common.internal;

/** Stand-in for the ad SDK's Preconditions. */
public final class Preconditions {
    private Preconditions() {
    }

    /** The reference, or a NullPointerException with the message. */
    public static <T> T checkNotNull(T reference, Object message) {
        if (reference == null) {
            throw new NullPointerException(String.valueOf(message));
        }
        return reference;
    }
}
