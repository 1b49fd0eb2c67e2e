/*
 * A VideoView whose measured size is whatever setSize last gave it, starting at 0 by 0, whatever
 * the layout constraints.
 */
package tools.soft.videomegaanabadle.activity.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class WatModVideoViewCustom extends VideoView {
    private int height;
    private int width;

    public WatModVideoViewCustom(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public WatModVideoViewCustom(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.height = 0;
        this.width = 0;
    }

    /**
     * Only stores the numbers; they take effect at the next measure pass, which this method does
     * not request.
     */
    public void setSize(int width, int height) {
        this.height = height;
        this.width = width;
    }

    // Always measures to the size given through setSize, ignoring the measure specs.
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Calling setMeasuredDimension meets the onMeasure contract without calling super, so
        // VideoView's own measuring never runs.
        setMeasuredDimension(this.width, this.height);
    }
}
