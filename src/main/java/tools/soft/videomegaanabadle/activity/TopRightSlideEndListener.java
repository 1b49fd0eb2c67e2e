/*
 * When the diagonal slide of the top-right chain ends, this listener moves the view just past the
 * container's left edge and up against its bottom edge, then starts a linear upward slide for
 * animDuration. Afterwards, TopRightSlideLoopListener always hands off to the owner. Positions go
 * into the owner's shared fields first.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class TopRightSlideEndListener implements Animation.AnimationListener {
    final TopRightSlideListener slideListener;

    TopRightSlideEndListener(TopRightSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example with offsetX 20, height 600, marginY 40 and gapY 10: the view sits at (-20, 560)
        // and moves -610 in Y.
        slideListener.video.translationX = 0 - slideListener.offsetX;
        slideListener.video.translationY = slideListener.owner.overlayContainer.getHeight()
                - slideListener.marginY;
        slideListener.video.animStartX = 0 - slideListener.offsetX;
        slideListener.video.animEndY = -slideListener.owner.overlayContainer.getHeight()
                - slideListener.gapY;
        slideListener.targetView.setX(slideListener.video.translationX);
        slideListener.targetView.setY(slideListener.video.translationY);
        slideListener.animatedView.clearAnimation();

        // Both X values are 0, so only Y changes.
        TranslateAnimation RightToBottomSlide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, slideListener.video.animEndY); // toyType
        RightToBottomSlide.setDuration(slideListener.animDuration);
        RightToBottomSlide.setStartOffset(0);
        RightToBottomSlide.setInterpolator(new LinearInterpolator());
        RightToBottomSlide.setFillAfter(false);
        // No animation reference is passed on, because the loop listener never restarts this
        // slide.
        RightToBottomSlide.setAnimationListener(new TopRightSlideLoopListener(this));

        slideListener.animatedView.startAnimation(RightToBottomSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
