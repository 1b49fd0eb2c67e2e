/*
 * Tests the two logo-removal tools, each opened through the gallery. framedLogo sets a 1 to 3 s
 * range and places the cropper's edges around a known bright square. Each test then runs the tool
 * and compares that square's brightness in input and output. Clips are landscape or stored with a
 * 90 or 270 degree turn.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.edmodo.cropper.cropwindow.edge.Edge;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPowerManager;
import org.robolectric.shadows.ShadowDialog;

import device.MediaProbe;

import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.VideoCompress;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;
import tools.soft.videomegaanabadle.activity.database.WatModMainWaterMark;

@RunWith(AppRunner.class)
public class RemoveLogoTest {
    /**
     * Opens the tool on the video, selects 1-3 s and frames the square of {@code size} px at
     * ({@code x}, {@code y}) of the shown picture, {@code width} px wide, with a margin of 10 px.
     */
    private static Activity framedLogo(String button, int width, int height, int x, int y, int size) {
        Activity tool = RemoveAudioTest.openTool(button);
        AppHost.play(tool, 1);
        VideoSliceSeekBarH range = tool.findViewById(R.id.seek_bar);
        range.setLeftProgress(1000);
        range.setRightProgress(3000);
        View cropper = tool.findViewById(R.id.cropperView);
        // Picture pixels are scaled to cropper pixels. If the cropper were 640 px wide for a 320
        // px picture, sx would be 2, and a 60 px square at x = 200 would give edges at 190 × 2 =
        // 380 and 270 × 2 = 540.
        float sx = cropper.getWidth() / (float) width, sy = cropper.getHeight() / (float) height;
        // The cropper's Edge constants hold their coordinates globally, so setting them moves the
        // crop window without any touch.
        Edge.LEFT.setCoordinate((x - 10) * sx);
        Edge.RIGHT.setCoordinate((x + size + 10) * sx);
        Edge.TOP.setCoordinate((y - 10) * sy);
        Edge.BOTTOM.setCoordinate((y + size + 10) * sy);
        return tool;
    }

    private static void assertLogoGone(String input, String output, int x, int y) throws Exception {
        // With the range starting at 1 s, output time 0.5 s matches input time 1.5 s: bright there
        // in the input, darker in the output. The 2000 ms length is 3000 − 1000.
        assertTrue(Media.regionLuma(input, 1.5, x, y, 40, 40) > 200);
        assertTrue(Media.regionLuma(output, 0.5, x, y, 40, 40) < 150);
        assertEquals(2000, Media.probe(output).durationMs, 150);
    }

    @Test
    public void removeLogoBlursTheFramedSquareOverTheSelectedRange() throws Exception {
        File input = Media.logoVideo("logo.mp4", 4);
        Activity tool = framedLogo("Remove Logo", 320, 240, 200, 40, 60);
        assertEquals(WatModMainWaterMark.class, tool.getClass());

        tool.findViewById(R.id.done).performClick();
        Dialog saveDialog = ShadowDialog.getLatestDialog();
        saveDialog.findViewById(R.id.ok).performClick();
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        assertTrue(output, output.matches(".*/MyVideos/Remove Logo/RemoveWatermarkVideo_\\d+\\.mp4"));
        // The 40 px box at (210, 50) lies inside the 60 px square at (200, 40), spanning 210 to
        // 250 and 50 to 90.
        assertLogoGone(input.getPath(), output, 210, 50);
        // The written file was handed to the media scanner as video/mp4.
        assertTrue(ShadowMediaScannerConnection.getSavedMimeTypes().contains("video/mp4"));
        // The screen keeps the device awake only while it is in front, and survives a rotation.
        ActivityController<WatModMainWaterMark> again = Robolectric.buildActivity(WatModMainWaterMark.class, tool.getIntent()).setup();
        again.pause();
        // Once paused, the latest wake lock is released.
        assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
        again.resume().recreate();
    }

    @Test
    public void aClipTurnedTheOtherWayLosesTheFramedSquare() throws Exception {
        File input = Media.portraitLogoVideo("portrait.mp4", 4, 270);
        Activity tool = framedLogo("Remove Logo", 300, 400, 20, 50, 50);
        tool.findViewById(R.id.done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        String output = AppHost.await(tool).getIntent().getStringExtra("path");
        // The output keeps the shown picture's 300 px width for a clip stored with a 270 degree
        // turn.
        assertEquals(300, Media.probe(output).width);
        assertLogoGone(input.getPath(), output, 25, 55);
    }

    @Test
    public void aPortraitPhoneClipLosesTheFramedSquareAndStaysUpright() throws Exception {
        File input = Media.portraitLogoVideo("portrait.mp4", 4, 90);
        Activity tool = framedLogo("Remove Logo", 300, 400, 230, 300, 50);

        tool.findViewById(R.id.done).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        MediaProbe result = Media.probe(output);
        assertEquals(300, result.width);
        assertEquals(400, result.height);
        // Width 300, height 400 and no rotation tag mean the pixels themselves are upright.
        assertEquals(0, result.rotation);
        // (235, 305) is 5 px inside the 50 px square at (230, 300), so the 40 px box fits within
        // it.
        assertLogoGone(input.getPath(), output, 235, 305);
    }

    @Test
    public void logoRemoverSharesTheFileItWrote() throws Exception {
        File input = Media.logoVideo("logo.mp4", 4);
        Activity tool = framedLogo("Logo Remover", 320, 240, 200, 40, 60);
        assertEquals(VideoCompress.class, tool.getClass());
        assertEquals(R.drawable.play, shadowOf(tool.findViewById(R.id.buttonply).getBackground()).getCreatedFromResId());

        tool.findViewById(R.id.btnnext).performClick();
        // Nothing starts on the click itself; the share screen appears only during await.
        assertNull(shadowOf(tool).peekNextStartedActivity());
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        // This tool writes one fixed name in the Remove Logo folder, not a timestamped one.
        assertTrue(output, output.endsWith("/MyVideos/Remove Logo/Remove_logo.mp4"));
        // Rebuilding the tool from its intent and recreating it must not throw before the output
        // is checked.
        Robolectric.buildActivity(VideoCompress.class, tool.getIntent()).setup().recreate();
        assertLogoGone(input.getPath(), output, 210, 50);
    }
}
