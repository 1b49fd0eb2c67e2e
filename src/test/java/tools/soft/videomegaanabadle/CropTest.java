/*
 * End-to-end checks of the crop tool on real test videos made with ffmpeg and opened through
 * RemoveAudioTest.openTool. One test checks a 1:1 frame with a trimmed range, one a free box
 * placed by hand, and one the time labels of three screens past one hour.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.edmodo.cropper.cropwindow.edge.Edge;

import org.junit.Test;
import org.junit.runner.RunWith;

import device.MediaProbe;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.VideoCompress;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.Rakta_Video_Crop;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;
import tools.soft.videomegaanabadle.activity.database.WatModMainWaterMark;

@RunWith(AppRunner.class)
public class CropTest {
    @Test
    public void aSquareFramedOverAWideVideoAndATrimmedRangeGiveASquareClipOfThatLength() throws Exception {
        Media.video("wide.mp4", "640x360", 6, true);
        Activity tool = RemoveAudioTest.openTool("Crop");
        assertEquals(Rakta_Video_Crop.class, tool.getClass());
        AppHost.play(tool, 1);
        // After one second of play the button shows the pause icon, so the video has started.
        assertEquals(R.drawable.pause, shadowOf(((ImageView) tool.findViewById(R.id.buttonply)).getDrawable()).getCreatedFromResId());
        AppHost.tap(tool, "1:1");
        VideoSliceSeekBarH range = tool.findViewById(R.id.seek_bar);
        // The range is in milliseconds, so 2000 to 5000 keeps three seconds.
        range.setLeftProgress(2000);
        range.setRightProgress(5000);

        tool.findViewById(R.id.btn_createvideo).performClick();
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        assertTrue(output, output.matches(".*/MyVideos/Crop/Crop_\\d{4}(_\\d\\d){5}\\.mp4"));
        MediaProbe result = Media.probe(output);
        // On a 640x360 video the 1:1 frame takes the full 360 px height, so the clip is 360x360.
        // Its length is the 3000 ms range, within 150 ms.
        assertEquals(360, result.width);
        assertEquals(360, result.height);
        assertEquals(3000, result.durationMs, 150);
    }

    @Test
    public void timesFromAnHourOnKeepAllTheirMinutes() {
        // The crop screen shows 75 minutes as 75:00, while the other two screens split out the
        // hours, showing 3725000 ms as 01:02:05.
        assertEquals("75:00", Rakta_Video_Crop.formatTime(75 * 60000, true));
        assertEquals("01:02:05", VideoCompress.formatTime(3725000, true));
        assertEquals("01:02:05", WatModMainWaterMark.formatTime(3725000, true));
    }

    @Test
    public void aFreeBoxPlacedByHandIsTheOneCropped() throws Exception {
        Media.video("wide.mp4", "640x360", 3, true);
        Activity tool = RemoveAudioTest.openTool("Crop");
        AppHost.play(tool, 1);
        AppHost.tap(tool, "Free");
        View cropper = tool.findViewById(R.id.cropperView);
        // The edges are in view pixels, so each video pixel value is scaled by the view's width
        // over the video's 640.
        float scale = cropper.getWidth() / 640f;
        Edge.LEFT.setCoordinate(100 * scale);
        Edge.RIGHT.setCoordinate(400 * scale);
        Edge.TOP.setCoordinate(60 * scale);
        Edge.BOTTOM.setCoordinate(260 * scale);

        tool.findViewById(R.id.btn_createvideo).performClick();
        MediaProbe result = Media.probe(AppHost.await(tool).getIntent().getStringExtra("path"));
        // The box spans 100 to 400 across and 60 to 260 down in video pixels, which gives 300x200.
        assertEquals(300, result.width);
        assertEquals(200, result.height);
    }
}
