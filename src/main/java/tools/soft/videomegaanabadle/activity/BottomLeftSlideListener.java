/*
 * Starts the bottom-left chain. When the animation this listener is registered on ends, it places
 * the target view off the container's top-left and runs a linear diagonal slide toward the
 * bottom-right for firstDuration. The constructor only stores values. BottomLeftSlideEndListener
 * and BottomLeftSlideLoopListener later read them, and the loop listener passes them on to the
 * owner's next animation method. Each step writes its position into the owner's translationX,
 * translationY, animStartX and animEndY before it starts its animation.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import tools.soft.videomegaanabadle.activity.view.AnimatedView;

class BottomLeftSlideListener implements Animation.AnimationListener {
    final WatModAddWatermarkVideo video;
    final float marginX;
    final float gapX;
    final WatModAddWatermarkVideo owner;

    final float marginY;
    final View targetView;
    final float extentY;
    final float widthOffset;

    final AnimatedView animatedView;
    final float gapY;
    final float offsetX;
    final long firstDuration;
    final float offsetY;

    final long animDuration;
    final long startTime;
    final long endTime;
    final int phase;

    BottomLeftSlideListener(WatModAddWatermarkVideo owner, float marginX,
            float widthOffset,
            float offsetY,
            float extentY,
            float gapX,
            float gapY, View targetView, AnimatedView animatedView, long firstDuration,
            float marginY, long animDuration, int phase, float offsetX, long startTime, long endTime) {
        this.widthOffset = widthOffset;
        this.extentY = extentY;
        this.gapX = gapX;
        this.marginX = marginX;
        this.marginY = marginY;
        this.targetView = targetView;
        this.owner = owner;
        // video and owner refer to the same object, so writes through one are seen through the
        // other.
        video = owner;
        this.gapY = gapY;
        this.animatedView = animatedView;
        this.firstDuration = firstDuration;
        this.offsetY = offsetY;
        this.offsetX = offsetX;
        this.animDuration = animDuration;
        this.phase = phase;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Example with a 1000x600 container, marginX 20, widthOffset 100, offsetY 30, extentY 80,
        // and gapX and gapY of 10: the start is (-70, -70) and the travel is +1110 in X and +690
        // in Y. The size offsets count half toward the start and in full toward the travel.
        video.translationX = 0 - (marginX + widthOffset / 2.0F);
        video.translationY = 0 - (offsetY + extentY / 2.0F);
        video.animStartX = video.overlayContainer.getWidth() + gapX + widthOffset;
        video.animEndY = video.overlayContainer.getHeight() + gapY + extentY;
        targetView.setX(video.translationX);
        targetView.setY(video.translationY);
        // Stopping any running animation keeps an old translation from adding to the new setX/setY
        // position.
        animatedView.clearAnimation();

        TranslateAnimation LeftToTopSlide = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, video.animStartX,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, video.animEndY); // toyType
        // The diagonal leg uses firstDuration; the vertical legs that follow use animDuration.
        LeftToTopSlide.setDuration(firstDuration);
        LeftToTopSlide.setStartOffset(0);
        LeftToTopSlide.setInterpolator(new LinearInterpolator());
        // With fillAfter false, no translation remains when this slide ends, so the next listener
        // places the view again.
        LeftToTopSlide.setFillAfter(false);
        LeftToTopSlide.setAnimationListener(new BottomLeftSlideEndListener(this));

        animatedView.startAnimation(LeftToTopSlide);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
