/*
 * Exercises the Add Watermark tool on a black clip with a white square as the watermark. editor()
 * goes from home to the gallery and clicks its first video. It presses "add" in the options
 * dialog, answers the image picker with a file URI, and waits for the editor to place the overlay.
 * export() presses apply, waits for the name dialog, confirms it, and returns the path that
 * ShareActivity was given. The tests then use Media.brightCentroidX at chosen times to show that
 * the square was drawn, either throughout or moving.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import static org.robolectric.Shadows.shadowOf;

import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.activity.WatModAddWatermarkVideo;

@RunWith(AppRunner.class)
public class WatermarkTest {
    /** Home → Add Watermark → a video → the options dialog → an image picked → the editor. */
    static Activity editor(File image) throws Exception {
        Activity home = RemoveAudioTest.home();
        AppHost.tap(home, "Add Watermark");
        Activity gallery = AppHost.next(home);
        ((RecyclerView) gallery.findViewById(R.id.gv_subvideo)).getChildAt(0).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.add).performClick();
        // The picker is never run: its intent is taken from the shadow, and receiveResult hands
        // back RESULT_OK with the image URI as if a user had picked it.
        ShadowActivity.IntentForResult pick = shadowOf(gallery).getNextStartedActivityForResult();
        shadowOf(gallery).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(image)));
        Activity editor = AppHost.await(gallery);
        assertEquals(WatModAddWatermarkVideo.class, editor.getClass());
        // Polls up to 100 times, 100 ms apart (about 10 s), idling the looper between tries, until
        // the overlay holds a view. If none appears, the editor is still returned and later checks
        // fail.
        for (int i = 0; i < 100 && ((WatModAddWatermarkVideo) editor).overlayContainer.getChildCount() == 0; i++) {
            Thread.sleep(100);
            AppHost.idle();
        }
        return editor;
    }

    /** Apply, then OK on the name dialog: the exported file. */
    static String export(Activity editor) throws Exception {
        editor.findViewById(R.id.apply).performClick();
        // The name dialog shows only after apply has done its work, so the latest dialog is polled
        // until it has an ok button, for up to about 10 s.
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog().findViewById(R.id.ok) == null; i++) {
            Thread.sleep(100);
            AppHost.idle();
        }
        Dialog name = ShadowDialog.getLatestDialog();
        name.findViewById(R.id.ok).performClick();
        Activity share = AppHost.await(editor);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        assertTrue(output, output.matches(".*/MyVideos/Add Watermark/WatermarkVideo_\\d+\\.mp4"));
        return output;
    }

    @Test
    public void aStillWatermarkIsDrawnOverTheWholeVideo() throws Exception {
        // The clip is written before editor() opens the gallery, whose first item is what gets
        // picked.
        File video = Media.blackVideo("night.mp4", "320x240", 4);
        Activity editor = editor(Media.whiteSquare("logo.png", 64));
        ((Spinner) editor.findViewById(R.id.transitionSpinner)).setSelection(0);
        AppHost.idle();
        // Back with unsaved work asks first; the negative button keeps the editor open, as the
        // next assertion checks.
        editor.onBackPressed();
        androidx.appcompat.app.AlertDialog unsaved = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        unsaved.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(!editor.isFinishing());
        String output = export(editor);
        assertEquals(Media.probe(video.getPath()).durationMs, Media.probe(output).durationMs, 100);
        // Times 0.5 s and 3.5 s fall near both ends of the 4 s clip, and 320 is the frame width; a
        // positive x means bright pixels were found.
        assertTrue(Media.brightCentroidX(output, 0.5, 320) > 0);
        assertTrue(Media.brightCentroidX(output, 3.5, 320) > 0);
    }

    @Test
    public void aMovingTransitionCarriesTheWatermarkAcrossTheVideo() throws Exception {
        File video = Media.blackVideo("night.mp4", "320x240", 4);
        Activity editor = editor(Media.whiteSquare("logo.png", 64));
        ((Spinner) editor.findViewById(R.id.transitionSpinner)).setSelection(1);
        AppHost.idle();
        // The spinner's choice reaches the editor's transitionIndex field only after the looper
        // has idled.
        assertEquals(1, ((WatModAddWatermarkVideo) editor).transitionIndex);
        String output = export(editor);
        assertEquals(Media.probe(video.getPath()).durationMs, Media.probe(output).durationMs, 100);
        double early = Media.brightCentroidX(output, 1.5, 320), late = Media.brightCentroidX(output, 2.5, 320);
        assertTrue(early > 0 && late > 0);
        // The centroids 1 s apart must differ by more than 10 px; assertNotEquals with a delta
        // fails when |early − late| ≤ 10.
        assertNotEquals(early, late, 10);
    }
}
