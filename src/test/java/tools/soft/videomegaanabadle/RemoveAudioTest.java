/*
 * Tests the Remove Audio tool from the home screen to the share screen, and its failure path. It
 * also holds helpers that other test classes reuse: home walks the launcher and start screens,
 * openTool opens a tool through the gallery, and brokenVideo writes an unreadable file. The
 * success test probes the written file, then uses the share screen's Share and Delete actions.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import device.MediaProbe;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.AudioRemove;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.activity.VideoGallaryActivity;

@RunWith(AppRunner.class)
public class RemoveAudioTest {
    /** From the launcher to the home screen. */
    static Activity home() {
        // The launched activity leads to a start screen whose Start button opens home.
        Activity start = AppHost.next(AppHost.launch());
        AppHost.tap(start, "Start");
        return AppHost.next(start);
    }

    /** Home → tool button → gallery → the first video of the newest folder. */
    static Activity openTool(String tool) {
        Activity home = home();
        AppHost.tap(home, tool);
        Activity gallery = AppHost.next(home);
        assertEquals(VideoGallaryActivity.class, gallery.getClass());
        RecyclerView videos = gallery.findViewById(R.id.gv_subvideo);
        videos.getChildAt(0).performClick();
        return AppHost.next(gallery);
    }

    @Test
    public void removeAudioWritesTheVideoWithoutItsSoundAndOpensTheShareScreen() throws Exception {
        File clip = Media.video("clip.mp4", "320x240", 3, true);
        Activity tool = openTool("Remove Audio");
        assertEquals(AudioRemove.class, tool.getClass());
        AppHost.play(tool, 3);
        // The 3 s clip gives the end label 00:03.
        assertEquals("00:03", ((TextView) tool.findViewById(R.id.tvEndVideo)).getText().toString());

        tool.findViewById(R.id.btnnext).performClick();
        // ffmpeg runs off the main thread: the click returns at once with the progress shown.
        assertNull(shadowOf(tool).peekNextStartedActivity());
        assertEquals(View.VISIBLE, tool.findViewById(R.id.layprogress).getVisibility());
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        // The file lands in the Remove Audio folder as NoAudio_ plus a four-digit group and five
        // two-digit groups.
        assertTrue(output, output.matches(".*/Video Editor/MyVideos/Remove Audio/NoAudio_\\d{4}(_\\d\\d){5}\\.mp4"));
        MediaProbe result = Media.probe(output);
        assertTrue(result.hasVideo);
        assertFalse(result.hasAudio);
        assertEquals(320, result.width);
        // The output keeps the input's length within 100 ms while its sound track is gone.
        assertEquals(Media.probe(clip.getPath()).durationMs, result.durationMs, 100);

        AppHost.tap(share, "Share");
        Intent chooser = shadowOf(share).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The stream is shared through a content Uri, not a file path.
        assertEquals("content", ((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getScheme());
        AppHost.tap(share, "Delete");
        assertFalse(new File(output).exists());
        // Deleting the shown file also closes the share screen.
        assertTrue(share.isFinishing());
    }

    /** A file ffmpeg can't read, under Movies/. */
    static String brokenVideo() throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/broken.mp4");
        file.getParentFile().mkdirs();
        // Plain text under Movies/, outside the MyVideos folders.
        Files.write(file.toPath(), "not a video".getBytes());
        return file.getPath();
    }

    @Test
    public void aFailedRunIsToldAndTheScreenCanBeLeft() throws Exception {
        // Starts the tool directly with the path extra, skipping the gallery.
        Activity tool = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), AudioRemove.class).putExtra("path", brokenVideo()));
        tool.findViewById(R.id.btnnext).performClick();
        assertTrue(AppHost.awaitToast().startsWith("Command execution failed"));
        assertNull(shadowOf(tool).getNextStartedActivity());
        // After the failure the progress layer is hidden again and no screen was started, so back
        // can leave the tool.
        assertEquals(View.GONE, tool.findViewById(R.id.layprogress).getVisibility());
        tool.onBackPressed();
        assertTrue(tool.isFinishing());
    }
}
