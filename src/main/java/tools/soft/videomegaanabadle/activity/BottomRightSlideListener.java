/*
 * Starts the bottom-right chain. When its registered animation ends, it places the target view
 * past the container's right and bottom edges and runs a linear diagonal slide up and to the left
 * for firstDuration. The stored geometry, durations, time bounds, phase and loopOffset are read by
 * BottomRightSlideEndListener and passed on by BottomRightSlideLoopListener. Each step records its
 * position in the owner's translationX, translationY, animStartX and animEndY.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import tools.soft.videomegaanabadle.activity.view.AnimatedView;

class BottomRightSlideListener implements Animation.AnimationListener {
    final WatModAddWatermarkVideo video;
    final float marginX;
    final WatModAddWatermarkVideo owner;
    final float gapX;

    final float offsetX;
    final View targetView;
    final float extentY;
    final float offsetY;

    final AnimatedView animatedView;
    final float gapY;
    final long firstDuration;
    final float marginY;
    final long animDuration;
    final long startTime;
    final long endTime;
    final int phase;
    final float loopOffset;

    BottomRightSlideListener(WatModAddWatermarkVideo owner, float marginX, float offsetX,
            float offsetY, float extentY, float gapX,
            float gapY, View targetView, AnimatedView animatedView, long firstDuration,
            float marginY, long animDuration,
            long startTime, long endTime, int phase, float loopOffset) {
        this.offsetX = offsetX;
        this.extentY = extentY;
        this.gapX = gapX;
        this.marginX = marginX;
        this.offsetY = offsetY;
        this.targetView = targetView;
        this.owner = owner;
        // video and owner are the same object; the code reads container size through owner and
        // writes position through video.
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
        // Example with a 1000x600 container, marginX 100, offsetX 20, offsetY 80, extentY 30, and
        // gapX and gapY of 10: the start is (1030, 610) and the travel is -1110 in X and -690 in
        // Y. marginX and offsetY count half toward the start and in full toward the travel.
        video.translationX = owner.overlayContainer.getWidth() + marginX / 2.0F - offsetX;
        video.translationY = owner.overlayContainer.getHeight() + offsetY / 2.0F - extentY;
        video.animStartX = 0 - owner.overlayContainer.getWidth() - gapX - marginX;
        video.animEndY = 0 - owner.overlayContainer.getHeight() - gapY - offsetY;
        targetView.setX(video.translationX);
        targetView.setY(video.translationY);
        // Stopping any running animation keeps its translation from adding to the new setX/setY
        // position.
        animatedView.clearAnimation();

        TranslateAnimation RightToTopSlide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, video.animStartX,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, video.animEndY); // toyType
        RightToTopSlide.setDuration(firstDuration);
        RightToTopSlide.setInterpolator(new LinearInterpolator());
        RightToTopSlide.setStartOffset(0);
        // With fillAfter false, no translation remains at the end, so the end listener places the
        // view again.
        RightToTopSlide.setFillAfter(false);
        RightToTopSlide.setAnimationListener(new BottomRightSlideEndListener(this));

        animatedView.startAnimation(RightToTopSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
