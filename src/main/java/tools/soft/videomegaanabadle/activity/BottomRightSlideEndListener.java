/*
 * When the diagonal slide of the bottom-right chain ends, this listener moves the view just past
 * the container's left and top edges and starts a linear slide straight down for animDuration.
 * BottomRightSlideLoopListener then hands off to the owner. Positions are written into the owner's
 * shared fields before the slide starts.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class BottomRightSlideEndListener implements Animation.AnimationListener {
    final BottomRightSlideListener slideListener;

    BottomRightSlideEndListener(BottomRightSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example with offsetX 20, marginY 40, height 600 and gapY 10: the view starts at (-20,
        // -40) and moves +610 in Y.
        slideListener.video.translationX = 0 - slideListener.offsetX;
        slideListener.video.translationY = 0 - slideListener.marginY;
        slideListener.video.animStartX = 0 - slideListener.offsetX;
        slideListener.video.animEndY = slideListener.owner.overlayContainer.getHeight()
                + slideListener.gapY;
        slideListener.targetView.setX(slideListener.video.translationX);
        slideListener.targetView.setY(slideListener.video.translationY);
        slideListener.animatedView.clearAnimation();

        TranslateAnimation RightToTopSlide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, slideListener.video.animEndY); // toyType
        RightToTopSlide.setDuration(slideListener.animDuration);
        RightToTopSlide.setStartOffset(0);
        RightToTopSlide.setInterpolator(new LinearInterpolator());
        RightToTopSlide.setFillAfter(false);
        // No animation reference is passed on, because the loop listener only calls the owner and
        // never restarts this slide.
        RightToTopSlide.setAnimationListener(new BottomRightSlideLoopListener(this));

        slideListener.animatedView.startAnimation(RightToTopSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
