package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;

import device.MediaProbe;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;
import tools.soft.videomegaanabadle.audiofile.SelectAudio;
import tools.soft.videomegaanabadle.tovideo.AddAudioInVideo;
import tools.soft.videomegaanabadle.tovideo.AudioSliceSeekBar;

@RunWith(AppRunner.class)
public class SongInVideoTest {
    @Test
    public void theChosenPartOfASongReplacesTheSoundForTheSelectedRange() throws Exception {
        Media.video("silent.mp4", "320x240", 8, false);
        Media.song("song.mp3", 3, 10);
        Activity tool = RemoveAudioTest.openTool("Video Me Gaana");
        assertEquals(AddAudioInVideo.class, tool.getClass());
        AppHost.play(tool, 1);
        VideoSliceSeekBarH range = tool.findViewById(R.id.seekBar1);
        assertEquals(8000, range.getRightProgress(), 100);
        range.setLeftProgress(2000);
        range.setRightProgress(6000);

        tool.findViewById(R.id.imgbtn_add).performClick();
        Activity picker = AppHost.next(tool);
        assertEquals(SelectAudio.class, picker.getClass());
        ListView songs = picker.findViewById(R.id.listview);
        for (int i = 0; i < 100 && songs.getChildCount() == 0; i++) {
            Thread.sleep(100);
            AppHost.idle();
        }
        songs.getChildAt(0).performClick();
        assertTrue(picker.isFinishing());
        AppHost.returnResult(picker, tool);
        View create = tool.findViewById(R.id.toolbar_create);
        assertEquals(View.VISIBLE, create.getVisibility());
        ((AudioSliceSeekBar) tool.findViewById(R.id.audioSeekBar)).setLeftProgress(3000);

        create.performClick();
        Activity share = AppHost.next(tool);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        assertTrue(output, output.matches(".*/MyVideos/Video Me Gaana/VideoMeAudio_\\d\\d_\\d\\d_\\d\\d\\.mp4"));
        MediaProbe result = Media.probe(output);
        assertTrue(result.hasVideo && result.hasAudio);
        assertEquals(4000, result.durationMs, 200);
        assertTrue("the song's tone starts at once", Media.meanVolume(output) > -30);
    }
}
