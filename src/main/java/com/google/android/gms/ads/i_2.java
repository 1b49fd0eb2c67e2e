package com.google.android.gms.ads;

import android.content.Context;

import androidx.annotation.RecentlyNonNull;

public final class i_2 extends k_2 {

    public i_2(@RecentlyNonNull Context context) {
        // Java requires the super call first, so a null context reaches k_2's constructor before
        // this check runs.
        super(context, 0);
        com.google.android.gms.common.internal.r_2.k(context, "Context cannot be null");
    }


    @RecentlyNonNull
    public final u_2 e() {
        return a.w();
    }
}
