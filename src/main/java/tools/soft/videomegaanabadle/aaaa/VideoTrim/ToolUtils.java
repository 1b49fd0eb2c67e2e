package tools.soft.videomegaanabadle.aaaa.VideoTrim;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

import media.editor.EditorConstants;

/** Static helpers of the tool screens: messages, times, bitmaps, files, sizes and sharing. */
public class ToolUtils {
    private ToolUtils() {
    }

    /** A short toast; safe to call from any thread. */
    public static void showToast(Context context, String message) {
        new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, message, Toast.LENGTH_SHORT).show());
    }

    /** The time {@code millis} in the SimpleDateFormat {@code pattern}, for file names. */
    public static String formatTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.US).format(millis);
    }

    /** A playing time as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String formatDuration(long ms) throws ParseException {
        return EditorConstants.formatDuration(ms);
    }

    /** Opens the device's image picker; the picked image comes back to onActivityResult. */
    public static void pickImage(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /** What the view draws, or null when it has no size yet. */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves the bitmap as {@code name}.png in the app's cache folder and returns its path. */
    public static String saveBitmap(Context context, Bitmap bitmap, String name) {
        File file = new File(context.getCacheDir(), name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            return null;
        }
        return file.getAbsolutePath();
    }

    public static Bitmap loadBitmap(Context context, Uri uri) throws IOException {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The text drawn in one line in the colour and typeface, with a black shadow. */
    public static Bitmap createTextBitmap(String text, int color, Typeface typeface, int shadowX, int shadowY, int radius) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(120);
        paint.setColor(color);
        if (typeface != null) {
            paint.setTypeface(typeface);
        }
        paint.setShadowLayer(radius, shadowX, shadowY, Color.BLACK);
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        int margin = radius + Math.max(Math.abs(shadowX), Math.abs(shadowY)) + 4;
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, bounds.width() + 2 * margin), Math.max(1, bounds.height() + 2 * margin), Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawText(text, margin - bounds.left, margin - bounds.top, paint);
        return bitmap;
    }

    /** A texture image from the app's assets, or null when there is none by that name. */
    public static Bitmap loadTexture(Context context, String name) {
        try (InputStream in = context.getAssets().open(name)) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    /** The source's shape filled with the texture, stretched to width x height. */
    public static Bitmap applyTexture(Context context, Bitmap texture, Bitmap source, int width, int height) {
        if (texture == null) {
            return source;
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(source, 0, 0, null);
        Paint paint = new Paint();
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(texture, null, new Rect(0, 0, width, height), paint);
        return result;
    }

    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }

    /** A size of the 1080-pixel-wide design, scaled to the screen. */
    private static int scaled(Context context, int designPixels) {
        return designPixels * context.getResources().getDisplayMetrics().widthPixels / 1080;
    }

    public static LinearLayout.LayoutParams layoutParams(Context context, int size) {
        return layoutParams(context, size, size);
    }

    public static LinearLayout.LayoutParams layoutParams(Context context, int width, int height) {
        return new LinearLayout.LayoutParams(scaled(context, width), scaled(context, height));
    }

    /** Offers the file to other apps through the app's FileProvider. */
    public static void shareVideo(Context context, File file, String mimeType) {
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, "Share via");
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
    }
}
