package g5;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for Material's MaterialAttributes, as ElevationOverlayProvider names it. */
public final class b_2 {
    private b_2() {
    }

    /** resolveBoolean: the theme's boolean attribute, or the default when the theme has none. */
    public static boolean b(Context context, int attribute, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
