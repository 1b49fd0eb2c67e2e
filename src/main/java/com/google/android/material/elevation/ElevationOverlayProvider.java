/*
 * Tints a surface color toward a theme overlay color by an amount that grows with elevation. The
 * constructor reads the enable flag, the overlay and surface colors and the screen density once.
 * applyOverlay blends only when the flag is on and the color's opaque form equals the surface
 * color, and it keeps the original alpha.
 */
package com.google.android.material.elevation;

import android.content.Context;
import android.graphics.Color;

import com.google.android.material.R;
import com.google.android.material.color.MaterialColors;
import com.google.android.material.resources.MaterialAttributes;

/**
 * This class is used to calculate tinted surface colors that communicate elevation with an
 * overlay.
 *
 * <p>The overlay is only applied to colors that match the surface color.
 */
public class ElevationOverlayProvider {
  private final boolean enabled ;
  private final int overlayColor;
  private final int surfaceColor;
  private final float density;

  public ElevationOverlayProvider(Context context) {
    this.enabled =  MaterialAttributes.resolveBoolean( context, R.attr.elevationOverlayEnabled, false );
    this.overlayColor =  MaterialColors.getColor( context, R.attr.elevationOverlayColor, 0 );
    this.surfaceColor =  MaterialColors.getColor( context, R.attr.colorSurface, 0 );
    this.density = context.getResources().getDisplayMetrics().density;
  }

  private boolean isSurfaceColor(int color) {
    return androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255) == surfaceColor;
  }

  /**
   * Converts pixels to dp, then alpha is (4.5·ln(1+dp) + 2) / 100, capped at 1: 16 px at density 2
   * is 8 dp, giving about 0.12. Zero or negative input gives 0.
   */
  public float calculateOverlayAlpha(float elevation) {
    if (density <= 0 || elevation <= 0) {
      return 0f;
    }
    float elevationDp = elevation / density;
    float alphaRatio =
         (4.5f * (float) Math.log1p(elevationDp) + 2f) / 100f;

    return Math.min(alphaRatio, 1f);
  }

  public int blendOverlay(int color, float elevation) {
    float alphaRatio = calculateOverlayAlpha(elevation);

    // The alpha is saved and the blend is done on the opaque color, so the translucency is
    // restored afterwards.
    int colorAlpha = Color.alpha(color);
    int solidColor = androidx.core.graphics.ColorUtils.setAlphaComponent(color, 255);

    int overlaidColor =  MaterialColors.layer(solidColor, overlayColor, alphaRatio);
    return androidx.core.graphics.ColorUtils.setAlphaComponent(overlaidColor, colorAlpha);
  }

  public int applyOverlay(int originalColor, float elevation) {
    return enabled && isSurfaceColor(originalColor) ? blendOverlay(originalColor, elevation)
        : originalColor;
  }

  public boolean isEnabled() {
    return enabled;
  }

}
