package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's BaseAdView, as the ads pieces name it: a ViewGroup whose delegate
 * {@code a} hands out the view's video controller. It loads no ad.
 */
public abstract class k_2 extends ViewGroup {
    protected final Delegate a = new Delegate();

    public k_2(Context context, int adViewType) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    /** The view's delegate; w() is its video controller. */
    public static final class Delegate {
        private final u_2 videoController = new u_2();

        public u_2 w() {
            return videoController;
        }
    }
}
