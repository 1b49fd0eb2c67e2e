package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public final class AdView extends BaseAdView {

    public AdView(@RecentlyNonNull Context context) {
        // Java requires the super call first, so a null context reaches BaseAdView's constructor
        // before this check runs.
        super(context, 0);
        com.google.android.gms.common.internal.Preconditions.checkNotNull(context, "Context cannot be null");
    }


    @RecentlyNonNull
    public final VideoController getVideoController() {
        return delegate.getVideoController();
    }
}
