/*
 * Unit checks of single classes, from libraries and from the app, each built directly from its own
 * inputs. The subjects are an ad adapter response printed as JSON, ffmpeg log levels, a hue color
 * matrix, the elevation overlay, a bitmap flip, a template row read back through the database
 * handler, a standalone action mode's callback order and a fixed object pool.
 */
package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.ActionBarContextView;

import com.arthenica.mobileffmpeg.Level;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdapterResponseInfo;
import com.google.android.gms.internal.ads.AdErrorParcel;
import com.google.android.gms.internal.ads.AdapterResponseParcel;
import com.google.android.material.elevation.ElevationOverlayProvider;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

import pool.FactoryPools;
import pool.PoolState;
import tools.soft.videomegaanabadle.activity.database.TemplateInfo;
import tools.soft.videomegaanabadle.activity.database.WatModDatabaseHandler;
import tools.soft.videomegaanabadle.activity.view.FlipTransformation;
import tools.soft.videomegaanabadle.activity.view.HueColorFilter;
import ui.actionbar.ActionMode;
import ui.actionbar.StandaloneActionMode;

/**
 * Native graphics mode backs bitmaps with real pixels, so the colors the flip test writes are the
 * colors it reads back.
 */
@RunWith(AppRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LibraryPiecesTest {
    @Test
    public void adapterResponseInfoPrintsAdapterLatencyCredentialsAndErrorAsJson() throws Exception {
        Bundle credentials = new Bundle();
        credentials.putString("unit", "abc");
        // The parcel carries the adapter name, a 120 ms latency, the error and the credentials
        // bundle. The printed JSON is parsed back so that each field is checked by its key.
        JSONObject json = new JSONObject(AdapterResponseInfo.fromResponse(new AdapterResponseParcel("Adapter1", 120L, new AdErrorParcel(new AdError(3, "No fill", "ads")), credentials)).toString());
        assertEquals("Adapter1", json.getString("Adapter"));
        assertEquals(120L, json.getLong("Latency"));
        assertEquals("abc", json.getJSONObject("Credentials").getString("unit"));
        assertEquals("No fill", json.getJSONObject("Ad Error").getString("Message"));
        // A null response gives null, not an empty info.
        assertEquals(null, AdapterResponseInfo.fromResponse(null));
    }

    @Test
    public void ffmpegLogLevelsMapFromTheirNativeValuesAndUnknownOnesToTrace() {
        assertEquals(Level.AV_LOG_WARNING, Level.from(24));
        assertEquals(Level.AV_LOG_STDERR, Level.from(-16));
        // 20 matches no level, so it falls back to trace.
        assertEquals(Level.AV_LOG_TRACE, Level.from(20));
    }

    @Test
    public void hueRotationKeepsGreysAndIdentityAtZero() {
        for (float hue : new float[]{0f, 90f, 200f}) {
            ColorMatrix matrix = new ColorMatrix();
            HueColorFilter.applyHue(matrix, hue, "normal");
            float[] m = matrix.getArray();
            for (int row = 0; row < 3; row++) {
                // a grey of 100 stays 100 on every channel
                float channel = (m[row * 5] + m[row * 5 + 1] + m[row * 5 + 2]) * 100 + m[row * 5 + 4];
                assertEquals(100f, channel, 0.01f);
            }
        }
        ColorMatrix identity = new ColorMatrix();
        HueColorFilter.applyHue(identity, 0f, "normal");
        // Zero degrees must leave the matrix exactly the identity, compared element by element.
        assertTrue(java.util.Arrays.equals(new ColorMatrix().getArray(), identity.getArray()));
    }

    @Test
    public void elevationOverlayStrengthGrowsWithTheElevationInDp() {
        ElevationOverlayProvider provider = new ElevationOverlayProvider(RuntimeEnvironment.getApplication());
        float density = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // The provider takes elevation in pixels, so 4 dp is multiplied by the density. 0.0924 is
        // the overlay alpha expected at 4 dp.
        assertEquals(0.0924f, provider.calculateOverlayAlpha(4 * density), 0.0005f);
        assertEquals(0f, provider.calculateOverlayAlpha(0), 0f);
        assertFalse(provider.isEnabled());
        // With the provider disabled, applying an overlay returns the color unchanged.
        assertEquals(Color.RED, provider.applyOverlay(Color.RED, 8));
    }

    @Test
    public void flipMirrorsTheBitmapAndNoFlipKeepsIt() {
        Bitmap bitmap = Bitmap.createBitmap(2, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, Color.RED);
        bitmap.setPixel(1, 0, Color.BLUE);
        Bitmap flipped = FlipTransformation.flipBitmap(bitmap, true);
        // The two pixels swap places across the vertical axis. Without a flip the same instance
        // comes back, not a copy.
        assertEquals(Color.BLUE, flipped.getPixel(0, 0));
        assertEquals(Color.RED, flipped.getPixel(1, 0));
        assertSame(bitmap, FlipTransformation.flipBitmap(bitmap, false));
    }

    @Test
    public void databaseHandlerReadsATemplateRowBack() {
        WatModDatabaseHandler handler = WatModDatabaseHandler.getInstance(RuntimeEnvironment.getApplication());
        ContentValues row = new ContentValues();
        // The row goes in through the raw writable database, so only getTemplate's reading is
        // under test.
        row.put("TEMPLATE_ID", 7);
        row.put("FRAME_NAME", "frame7");
        row.put("TYPE", "WATERMARK");
        row.put("OVERLAY_OPACITY", "80");
        handler.getWritableDatabase().insert("TEMPLATES", null, row);
        TemplateInfo template = handler.getTemplate(7);
        assertEquals(7, template.getTemplateId());
        assertEquals("frame7", template.getFrameName());
        assertEquals("WATERMARK", template.getType());
        // The opacity is stored as the text "80" but read back as the int 80.
        assertEquals(80, template.getOverlayOpacity());
    }

    @Test
    public void standaloneActionModePreparesOnInvalidateAndReportsTheFocusableFlag() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The AppCompat theme is set before any ActionBarContextView is built from this context.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat);
        List<String> calls = new ArrayList<>();
        ActionMode.Callback callback = new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                calls.add("create");
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                calls.add("prepare");
                return true;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                return false;
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
                calls.add("destroy");
            }
        };
        StandaloneActionMode mode = new StandaloneActionMode(activity, new ActionBarContextView(activity), callback, true);
        mode.invalidate();
        mode.finish();
        mode.finish();
        // No create is recorded, invalidate reports a prepare, and the second finish adds nothing,
        // so destroy appears only once.
        assertEquals(List.of("prepare", "destroy"), calls);
        assertTrue(mode.isUiFocusable());
        assertTrue(mode.isTitleOptional());
        // The last constructor argument sets whether the mode's UI can take focus.
        assertFalse(new StandaloneActionMode(activity, new ActionBarContextView(activity), callback, false).isUiFocusable());
    }

    static class Pooled implements FactoryPools.Poolable {
        boolean recycled;

        @Override
        public PoolState getPoolState() {
            // This pool state only records the recycled flag the pool passes in, so the test can
            // read it.
            return isRecycled -> recycled = isRecycled;
        }
    }

    @Test
    public void fixedPoolCreatesWhenEmptyAndHandsBackReleasedObjects() {
        // A pool of one, whose factory makes a new Pooled whenever the pool is empty.
        androidx.core.util.Pools.Pool<Pooled> pool = FactoryPools.createFixedPool(1, Pooled::new);
        Pooled first = pool.acquire();
        assertFalse(first.recycled);
        assertTrue(pool.release(first));
        assertTrue(first.recycled);
        // The released object is handed back, and acquiring it clears its recycled flag.
        assertSame(first, pool.acquire());
        assertFalse(first.recycled);
    }
}
