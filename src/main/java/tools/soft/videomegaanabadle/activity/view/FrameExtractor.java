package tools.soft.videomegaanabadle.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import tools.soft.videomegaanabadle.activity.database.TemplateInfo;
import tools.soft.videomegaanabadle.activity.database.WatModDatabaseHandler;

/**
 * Makes the watermark image of a stored template: the template's image, scaled to fit the largest
 * size given and the bounds, at the given density.
 */
public class FrameExtractor {
    private final Context context;
    private final int boundWidth, boundHeight;
    private final float maxWidth, maxHeight;
    private final Bitmap background;
    private final boolean keepBackground;
    private final int density;

    public FrameExtractor(Context context, int boundWidth, int boundHeight, float maxWidth, float maxHeight, Bitmap background, boolean keepBackground, int density) {
        this.context = context;
        this.boundWidth = boundWidth;
        this.boundHeight = boundHeight;
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.background = background;
        this.keepBackground = keepBackground;
        this.density = density;
    }

    /** The image of the template with that id, or null when there is none. */
    public Bitmap extract(int templateId) {
        TemplateInfo template = WatModDatabaseHandler.getInstance(context).getTemplate(templateId);
        Bitmap image = template.getTempPath() == null ? null : BitmapFactory.decodeFile(template.getTempPath());
        if (image == null) {
            return keepBackground ? background : null;
        }
        float scale = Math.min(1f, Math.min(Math.min(maxWidth, boundWidth) / image.getWidth(), Math.min(maxHeight, boundHeight) / image.getHeight()));
        Bitmap scaled = Bitmap.createScaledBitmap(image, Math.max(1, Math.round(image.getWidth() * scale)), Math.max(1, Math.round(image.getHeight() * scale)), true);
        scaled.setDensity(density);
        return scaled;
    }
}
