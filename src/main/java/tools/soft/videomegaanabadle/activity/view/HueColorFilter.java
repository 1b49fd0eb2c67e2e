/*
 * Builds a ColorFilter that rotates hue. createHueFilter starts from an identity ColorMatrix, and
 * applyHue clamps the angle, turns it into radians and post-concatenates a rotation matrix. The
 * result is wrapped in a ColorMatrixColorFilter.
 */
package tools.soft.videomegaanabadle.activity.view;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public class HueColorFilter {
    public static ColorFilter createHueFilter(float hue, String mode) {
        ColorMatrix colorMatrix = new ColorMatrix();
        applyHue(colorMatrix, hue, mode);
        return new ColorMatrixColorFilter(colorMatrix);
    }

    // In "normal" mode the angle is limited to +-180 degrees, otherwise to +-360 degrees.
    public static void applyHue(ColorMatrix colorMatrix, float hue, String mode) {
        // mode must not be null, or equals throws. For example, hue 270 in "normal" mode clamps to
        // 180 and becomes pi radians, while any other mode keeps 270.
        float radians = (mode.equals("normal") ? clamp(hue, 180.0f) : clamp(hue, 360.0f)) / 180.0f * 3.1415927f;
        // At zero the matrix is left as it is; at cos 1 and sin 0 the rows below would reduce to
        // identity anyway.
        if (radians != 0.0f) {
            double angle = radians;
            float cos = (float) Math.cos(angle);
            float sin = (float) Math.sin(angle);
            float greenTerm = cos * -0.715f + 0.715f;
            float blueTerm = -0.072f * cos + 0.072f;
            float redTerm = cos * -0.213f + 0.213f;
            colorMatrix.postConcat(new ColorMatrix(new float[]{0.787f * cos + 0.213f + -0.213f * sin, -0.715f * sin + greenTerm, sin * 0.928f + blueTerm, 0.0f, 0.0f, 0.143f * sin + redTerm, 0.28500003f * cos + 0.715f + 0.14f * sin, blueTerm + -0.283f * sin, 0.0f, 0.0f, redTerm + -0.787f * sin, greenTerm + 0.715f * sin, cos * 0.928f + 0.072f + sin * 0.072f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 1.0f}));
        }
    }

    /**
     * Limits value to the range -limit to limit; for example, 400 with limit 360 gives 360 and
     * -500 gives -360.
     */
    protected static float clamp(float value, float limit) {
        return Math.min(limit, Math.max(-limit, value));
    }
}
