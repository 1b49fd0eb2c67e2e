package com.google.android.material.color;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.graphics.ColorUtils;

/** Stand-in for Material's MaterialColors. */
public final class MaterialColors {
    private MaterialColors() {
    }

    /** The theme's colour attribute, or the default when the theme has none. */
    public static int getColor(Context context, int attribute, int defaultValue) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(attribute, value, true)
                && value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT) {
            return value.data;
        }
        return defaultValue;
    }

    /** The overlay colour, its alpha scaled by the ratio, drawn over the background colour. */
    public static int layer(int backgroundColor, int overlayColor, float overlayAlpha) {
        int alpha = Math.round(android.graphics.Color.alpha(overlayColor) * overlayAlpha);
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlayColor, alpha), backgroundColor);
    }
}
