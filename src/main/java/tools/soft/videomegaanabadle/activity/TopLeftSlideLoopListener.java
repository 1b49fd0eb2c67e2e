/*
 * Decides what follows the top-left downward slide. With phase 1 it moves the view to (-offsetX,
 * -offsetY) and restarts the same slide. With any other phase it passes all stored values to the
 * owner's animateRightSlideDown. It reaches those values through the end listener's parent.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class TopLeftSlideLoopListener implements Animation.AnimationListener {
    private final TopLeftSlideEndListener endListener;
    /**
     * Reused as built, so its Y travel stays as computed on the first vertical leg.
     */
    private final TranslateAnimation RightToBottomSlide;

    TopLeftSlideLoopListener(TopLeftSlideEndListener endListener, TranslateAnimation RightToBottomSlide) {
        this.endListener = endListener;
        this.RightToBottomSlide = RightToBottomSlide;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Phase 1 replays the same vertical slide from the left edge
        if (endListener.slideListener.phase == 1) {
            // Example with offsetX 20 and offsetY 30: each repeat starts at (-20, -30). The reused
            // animation keeps the Y delta it was built with.
            endListener.slideListener.owner.translationY = 0 - endListener.slideListener.offsetY;
            endListener.slideListener.owner.translationX = 0 - endListener.slideListener.offsetX;
            endListener.slideListener.owner.animStartX = 0 - endListener.slideListener.offsetX;
            endListener.slideListener.owner.animEndY = endListener.slideListener.owner.overlayContainer.getHeight() + endListener.slideListener.gapY;
            endListener.slideListener.targetView
                    .setX(endListener.slideListener.owner.translationX);
            endListener.slideListener.targetView
                    .setY(endListener.slideListener.owner.translationY);
            endListener.slideListener.animatedView.clearAnimation();
            // The animation keeps this listener, and phase is final, so every end in phase 1 comes
            // back here and restarts it.
            endListener.slideListener.animatedView.startAnimation(RightToBottomSlide);
        } else {
            // Arguments are positional and ordered unlike the constructor, so this list must match
            // animateRightSlideDown's parameter order.
            endListener.slideListener.owner.animateRightSlideDown(
                    endListener.slideListener.startTime, endListener.slideListener.endTime,
                    endListener.slideListener.phase, endListener.slideListener.animDuration,
                    endListener.slideListener.firstDuration,
                    endListener.slideListener.marginX, endListener.slideListener.offsetY,
                    endListener.slideListener.gapX, endListener.slideListener.gapY,
                    endListener.slideListener.offsetX,
                    endListener.slideListener.marginY, endListener.slideListener.widthOffset,
                    endListener.slideListener.heightOffset);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
