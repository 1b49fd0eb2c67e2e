package tools.soft.videomegaanabadle.tovideo;

import android.content.Context;
import android.util.AttributeSet;

import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;

/** The range bar over the picked song, in milliseconds, with a playback marker. */
public class AudioSliceSeekBar extends VideoSliceSeekBarH {
    public AudioSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
