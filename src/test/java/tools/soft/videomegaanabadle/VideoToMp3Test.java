/*
 * Runs the Video to MP3 tool end to end on generated clips. Media.video writes a clip,
 * RemoveAudioTest.openTool walks to the tool, and AppHost.play runs it. A click on btnnext
 * converts it, and AppHost.await returns the ShareActivity whose "path" extra is then probed with
 * Media.probe. The tests cover the default MP3 output and its progress text, the AAC choice, the
 * 320 kbps choice, and a video that cannot be converted.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import device.MediaProbe;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.VideotoAudio;

@RunWith(AppRunner.class)
public class VideoToMp3Test {
    @Test
    public void videoToMp3WritesTheSoundTrackWithProgressOfTheRealDuration() throws Exception {
        // The 4 is the clip's length in seconds, which the 4000 ms duration check below relies on.
        Media.video("song.mp4", "320x240", 4, true);
        Activity tool = RemoveAudioTest.openTool("Video to MP3");
        assertEquals(VideotoAudio.class, tool.getClass());
        AppHost.play(tool, 3);

        tool.findViewById(R.id.btnnext).performClick();
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        // The name is Audio_, then four digits and five underscore-led pairs of digits, under the
        // MyVideos/MP3 folder.
        assertTrue(output, output.matches(".*/Video Editor/MyVideos/MP3/Audio_\\d{4}(_\\d\\d){5}\\.mp3"));
        MediaProbe result = Media.probe(output);
        assertTrue(result.hasAudio);
        assertFalse(result.hasVideo);
        // The output may differ from the 4000 ms source by up to 150 ms.
        assertEquals(4000, result.durationMs, 150);
        String progress = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.progress)).getText().toString();
        // The last progress text must read like "75 % (00:03/00:04)": a total of 00:04, the clip's
        // real length, with single-digit elapsed seconds.
        assertTrue(progress, progress.matches("\\d{1,3} % \\(00:0\\d/00:04\\)"));
    }

    @Test
    public void aacPickedInTheFormatPopupWritesAnM4a() throws Exception {
        Media.video("song.mp4", "320x240", 2, true);
        Activity tool = RemoveAudioTest.openTool("Video to MP3");
        AppHost.play(tool, 3);
        tool.findViewById(R.id.btnformat).performClick();
        tool.findViewById(R.id.btnaac).performClick();
        tool.findViewById(R.id.btnnext).performClick();
        String output = AppHost.await(tool).getIntent().getStringExtra("path");
        assertTrue(output, output.endsWith(".m4a"));
        assertTrue(Media.probe(output).hasAudio);
    }

    @Test
    public void thePickedBitrateReachesTheMp3() throws Exception {
        Media.video("song.mp4", "320x240", 4, true);
        Activity tool = RemoveAudioTest.openTool("Video to MP3");
        AppHost.play(tool, 3);
        tool.findViewById(R.id.btnkbps).performClick();
        tool.findViewById(R.id.btn320).performClick();
        tool.findViewById(R.id.btnnext).performClick();
        File output = new File(AppHost.await(tool).getIntent().getStringExtra("path"));
        // Bits per second are worked out as bytes × 8 × 1000 / duration in ms. For example, 160000
        // bytes over 4000 ms gives 160000 × 8 × 1000 / 4000 = 320000, and the check allows ±20000.
        assertEquals(320000, output.length() * 8 * 1000 / Media.probe(output.getPath()).durationMs, 20000);
    }

    @Test
    public void aFailedConversionOpensNoShareScreenAndLetsTheScreenGo() throws Exception {
        // Opens the tool directly with a broken file as its "path" extra, skipping the home screen
        // and gallery.
        Activity tool = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), VideotoAudio.class).putExtra("path", RemoveAudioTest.brokenVideo()));
        tool.findViewById(R.id.btnnext).performClick();
        assertTrue(AppHost.awaitToast().startsWith("Conversion failed"));
        // Null means the failed conversion started no screen, so no ShareActivity appeared.
        assertNull(shadowOf(tool).getNextStartedActivity());
        tool.onBackPressed();
        assertTrue(tool.isFinishing());
    }
}
