/*
 * When the top-right upward slide ends, this listener always calls the owner's animateBottomSlide
 * with the parent listener's stored values, whatever the phase.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;

class TopRightSlideLoopListener implements Animation.AnimationListener {
    private final TopRightSlideEndListener endListener;

    TopRightSlideLoopListener(TopRightSlideEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Arguments are positional and in their own order, so the list must match
        // animateBottomSlide's parameter order.
        endListener.slideListener.owner.animateBottomSlide(
                endListener.slideListener.startTime,
                endListener.slideListener.endTime, endListener.slideListener.phase,
                endListener.slideListener.loopOffset,
                endListener.slideListener.offsetY,
                endListener.slideListener.gapX,
                endListener.slideListener.gapY, endListener.slideListener.offsetX,
                endListener.slideListener.marginY,
                endListener.slideListener.marginX,
                endListener.slideListener.extentY);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
