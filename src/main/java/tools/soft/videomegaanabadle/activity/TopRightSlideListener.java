/*
 * Starts the top-right chain. When its registered animation ends, it places the target view past
 * the container's right edge and above its top, then runs a linear diagonal slide down and to the
 * left for firstDuration. The stored geometry, durations, time bounds, phase and loopOffset are
 * read by TopRightSlideEndListener and passed on by TopRightSlideLoopListener. Every step records
 * its position in the owner's shared fields.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import tools.soft.videomegaanabadle.activity.view.AnimatedView;

class TopRightSlideListener implements Animation.AnimationListener {
    final WatModAddWatermarkVideo video;
    final float marginX;
    final WatModAddWatermarkVideo owner;
    final float gapX;

    final float offsetY;
    final View targetView;
    final float extentY;
    final float offsetX;

    final AnimatedView animatedView;
    final float gapY;
    final long firstDuration;
    final float marginY;
    final long animDuration;
    final long startTime;
    final long endTime;
    final int phase;
    final float loopOffset;

    TopRightSlideListener(WatModAddWatermarkVideo owner, float marginX, float offsetX,
            float offsetY, float extentY,
            float gapX, float gapY, View targetView, AnimatedView animatedView,
            long firstDuration, float marginY, long animDuration,
            long startTime, long endTime, int phase, float loopOffset) {
        this.offsetX = offsetX;
        this.extentY = extentY;
        this.gapX = gapX;
        this.marginX = marginX;
        this.offsetY = offsetY;
        this.targetView = targetView;
        this.owner = owner;
        // video and owner are the same object; container size is read through owner and position
        // is written through video.
        video = owner;
        this.gapY = gapY;
        this.animatedView = animatedView;
        this.firstDuration = firstDuration;
        this.marginY = marginY;
        this.animDuration = animDuration;
        this.startTime = startTime;
        this.endTime = endTime;
        this.phase = phase;
        this.loopOffset = loopOffset;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example with a 1000x600 container, marginX 100, offsetX 20, offsetY 30, extentY 80, and
        // gapX and gapY of 10: the start is (1030, -70) and the travel is -1110 in X and +690 in
        // Y. marginX and extentY count half toward the start and in full toward the travel.
        video.translationX = owner.overlayContainer.getWidth() + marginX / 2.0F - offsetX;
        video.translationY = 0 - (offsetY + extentY / 2.0F);
        video.animStartX = 0 - owner.overlayContainer.getWidth() - gapX - marginX;
        video.animEndY = owner.overlayContainer.getHeight() + gapY + extentY;
        targetView.setX(video.translationX);
        targetView.setY(video.translationY);
        // Stopping any running animation keeps an old translation from adding to the new setX/setY
        // position.
        animatedView.clearAnimation();

        TranslateAnimation RightToBottomSlide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, video.animStartX,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, video.animEndY); // toyType
        RightToBottomSlide.setDuration(firstDuration);
        RightToBottomSlide.setInterpolator(new LinearInterpolator());
        RightToBottomSlide.setStartOffset(0);
        // With fillAfter false, no translation remains at the end, so the end listener places the
        // view again.
        RightToBottomSlide.setFillAfter(false);
        RightToBottomSlide.setAnimationListener(new TopRightSlideEndListener(this));

        animatedView.startAnimation(RightToBottomSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
