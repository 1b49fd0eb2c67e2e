/*
 * Mirrors bitmaps left to right as a Glide BitmapTransformation. transform passes each decoded
 * bitmap to the static flipBitmap with the flag set in the constructor, so one instance applies
 * the same choice to every image.
 */
package tools.soft.videomegaanabadle.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.security.MessageDigest;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

public class FlipTransformation extends BitmapTransformation {
    private boolean flipHorizontal;

    public FlipTransformation(Context context, boolean flipHorizontal) {
        this.flipHorizontal = flipHorizontal;
    }

    // Returns a horizontally mirrored copy, or the bitmap itself when no flip is requested.
    public static Bitmap flipBitmap(Bitmap bitmap, boolean flip) {
        Matrix matrix = new Matrix();
        if (!flip) {
            return bitmap;
        }
        // A scale of -1 on x and 1 on y mirrors the image across the vertical axis. createBitmap,
        // with filtering on, builds a new bitmap from the full source area.
        matrix.preScale(-1.0f, 1.0f);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public Bitmap transform(BitmapPool bitmapPool, Bitmap bitmap, int width, int height) {
        return flipBitmap(bitmap, this.flipHorizontal);
    }
}
