/*
 * Tests the Video Me Gaana tool, which lays part of a song over a selected range of a video.
 * picker opens the song list from the tool and waits for it to fill. The first test sets the video
 * range and the song's start, then checks the encoded file's length and loudness. The second test
 * feeds an unreadable song through the static SelectionState fields the picker's result is read
 * from, then deletes a chosen song before create to force a failed run.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;

import java.io.File;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import device.MediaProbe;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;
import tools.soft.videomegaanabadle.audiofile.SelectAudio;
import tools.soft.videomegaanabadle.tovideo.AddAudioInVideo;
import tools.soft.videomegaanabadle.tovideo.AudioSliceSeekBar;
import tools.soft.videomegaanabadle.tovideo.SelectionState;

@RunWith(AppRunner.class)
public class SongInVideoTest {
    /** Opens the song picker from the tool, and waits for its list. */
    private static Activity picker(Activity tool) throws InterruptedException {
        tool.findViewById(R.id.imgbtn_add).performClick();
        Activity picker = AppHost.next(tool);
        assertEquals(SelectAudio.class, picker.getClass());
        ListView songs = picker.findViewById(R.id.listview);
        // Waits up to 100 rounds of 100 ms, about 10 s, running the main looper each round, and
        // returns even if the list stays empty.
        for (int i = 0; i < 100 && songs.getChildCount() == 0; i++) {
            Thread.sleep(100);
            AppHost.idle();
        }
        return picker;
    }

    @Test
    public void theChosenPartOfASongReplacesTheSoundForTheSelectedRange() throws Exception {
        Media.video("silent.mp4", "320x240", 8, false);
        Media.song("song.mp3", 3, 10);
        Activity tool = RemoveAudioTest.openTool("Video Me Gaana");
        assertEquals(AddAudioInVideo.class, tool.getClass());
        AppHost.play(tool, 1);
        VideoSliceSeekBarH range = tool.findViewById(R.id.seekBar1);
        // The right handle starts at the 8 s clip's end, and the range is then narrowed to 2 to 6
        // s.
        assertEquals(8000, range.getRightProgress(), 100);
        range.setLeftProgress(2000);
        range.setRightProgress(6000);

        Activity leftWithBack = picker(tool);
        leftWithBack.findViewById(R.id.btn_back).performClick();
        // Back finishes the picker with a cancel result, which the tool receives before a real
        // pick.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(leftWithBack).getResultCode());
        AppHost.returnResult(leftWithBack, tool);

        Activity picker = picker(tool);
        ((ListView) picker.findViewById(R.id.listview)).getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        AppHost.returnResult(picker, tool);
        View create = tool.findViewById(R.id.toolbar_create);
        // A chosen song makes the create button visible.
        assertEquals(View.VISIBLE, create.getVisibility());
        ((AudioSliceSeekBar) tool.findViewById(R.id.audioSeekBar)).setLeftProgress(3000);

        create.performClick();
        // The encode runs off the main thread, so the screen goes on while it works.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadowOf(tool).peekNextStartedActivity());
        Activity share = AppHost.await(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        assertTrue(output, output.matches(".*/MyVideos/Video Me Gaana/VideoMeAudio_\\d{4}(_\\d\\d){5}\\.mp4"));
        MediaProbe result = Media.probe(output);
        assertTrue(result.hasVideo && result.hasAudio);
        // The 2000 to 6000 ms range gives 4000 ms of output, within 200 ms.
        assertEquals(4000, result.durationMs, 200);
        assertTrue("the song's tone starts at once", Media.meanVolume(output) > -30);
    }

    @Test
    public void aSongThatCantBeOpenedIsDroppedAndOneGoneBeforeCreateIsTold() throws Exception {
        Media.video("silent.mp4", "320x240", 3, false);
        File song = Media.song("song.mp3", 0, 3);
        Activity tool = RemoveAudioTest.openTool("Video Me Gaana");
        AppHost.play(tool, 1);
        View create = tool.findViewById(R.id.toolbar_create);

        Activity picker = picker(tool);
        // State 1 and an audio path are set as the picker's result would leave them, but the path
        // points at the unreadable file.
        SelectionState.state = 1;
        SelectionState.audioPath = RemoveAudioTest.brokenVideo();
        picker.setResult(Activity.RESULT_OK);
        AppHost.returnResult(picker, tool);
        assertEquals("Can't open this audio", ShadowToast.getTextOfLatestToast());
        // The bad song is dropped: create is hidden and the add button shows again.
        assertEquals(View.GONE, create.getVisibility());
        assertEquals(View.VISIBLE, tool.findViewById(R.id.imgbtn_add).getVisibility());

        picker = picker(tool);
        ((ListView) picker.findViewById(R.id.listview)).getChildAt(0).performClick();
        AppHost.returnResult(picker, tool);
        assertEquals(View.VISIBLE, create.getVisibility());
        // The song is deleted after it was accepted, so the encode fails at create.
        song.delete();
        // Clears the earlier toast, so the next one read comes from this run.
        ShadowToast.reset();
        create.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(AppHost.awaitToast().startsWith("Command execution failed"));
        assertNull(shadowOf(tool).getNextStartedActivity());
        // After the failure no share screen starts and the latest dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
