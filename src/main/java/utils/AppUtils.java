/*
 * Static helpers for the watermark editor: a span that sets one typeface over a whole string, a
 * two-pass image decode from a content Uri at a power-of-two reduction, a scale that keeps the
 * shape, a mutable ARGB_8888 copy and a dp size rounded to whole pixels.
 */
package utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.io.IOException;
import java.io.InputStream;

/** Helpers of the watermark editor: styled text, image decoding and scaling, sizes. */
public class AppUtils {
    private AppUtils() {
    }

    /** The message in the typeface. */
    public static CharSequence styledMessage(Context context, Typeface typeface, String message) {
        SpannableString text = new SpannableString(message);
        // Setting the typeface in both the measure state and the draw state keeps measured widths
        // matching the drawn glyphs. EXCLUSIVE_EXCLUSIVE keeps text typed at either end out of the
        // span.
        text.setSpan(new MetricAffectingSpan() {
            @Override
            public void updateMeasureState(TextPaint paint) {
                paint.setTypeface(typeface);
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                paint.setTypeface(typeface);
            }
        }, 0, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    /** The image, decoded at the smallest power-of-two reduction that keeps it above the bounds. */
    public static Bitmap decodeBitmap(Context context, Uri uri, float maxWidth, int maxHeight) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass reads only the size. The stream is opened again below because this read
        // has used it up.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        options.inSampleSize = 1;
        // Doubles the factor while half the current reduction still meets both bounds. For
        // 4000x3000 against 1000x700 it goes 1, 2, 4 and stops, since 4000/8 = 500 is under 1000,
        // so the image decodes at about 1000x750.
        while (options.outWidth / (options.inSampleSize * 2) >= maxWidth && options.outHeight / (options.inSampleSize * 2) >= maxHeight) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    /** The bitmap scaled, keeping its shape, to the largest size within width x height. */
    public static Bitmap scaleBitmap(Context context, Bitmap bitmap, int width, int height) {
        // The smaller ratio fits both sides and may enlarge. 200x100 into 50x50 gives 0.25, so
        // 50x25, and max(1, ...) keeps each side above zero.
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)), Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    public static Bitmap copyBitmap(Bitmap bitmap) {
        return bitmap.copy(Bitmap.Config.ARGB_8888, true);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(DisplayUtils.dpToPx(context, dp));
    }
}
