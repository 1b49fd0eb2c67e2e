/*
 * Converts a dp count to unrounded pixels with the density in the context's display metrics.
 */
package utils;

import android.content.Context;
import android.util.TypedValue;

/** Display units. */
public class DisplayUtils {
    private DisplayUtils() {
    }

    public static float dpToPx(Context context, int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
