/*
 * When a diagonal slide in the bottom-left chain ends, this listener moves the view up against the
 * container's right and bottom edges and starts a linear upward slide. It then attaches
 * BottomLeftSlideLoopListener to that slide. All geometry, durations and the phase are read from
 * the parent listener, and the new position is written back into the owner's shared fields.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class BottomLeftSlideEndListener implements Animation.AnimationListener {
    final BottomLeftSlideListener slideListener;

    BottomLeftSlideEndListener(BottomLeftSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // The container size is read when this callback runs, so later steps follow any resize.
        // With width 1000, height 600, marginX 20, marginY 40 and gapY 10, the view sits at (980,
        // 560) and slides by -610 in Y.
        slideListener.video.translationX = slideListener.owner.overlayContainer.getWidth()
                - slideListener.marginX;
        slideListener.video.translationY = slideListener.owner.overlayContainer.getHeight()
                - slideListener.marginY;
        slideListener.video.animEndY = 0 - slideListener.owner.overlayContainer.getHeight()
                - slideListener.gapY;
        slideListener.targetView.setX(slideListener.video.translationX);
        slideListener.targetView.setY(slideListener.video.translationY);
        slideListener.animatedView.clearAnimation();

        // Both X values are 0, so only Y moves, by animEndY pixels from the view's current
        // position.
        TranslateAnimation RightToBottomSlide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, slideListener.video.animEndY); // toyType
        RightToBottomSlide.setDuration(slideListener.animDuration);
        RightToBottomSlide.setStartOffset(0);
        RightToBottomSlide.setInterpolator(new LinearInterpolator());
        RightToBottomSlide.setFillAfter(false);
        // The loop listener gets this same animation object so that it can restart it unchanged.
        RightToBottomSlide.setAnimationListener(new BottomLeftSlideLoopListener(this, RightToBottomSlide));

        slideListener.animatedView.startAnimation(RightToBottomSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
