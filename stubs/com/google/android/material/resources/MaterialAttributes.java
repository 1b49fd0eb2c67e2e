package com.google.android.material.resources;

import android.content.Context;
import android.util.TypedValue;

/** Stand-in for Material's MaterialAttributes. */
public final class MaterialAttributes {
    private MaterialAttributes() {
    }

    /** The theme's boolean attribute, or the default when the theme has none. */
    public static boolean resolveBoolean(Context context, int attribute, boolean defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, value, true) && value.type == TypedValue.TYPE_INT_BOOLEAN) {
            return value.data != 0;
        }
        return defaultValue;
    }
}
