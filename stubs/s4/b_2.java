package s4;

import tools.soft.videomegaanabadle.R;

/**
 * Stand-in for Material's attributes, as ElevationOverlayProvider names them; the app declares
 * them (res/values/attrs.xml), as Material cannot be built here.
 */
public final class b_2 {
    public static final int n = R.attr.elevationOverlayEnabled;
    public static final int m = R.attr.elevationOverlayColor;
    public static final int k = R.attr.colorSurface;

    private b_2() {
    }
}
