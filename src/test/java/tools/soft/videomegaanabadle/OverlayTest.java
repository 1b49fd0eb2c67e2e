/*
 * Tests the overlay editor opened by "Logo Overlay". An image picked through a faked gallery
 * result and a text made in the sticker screen are dragged apart with synthetic touches, and the
 * rendered video's brightness is then sampled where each should be. A second test drives the
 * rotatable overlay view directly with two-pointer events, and a third checks that an empty text
 * is refused.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ShortBuffer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.TextSticker;
import tools.soft.videomegaanabadle.aaaa.RotatableImageView;
import tools.soft.videomegaanabadle.aaaa.VideoEditing;

@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OverlayTest {
    /**
     * The native graphics runtime looks up its buffer classes on first use; done here on the
     * main thread, the gallery's thumbnail threads later find them (from one of those threads
     * the lookup fails and aborts the process).
     */
    @Before
    public void initNativeGraphicsOnTheMainThread() {
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        // A 1×1 ARGB_8888 bitmap holds 4 bytes, so a 4-byte ByteBuffer and a 2-short ShortBuffer
        // both match it exactly, and using both buffer types looks up each class.
        bitmap.copyPixelsToBuffer(ByteBuffer.allocate(4));
        bitmap.copyPixelsFromBuffer(ShortBuffer.allocate(2));
    }

    /** Drags the newest overlay of the editor by dx pixels, as one finger would. */
    private static void dragNewest(Activity editor, float dx) {
        FrameLayout frame = editor.findViewById(R.id.layframe);
        // The frame's last child is the overlay added most recently.
        View overlay = frame.getChildAt(frame.getChildCount() - 1);
        long now = SystemClock.uptimeMillis();
        // Down, move and up share one down time, so the view sees a single gesture that ends dx
        // pixels to the side of where it began.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, dx, 0, 0));
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, dx, 0, 0));
        AppHost.idle();
    }

    private static Activity textSticker(Activity editor, String text) {
        editor.findViewById(R.id.btnAddText).performClick();
        Activity sticker = AppHost.next(editor);
        assertEquals(TextSticker.class, sticker.getClass());
        ((EditText) sticker.findViewById(R.id.edttext)).setText(text);
        return sticker;
    }

    @Test
    public void anImageAndATextOverlayAreDrawnWhereTheyWerePlaced() throws Exception {
        Media.blackVideo("night.mp4", "320x240", 3);
        File logo = Media.whiteSquare("logo.png", 64);
        Activity editor = RemoveAudioTest.openTool("Logo Overlay");
        assertEquals(VideoEditing.class, editor.getClass());
        AppHost.play(editor, 3);

        editor.findViewById(R.id.btnaddlogo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(editor).getNextStartedActivityForResult();
        // Answers the pick request as if the user chose the logo file, giving its file Uri as the
        // result data.
        shadowOf(editor).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(logo)));
        AppHost.idle();
        // A negative dx moves the logo left. The text is later moved right by 100, so the two end
        // up on opposite sides.
        dragNewest(editor, -100);

        Activity sticker = textSticker(editor, "HI");
        sticker.findViewById(R.id.btntf).performClick();
        AppHost.idle();
        ((RecyclerView) ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView)).getChildAt(0).performClick();
        sticker.findViewById(R.id.btnnext).performClick();
        assertTrue(sticker.isFinishing());
        // The sticker's result is handed back before the drag, so the newest overlay that gets
        // dragged is the text.
        AppHost.returnResult(sticker, editor);
        dragNewest(editor, 100);

        editor.findViewById(R.id.btnnext).performClick();
        Activity share = AppHost.await(editor);
        assertEquals(ShareActivity.class, share.getClass());
        String output = share.getIntent().getStringExtra("path");
        // The name is Overlay_ followed by a four-digit group and five two-digit groups.
        assertTrue(output, output.matches(".*/MyVideos/Overlay/Overlay_\\d{4}(_\\d\\d){5}\\.mp4"));
        assertEquals(3000, Media.probe(output).durationMs, 150);
        // Samples the 320×240 output at one moment in three boxes. The left box must be bright
        // from the white logo, the right box passes a lower bar for the text, and the middle of
        // the black video must stay dark.
        assertTrue("logo on the left", Media.regionLuma(output, 1, 30, 90, 60, 60) > 60);
        assertTrue("text on the right", Media.regionLuma(output, 1, 230, 90, 60, 60) > 25);
        assertTrue("nothing in the middle", Media.regionLuma(output, 1, 140, 20, 40, 40) < 25);
    }

    private static MotionEvent twoFingers(int action, float x1, float y1) {
        // Pointer 0 stays at the origin and pointer 1 is placed at (x1, y1), so the angle and
        // distance between the fingers come from pointer 1 alone.
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
        float[][] at = {{0, 0}, {x1, y1}};
        for (int i = 0; i < 2; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = at[i][0];
            coords[i].y = at[i][1];
        }
        return MotionEvent.obtain(0, 0, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    @Test
    public void aTwoFingerTurnHeldStillTurnsAndScalesTheOverlayOnce() {
        Activity activity = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        RotatableImageView overlay = new RotatableImageView(activity);
        overlay.setImageBitmap(android.graphics.Bitmap.createBitmap(10, 10, android.graphics.Bitmap.Config.ARGB_8888));
        frame.addView(overlay, new FrameLayout.LayoutParams(100, 100));
        overlay.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // The pointer index shifted into the action marks index 1 as the finger going down, at
        // (100, 0): 100 px away at 0 degrees.
        overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 0));
        for (int i = 0; i < 3; i++) {
            // Three identical moves to (100, 100) put the second finger 100√2 px away at 45
            // degrees. If each move re-applied its change, the turn and scale would go past 45
            // degrees and √2.
            overlay.dispatchTouchEvent(twoFingers(MotionEvent.ACTION_MOVE, 100, 100));
        }
        AppHost.idle();
        // Rotation is folded into 0 to 360 first. For example, -315 % 360 is -315, and adding 360
        // gives 45.
        assertEquals(45f, ((overlay.getRotation() % 360) + 360) % 360, 0.5f);
        assertEquals(Math.sqrt(2), overlay.getScaleX(), 0.01);
    }

    @Test
    public void anEmptyTextAsksForTextAndReturnsNothing() throws Exception {
        Media.blackVideo("night.mp4", "320x240", 2);
        Activity editor = RemoveAudioTest.openTool("Logo Overlay");
        Activity sticker = textSticker(editor, "");
        sticker.findViewById(R.id.btnnext).performClick();
        AppHost.idle();
        assertEquals("Please Enter Text", ShadowToast.getTextOfLatestToast());
        // The sticker stays open, so no result reaches the editor.
        assertFalse(sticker.isFinishing());
    }
}
