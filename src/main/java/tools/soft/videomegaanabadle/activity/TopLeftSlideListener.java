/*
 * Starts the top-left chain. When its registered animation ends, it places the target view off the
 * container's left edge and below its bottom, then runs a linear diagonal slide up and to the
 * right for firstDuration. The stored values are read by TopLeftSlideEndListener and passed on by
 * TopLeftSlideLoopListener to the owner's next method. Each step writes its position into the
 * owner's shared translation and animation fields.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import tools.soft.videomegaanabadle.activity.view.AnimatedView;

class TopLeftSlideListener implements Animation.AnimationListener {
    final WatModAddWatermarkVideo video;
    final float marginX;
    final float gapX;
    final WatModAddWatermarkVideo owner;

    final float marginY;
    final View targetView;
    final float heightOffset;
    final float widthOffset;

    final AnimatedView animatedView;
    final float gapY;
    final long firstDuration;
    final float offsetY;

    final float offsetX;
    final long animDuration;

    final long startTime;
    final long endTime;
    final int phase;

    TopLeftSlideListener(WatModAddWatermarkVideo owner, float marginX,
            float widthOffset, float heightOffset, float marginY,
            float gapX, float gapY, View targetView, AnimatedView animatedView,
            long firstDuration, float offsetY, float offsetX,
            long animDuration, int phase, long startTime, long endTime) {
        this.widthOffset = widthOffset;
        this.gapX = gapX;
        this.heightOffset = heightOffset;
        this.marginX = marginX;
        this.marginY = marginY;
        this.targetView = targetView;
        this.owner = owner;
        // video and owner are the same object, so both names reach one set of fields.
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
        // Example with a 1000x600 container, marginX 20, widthOffset 100, heightOffset 80, marginY
        // 30, and gapX and gapY of 10: the start is (-70, 610) and the travel is +1110 in X and
        // -690 in Y. The size offsets count half toward the start and in full toward the travel.
        video.translationX = 0 - (marginX + widthOffset / 2.0F);
        video.translationY = video.overlayContainer.getHeight() + heightOffset / 2.0F - marginY;
        video.animStartX = video.overlayContainer.getWidth() + gapX + widthOffset;
        video.animEndY = -video.overlayContainer.getHeight() - heightOffset - gapY;
        targetView.setX(video.translationX);
        targetView.setY(video.translationY);
        // Stopping any running animation keeps an old translation from adding to the new setX/setY
        // position.
        animatedView.clearAnimation();

        TranslateAnimation rightSlideAnim = new TranslateAnimation(
                Animation.ABSOLUTE, 0,
                Animation.ABSOLUTE, video.animStartX,
                Animation.ABSOLUTE, 0, // fromyType
                Animation.ABSOLUTE, video.animEndY); // toyType
        rightSlideAnim.setDuration(firstDuration);
        rightSlideAnim.setInterpolator(new LinearInterpolator());
        rightSlideAnim.setStartOffset(0);
        // With fillAfter false, no translation remains when this slide ends, so the end listener
        // places the view again.
        rightSlideAnim.setFillAfter(false);
        rightSlideAnim.setAnimationListener(new TopLeftSlideEndListener(this));
        animatedView.startAnimation(rightSlideAnim);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
