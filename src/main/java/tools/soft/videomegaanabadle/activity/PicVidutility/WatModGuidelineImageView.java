/*
 * Draws a guide grid over the view's image. There are three vertical and three horizontal dashed
 * lines at the quarter, half and three-quarter points, each drawn in white with a black twin 2
 * pixels to the right or below. setHighlights turns the twin of the centre vertical or horizontal
 * line red for one draw only, because onDraw clears each flag after using it. The only constructor
 * declared is the (Context, AttributeSet) one that layout inflation calls.
 */
package tools.soft.videomegaanabadle.activity.PicVidutility;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import utils.DisplayUtils;

public class WatModGuidelineImageView extends AppCompatImageView {

    private Paint paint;
    private Context context;

    public WatModGuidelineImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }
    /**
     * One-shot flags: set by setHighlights and reset to false by onDraw once the red line is
     * drawn.
     */
    boolean highlightVertical = false;
    boolean highlightHorizontal = false;

    /**
     * Builds a new two-point Path on each call and strokes it with the given paint, so the current
     * colour, width and dash effect all apply.
     */
    private void drawLine(Canvas canvas, int startX, int startY, int stopX, int stopY, Paint paint) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(stopX, stopY);
        canvas.drawPath(path, paint);
    }

    private void init(Context context) {
         this.context = context ;
        // Dots paint for drawing dotted lines
        paint = new Paint();
        paint.setColor(Color.WHITE);
        // The stroke is 2dp converted to pixels. The dash pattern is 5 pixels on and 5 off,
        // starting 1 pixel into the pattern.
        paint.setStrokeWidth(DisplayUtils.dpToPx(context,2));
        paint.setPathEffect(new DashPathEffect(new float[]{5, 5}, 1));
        paint.setStyle(Paint.Style.STROKE);

    }

    /**
     * invalidate schedules a redraw, so the flags are used on the next onDraw and then cleared.
     */
    public void setHighlights(boolean verticalHighlight, boolean horizontalHighlight) {
        highlightVertical = verticalHighlight;
        highlightHorizontal = horizontalHighlight;
        invalidate();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Uses the canvas size for the grid, so the lines span the whole canvas.
        int width = canvas.getWidth();
        int height = canvas.getHeight();


        paint.setColor(Color.WHITE);

        // The lines fall at quarter points; for a width of 400, x is 100, 200 and 300.
        int one_third_width = width / 4;
        drawLine(canvas, one_third_width, 0, one_third_width, height, paint);

        int half_width = width / 2;
        drawLine(canvas, half_width, 0, half_width, height, paint);

        // Multiplying before dividing truncates only once; for a width of 401, 1203 / 4 gives 300.
        int two_third_width = (width * 3 / 4);
        drawLine(canvas, two_third_width, 0, two_third_width, height, paint);

        int one_third_height = height / 4;
        drawLine(canvas, 0, one_third_height, width, one_third_height, paint);

        int half_height = height / 2;
        drawLine(canvas, 0, half_height, width, half_height, paint);

        int two_third_height = (height * 3 / 4);
        drawLine(canvas, 0, two_third_height, width, two_third_height, paint);



        paint.setColor(Color.BLACK);

        drawLine(canvas, one_third_width + 2, 0, one_third_width + 2, height, paint);

        // Red is set only just before the centre twin is drawn and is set back to black right
        // after, so no other line turns red.
        if (highlightVertical) {
            paint.setColor(Color.RED);
            highlightVertical = false;
        }

        drawLine(canvas, half_width + 2, 0, half_width + 2, height, paint);
        paint.setColor(Color.BLACK);
        drawLine(canvas, two_third_width + 2, 0, two_third_width + 2, height, paint);

        drawLine(canvas, 0, one_third_height + 2, width, one_third_height + 2, paint);

        // Same one-shot handling for the horizontal centre twin; the flag is cleared so a later
        // redraw without setHighlights draws it black.
        if (highlightHorizontal) {
            paint.setColor(Color.RED);
            highlightHorizontal = false;
        }

        drawLine(canvas, 0, half_height + 2, width, half_height + 2, paint);
        paint.setColor(Color.BLACK);
        drawLine(canvas, 0, two_third_height + 2, width, two_third_height + 2, paint);
    }
}
