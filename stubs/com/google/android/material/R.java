package com.google.android.material;

/**
 * Stand-in for Material's R: the attributes that ElevationOverlayProvider reads. The app declares
 * them (res/values/attrs.xml), as Material cannot be built here.
 */
public final class R {
    private R() {
    }

    public static final class attr {
        public static final int elevationOverlayEnabled = tools.soft.videomegaanabadle.R.attr.elevationOverlayEnabled;
        public static final int elevationOverlayColor = tools.soft.videomegaanabadle.R.attr.elevationOverlayColor;
        public static final int colorSurface = tools.soft.videomegaanabadle.R.attr.colorSurface;

        private attr() {
        }
    }
}
