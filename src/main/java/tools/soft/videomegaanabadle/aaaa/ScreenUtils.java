/*
 * Returns the display width in pixels from the system resources, with no Context needed.
 */
package tools.soft.videomegaanabadle.aaaa;

import android.content.res.Resources;

public class ScreenUtils {
    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
