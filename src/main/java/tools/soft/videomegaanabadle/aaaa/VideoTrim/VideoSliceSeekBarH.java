/*
 * The range is held in leftProgress and rightProgress. Values map to x positions on a track inset
 * by half the view's height at each end. The setters called from code clamp only to 0..maxValue,
 * clear the selected thumb and report through changed(), which redraws and calls the listener. A
 * touch picks the nearer thumb on down and moves it on move and up, keeping at least minDiff
 * between the thumbs.
 */
package tools.soft.videomegaanabadle.aaaa.VideoTrim;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-thumb range bar over a video, in milliseconds from 0 to the maximum, with a playback
 * marker. The listener hears every change of the range, made by a drag or set in code.
 */
public class VideoSliceSeekBarH extends View {
    public static final int NO_THUMB = 0, LEFT_THUMB = 1, RIGHT_THUMB = 2;

    public interface SeekListener {
        void onRangeChanged(int left, int right);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SeekListener listener;
    private int maxValue = 100;
    private int leftProgress;
    private int rightProgress = 100;
    /**
     * The smallest gap, in the same milliseconds, kept between the thumbs during a drag; the
     * setters called from code ignore it.
     */
    private int minDiff;
    private int selectedThumb = NO_THUMB;
    /**
     * While blocked, onTouchEvent returns false, so only code can move the range.
     */
    private boolean blocked;
    /**
     * -1 means no marker; onDraw draws the marker only for values of 0 or more.
     */
    private int playPosition = -1;

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSeekBarChangeListener(SeekListener listener) {
        this.listener = listener;
    }

    public int getSelectedThumb() { return selectedThumb; }
    public int getLeftProgress() { return leftProgress; }
    public int getRightProgress() { return rightProgress; }
    /**
     * Values below 1 become 1, so toX and toValue never divide by zero; the progresses are not
     * re-clamped.
     */
    public void setMaxValue(int maxValue) { this.maxValue = Math.max(1, maxValue); invalidate(); }
    public void setProgressMinDiff(int minDiff) { this.minDiff = minDiff; }
    public void setSliceBlocked(boolean blocked) { this.blocked = blocked; }

    public void setLeftProgress(int progress) {
        leftProgress = Math.max(0, Math.min(progress, maxValue));
        selectedThumb = NO_THUMB;
        changed();
    }

    public void setRightProgress(int progress) {
        rightProgress = Math.max(0, Math.min(progress, maxValue));
        selectedThumb = NO_THUMB;
        changed();
    }

    /** Shows the playback marker at {@code position} ms. */
    public void setPlayPosition(int position) { playPosition = position; invalidate(); }

    /** Hides the playback marker. */
    public void stopPlayback() { setPlayPosition(-1); }

    private void changed() {
        invalidate();
        if (listener != null) {
            listener.onRangeChanged(leftProgress, rightProgress);
        }
    }

    /**
     * With height 40 and width 440, the track runs from 20 to 420, so value 50 of max 100 gives 20
     * + 400 * 50 / 100 = 220.
     */
    private float toX(int value) {
        float thumb = getHeight() / 2f;
        return thumb + (getWidth() - 2 * thumb) * value / maxValue;
    }

    /**
     * The inverse of toX. The fraction is clamped to 0..1, so a finger past either end gives 0 or
     * maxValue, and the width is at least 1. With the sizes above, x 220 gives 200 / 400 * 100 =
     * 50.
     */
    private int toValue(float x) {
        float thumb = getHeight() / 2f;
        float width = Math.max(1, getWidth() - 2 * thumb);
        return Math.round(Math.max(0, Math.min(1, (x - thumb) / width)) * maxValue);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float mid = getHeight() / 2f, radius = getHeight() / 3f;
        paint.setColor(Color.GRAY);
        canvas.drawRect(toX(0), mid - 4, toX(maxValue), mid + 4, paint);
        paint.setColor(0xFFFF8F00);
        canvas.drawRect(toX(leftProgress), mid - 6, toX(rightProgress), mid + 6, paint);
        canvas.drawCircle(toX(leftProgress), mid, radius, paint);
        canvas.drawCircle(toX(rightProgress), mid, radius, paint);
        if (playPosition >= 0) {
            paint.setColor(Color.WHITE);
            canvas.drawRect(toX(playPosition) - 2, 0, toX(playPosition) + 2, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (blocked) {
            return false;
        }
        int value = toValue(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A tie goes to the left thumb, so when both thumbs sit on one value the left one
                // is chosen and can then only move down.
                selectedThumb = Math.abs(value - leftProgress) <= Math.abs(value - rightProgress) ? LEFT_THUMB : RIGHT_THUMB;
                return true;
            case MotionEvent.ACTION_MOVE:
            // UP applies the final position too; selectedThumb is not reset here, so
            // getSelectedThumb keeps reporting the dragged thumb until a setter clears it.
            case MotionEvent.ACTION_UP:
                if (selectedThumb == LEFT_THUMB) {
                    // With right at 8000 and minDiff 1000, a finger at 7600 puts the left thumb at
                    // 7000.
                    leftProgress = Math.max(0, Math.min(value, rightProgress - minDiff));
                } else if (selectedThumb == RIGHT_THUMB) {
                    rightProgress = Math.min(maxValue, Math.max(value, leftProgress + minDiff));
                }
                changed();
                return true;
            default:
                return false;
        }
    }
}
