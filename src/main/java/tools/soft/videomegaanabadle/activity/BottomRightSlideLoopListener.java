/*
 * When the bottom-right vertical slide ends, this listener always passes the parent listener's
 * stored values to the owner's animateUpSlide, whatever the phase.
 */
package tools.soft.videomegaanabadle.activity;

import android.view.animation.Animation;

class BottomRightSlideLoopListener implements Animation.AnimationListener {
    private final BottomRightSlideEndListener endListener;

    BottomRightSlideLoopListener(BottomRightSlideEndListener endListener) {
        this.endListener = endListener;
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // Arguments are positional and in their own order, including loopOffset, so the list must
        // match animateUpSlide's parameter order.
        endListener.slideListener.owner.animateUpSlide(endListener.slideListener.startTime,
                endListener.slideListener.endTime, endListener.slideListener.phase,
                endListener.slideListener.loopOffset, endListener.slideListener.marginY,
                endListener.slideListener.gapX, endListener.slideListener.gapY,
                endListener.slideListener.offsetX, endListener.slideListener.extentY,
                endListener.slideListener.marginX, endListener.slideListener.offsetY);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
