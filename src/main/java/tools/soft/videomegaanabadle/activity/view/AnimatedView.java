/*
 * setComponentInfo loads the image from the item's title path and places, sizes and turns the
 * view. Touches go through onTouchEvent: one finger moves the view by raw-coordinate deltas and
 * reports whether its centre is near the container's centre lines. A second finger switches to
 * scaleAndRotate, which works from the size, distance and angle saved when that finger went down.
 * The colour settings and alpha all act on one shared imagePaint, so each change takes effect at
 * the next draw.
 */
package tools.soft.videomegaanabadle.activity.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import tools.soft.videomegaanabadle.activity.PicVidutility.MediaItem;
import utils.AppUtils;

/**
 * The watermark over the video: the image drawn inside a 25dp padding, in a box that is 16:9 for a
 * wide image, 9:16 for a tall one and square when its sides differ by 30 px or less (each side at
 * most 56.25% of the image's). One finger drags it, two fingers scale and rotate it. The border
 * shows that it is selected; colour, hue and transparency apply to what it draws.
 */
public class AnimatedView extends View {
    public interface WatermarkViewListener {
        void onCenterX(View view);

        void onCenterXY(View view);

        void onCenterY(View view);

        void onOtherXY(View view);

        void clearPendingPath();

        void onRotateDown(View view);

        void onRotateMove(View view);

        void onRotateUp(View view);

        void onScaleDown(View view);

        void onScaleMove(View view);

        void onScaleUp(View view);

        void onTouchDown(View view);

        void onTouchMove(View view);

        void onTouchUp(View view);

        byte[] getImageBytes(Context context, String path);
    }

    /**
     * The smallest side a pinch can leave, converted to pixels on each move.
     */
    private static final int MIN_SIZE_DP = 60;

    private final Paint imagePaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Converted once in the constructor; imageBox insets by the full padding, and the border sits
     * at half of it.
     */
    private final int padding;
    private MediaItem componentInfo;
    private WatermarkViewListener listener;
    private Bitmap bitmap;
    /**
     * Set with setContainerSize before dragging. Left at 0, the centre tests compare against the
     * container's top-left corner.
     */
    private int containerWidth, containerHeight;
    private boolean borderVisible;
    private boolean interactive = true;
    /**
     * Only "white" selects the colour fill; any other value uses the hue filter.
     */
    private String colorType = "colored";
    private int color;
    private int hue;
    /**
     * The raw screen position of the last drag event, kept so each move adds only the change since
     * then.
     */
    private float touchX, touchY;
    /**
     * Captured when the second finger goes down, so each move scales and turns from the gesture's
     * start rather than adding up.
     */
    private float startDistance, startAngle, startRotation;
    private int startWidth, startHeight;
    private boolean twoFingers;

    public AnimatedView(Context context) {
        super(context);
        padding = AppUtils.dpToPx(context, 25);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(AppUtils.dpToPx(context, 2));
        borderPaint.setColor(Color.WHITE);
    }

    /** Takes the image path, position, size and rotation from the item. */
    public void setComponentInfo(MediaItem item) {
        componentInfo = item;
        // decodeFile returns null for an unreadable file; onDraw then skips the image but still
        // draws the border.
        bitmap = BitmapFactory.decodeFile(item.getTitle());
        setLayoutParams(new RelativeLayout.LayoutParams(item.getWidth(), item.getStartTime()));
        setX(item.getOffsetX());
        setY(item.getOffsetY());
        setRotation(item.getRotation());
    }

    public MediaItem getComponentInfo() {
        return componentInfo;
    }

    public void setContainerSize(int width, int height) {
        containerWidth = width;
        containerHeight = height;
    }

    public void setWatermarkListener(WatermarkViewListener listener) {
        this.listener = listener;
    }

    public void setBorderVisibility(boolean visible) {
        borderVisible = visible;
        invalidate();
    }

    public boolean getBorderVisbilty() {
        return borderVisible;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
    }

    /** "colored" draws the image with its hue turned; "white" fills its shape with the colour. */
    public void setColorType(String colorType) {
        this.colorType = colorType;
        applyFilter();
    }

    public String getColorType() {
        return colorType;
    }

    public void setColor(int color) {
        this.color = color;
        applyFilter();
    }

    public int getColor() {
        return color;
    }

    public void setHueProgW(int hue) {
        this.hue = hue;
        applyFilter();
    }

    /** Transparency from 0 (clear) to 100 (opaque). */
    public void setAlphaProg(int progress) {
        // A progress of 40 gives 40 * 255 / 100 = 102.
        imagePaint.setAlpha(Math.round(progress * 255 / 100f));
        invalidate();
    }

    private void applyFilter() {
        // LightingColorFilter(0, color) multiplies each channel by 0 and adds the colour, so every
        // pixel takes the colour and keeps its own alpha. Colour and hue are both stored, so
        // switching type rebuilds the filter from the stored values.
        imagePaint.setColorFilter("white".equals(colorType) ? new LightingColorFilter(0, color) : HueColorFilter.createHueFilter(hue, "normal"));
        invalidate();
    }

    /** The box the image is drawn in, inside the padding. */
    RectF imageBox() {
        // Worked example: a 550 x 550 view with padding 25 leaves 500 x 500. A 1920 x 1080 image
        // is wide by more than 30, so the box is 500 wide and min(281.25, 607.5) = 281.25 tall,
        // with its top at 25 + 218.75 / 2 = 134.375.
        float available = getWidth() - 2f * padding, availableHeight = getHeight() - 2f * padding;
        // With no bitmap, the image sides fall back to the available space, which gives a centred
        // square or a padded box.
        float width = bitmap == null ? available : bitmap.getWidth(), height = bitmap == null ? availableHeight : bitmap.getHeight();
        float boxWidth = available, boxHeight = available;
        if (width <= height && height - width > 30) {
            boxHeight = availableHeight;
            boxWidth = Math.min(availableHeight * 0.5625f, width * 0.5625f);
        } else if (width > height && width - height > 30) {
            boxHeight = Math.min(available * 0.5625f, height * 0.5625f);
        } else if (width <= height) {
            boxWidth = boxHeight = availableHeight;
        }
        float left = padding + (available - boxWidth) / 2, top = padding + (availableHeight - boxHeight) / 2;
        return new RectF(left, top, left + boxWidth, top + boxHeight);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, null, imageBox(), imagePaint);
        }
        if (borderVisible) {
            canvas.drawRect(padding / 2f, padding / 2f, getWidth() - padding / 2f, getHeight() - padding / 2f, borderPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!interactive) {
            return false;
        }
        // getActionMasked strips the pointer index, so the second finger's down and up arrive as
        // POINTER_DOWN and POINTER_UP.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchX = event.getRawX();
                touchY = event.getRawY();
                twoFingers = false;
                // The border is switched on here and never off in this class; the listener or
                // caller hides it.
                setBorderVisibility(true);
                if (listener != null) {
                    listener.onTouchDown(this);
                }
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Only the second finger starts a pinch; a third one changes nothing.
                if (event.getPointerCount() == 2) {
                    twoFingers = true;
                    startDistance = distance(event);
                    startAngle = angle(event);
                    startRotation = getRotation();
                    startWidth = getWidth();
                    startHeight = getHeight();
                    if (listener != null) {
                        listener.onScaleDown(this);
                        listener.onRotateDown(this);
                    }
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                // After a pinch, lifting one finger leaves twoFingers true, so the remaining
                // finger neither drags nor scales until the next DOWN resets it.
                if (twoFingers && event.getPointerCount() >= 2) {
                    scaleAndRotate(event);
                } else if (!twoFingers) {
                    drag(event);
                }
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (twoFingers && listener != null) {
                    listener.onScaleUp(this);
                    listener.onRotateUp(this);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp(this);
                }
                return true;
            default:
                return false;
        }
    }

    private void drag(MotionEvent event) {
        // Raw coordinates are used because the view itself moves under the finger; its local
        // coordinates would shift with each step. A finger going from raw x 300 to 312 moves the
        // view 12 px right.
        setX(getX() + event.getRawX() - touchX);
        setY(getY() + event.getRawY() - touchY);
        touchX = event.getRawX();
        touchY = event.getRawY();
        if (listener == null) {
            return;
        }
        listener.onTouchMove(this);
        int slop = AppUtils.dpToPx(getContext(), 4);
        // With a 1080 px container and a 200 px view at x 442, the centre is 542, within a slop
        // of, say, 10 px of 540, so only onCenterX fires.
        boolean centerX = Math.abs(getX() + getWidth() / 2f - containerWidth / 2f) <= slop;
        boolean centerY = Math.abs(getY() + getHeight() / 2f - containerHeight / 2f) <= slop;
        if (centerX && centerY) {
            listener.onCenterXY(this);
        } else if (centerX) {
            listener.onCenterX(this);
        } else if (centerY) {
            listener.onCenterY(this);
        } else {
            listener.onOtherXY(this);
        }
    }

    /** Scale and turn from the values at the gesture's start, so a held gesture stays put. */
    private void scaleAndRotate(MotionEvent event) {
        // Fingers 200 px apart at the start and 300 now give 1.5, so 400 x 300 becomes 600 x 450.
        // A start distance of 0 keeps the scale at 1.
        float scale = startDistance > 0 ? distance(event) / startDistance : 1f;
        int minimum = AppUtils.dpToPx(getContext(), MIN_SIZE_DP);
        int width = Math.max(minimum, Math.round(startWidth * scale));
        int height = Math.max(minimum, Math.round(startHeight * scale));
        // The centre is read before the resize, and the new position is shifted back by half the
        // new size, so the view grows about its own centre.
        float centerX = getX() + getWidth() / 2f, centerY = getY() + getHeight() / 2f;
        getLayoutParams().width = width;
        getLayoutParams().height = height;
        setX(centerX - width / 2f);
        setY(centerY - height / 2f);
        requestLayout();
        // A start rotation of 10 with the finger line turned from 30 to 75 degrees gives 55.
        setRotation(startRotation + angle(event) - startAngle);
        // Needs setComponentInfo first, since componentInfo is null until then. Only the rotation
        // is written back here; position and size stay on the view.
        componentInfo.setRotation(getRotation());
        if (listener != null) {
            listener.onScaleMove(this);
            listener.onRotateMove(this);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float angle(MotionEvent event) {
        // The direction from the first finger to the second, from -180 to 180 degrees, as atan2
        // gives it.
        return (float) Math.toDegrees(Math.atan2(event.getY(1) - event.getY(0), event.getX(1) - event.getX(0)));
    }
}
