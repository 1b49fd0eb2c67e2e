/*
 * Tests the creations screen reached from home's "My Creation" button. Each test writes small
 * media files under Video Editor/MyVideos/<tool folder> with chosen modification times, then reads
 * tile names from pages of the screen's ViewPager. page switches the static pager and runs the
 * main looper so the page's fragment has a view before its RecyclerView is looked up. The first
 * test also follows a tile click and a tile's share and delete buttons.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowAlertDialog;

import app.videolist.FragmentListPagerAdapter;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.MyCreationVideoEditor;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;

@RunWith(AppRunner.class)
public class MyCreationTest {
    private static File made(String path, long modified) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "Video Editor/MyVideos/" + path);
        file.getParentFile().mkdirs();
        // ffmpeg's lavfi source writes one second of a sine tone for an .mp3 name and a test
        // picture for anything else.
        Media.ffmpeg("-f", "lavfi", "-i", path.endsWith(".mp3") ? "sine=duration=1" : "testsrc=duration=1", "-pix_fmt", "yuv420p", file.getAbsolutePath());
        // The time is set after writing, since writing stamps the file with the current time.
        file.setLastModified(modified);
        return file;
    }

    private static RecyclerView page(int index) {
        ViewPager pager = MyCreationVideoEditor.viewPager;
        pager.setCurrentItem(index);
        AppHost.idle();
        return ((FragmentListPagerAdapter) pager.getAdapter()).getItem(index).getView().findViewById(R.id.recyclerView);
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        // Reads the RecyclerView's laid-out children, not the adapter's items.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.setname)).getText().toString());
        }
        return names;
    }

    @Test
    public void eachPageListsWhatItsToolWroteAndATileSharesOrDeletesItsFile() throws Exception {
        File noAudio = made("Remove Audio/NoAudio_01_00_00.mp4", 1_000_000_000_000L);
        File mp3 = made("MP3/Audio_01_00_01.mp3", 1_000_000_500_000L);
        Activity home = RemoveAudioTest.home();
        AppHost.tap(home, "My Creation");
        Activity creations = AppHost.next(home);
        assertEquals(MyCreationVideoEditor.class, creations.getClass());

        // Page 0 lists the newest file first: the mp3 is stamped 500000 ms later than the mp4, so
        // it comes first.
        assertEquals(List.of("Audio_01_00_01.mp3", "NoAudio_01_00_00.mp4"), names(page(0)));
        AppHost.tap(creations, "REMOVE AUDIO");
        // The button jumps to page 3, which lists just the Remove Audio folder's file; page 4 has
        // the MP3 folder's file and page 2 is empty.
        assertEquals(3, MyCreationVideoEditor.viewPager.getCurrentItem());
        assertEquals(List.of("NoAudio_01_00_00.mp4"), names(page(3)));
        assertEquals(List.of("Audio_01_00_01.mp3"), names(page(4)));
        assertEquals(List.of(), names(page(2)));

        // Tile 1 of page 0 is the mp4, so its click opens the share screen with that file's path.
        page(0).getChildAt(1).performClick();
        Activity share = AppHost.next(creations);
        assertEquals(ShareActivity.class, share.getClass());
        assertEquals(noAudio.getAbsolutePath(), share.getIntent().getStringExtra("path"));

        RecyclerView all = page(0);
        all.getChildAt(0).findViewById(R.id.btnshare).performClick();
        // The share button starts a chooser, and the send intent it wraps carries the mp3's audio
        // type.
        Intent send = shadowOf(creations).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("audio/*", send.getType());
        all.getChildAt(0).findViewById(R.id.btndelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the deletion and list refresh finish, and the same RecyclerView is checked
        // again afterwards.
        AppHost.idle();
        assertFalse(mp3.exists());
        assertEquals(List.of("NoAudio_01_00_00.mp4"), names(all));
    }

    @Test
    public void aSubfolderOfAToolFolderIsListedInOneReversedWalk() throws Exception {
        made("Remove Audio/older/first.mp4", 1_000_000_000_000L);
        made("Remove Audio/older/second.mp4", 1_000_000_000_000L);
        // Both files get the same timestamp, and the expectation is built from File.list's own
        // order reversed, so no alphabetical listing is assumed.
        String[] walk = new File(Environment.getExternalStorageDirectory(), "Video Editor/MyVideos/Remove Audio/older").list();
        Activity home = RemoveAudioTest.home();
        AppHost.tap(home, "My Creation");
        AppHost.next(home);
        assertEquals(List.of(walk[1], walk[0]), names(page(3)));
    }
}
