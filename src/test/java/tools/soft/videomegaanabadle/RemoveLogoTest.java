package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.edmodo.cropper.cropwindow.edge.Edge;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;

import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.VideoCompress;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;
import tools.soft.videomegaanabadle.activity.database.WatModMainWaterMark;

@RunWith(AppRunner.class)
public class RemoveLogoTest {
    /**
     * Opens the tool on the logo video, selects 1-3 s and frames the 60 px logo at (200, 40) of
     * the 320x240 video with a margin of 10 px.
     */
    private static Activity framedLogo(String button) {
        Activity tool = RemoveAudioTest.openTool(button);
        AppHost.play(tool, 1);
        VideoSliceSeekBarH range = tool.findViewById(R.id.seek_bar);
        range.setLeftProgress(1000);
        range.setRightProgress(3000);
        View cropper = tool.findViewById(R.id.cropperView);
        float sx = cropper.getWidth() / 320f, sy = cropper.getHeight() / 240f;
        Edge.LEFT.setCoordinate(190 * sx);
        Edge.RIGHT.setCoordinate(270 * sx);
        Edge.TOP.setCoordinate(30 * sy);
        Edge.BOTTOM.setCoordinate(110 * sy);
        return tool;
    }

    private static void assertLogoGone(String input, String output, double expectedMs) throws Exception {
        assertTrue(Media.regionLuma(input, 1.5, 210, 50, 40, 40) > 200);
        assertTrue(Media.regionLuma(output, 0.5, 210, 50, 40, 40) < 150);
        assertEquals(expectedMs, Media.probe(output).durationMs, 150);
    }

    @Test
    public void removeLogoBlursTheFramedSquareOverTheSelectedRange() throws Exception {
        File input = Media.logoVideo("logo.mp4", 4);
        Activity tool = framedLogo("Remove Logo");
        assertEquals(WatModMainWaterMark.class, tool.getClass());

        tool.findViewById(R.id.done).performClick();
        Dialog saveDialog = ShadowDialog.getLatestDialog();
        saveDialog.findViewById(R.id.ok).performClick();
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        assertTrue(output, output.matches(".*/MyVideos/Remove Logo/RemoveWatermarkVideo_\\d+\\.mp4"));
        assertLogoGone(input.getPath(), output, 2000);
    }

    @Test
    public void logoRemoverSharesTheFileItWrote() throws Exception {
        File input = Media.logoVideo("logo.mp4", 4);
        Activity tool = framedLogo("Logo Remover");
        assertEquals(VideoCompress.class, tool.getClass());

        tool.findViewById(R.id.btnnext).performClick();
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        assertTrue(output, output.endsWith("/MyVideos/Remove Logo/Remove_logo.mp4"));
        assertLogoGone(input.getPath(), output, 2000);
    }
}
