/*
 * An ImageView that one finger drags and two fingers turn and scale, by changing its FrameLayout
 * margins, rotation and scale. A single touch listener, set in the constructor, records the
 * starting state on ACTION_DOWN and ACTION_POINTER_DOWN, and ACTION_MOVE applies the change from
 * that state according to touchMode. angleOf and distanceOf measure the line between the first two
 * pointers. The view must sit in a FrameLayout and hold a BitmapDrawable, because both are cast
 * without checks.
 */
package tools.soft.videomegaanabadle.aaaa;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class RotatableImageView extends ImageView {
    /**
     * Last accepted two-finger scale factor, starting at 0; the two-finger move adds it to the
     * margins.
     */
    float scale;
    private int touchMode = 0; // 0 = none, 1 = drag, 2 = rotate/scale
    private float currentAngle = 0f;
    /**
     * Finger spacing when the second finger went down; the scale factor is the current spacing
     * divided by this.
     */
    private float baseDistance = 1f;
    private float initialAngle = 0f;

    public RotatableImageView(Context context){
        super(context);
        setupTouch();
    }

    private void setupTouch() {
        setOnTouchListener(touchListener);
    }

    /**
     * startX and startY hold the finger's offset from the view's left and top margins, so the view
     * keeps its grab point while dragging.
     */
    OnTouchListener touchListener = new OnTouchListener() {
        FrameLayout.LayoutParams params;
        float rotationDelta = 0f;
        float startRotation, startScale;
         int startWidth, startHeight;
        float startX = 0, startY = 0;
        float lastRawX = 0, lastRawY = 0;

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            RotatableImageView imgView = (RotatableImageView) view;
            // Every touch raises this view above its siblings in the parent.
            bringToFront();
            ((BitmapDrawable) imgView.getDrawable()).setAntiAlias(true);

            // Masking removes the pointer index, so second-finger down and up events match their
            // cases.
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    params = (FrameLayout.LayoutParams) imgView.getLayoutParams();
                    startWidth = (int) params.width;
                    startHeight = (int) params.height;
                    // Example: a finger at raw x 300 on a view with leftMargin 100 gives startX
                    // 200; moving the finger to 350 then sets leftMargin to 150.
                    startX = event.getRawX() - params.leftMargin;
                    startY = event.getRawY() - params.topMargin;
                    touchMode = 1; // drag mode
                    break;
                case MotionEvent.ACTION_UP:
                    performClick();
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // Two-finger mode starts only when the fingers are more than 10 px apart;
                    // closer fingers leave the earlier mode, usually drag, in place.
                    baseDistance = distanceOf(event);
                    if (baseDistance > 10f) {
                        touchMode = 2; // rotation mode
                    }
                    initialAngle = angleOf(event);
                    // The gesture turns and scales the view from these values, so fingers held
                    // still leave it as it is.
                    startRotation = imgView.getRotation();
                    startScale = imgView.getScaleX();
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    // Lifting either finger ends the gesture; moves do nothing until a new
                    // ACTION_DOWN sets drag mode again.
                    touchMode = 0; // reset
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchMode == 2 && event.getPointerCount() == 2) {
                        // rotation and scale
                        currentAngle = angleOf(event);
                        rotationDelta = currentAngle - initialAngle;

                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        float currentDistance = distanceOf(event);
                        if (currentDistance > 10f) {
                            // Example: fingers start 200 px apart with scale 1 and move to 300,
                            // giving 1.5; pinching to 100 gives 0.5, below the 0.6 limit, so the
                            // scale stays as it was.
                            float scaleChange = currentDistance / baseDistance;
                            float newScale = startScale * scaleChange;
                            if (newScale > 0.6) {
                                scale = newScale;
                                imgView.setScaleX(newScale);
                                imgView.setScaleY(newScale);
                            }
                        }
                        // Rotation is the starting rotation plus the change in finger angle, e.g.
                        // from 30° to 75° adds 45°; a zero duration applies it at once.
                        imgView.animate().rotation(startRotation + rotationDelta).setDuration(0).setInterpolator(new LinearInterpolator()).start();
                        // translation, offset by the current scale
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();

                        // Margins follow the first finger's raw position with the scale factor
                        // added as pixels, e.g. 1.5 adds one pixel after the int cast.
                        int margin = (int) ((int) (lastRawX - startX+scale));
                        params.leftMargin = (int) (lastRawX - startX+scale);
                        params.topMargin = (int) (lastRawY - startY+scale);
                        params.rightMargin=0;
                        params.bottomMargin=0;

                        params.rightMargin = margin + (5 * params.width);
                        params.bottomMargin = (int) (lastRawY - startY+scale) + (10 * params.height);
                        imgView.setLayoutParams(params);
                    }
                    else if (touchMode == 1) {
                        lastRawX = event.getRawX();
                        lastRawY = event.getRawY();
                        params.leftMargin = (int) (lastRawX - startX);
                        params.topMargin = (int) (lastRawY - startY);
                        params.rightMargin = 0;
                        params.bottomMargin = 0;
                        params.rightMargin = params.leftMargin + (5 * params.width);
                        params.bottomMargin = params.topMargin + (10 * params.height);
                        imgView.setLayoutParams(params);

                    }
                    break;
            }

            return true;
        }
    };

    /**
     * Angle in degrees, from -180 to 180, of the line from pointer 1 to pointer 0; a difference of
     * dx 10 and dy 10 gives 45.
     */
    private float angleOf(MotionEvent event) {
        double deltaX = (event.getX(0) - event.getX(1));
        double deltaY = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(deltaY, deltaX);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Straight-line distance between the first two pointers; a difference of 30 and 40 gives 50.
     */
    private float distanceOf(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }


    /**
     * Stored apart from the View's own alpha; setMyAlpha only saves the number and does not redraw
     * the view.
     */
    private int alpha = 255; // fully opaque

    public int getMyAlpha() {
        return alpha;
    }
    public void setMyAlpha(int alpha) {
        this.alpha = alpha;
    }
}
