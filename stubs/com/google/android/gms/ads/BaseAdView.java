package com.google.android.gms.ads;

import android.content.Context;
import android.view.ViewGroup;

/**
 * Stand-in for the ad SDK's BaseAdView: a ViewGroup whose delegate hands out the view's video controller. It loads no ad.
 */
public abstract class BaseAdView extends ViewGroup {
    protected final Delegate delegate = new Delegate();

    public BaseAdView(Context context, int adViewType) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(0, 0, right - left, bottom - top);
        }
    }

    /** The view's delegate, which holds its video controller. */
    public static final class Delegate {
        private final VideoController videoController = new VideoController();

        public VideoController getVideoController() {
            return videoController;
        }
    }
}
