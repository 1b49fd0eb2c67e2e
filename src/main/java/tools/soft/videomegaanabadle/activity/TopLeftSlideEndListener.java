/*
 * When the diagonal slide of the top-left chain ends, this listener moves the view against the
 * container's right edge and just above its top, then starts a linear downward slide for
 * animDuration. It attaches TopLeftSlideLoopListener with that slide so that the slide can be
 * repeated. Geometry comes from the parent listener, and the results go into the owner's shared
 * fields.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;

class TopLeftSlideEndListener implements Animation.AnimationListener {
    final TopLeftSlideListener slideListener;

    TopLeftSlideEndListener(TopLeftSlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example with width 1000, marginX 20, offsetY 30, height 600 and gapY 10: the view sits
        // at (980, -30) and moves +610 in Y.
        slideListener.video.translationX = slideListener.owner.overlayContainer.getWidth()
                - slideListener.marginX;
        slideListener.video.translationY = 0 - slideListener.offsetY;
        slideListener.video.animStartX = 0 - slideListener.offsetX;
        slideListener.video.animEndY = slideListener.owner.overlayContainer.getHeight()
                + slideListener.gapY;
        slideListener.targetView.setX(slideListener.video.translationX);
        slideListener.targetView.setY(slideListener.video.translationY);
        slideListener.animatedView.clearAnimation();

        // Both X values are 0, so the motion is purely vertical.
        TranslateAnimation RightToBottomSlide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, slideListener.video.animEndY); // toyType
        RightToBottomSlide.setDuration(slideListener.animDuration);
        RightToBottomSlide.setStartOffset(0);
        RightToBottomSlide.setInterpolator(new LinearInterpolator());
        RightToBottomSlide.setFillAfter(false);
        // The loop listener keeps this exact animation and restarts it in phase 1.
        RightToBottomSlide.setAnimationListener(new TopLeftSlideLoopListener(this, RightToBottomSlide));

        slideListener.animatedView.startAnimation(RightToBottomSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
