/*
 * Decides what follows the bottom-left vertical slide. With phase 1 it repositions the view and
 * restarts the same upward slide. With any other phase it passes every stored value to the owner's
 * animateRightSlideUp. It keeps the end listener only to reach the parent listener's stored
 * values.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

class BottomLeftSlideLoopListener implements Animation.AnimationListener {
    private final BottomLeftSlideEndListener endListener;
    /**
     * Reused rather than rebuilt, so its Y travel stays as computed when it was created, even if
     * the container has resized since.
     */
    private final TranslateAnimation RightToBottomSlide;

    BottomLeftSlideLoopListener(BottomLeftSlideEndListener endListener, TranslateAnimation RightToBottomSlide) {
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
            // Example with offsetX 20, height 600 and marginY 40: the view restarts at (-20, 560).
            // The reused animation keeps its own X delta of 0 and its built Y delta.
            endListener.slideListener.owner.translationX = 0 - endListener.slideListener.offsetX;
            endListener.slideListener.owner.translationY = endListener.slideListener.owner.overlayContainer.getHeight()
                    - endListener.slideListener.marginY;
            endListener.slideListener.owner.animStartX = 0 - endListener.slideListener.offsetX;
            endListener.slideListener.owner.animEndY = 0 - endListener.slideListener.owner.overlayContainer.getHeight()
                    - endListener.slideListener.gapY;
            endListener.slideListener.targetView
                    .setX(endListener.slideListener.owner.translationX);
            endListener.slideListener.targetView
                    .setY(endListener.slideListener.owner.translationY);
            endListener.slideListener.animatedView.clearAnimation();
            // The restarted animation still carries this listener, and phase is final. So a
            // phase-1 chain re-enters this branch on every end.
            endListener.slideListener.animatedView.startAnimation(RightToBottomSlide);
        } else {
            // Arguments are positional and in a different order from the constructor, so this list
            // must match animateRightSlideUp's parameter order.
            endListener.slideListener.owner.animateRightSlideUp(
                    endListener.slideListener.startTime, endListener.slideListener.endTime,
                    endListener.slideListener.phase, endListener.slideListener.animDuration,
                    endListener.slideListener.firstDuration,
                    endListener.slideListener.marginX, endListener.slideListener.offsetY,
                    endListener.slideListener.gapX, endListener.slideListener.gapY,
                    endListener.slideListener.offsetX, endListener.slideListener.marginY,
                    endListener.slideListener.widthOffset, endListener.slideListener.extentY);
        }
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
