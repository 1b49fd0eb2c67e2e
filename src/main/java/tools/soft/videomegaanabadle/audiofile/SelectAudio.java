/*
 * Shows a picker of the device's audio files and reports the choice back to the calling activity.
 * onCreate sets up ads and views, configures the shared ImageLoader and starts AudioLoadTask. The
 * task queries MediaStore off the main thread, turns each row into an AudioItem in audioItems, and
 * hands that list to an AudioListAdapter. A row tap comes back as chooseAudio, which stores the
 * name and path in SelectionState's static fields, shows an interstitial and finishes with
 * RESULT_OK once the ad closes.
 */
package tools.soft.videomegaanabadle.audiofile;

import android.app.Activity;
import android.app.ProgressDialog;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.pesonal.adsdk.AdManager;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.tovideo.SelectionState;

public class SelectAudio extends Activity {


    ListView audioList;
    TextView titleView;
    ImageView backButton, doneButton;

    // Human-readable size; si selects 1000-based units, otherwise 1024-based units with an "i" suffix.
    public static String formatFileSize(long bytes, boolean si) {
        // For example, 1500 bytes with si gives unit 1000, exponent 1, prefix "k" and "1.5 kB";
        // 2048 bytes without si gives "Ki" and "2.0 KiB".
        int unit = si ? 1000 : 1024;
        // Below one unit there is no prefix, so the raw count is returned, such as "999 B". This
        // also keeps the exponent at least 1 for charAt(exponent - 1).
        if (bytes < ((long) unit)) {
            StringBuilder sb = new StringBuilder();
            sb.append(bytes);
            sb.append(" B");
            return sb.toString();
        }
        double size = (double) bytes;
        StringBuilder prefixes = new StringBuilder();
        prefixes.append(si ? "kMGTPE" : "KMGTPE");
        String empty = "";
        prefixes.append(empty);
        // The exponent is the integer part of the size's log to base unit: 3,500,000 with si gives
        // about 2.18, so 2 and prefix "M".
        int exponent = (int) (Math.log(size) / Math.log((double) unit));
        StringBuilder prefixBuilder = new StringBuilder();
        prefixBuilder.append(prefixes.charAt(exponent - 1));
        prefixBuilder.append(si ? empty : "i");
        String prefix = prefixBuilder.toString();
        Object[] args = new Object[2];
        // Divides by unit to that same power, recomputed inline, giving "3.5 MB" for 3,500,000.
        // String.format uses the default locale, so the decimal separator can be a comma.
        args[0] = Double.valueOf(size / Math.pow((double) unit, (double) (int) (Math.log(size) / Math.log((double) unit))));
        args[1] = prefix;
        return String.format("%.1f %sB", args);
    }

    ArrayList<AudioItem> audioItems;
    ImageLoader imageLoader;

    public void chooseAudio(int position) {
        // position indexes audioItems, which matches the adapter's copy in order. Any exception,
        // such as a position out of range, is swallowed and the activity stays open.
        try {
            // These are written before the ad is shown, so they are in place when onAdClosed sets
            // RESULT_OK.
            SelectionState.state=1;
            SelectionState.audioName=audioItems.get(position).getName();
            SelectionState.audioPath=audioItems.get(position).getPath();

            AdManager.getInstance(this).showInterstitialAd(this, new AdManager.InterstitialCloseCallback() {
                @Override
                public void onAdClosed() {
                    setResult(RESULT_OK);
                    finish();
                }
            });

        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // System back and the toolbar back button both finish with RESULT_CANCELED and leave
        // SelectionState as it was.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.act_selectaudio);

        AdManager.getInstance(this).loadNativeAd(this, findViewById(R.id.native_ad_container), new AdManager.NativeAdCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }
        });
        AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_ad_container_banner));
        // audioItems must exist before AudioLoadTask starts, because doInBackground appends to it.
        audioItems = new ArrayList<>();
        titleView = findViewById(R.id.toolbar_title);
        titleView.setTypeface(titleTypeface);
        doneButton = findViewById(R.id.btn_done);
        backButton = findViewById(R.id.btn_back);

        initImageLoader();
        audioList = findViewById(R.id.listview);
        new AudioLoadTask().execute();

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });

        doneButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Done returns RESULT_OK without touching SelectionState, so the caller sees
                // whatever it held before.
                setResult(RESULT_OK);
                finish();
            }
        });


    }

    private void initImageLoader() {
        // Every image gets memory and disk caching, RGB_565 decoding and a 400 ms fade-in, and
        // disk cache files are named by an MD5 hash.
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext()).diskCacheFileNameGenerator(new Md5FileNameGenerator()).defaultDisplayImageOptions(new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).displayer(new FadeInBitmapDisplayer(400)).build()).build();
        this.imageLoader=ImageLoader.getInstance();
        this.imageLoader.init(config);
    }
    Typeface titleTypeface;

    @Override
    protected void onResume() {
        super.onResume();
        // A new interstitial is requested on every resume, ahead of the showInterstitialAd call in
        // chooseAudio.
        AdManager.getInstance(this).loadInterstitialAd(this, new AdManager.InterstitialLoadCallback() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    class AudioLoadTask extends AsyncTask<Void, Void, Boolean> {
        ProgressDialog progressDialog = null;
        Cursor cursor = null;

        AudioLoadTask() {
        }

        @Override
        protected void onPreExecute() {
            // The dialog cannot be cancelled, so the user waits until onPostExecute dismisses it.
            progressDialog = new ProgressDialog(SelectAudio.this);
            progressDialog.setMessage("Loading Audio...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        protected Boolean doInBackground(Void... params) {
            // managedQuery ties the cursor to this activity's lifecycle, and rows come newest
            // first by date_added.
            cursor = managedQuery(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{"_id", "_data", "_display_name", "_size", "duration", "date_added", "album", "album_id"}, null, null, "date_added DESC");

            if (cursor.moveToFirst()) {
                do {
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow("_display_name"));
                    String dataPath = cursor.getString(cursor.getColumnIndex("_data"));
                    long durationMs = cursor.getLong(cursor.getColumnIndexOrThrow("duration"));
                    TimeUnit timeUnit = TimeUnit.MILLISECONDS;
                    long minutes = timeUnit.toMinutes(durationMs);
                    Object[] timeArgs = new Object[2];
                    timeArgs[0] = Long.valueOf(minutes);
                    // Seconds are the total seconds minus the whole minutes in seconds: 205000 ms
                    // gives 3 minutes and 205 - 180 = 25 seconds, printed as "03:25".
                    timeArgs[1] = Long.valueOf(timeUnit.toSeconds(durationMs) - TimeUnit.MINUTES.toSeconds(timeUnit.toMinutes(durationMs)));
                    String durationText = String.format("%02d:%02d", timeArgs);
                    int sizeBytes = cursor.getInt(cursor.getColumnIndexOrThrow("_size"));
                    Long albumId = cursor.getLong(cursor.getColumnIndexOrThrow("album_id"));
                    // Sizes use 1000-based units, and every item starts with kind 0 and selected
                    // false.
                    audioItems.add(new AudioItem(displayName, dataPath, durationText, formatFileSize((long) sizeBytes, true), 0, false, albumId));
                } while (cursor.moveToNext());
            }
            return Boolean.valueOf(true);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            audioList.setAdapter(new AudioListAdapter(SelectAudio.this, audioItems, imageLoader));
        }
    }
}
