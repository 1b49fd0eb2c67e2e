/*
 * Lets the user lay one watermark image over a video, move it, tint it, set its transparency,
 * preview one of the motion paths numbered 0 to 10 with view animations, and export the result
 * through an FFmpeg filter graph. initViews reads the video's size and duration, then
 * PreviewSizeTask sizes the preview box and starts BitmapLoadTask, whose saved PNG becomes the
 * AnimatedView that addWatermarkOverlay puts in overlayContainer. Many geometry and preview
 * methods cast overlayContainer's child 0 to AnimatedView, so that view has to exist first. The
 * apply button chains buildOverlayParams, prepareWatermarkExport, saveVideoFile, showSaveDialog
 * and ExportVideoTask, which ends in ShareActivity. The isIdle flag, shared by playback, back
 * handling and the progress loop, tells whether a preview is running.
 */
package tools.soft.videomegaanabadle.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.flask.colorpicker.builder.ColorPickerClickListener;
import com.flask.colorpicker.builder.ColorPickerDialogBuilder;
import com.flask.colorpicker.ColorPickerView;
import com.flask.colorpicker.OnColorSelectedListener;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.divyanshu.colorseekbar.ColorSeekBar;
import com.pesonal.adsdk.AdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;


import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.activity.PicVidutility.MediaItem;
import tools.soft.videomegaanabadle.activity.PicVidutility.WatModGuidelineImageView;
import tools.soft.videomegaanabadle.activity.database.LegacyDisplayHelper;
import tools.soft.videomegaanabadle.activity.database.OverlayFilters;
import tools.soft.videomegaanabadle.activity.database.OverlayParams;
import tools.soft.videomegaanabadle.activity.view.AnimatedView;
import tools.soft.videomegaanabadle.activity.view.FrameExtractor;
import tools.soft.videomegaanabadle.activity.view.TextOverlayInfo;
import tools.soft.videomegaanabadle.activity.view.WatModVideoViewCustom;

import utils.AppUtils;
import utils.CacheUtils;

import uz.shift.colorpicker.LineColorPicker;
import uz.shift.colorpicker.OnColorChangedListener;

public class WatModAddWatermarkVideo extends AppCompatActivity implements AnimatedView.WatermarkViewListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    /**
     * Hex colours that initViews parses, in this order, into the int array given to the
     * LineColorPicker's setColors; an entry Color.parseColor cannot read would throw there.
     */
    private String[] colorPalette = {"#ffffff", "#cccccc", "#999999", "#666666", "#333333", "#000000", "#ffee90", "#ffd700", "#daa520", "#b8860b", "#7C5B07", "#ccff66", "#adff2f", "#00fa9a", "#00ff7f", "#00ff00", "#32cd32", "#3cb371", "#99cccc", "#66cccc", "#339999", "#669999", "#006666", "#336666", "#ffcccc", "#ff9999", "#ff6666", "#ff3333", "#ff0033", "#cc0033"};
    private Toolbar toolbar;
    /**
     * Spinner labels from R.array.transition_array; the chosen position is copied straight into
     * transitionIndex, so label i must describe case i of playTransition and the matching branch
     * of ExportVideoTask.
     */
    String[] transitionNames;
    public Typeface typeface;
    public FrameLayout muteLayout;
    /**
     * Made visible on touch-down and hidden on touch-up of the watermark, and given highlight
     * flags by the AnimatedView centring callbacks below.
     */
    private WatModGuidelineImageView guidelineView;
    /**
     * Both bars count whole seconds; extractVideoMetadata sets each maximum to the video length in
     * seconds, and the chosen values become the animation's start offset and the length of one
     * pass.
     */
    public SeekBar startSeekBar, durationSeekBar;
    private SeekBar transparencySeekBar;
    public TextView txtStart, txtDuration, durationLabel, durationLabel2;
    /**
     * Text watchers mark these fields with an error for text that is not an int, and
     * startOverlayPreview refuses to play a moving transition while either field still carries an
     * error.
     */
    public EditText delayEditText, durationEditText;
    private LinearLayout colorStickerLayout;
    public Spinner transitionSpinner;
    /**
     * overlayContainer holds the watermark's AnimatedView as child 0; videoContainer is resized to
     * the preview box in PreviewSizeTask; logoContainer and previewLayout swap visibility between
     * editing and previewing.
     */
    public RelativeLayout overlayContainer, sourceFrame, videoContainer, logoContainer, previewLayout;
    public Button muteButton;
    public WatModVideoViewCustom videoView;
    private CheckBox reverseCheckBox;
    public ImageView applyButton, cancelButton;
    private ImageView previewAnimButton;
    private LineColorPicker colorPicker;
    private ColorSeekBar colorSeekBar;
    private ImageView backButton;

    /**
     * previewWidth is the screen width and previewHeight the screen height less 230 dp, both set
     * in initViews; templateId comes from the intent, and -1 together with a data Uri makes
     * BitmapLoadTask decode that Uri.
     */
    public int screenWidth, previewWidth, previewHeight, templateId;
    private int screenHeight;
    /**
     * Last colour applied to the watermark and the start colour of the wheel dialog;
     * applyColorToOverlay updates it.
     */
    private int selectedColor = Color.parseColor("#fff000");
    /**
     * Counts BitmapLoadTask reruns after a failed save; onPostExecute allows another rerun while
     * it is below 4.
     */
    public int retryCount = 0;
    /**
     * Set by the slide methods at the end of the class and read, through the activity, by the
     * slide listeners that run the later stages.
     */
    public float animStartX = 0.0F, animEndY = 0.0F;
    int[] animationDrawables = {R.drawable.no_anim, R.drawable.a_left, R.drawable.a_right, R.drawable.a_top, R.drawable.a_down, R.drawable.d_left, R.drawable.d_right, R.drawable.d_bottom_left, R.drawable.d_bottom_right, R.drawable.zig_zag, R.drawable.zig_zagn};

    public Bitmap overlayBitmap = null;
    /**
     * Frame rate written as FFmpeg's -r option on export; parseFps overwrites it with detectedFps
     * once a log line arrives after detection, otherwise it stays 30.
     */
    private float defaultFps = 30.0F;
    /**
     * A negative value means no rate has been read from FFmpeg's log yet; parseFps searches log
     * text only while it is negative.
     */
    private float detectedFps = -1.0F;
    /**
     * videoWidth and videoHeight are the video's size after swapping for rotation; scaledWidth and
     * scaledHeight are the float size of the preview box, and the ratio of the two pairs converts
     * preview pixels into video pixels in buildOverlayParams.
     */
    public float videoWidth, videoHeight, scaledWidth, scaledHeight;
    /**
     * Start position that the slide methods give the view before their first animation stage.
     */
    public float translationX = 0.0F, translationY = 0.0F;
    /**
     * savedX and savedY hold the watermark's position before a preview moves it; bitmapWidth and
     * bitmapHeight are the pixel size of the watermark file read in addWatermarkOverlay;
     * borderPadding is 25 dp, taken as the inset on each side between the AnimatedView's bounds
     * and its image.
     */
    private float savedX, savedY, videoRotation, bitmapWidth, bitmapHeight, borderPadding;
    /**
     * Upper bound on the decoded watermark width; initViews replaces 512 with the screen width and
     * each BitmapLoadTask retry cuts it to 80%.
     */
    public float maxPreviewSize = 512.0F;
    /**
     * watermarkPath is set by saveWatermarkImage to the single working image file;
     * totalDurationText is the video length as HH:MM:SS, written by extractVideoMetadata.
     */
    public String watermarkPath = "", totalDurationText;
    /**
     * True while no preview runs; resetToPreview and exitWithoutSaving set it, previewAnimListener
     * clears it, and ProgressTrackTask's loop stops once it is true.
     */
    public boolean isIdle = true;
    /**
     * Guards savedX and savedY: saveOverlayPosition records the position only while this is true
     * and then clears it, restoreOverlayPosition moves the view back only while it is false and
     * then sets it again, so one home position is kept per preview.
     */
    private boolean canSavePosition = true;
    boolean isTouching = false;
    /**
     * True until the first preview, which mutes the player once and switches the mute button to
     * its unmute action.
     */
    public boolean initialAudioOn = true;
    boolean guidelinesEnabled = true;
    /**
     * durationSeconds is the video length truncated to whole seconds; durationMillis is the exact
     * value from the metadata.
     */
    public long durationSeconds;
    long durationMillis;
    /**
     * Player captured in onPrepared or onCompletion; the mute listeners and the first preview
     * change its volume, and onDestroy releases it.
     */
    MediaPlayer mediaPlayer;
    Uri dataUri;
    public Uri videoUri;
    private SharedPreferences preferences;
    private int requestCode = 111;
    public int transitionIndex = 0;
    /**
     * Most recent bitmap load, kept so onDestroy can cancel it.
     */
    public BitmapLoadTask loadTask = null;
    /**
     * exportParams is the TextOverlayInfo built by the latest saveVideoFile call and handed to
     * ExportVideoTask; exportParamsList keeps every one built.
     */
    private TextOverlayInfo exportParams;
    private List<TextOverlayInfo> exportParamsList;
    public String videoPath = null;
    private String pendingPath;

    /**
     * Closes the soft keyboard for whichever view has focus; with nothing focused, or no input
     * method service, it does nothing.
     */
    public void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService("input_method");
            if (inputMethodManager != null) {
                inputMethodManager.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
            }
        }
    }

    /**
     * AnimatedView reports alignment through these callbacks, and each passes a pair of flags to
     * the guideline view: centred on X gives (true, false), on Y gives (false, true), on both
     * gives (true, true), and onOtherXY gives (false, false).
     */
    @Override
    public void onCenterX(View view) {
        this.guidelineView.setHighlights(true, false);
    }

    @Override
    public void onCenterXY(View view) {
        this.guidelineView.setHighlights(true, true);
    }

    @Override
    public void clearPendingPath() {
        if (this.pendingPath != null) {
            this.pendingPath = null;
        }
    }

    @Override
    public void onCenterY(View view) {
        this.guidelineView.setHighlights(false, true);
    }

    @Override
    public void onRotateDown(View view) {
    }

    @Override
    public void onRotateMove(View view) {
    }

    @Override
    public void onRotateUp(View view) {
    }

    /**
     * Starts a new load for the current templateId and stores it in loadTask, replacing the
     * earlier reference; BitmapLoadTask's retry path calls this after shrinking maxPreviewSize.
     */
    public void loadWatermarkBitmap() {
        BitmapLoadTask bitmapLoadTask = new BitmapLoadTask(this.templateId);
        this.loadTask = bitmapLoadTask;
        bitmapLoadTask.execute(new String[0]);
    }

    /**
     * Works out the preview box from the video's shape under a blocking dialog, then on the UI
     * thread resizes videoContainer and videoView, loads the video and starts BitmapLoadTask.
     */
    private class PreviewSizeTask extends AsyncTask<String, String, float[]> {
        ProgressDialog progressDialog;

        private PreviewSizeTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            ProgressDialog progressDialog = new ProgressDialog(WatModAddWatermarkVideo.this, R.style.AppProgressDialogTheme);
            this.progressDialog = progressDialog;
            progressDialog.setMessage(AppUtils.styledMessage(WatModAddWatermarkVideo.this, WatModAddWatermarkVideo.this.typeface, WatModAddWatermarkVideo.this.getResources().getString(R.string.plzwait)));
            this.progressDialog.setCancelable(false);
            this.progressDialog.setIndeterminate(true);
            this.progressDialog.show();
        }

        /**
         * Example: a landscape 1920x1080 video with previewWidth 1080 gives 1080 x 607.5; a
         * portrait one with previewHeight 1650 gives 928.125 x 1650.
         */
        @Override
        public float[] doInBackground(String... strArr) {
            float[] fArr = new float[2];
            float width;
            float height;
            // Landscape videos fill the preview width, portrait ones the preview height (16:9 box)
            if (WatModAddWatermarkVideo.this.videoWidth > WatModAddWatermarkVideo.this.videoHeight) {
                int previewW = WatModAddWatermarkVideo.this.previewWidth;
                width = previewW;
                height = (float) (previewW * 56.25d / 100.0d);
            } else {
                int previewH = WatModAddWatermarkVideo.this.previewHeight;
                width = (float) (previewH * 56.25d / 100.0d);
                height = previewH;
            }
            fArr[0] = width;
            fArr[1] = height;
            return fArr;
        }

        /**
         * The two nested posts run the resize after sourceFrame and then videoContainer have
         * handled their queued work; the box is 95% of the computed size, so 1080 x 607.5 becomes
         * layout params of 1026 x 577 after truncation.
         */
        @Override
        public void onPostExecute(final float[] fArr) {
            super.onPostExecute(fArr);
            this.progressDialog.dismiss();
            WatModAddWatermarkVideo.this.sourceFrame.post(new Runnable() {
                @Override
                public void run() {
                    WatModAddWatermarkVideo.this.videoContainer.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fArr != null) {
                                float boxWidth = (float) (fArr[0] * 0.95d);
                                float boxHeight = (float) (fArr[1] * 0.95d);
                                int width = (int) boxWidth;
                                int height = (int) boxHeight;
                                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                                // Centred, and below the duration bar.
                                layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
                                layoutParams.addRule(RelativeLayout.BELOW, R.id.text_videoduration_lay);
                                WatModAddWatermarkVideo.this.videoContainer.setLayoutParams(layoutParams);
                                // The view size and the surface holder size are both set to the
                                // box, so video frames are drawn at that size.
                                WatModAddWatermarkVideo.this.videoView.setSize(width, height);
                                WatModAddWatermarkVideo.this.videoView.getHolder().setFixedSize(width, height);

                                // Setting the Uri starts preparation; the onPrepared listener
                                // registered in onResume then captures the MediaPlayer, pauses it
                                // and rewinds to the first frame.
                                WatModAddWatermarkVideo.this.videoView.setVideoURI(Uri.parse(WatModAddWatermarkVideo.this.videoPath));
                                WatModAddWatermarkVideo.this.videoView.seekTo(0);

                                // The untruncated floats are kept, 1026 x 577.125 in the example,
                                // because buildOverlayParams divides by them to map onto video
                                // pixels and addWatermarkOverlay centres the watermark with them.
                                WatModAddWatermarkVideo.this.scaledWidth = boxWidth;
                                WatModAddWatermarkVideo.this.scaledHeight = boxHeight;
                            }
                        }
                    });
                }
            });
            // The bitmap load starts here rather than in the posted runnable, so it runs while the
            // resize still waits on the UI queue.
            WatModAddWatermarkVideo.this.loadTask = new BitmapLoadTask(WatModAddWatermarkVideo.this.templateId);
            WatModAddWatermarkVideo.this.loadTask.execute(new String[0]);
        }
    }

    @Override
    public byte[] getImageBytes(Context context, String str) {
        return new byte[0];
    }

    /**
     * Shows elapsed playback time while a preview runs: starts the video, then polls its position
     * on a worker thread and publishes each reading as HH:mm:ss until the preview stops or the
     * position passes the video's length.
     */
    private class ProgressTrackTask extends AsyncTask<Void, String, Void> {
        long maxPosition;

        private ProgressTrackTask() {
            this.currentPosition = 0;
            // Length in milliseconds from the truncated seconds, so a 12.7 s video gives 12000 and
            // the loop keeps polling while the position is at most 12000.
            this.maxPosition = TimeUnit.SECONDS.toMillis(WatModAddWatermarkVideo.this.durationSeconds);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Playback starts on the UI thread before polling begins, so the readings come from a
            // playing video.
            WatModAddWatermarkVideo.this.videoView.start();
        }

        int currentPosition;

        @Override
        public Void doInBackground(Void... voidArr) {
            String valueOf;
            do {
                try {
                    this.currentPosition = WatModAddWatermarkVideo.this.videoView.getCurrentPosition();
                } catch (Exception e) {
                    e.printStackTrace();
                    this.currentPosition = 0;
                }
                // The position in milliseconds is treated as a timestamp: 75000 ms formats as
                // 00:01:15.
                Date date = new Date(this.currentPosition);
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss");
                // Formatting in UTC keeps the local time-zone offset out, so the output is elapsed
                // time rather than a wall-clock time.
                simpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
                valueOf = simpleDateFormat.format(date);

                try {
                    publishProgress(valueOf);
                    // Once the preview has been stopped, the loop writes the last value on the main
                    // thread and leaves at once.
                    if (WatModAddWatermarkVideo.this.isIdle) {
                        final String last = valueOf;
                        runOnUiThread(() -> {
                            WatModAddWatermarkVideo.this.durationLabel.setText(last);
                            WatModAddWatermarkVideo.this.durationLabel2.setText(last);
                        });
                        break;
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            } while (this.currentPosition <= this.maxPosition && !WatModAddWatermarkVideo.this.isIdle);
            return null;
        }

        /**
         * Runs on the UI thread for each published reading. During a preview it hides the plain
         * duration label, shows the mute layout and writes, for example, 00:00:05/00:00:12; once
         * the preview has stopped it restores the total length alone.
         */
        @Override
        public void onProgressUpdate(String... strArr) {
            super.onProgressUpdate(strArr);
            System.out.println(strArr[0]);
            if (WatModAddWatermarkVideo.this.isIdle) {
                WatModAddWatermarkVideo.this.durationLabel.setVisibility(View.VISIBLE);
                WatModAddWatermarkVideo.this.muteLayout.setVisibility(View.GONE);
                WatModAddWatermarkVideo.this.durationLabel.setText("" + WatModAddWatermarkVideo.this.totalDurationText);
                WatModAddWatermarkVideo.this.durationLabel2.setText("" + WatModAddWatermarkVideo.this.totalDurationText);
                return;
            }
            WatModAddWatermarkVideo.this.durationLabel.setVisibility(View.GONE);
            WatModAddWatermarkVideo.this.muteLayout.setVisibility(View.VISIBLE);
            WatModAddWatermarkVideo.this.durationLabel.setText(strArr[0] + "/" + WatModAddWatermarkVideo.this.totalDurationText);
            WatModAddWatermarkVideo.this.durationLabel2.setText(strArr[0] + "/" + WatModAddWatermarkVideo.this.totalDurationText);
        }
    }

    /**
     * Loads the watermark image and saves it as the working PNG, reporting whether the save
     * worked. Mode -1 with a data Uri decodes that Uri; any other mode, or -1 without a Uri, runs
     * FrameExtractor.extract and returns false.
     */
    private class BitmapLoadTask extends AsyncTask<String, String, Boolean> {
        ProgressDialog progressDialog;
        int templateMode;

        public BitmapLoadTask(int templateMode) {
            this.templateMode = templateMode;
        }

        @Override
        public Boolean doInBackground(String... strArr) {
            Bitmap bitmap;
            boolean save = false;
            try {
                if (this.templateMode == -1) {
                    if (WatModAddWatermarkVideo.this.dataUri != null) {
                        // Decoding is bounded by maxPreviewSize in width and previewHeight in
                        // height, so a smaller maxPreviewSize after a retry gives a smaller
                        // bitmap.
                        bitmap = AppUtils.decodeBitmap(WatModAddWatermarkVideo.this, WatModAddWatermarkVideo.this.dataUri, WatModAddWatermarkVideo.this.maxPreviewSize, WatModAddWatermarkVideo.this.previewHeight);

                        // When the decoded bitmap is smaller than both bounds, it is passed
                        // through scaleBitmap with those same bounds.
                        if (WatModAddWatermarkVideo.this.maxPreviewSize > ((float) bitmap.getWidth())
                                && WatModAddWatermarkVideo.this.previewHeight > bitmap.getHeight()) {
                            bitmap = AppUtils.scaleBitmap(WatModAddWatermarkVideo.this, bitmap, (int) WatModAddWatermarkVideo.this.maxPreviewSize, WatModAddWatermarkVideo.this.previewHeight);
                        }
                        // overlayBitmap is a copy that prepareWatermarkExport reuses for an
                        // untinted export and onDestroy recycles; saving writes it to the working
                        // file and sets watermarkPath.
                        WatModAddWatermarkVideo.this.overlayBitmap = AppUtils.copyBitmap(bitmap);
                        save = WatModAddWatermarkVideo.this.saveWatermarkImage(WatModAddWatermarkVideo.this, WatModAddWatermarkVideo.this.overlayBitmap, true);
                        return Boolean.valueOf(save);
                    }
                }
                new FrameExtractor(WatModAddWatermarkVideo.this, WatModAddWatermarkVideo.this.screenWidth, WatModAddWatermarkVideo.this.screenWidth, WatModAddWatermarkVideo.this.maxPreviewSize, WatModAddWatermarkVideo.this.maxPreviewSize, null, false, 160).extract(this.templateMode);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            return Boolean.valueOf(save);
        }

        /**
         * Dismisses the dialog and clears the cache, then either adds the overlay from the saved
         * file or retries. The condition lets retryCount 0 to 3 through, so at most four retries;
         * from a 1080 px bound the size goes 864, 691.2, 552.96, 442.368, and after the fourth
         * failure nothing more is done.
         */
        @Override
        public void onPostExecute(Boolean bool) {
            super.onPostExecute(bool);
            this.progressDialog.dismiss();
            CacheUtils.clear();
            if (bool.booleanValue()) {
                // watermarkPath was set by saveWatermarkImage during doInBackground.
                WatModAddWatermarkVideo.this.addWatermarkOverlay(WatModAddWatermarkVideo.this.watermarkPath);
            } else if (WatModAddWatermarkVideo.this.retryCount == 0 || WatModAddWatermarkVideo.this.retryCount < 4) {
                // Retry with a smaller preview size
                WatModAddWatermarkVideo.this.retryCount++;
                WatModAddWatermarkVideo.this.maxPreviewSize = (WatModAddWatermarkVideo.this.maxPreviewSize * 80.0f) / 100.0f;
                WatModAddWatermarkVideo.this.loadWatermarkBitmap();
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog = new ProgressDialog(WatModAddWatermarkVideo.this, R.style.AppProgressDialogTheme);
            this.progressDialog.setMessage(AppUtils.styledMessage(WatModAddWatermarkVideo.this, WatModAddWatermarkVideo.this.typeface, WatModAddWatermarkVideo.this.getResources().getString(R.string.plzwait)));
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
        }
    }

    /**
     * Cancel button of the preview: stops it, restores the watermark and shows the total length
     * again.
     */
    View.OnClickListener resetPreviewListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WatModAddWatermarkVideo.this.resetToPreview();
            WatModAddWatermarkVideo.this.durationLabel.setVisibility(View.VISIBLE);
            WatModAddWatermarkVideo.this.muteLayout.setVisibility(View.GONE);
            WatModAddWatermarkVideo.this.durationLabel.setText("" + WatModAddWatermarkVideo.this.totalDurationText);
            WatModAddWatermarkVideo.this.durationLabel2.setText("" + WatModAddWatermarkVideo.this.totalDurationText);
        }
    };

    /**
     * Preview button: hides the keyboard, then after 500 ms swaps the editing controls for the
     * preview controls, marks a preview as running and starts it. The first preview mutes the
     * player and turns the mute button into an unmute button; later previews keep whatever volume
     * the user chose. mediaPlayer has to be captured by then.
     */
    View.OnClickListener previewAnimListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WatModAddWatermarkVideo.this.hideKeyboard();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    WatModAddWatermarkVideo.this.applyButton.setVisibility(View.VISIBLE);
                    WatModAddWatermarkVideo.this.cancelButton.setVisibility(View.VISIBLE);
                    WatModAddWatermarkVideo.this.muteButton.setVisibility(View.VISIBLE);
                    WatModAddWatermarkVideo.this.logoContainer.setVisibility(View.GONE);
                    WatModAddWatermarkVideo.this.previewLayout.setVisibility(View.VISIBLE);
                    WatModAddWatermarkVideo.this.isIdle = false;
                    if (WatModAddWatermarkVideo.this.initialAudioOn) {
                        WatModAddWatermarkVideo.this.mediaPlayer.setVolume(0.0f, 0.0f);
                        WatModAddWatermarkVideo.this.muteButton.setBackgroundResource(R.drawable.mute);
                        WatModAddWatermarkVideo.this.muteButton.setOnClickListener(WatModAddWatermarkVideo.this.unmuteListener);
                        WatModAddWatermarkVideo.this.initialAudioOn = false;
                    }
                    WatModAddWatermarkVideo.this.startOverlayPreview();
                }
            }, 500L);
        }
    };

    /**
     * Mute and unmute each swap the button's image and replace its click listener with the other
     * one, so the button toggles; the volume is set to 0 or 1 on both channels.
     */
    View.OnClickListener muteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WatModAddWatermarkVideo.this.mediaPlayer.setVolume(0.0f, 0.0f);
            WatModAddWatermarkVideo.this.muteButton.setBackgroundResource(R.drawable.mute);
            WatModAddWatermarkVideo.this.muteButton.setOnClickListener(WatModAddWatermarkVideo.this.unmuteListener);
        }
    };

    View.OnClickListener unmuteListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            WatModAddWatermarkVideo.this.mediaPlayer.setVolume(1.0f, 1.0f);
            WatModAddWatermarkVideo.this.muteButton.setBackgroundResource(R.drawable.unmute);
            WatModAddWatermarkVideo.this.muteButton.setOnClickListener(WatModAddWatermarkVideo.this.muteListener);
        }
    };

    /**
     * Packs the export settings into a TextOverlayInfo, records it as exportParams and opens the
     * name dialog, from which ExportVideoTask starts. The directory is external storage, app name,
     * MyVideos, then storageSubDirectoryVideo1; a failed mkdirs shows a toast but the method
     * carries on.
     */
    public void saveVideoFile(int transitionIndex, OverlayParams params, int startSeconds, int durationSeconds) {
        String filePath = Environment.getExternalStorageDirectory().toString();
        File dir = new File(filePath + File.separator + getResources().getString(R.string.app_name) + File.separator + "MyVideos" + File.separator + getResources().getString(R.string.storageSubDirectoryVideo1));
        if (!dir.exists() && !dir.mkdirs()) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.directory_error), Toast.LENGTH_LONG).show();
        }
        String videoPath = this.videoUri.getPath();
        // The default output path is computed and stored in the info's fontPath slot; the file
        // ExportVideoTask writes takes its name from the dialog instead.
        File outputFile = new File(dir, "WatermarkVideo_" + System.currentTimeMillis() + ".mp4");
        if (outputFile.exists()) {
            outputFile = new File(dir, "WatermarkVideo_" + System.currentTimeMillis() + ".mp4");
        }
        String outputPath = outputFile.getAbsolutePath();
        // 1 for a forward repeat, 2 when reverse is checked; ExportVideoTask reads it back to
        // choose how many watermark inputs to add.
        int animIndex = this.reverseCheckBox.isChecked() ? 2 : 1;
        int totalSeconds = (int) this.durationSeconds;
        // ExportVideoTask's constructor reads these slots back with the matching getters: text is
        // the source path, fontName the watermark PNG, left and top the x and y, scale and
        // rotation the width and height, outlineWidth the rotation angle, strokeColor and
        // shadowColor the hue filter's s and b, letterSpacing the alpha, alignment the total
        // seconds, padding the transition, backgroundColor and strokeWidth the start and length,
        // textScale the frame rate, style and duration the extra frame size.
        TextOverlayInfo textOverlayInfo = new TextOverlayInfo();
        textOverlayInfo.setText(videoPath);
        textOverlayInfo.setFontName(this.watermarkPath);
        textOverlayInfo.setFontPath(outputPath);
        textOverlayInfo.setLeft(params.getSpeed());
        textOverlayInfo.setTop(params.getOffsetX());
        textOverlayInfo.setScale(params.getDelay());
        textOverlayInfo.setRotation(params.getScale());
        textOverlayInfo.setOutlineWidth(params.getOffsetY());
        textOverlayInfo.setShadowRadius(params.getRatio());
        textOverlayInfo.setTextColor(params.getColorIndex());
        textOverlayInfo.setStrokeColor(params.getMode());
        textOverlayInfo.setShadowColor(params.getStartFrame());
        textOverlayInfo.setLetterSpacing(params.getAlpha());
        textOverlayInfo.setAlignment(totalSeconds);
        textOverlayInfo.setPadding(transitionIndex);
        textOverlayInfo.setBackgroundColor(startSeconds);
        textOverlayInfo.setStrokeWidth(durationSeconds);
        textOverlayInfo.setTextScale(this.defaultFps);
        textOverlayInfo.setStyle(params.getEndFrame());
        textOverlayInfo.setDuration(params.getRepeatCount());
        textOverlayInfo.setAnimationType(animIndex);
        this.exportParamsList.add(textOverlayInfo);
        this.exportParams = textOverlayInfo;
        // The dialog's default name uses a fresh timestamp.
        showSaveDialog("WatermarkVideo_" + System.currentTimeMillis(), dir);
    }

    /**
     * Asks for the output file name in dir. OK rejects a blank name and a name whose .mp4 already
     * exists, leaving the dialog open with a toast; otherwise it closes the dialog and starts
     * ExportVideoTask with exportParams. Close and cancel only dismiss, so nothing is exported.
     */
    private void showSaveDialog(String defaultName, final File dir) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing both flags lets the text field take focus and the soft keyboard.
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.picvid_dialog_file_name);
        ImageView closeButton = dialog.findViewById(R.id.close);
        TextView cancelText = dialog.findViewById(R.id.cancel);
        ImageView okButton = dialog.findViewById(R.id.ok);
        ImageView clearButton = dialog.findViewById(R.id.clear);
        final EditText nameEditText = dialog.findViewById(R.id.editText);
        ((TextView) dialog.findViewById(R.id.header)).setText("Save Video");
        nameEditText.setText(defaultName);
        // Caret at the end so typing extends the default name.
        nameEditText.setSelection(nameEditText.getText().length());
        nameEditText.requestFocus();
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                nameEditText.setText("");
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The file name is used untrimmed while the blank check trims: three spaces are
                // rejected, but " clip" becomes " clip.mp4".
                String name = nameEditText.getText().toString();
                File file = new File(dir, name + ".mp4");
                Toast toast;
                if (nameEditText.getText().toString().trim().isEmpty()) {
                    toast = Toast.makeText(WatModAddWatermarkVideo.this, "Video name can not be empty!", Toast.LENGTH_SHORT);
                } else {
                    if (!file.exists()) {
                        dialog.dismiss();
                        new ExportVideoTask(WatModAddWatermarkVideo.this, WatModAddWatermarkVideo.this, WatModAddWatermarkVideo.this.exportParams,
                                nameEditText.getText().toString(), dir).execute();
                        return;
                    }
                    toast = Toast.makeText(WatModAddWatermarkVideo.this,
                            "Video with this name already exist, please choose different name!", Toast.LENGTH_LONG);
                }
                toast.show();
            }
        });
        dialog.getWindow().setSoftInputMode(4);
        dialog.show();
    }

    /**
     * Creates the watermark view once: when overlayContainer already has a child, nothing happens.
     * The file is decoded only to record its pixel size for the geometry in playTransition and
     * buildOverlayParams, then recycled. The view starts 70 dp left of and above the box centre:
     * with scaledWidth 1026 and 70 dp equal to 210 px, the x offset is 303.
     */
    public void addWatermarkOverlay(String path) {
        if (this.overlayContainer.getChildCount() == 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inScaled = false;
            Bitmap decodeFile = BitmapFactory.decodeFile(path, options);
            this.bitmapWidth = decodeFile.getWidth();
            this.bitmapHeight = decodeFile.getHeight();
            MediaItem mediaItem = new MediaItem();
            mediaItem.setOffsetX((this.scaledWidth / 2.0f) - AppUtils.dpToPx(this, 70));
            mediaItem.setOffsetY((this.scaledHeight / 2.0f) - AppUtils.dpToPx(this, 70));
            mediaItem.setWidth(AppUtils.dpToPx(this, 140));
            mediaItem.setStartTime(AppUtils.dpToPx(this, 140));
            mediaItem.setScale(0.0f);
            mediaItem.setTitle(path);
            mediaItem.setSubtitle("WATERMARK");
            mediaItem.setText("colored");
            mediaItem.setFontSize(100);
            mediaItem.setFilterType(0);
            mediaItem.setLetterSpacing(0);
            mediaItem.setTag("0,0");
            mediaItem.setHeight(45);
            mediaItem.setLayer(45);
            mediaItem.setColor(180);
            mediaItem.setStrokeWidth(10);
            mediaItem.setFontName(this.watermarkPath);
            // Transparency returns to full so the slider matches the new view.
            this.transparencySeekBar.setProgress(100);
            AnimatedView animatedView = new AnimatedView(this);
            animatedView.setComponentInfo(mediaItem);
            // The view gets the container's current size, so the container has to be laid out by
            // now.
            animatedView.setContainerSize(this.overlayContainer.getWidth(), this.overlayContainer.getHeight());
            animatedView.setBorderVisibility(true);
            this.overlayContainer.addView(animatedView);
            animatedView.setWatermarkListener(this);
            decodeFile.recycle();
        }
    }

    /**
     * Handles the two colour buttons registered in initViews. Reset acts on the watermark only
     * while its border shows: it clears the picker selection and returns the view to the "colored"
     * type with hue 1 and colour 0. The wheel button opens a colour-wheel dialog seeded with
     * selectedColor.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_resetclrs) {
            View childAt = this.overlayContainer.getChildAt(0);
            if (childAt instanceof AnimatedView) {
                AnimatedView animatedView = (AnimatedView) childAt;
                if (animatedView.getBorderVisbilty()) {
                    this.colorPicker.setSelected(false);
                    animatedView.setColorType("colored");
                    animatedView.setHueProgW(1);
                    animatedView.setColor(0);
                }
            }
        } else if (id == R.id.btn_txtColor1) {
            ColorPickerDialogBuilder.with(this)
                    .setTitle("Choose Color")
                    .initialColor(this.selectedColor)
                    .wheelType(ColorPickerView.WHEEL_TYPE.FLOWER)
                    .density(12)
                    .setOnColorSelectedListener(new OnColorSelectedListener() {
                        @Override
                        public void onColorSelected(int color) {
                            WatModAddWatermarkVideo.ignoreColor(color);
                        }
                    })
                    .setPositiveButton("ok", new ColorPickerClickListener() {
                        @Override
                        public final void onClick(DialogInterface dialogInterface, int selectedColor, Integer[] colors) {
                            WatModAddWatermarkVideo.applyColorFromDialog(WatModAddWatermarkVideo.this, dialogInterface, selectedColor, colors);
                        }
                    })
                    .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            dialogInterface.dismiss();
                        }
                    }).build().show();
        }
    }

    /**
     * Receives live wheel selections and does nothing with them, so the colour changes only when
     * OK is pressed.
     */
    static void ignoreColor(int color) {
    }

    /**
     * OK handler of the wheel dialog: applies the chosen colour through applyColorToOverlay, then
     * closes the dialog.
     */
    public static void applyColorFromDialog(WatModAddWatermarkVideo activity, DialogInterface dialogInterface, int selectedColor, Integer[] colors) {
        activity.applyColorToOverlay(selectedColor);
        dialogInterface.dismiss();
    }

    /**
     * Sets the layout and toolbar, then initViews does the rest; on API 19 and lower
     * LegacyDisplayHelper.apply runs as well.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getWindow().setSoftInputMode(16);
        setContentView(R.layout.activity_wat_mod_add_watermark_video);
        this.toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(this.toolbar);
        initViews();
        if (Build.VERSION.SDK_INT <= 19) {
            LegacyDisplayHelper.apply(this);
        }
    }

    /**
     * Stops any running animation and records the watermark's position, but only on the first call
     * since the last restore, so a position reached during a transition is not taken as the home
     * position.
     */
    private void saveOverlayPosition() {
        AnimatedView animatedView = (AnimatedView) this.overlayContainer.getChildAt(0);
        animatedView.setAnimation(null);
        if (this.canSavePosition) {
            this.savedX = animatedView.getX();
            this.savedY = animatedView.getY();
            this.canSavePosition = false;
        }
    }

    /**
     * Reads the intent extras and wires the controls. Without a videoPath extra it returns with no
     * views found, and when extractVideoMetadata fails it stops before the colour picker, buttons,
     * spinner and preview sizing are set up.
     */
    @SuppressLint({"ClickableViewAccessibility"})
    private void initViews() {
        this.typeface = Typeface.createFromAsset(getResources().getAssets(), "OpenSans-Semibold.ttf");
        this.exportParamsList = new ArrayList<>();
        this.videoPath = getIntent().getStringExtra("videoPath");
        this.templateId = getIntent().getIntExtra("templateId", 0);
        this.dataUri = getIntent().getData();
        if (this.videoPath != null) {
            this.videoUri = Uri.parse(this.videoPath);
            this.preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
            this.sourceFrame = findViewById(R.id.sourceFrame);
            this.videoContainer = findViewById(R.id.rel);
            this.videoView = findViewById(R.id.video_view);
            this.backButton = findViewById(R.id.btn_back);
            this.overlayContainer = findViewById(R.id.txt_icon_rel);
            this.durationLabel = findViewById(R.id.text_videoduration);
            this.durationLabel2 = findViewById(R.id.text_videoduration1);
            this.muteLayout = findViewById(R.id.muteLayout);
            this.muteLayout.setVisibility(View.GONE);
            this.startSeekBar = findViewById(R.id.start_seekBar);
            this.durationSeekBar = findViewById(R.id.duration_seekBar);

            this.txtStart = findViewById(R.id.txtStart);
            // Defaults shown before any drag; 8 matches the value the duration bar starts at for
            // videos of 8 s or more.
            this.txtStart.setText("00:00:00");

            this.txtDuration = findViewById(R.id.txtDuration);
            this.txtDuration.setText("8");
            this.startSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (fromUser) {
                        // Progress is seconds, so 75 formats as 00:01:15; only user drags update
                        // the label.
                        long millis = progress * 1000;
                        String hms = String.format("%02d:%02d:%02d",
                                TimeUnit.MILLISECONDS.toHours(millis),
                                TimeUnit.MILLISECONDS.toMinutes(millis) % TimeUnit.HOURS.toMinutes(1),
                                TimeUnit.MILLISECONDS.toSeconds(millis) % TimeUnit.MINUTES.toSeconds(1));
                        txtStart.setText(hms);
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            this.durationSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    if (!fromUser) {
                        return;
                    }

                    // Durations below 2 display as 1, the same floor startOverlayPreview applies.
                    if (progress <= 1) {
                        txtDuration.setText("1");
                    } else {
                        txtDuration.setText(String.valueOf(progress));
                    }
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });

            this.transparencySeekBar = findViewById(R.id.trans_seekBar);
            this.logoContainer = findViewById(R.id.logo_container);
            this.previewLayout = findViewById(R.id.preview_lay);
            this.colorStickerLayout = findViewById(R.id.clr_stkr);
            this.guidelineView = findViewById(R.id.guidelines);
            this.delayEditText = findViewById(R.id.ed_delay);
            this.durationEditText = findViewById(R.id.ed_duration);
            this.colorPicker = findViewById(R.id.picker1);
            this.colorSeekBar = findViewById(R.id.colorSeekbar1);
            this.applyButton = findViewById(R.id.apply);
            this.cancelButton = findViewById(R.id.cancel);
            this.muteButton = findViewById(R.id.mute);
            this.previewAnimButton = findViewById(R.id.previewAnim);
            this.reverseCheckBox = findViewById(R.id.anim_reverse);
            this.muteButton.setTypeface(this.typeface);
            this.reverseCheckBox.setTypeface(this.typeface);
            // Full transparency to start; this activity's onProgressChanged passes later changes
            // to the watermark.
            this.transparencySeekBar.setProgress(100);
            this.transparencySeekBar.setOnSeekBarChangeListener(this);
            // Called after the seek bars, labels and txtDuration are found, because it sets their
            // ranges and text as well as returning width, height and rotation.
            float[] metadata = extractVideoMetadata(this.videoPath);
            if (metadata != null) {
                this.videoRotation = metadata[2];
                // A rotated video swaps its width and height
                if (this.videoRotation == 0.0f) {
                    this.videoWidth = metadata[0];
                    this.videoHeight = metadata[1];
                } else {
                    this.videoWidth = metadata[1];
                    this.videoHeight = metadata[0];
                }

                DisplayMetrics displayMetrics = new DisplayMetrics();
                getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                this.screenWidth = displayMetrics.widthPixels;
                this.screenHeight = displayMetrics.heightPixels;

                this.previewWidth = this.screenWidth;
                // Example: a 2340 px tall screen at density 3 gives 2340 - 690 = 1650.
                this.previewHeight = this.screenHeight - AppUtils.dpToPx(this, 230);
                this.maxPreviewSize = (float) this.screenWidth;
                int[] iArr = new int[this.colorPalette.length];
                for (int i = 0; i < iArr.length; i++) {
                    iArr[i] = Color.parseColor(this.colorPalette[i]);
                }
                this.colorPicker.setColors(iArr);
                this.colorPicker.setSelectedColor(this.selectedColor);
                // Returning false leaves the touch unconsumed, so it goes on to the normal
                // handling.
                this.sourceFrame.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {
                        return false;
                    }
                });

                // Same rule as onBackPressed: stop a running preview, otherwise ask before
                // leaving.
                this.backButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (WatModAddWatermarkVideo.this.isIdle) {
                            WatModAddWatermarkVideo.this.confirmExit();
                        } else {
                            WatModAddWatermarkVideo.this.resetToPreview();
                        }
                    }
                });
                // The colour wheel and the colour reset are handled in onClick(View).
                findViewById(R.id.btn_resetclrs).setOnClickListener(this);
                findViewById(R.id.btn_txtColor1).setOnClickListener(this);
                // Giving the layout a click listener makes it clickable, so taps on it are taken
                // here and do nothing.
                this.colorStickerLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                    }
                });
                // The line picker and the colour seek bar both send their colour to
                // applyColorToOverlay.
                OnColorChangedListener colorChangedListener = new OnColorChangedListener() {
                    @Override
                    public void onColorChanged(int i) {
                        applyColorToOverlay(i);
                    }
                };
                this.applyButton.setOnClickListener(this.applyListener);
                this.cancelButton.setOnClickListener(this.resetPreviewListener);
                this.muteButton.setOnClickListener(this.muteListener);
                this.previewAnimButton.setOnClickListener(this.previewAnimListener);
                this.colorPicker.setOnColorChangedListener(colorChangedListener);
                this.colorSeekBar.setOnColorChangeListener(new ColorSeekBar.OnColorChangeListener() {
                    @Override
                    public void onColorChangeListener(int i) {
                        applyColorToOverlay(i);
                    }
                });
                // At the end of playback the labels return to the total length and the video
                // rewinds. With a captured player the preview starts again, which starts playback
                // and a new ProgressTrackTask, so it loops until stopped; otherwise this player is
                // adopted and the preview is reset.
                this.videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        durationLabel.setText("" + WatModAddWatermarkVideo.this.totalDurationText);
                        durationLabel2.setText("" + WatModAddWatermarkVideo.this.totalDurationText);
                        videoView.pause();
                        videoView.seekTo(0);
                        if (WatModAddWatermarkVideo.this.mediaPlayer != null) {
                            WatModAddWatermarkVideo.this.startOverlayPreview();
                        } else {
                            WatModAddWatermarkVideo.this.mediaPlayer = mediaPlayer;
                            WatModAddWatermarkVideo.this.resetToPreview();
                        }
                    }
                });
                // Empty delay text is allowed; any other text that does not parse as an int gets
                // an error, which blocks startOverlayPreview.
                this.delayEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        if (charSequence.length() != 0) {
                            try {
                                Integer.parseInt(charSequence.toString());
                            } catch (NumberFormatException numberFormatException) {
                                numberFormatException.printStackTrace();
                                delayEditText.setError(WatModAddWatermarkVideo.this.getResources().getString(R.string.error_number));
                            }
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                // Unlike the delay field, an empty duration is flagged as an error too.
                this.durationEditText.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                    }

                    @Override
                    public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                        if (charSequence.length() == 0) {
                            durationEditText.setError(WatModAddWatermarkVideo.this.getResources().getString(R.string.empty_number));
                            return;
                        }
                        try {
                            Integer.parseInt(charSequence.toString());
                        } catch (NumberFormatException numberFormatException) {
                            numberFormatException.printStackTrace();
                            durationEditText.setError(WatModAddWatermarkVideo.this.getResources().getString(R.string.error_number));
                        }
                    }

                    @Override
                    public void afterTextChanged(Editable editable) {
                    }
                });
                this.transitionSpinner = findViewById(R.id.transitionSpinner);
                this.transitionNames = getResources().getStringArray(R.array.transition_array);
                this.transitionSpinner.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, this.transitionNames));
                this.transitionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                    @Override
                    public void onNothingSelected(AdapterView<?> adapterView) {
                    }

                    @Override
                    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                        transitionIndex = position;
                    }
                });
                // Sizing runs asynchronously and in turn starts the bitmap load.
                new PreviewSizeTask().execute(new String[0]);
                // Transition 1 is preselected; through the listener above this sets
                // transitionIndex to 1.
                this.transitionSpinner.setSelection(1, true);
            }
        }
    }

    /**
     * Stops a running preview when the activity leaves the foreground; the catch covers a pause
     * before the watermark view exists, since resetToPreview ends by casting overlayContainer's
     * child 0.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            resetToPreview();
        } catch (Exception unused) {
        }
    }

    /**
     * Reads duration, width, height and rotation, and as side effects fills durationMillis,
     * durationSeconds, totalDurationText, both labels and the seek bar ranges. Returns {width,
     * height, rotation} as stored, unswapped; a missing key or parse failure gives null. Example:
     * 12700 ms sets both maxima to 12, duration progress 8 and text 00:00:12; a 5 s video gets
     * progress 4 and the label 4.
     */
    @SuppressLint("DefaultLocale")
    private float[] extractVideoMetadata(String path) {
        try {
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(path);
            // A missing value makes a parse below throw.
            String durationValue = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            String widthValue = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String heightValue = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            this.durationMillis = Long.valueOf(durationValue).longValue();
            int rotation = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION).trim()).intValue();

            startSeekBar.setMax((int) (this.durationMillis / 1000));
            startSeekBar.setProgress(0);
            durationSeekBar.setMax((int) (this.durationMillis / 1000));
            if ((int) (this.durationMillis / 1000) >= 8) {
                durationSeekBar.setProgress(8);
            } else {
                durationSeekBar.setProgress(4);
                txtDuration.setText("4");
            }

            this.durationSeconds = TimeUnit.MILLISECONDS.toSeconds(Long.parseLong(durationValue));

            this.totalDurationText = String.format("%02d:%02d:%02d",
                    TimeUnit.MILLISECONDS.toHours(this.durationMillis),
                    TimeUnit.MILLISECONDS.toMinutes(this.durationMillis) % TimeUnit.HOURS.toMinutes(1),
                    TimeUnit.MILLISECONDS.toSeconds(this.durationMillis) % TimeUnit.MINUTES.toSeconds(1));
            durationLabel.setText("" + totalDurationText);
            durationLabel2.setText("" + totalDurationText);
            return new float[]{Float.parseFloat(widthValue), Float.parseFloat(heightValue), rotation};
        } catch (Error error) {
            // Errors as well as exceptions end here, so a failing retriever also yields null.
            error.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Log callback used while probing: while detectedFps is negative it looks for a number
     * followed by fps, so "29.97 fps" becomes 29.97; once found, the next log message copies it
     * into defaultFps. Messages with no match leave both values as they are.
     */
    public static void parseFps(WatModAddWatermarkVideo watModAddWatermarkVideo, LogMessage logMessage) {
        float fps = watModAddWatermarkVideo.detectedFps;
        if (fps < 0.0f) {
            try {
                Matcher matcher = Pattern.compile("(\\d*\\.*\\d+).fps").matcher(logMessage.getText());
                if (matcher.find()) {
                    String group = matcher.group(0);
                    String replaceAll = group.replaceAll("\\s", "").replaceAll("fps", "");
                    watModAddWatermarkVideo.detectedFps = Float.parseFloat(replaceAll);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            watModAddWatermarkVideo.defaultFps = fps;
        }
    }

    /**
     * Asks before leaving unsaved work; Yes goes to exitWithoutSaving, No only closes the dialog.
     * The buttons are styled after show() because AlertDialog creates them when it is shown.
     */
    public void confirmExit() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Unsaved Work");
        builder.setMessage("Do you want to exit without saving?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                WatModAddWatermarkVideo.exitWithoutSaving(WatModAddWatermarkVideo.this, dialog, which);
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // The font may be null; the title and message are restyled only when it loaded.
        Typeface font = androidx.core.content.res.ResourcesCompat.getFont(getApplicationContext(), R.font.linotte_semi_bold);
        dialog.getButton(-1).setTextColor(getResources().getColor(R.color.colorAccent));
        dialog.getButton(-1).setTypeface(font);
        dialog.getButton(-2).setTextColor(getResources().getColor(R.color.light_gray));
        dialog.getButton(-2).setTypeface(font);
        if (font != null) {
            TextView titleView = dialog.findViewById(R.id.alertTitle);
            TextView messageView = dialog.findViewById(android.R.id.message);
            if (titleView != null) {
                titleView.setTypeface(font, Typeface.BOLD);
            }
            if (messageView != null) {
                messageView.setTypeface(font);
            }
        }
    }

    /**
     * Setting isIdle first lets a running progress loop end before the activity finishes.
     */
    public static void exitWithoutSaving(WatModAddWatermarkVideo activity, DialogInterface dialogInterface, int i) {
        activity.isIdle = true;
        dialogInterface.dismiss();
        activity.finish();
    }

    /**
     * Applies a colour to each AnimatedView whose border is showing: it switches the view to the
     * "white" colour type, which later makes prepareWatermarkExport tint the exported PNG with
     * this colour, and syncs selectedColor and the line picker.
     */
    public void applyColorToOverlay(int color) {
        int childCount = this.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.overlayContainer.getChildAt(i);
            if (childAt instanceof AnimatedView) {
                AnimatedView animatedView = (AnimatedView) childAt;
                if (animatedView.getBorderVisbilty()) {
                    animatedView.setColorType("white");
                    animatedView.setColor(color);
                    this.selectedColor = color;
                    this.colorPicker.setSelectedColor(color);
                }
            }
        }
    }

    /**
     * While a preview runs, back stops it instead of leaving.
     */
    @Override
    public void onBackPressed() {
        if (this.isIdle) {
            confirmExit();
        } else {
            resetToPreview();
        }
    }

    /**
     * Ends a preview: isIdle goes true first so ProgressTrackTask's loop stops, the editing
     * controls come back, playback pauses at the start and the watermark returns to its saved
     * place. The apply button's visibility is left as it is.
     */
    public void resetToPreview() {
        this.isIdle = true;
        this.logoContainer.setVisibility(View.VISIBLE);
        this.previewLayout.setVisibility(View.GONE);
        this.cancelButton.setVisibility(View.GONE);
        this.muteButton.setVisibility(View.GONE);
        this.videoView.pause();
        this.videoView.seekTo(0);
        restoreOverlayPosition();
    }

    /**
     * Clears the animation, shows the border and makes the view draggable again; it moves the view
     * back only when saveOverlayPosition recorded a position, then allows the next recording.
     */
    private void restoreOverlayPosition() {
        AnimatedView animatedView = (AnimatedView) this.overlayContainer.getChildAt(0);
        animatedView.setAnimation(null);
        animatedView.setBorderVisibility(true);
        animatedView.setInteractive(true);
        if (!this.canSavePosition) {
            animatedView.setX(this.savedX);
            animatedView.setY(this.savedY);
            this.canSavePosition = true;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (seekBar.getId() == R.id.hue_seekBar) {
            this.colorPicker.setSelected(false);
        }
    }

    /**
     * Routes by seek bar id. For the transparency bar, progress 0 to 100 goes to each AnimatedView
     * whose border shows, and buildOverlayParams later reads the same progress as alpha, so 40
     * gives 0.4 in the export.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        int id = seekBar.getId();
        int index = 0;
        if (id == R.id.hue_seekBar) {
            int childCount = this.overlayContainer.getChildCount();
            while (index < childCount) {
                View childAt = this.overlayContainer.getChildAt(index);
                if (childAt instanceof AnimatedView) {
                    AnimatedView animatedView = (AnimatedView) childAt;
                    if (animatedView.getBorderVisbilty()) {
                        animatedView.setColorType("colored");
                        animatedView.setHueProgW(progress);
                    }
                }
                index++;
            }
        } else if (id == R.id.trans_seekBar) {
            int childCount = this.overlayContainer.getChildCount();
            while (index < childCount) {
                View childAt = this.overlayContainer.getChildAt(index);
                if (childAt instanceof AnimatedView) {
                    AnimatedView animatedView = (AnimatedView) childAt;
                    if (animatedView.getBorderVisbilty()) {
                        animatedView.setAlphaProg(progress);
                    }
                }
                index++;
            }
        }
    }

    /**
     * Loads an ad, stops a preview left running and registers the prepared listener, which
     * captures the player and holds it paused on the first frame.
     */
    @Override
    public void onResume() {
        super.onResume();
        AdManager.getInstance(this).loadAd(this, new AdManager.AdCallback() {
            @Override
            public void onAdClosed() {
            }

            @Override
            public void onAdFailed() {
            }
        });
        if (!this.isIdle) {
            resetToPreview();
        }
        this.videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                WatModAddWatermarkVideo.this.mediaPlayer = mediaPlayer;
                WatModAddWatermarkVideo.this.videoView.pause();
                WatModAddWatermarkVideo.this.videoView.seekTo(0);
            }
        });
    }

    /**
     * Cancels the bitmap load if it has not finished, recycles the watermark copy, releases the
     * captured player and clears the cache.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        BitmapLoadTask bitmapLoadTask = this.loadTask;
        if (bitmapLoadTask != null) {
            if (bitmapLoadTask.getStatus() == AsyncTask.Status.PENDING) {
                this.loadTask.cancel(true);
            }
            if (this.loadTask.getStatus() == AsyncTask.Status.RUNNING) {
                this.loadTask.cancel(true);
            }
        }
        Bitmap bitmap = this.overlayBitmap;
        if (bitmap != null) {
            bitmap.recycle();
            this.overlayBitmap = null;
        }
        MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.release();
                this.mediaPlayer = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        CacheUtils.clear();
    }

    @Override
    public void onOtherXY(View view) {
        this.guidelineView.setHighlights(false, false);
    }

    @Override
    public void onScaleDown(View view) {
    }

    @Override
    public void onScaleMove(View view) {
    }

    @Override
    public void onScaleUp(View view) {
    }

    /**
     * Shows the guidelines while the watermark is being dragged and hides the keyboard; onTouchUp
     * hides the guidelines again.
     */
    @Override
    public void onTouchDown(View view) {
        this.isTouching = false;
        if (this.guidelineView.getVisibility() == View.GONE) {
            this.guidelineView.setVisibility(View.VISIBLE);
        }
        hideKeyboard();
    }

    @Override
    public void onTouchMove(View view) {
    }

    @Override
    public void onTouchUp(View view) {
        if (this.guidelineView.getVisibility() == View.VISIBLE) {
            this.guidelineView.setVisibility(View.GONE);
        }
    }

    /**
     * Reads the timing and starts a preview pass. Transition 0 gets no delay and 8 s; other
     * transitions use the start bar as delay and the duration bar, floored at 1, as the length of
     * one pass, so start 3 and duration 5 give 3000 ms and 5000 ms. For those, a field error
     * resets the preview instead. ProgressTrackTask starts before the animation.
     */
    public void startOverlayPreview() {
        this.delayEditText.getText().toString();
        this.durationEditText.getText().toString();
        String startText = String.valueOf(startSeekBar.getProgress());
        String lengthText;
        if (durationSeekBar.getProgress() <= 1) {
            lengthText = String.valueOf(1);
        } else {
            lengthText = String.valueOf(durationSeekBar.getProgress());
        }
        // This value is passed as the TranslateAnimation repeat mode.
        int animationType = this.reverseCheckBox.isChecked() ? Animation.REVERSE : Animation.RESTART;
        if (TextUtils.isEmpty(startText)) {
            startText = String.valueOf(0);
        }
        int transition;
        long delay;
        long duration;
        if (this.transitionIndex != 0) {
            if (TextUtils.isEmpty(lengthText)) {
                this.durationEditText.setError(getResources().getString(R.string.empty_number));
                resetToPreview();
                return;
            }
            if (this.delayEditText.getError() != null || this.durationEditText.getError() != null) {
                resetToPreview();
                return;
            }
            delay = Integer.parseInt(startText) * 1000L;
            duration = 1000L * Integer.parseInt(lengthText);
            new ProgressTrackTask().execute(new Void[0]);
            transition = this.transitionIndex;
        } else {
            new ProgressTrackTask().execute(new Void[0]);
            transition = this.transitionIndex;
            delay = 0L;
            duration = 8000L;
        }
        playTransition(transition, delay, duration, animationType);
    }

    /**
     * Clears any earlier animation on the watermark and starts one linear translation from the
     * view's current place by the to-values, repeated in the given repeat mode. It waits delay
     * before the first pass and keeps its end position.
     */
    private void startTranslateAnimation(int transition, long delay, long duration, int repeatMode, int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        AnimatedView animatedView = (AnimatedView) this.overlayContainer.getChildAt(0);
        animatedView.setAnimation(null);
        TranslateAnimation translateAnimation = new TranslateAnimation(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
        translateAnimation.setDuration(duration);
        translateAnimation.setRepeatCount(-1);
        translateAnimation.setStartOffset(delay);
        translateAnimation.setRepeatMode(repeatMode);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setFillAfter(true);
        translateAnimation.setFillEnabled(true);
        animatedView.startAnimation(translateAnimation);
    }

    /**
     * Places the watermark and starts the motion for a transition. It first works out where the
     * image sits inside the view, then picks a start just off one edge or corner and a travel
     * distance that carries the image fully across; cases 9 and 10 hand off to multi-stage slides.
     */
    public void playTransition(int transition, long delay, long duration, int repeatMode) {
        View childAt = this.overlayContainer.getChildAt(0);
        // The 25 dp inset is taken off each side: a 300 px view at density 3 leaves 150 px for the
        // image.
        this.borderPadding = AppUtils.dpToPx(this, 25);
        float viewWidth = childAt.getWidth();
        float viewHeight = childAt.getHeight();
        float padding = this.borderPadding * 2.0F;
        float availableWidth = viewWidth - padding;
        // starts as the available height and ends as the width of the watermark box
        float boxWidth = viewHeight - padding;
        float actualWidth = this.bitmapWidth;
        float actualHeight = this.bitmapHeight;
        float boxHeight;
        // Image shape decides the box: more than 30 px taller than wide gives a width of 56.25% of
        // the available height, capped at 56.25% of the bitmap width; more than 30 px wider than
        // tall gives a height of 56.25% of the available width, capped at 56.25% of the bitmap
        // height; within 30 px it is square. Example: an 800x400 bitmap with 150 px available
        // gives 150 x 84.375.
        if (actualWidth <= actualHeight) {
            if (!(actualHeight - actualWidth <= 30.0F)) {
                availableWidth = (float) (boxWidth * 56.25 / 100.0);
                float limit = (float) (actualWidth * 56.25 / 100.0);
                if (!(availableWidth < limit)) {
                    availableWidth = limit;
                }
                boxHeight = boxWidth;
                boxWidth = availableWidth;
            } else {
                boxHeight = boxWidth;
            }
        } else if (!(actualWidth - actualHeight <= 30.0F)) {
            float scaled = (float) (availableWidth * 56.25 / 100.0);
            float limit = (float) (actualHeight * 56.25 / 100.0);
            boxHeight = scaled >= limit ? limit : scaled;
            boxWidth = availableWidth;
        } else {
            boxWidth = availableWidth;
            boxHeight = boxWidth;
        }
        // Edges of the image inside the view; continuing the example in a 300 px view: left 75,
        // top 107.8125, right 225, bottom 192.1875.
        float left = (viewWidth - boxWidth) / 2.0F;
        float top = (viewHeight - boxHeight) / 2.0F;
        float right = left + boxWidth;
        float bottom = top + boxHeight;
        float frameWidth;
        float frameHeight;
        // Extra room for the diagonal paths: a tall or square box gets a frame width of 1.78 times
        // its height, a wide box a frame height of 0.555 times its width. For 150 x 84.375 the
        // frame height is 83.25, so extraWidth is 0 and extraHeight truncates from -1.125 to -1.
        if (boxWidth == boxHeight || !(boxWidth > boxHeight)) {
            frameWidth = (float) (2.0F * boxHeight * 0.89);
            frameHeight = boxHeight;
        } else {
            frameHeight = (float) ((boxWidth + 0.11 * boxWidth) / 2.0);
            frameWidth = boxWidth;
        }
        int extraWidth = (int) (frameWidth - boxWidth);
        int extraHeight = (int) (frameHeight - boxHeight);
        // The home position is saved before the view is moved, and the view is made borderless and
        // non-interactive for the preview.
        saveOverlayPosition();
        AnimatedView animatedView = (AnimatedView) childAt;
        animatedView.setBorderVisibility(false);
        animatedView.setInteractive(false);
        switch (transition) {
            // No motion: the view goes back to its saved place and stays still.
            case 0: {
                restoreOverlayPosition();
                animatedView.setBorderVisibility(false);
                animatedView.setInteractive(false);
                return;
            }
            // Starts with the image's right edge on the container's left edge and moves right by
            // the container width plus the box width; with right 225 and width 1026 the view
            // starts at x -225 and travels 1251 px. The position check passes here because
            // saveOverlayPosition has just cleared canSavePosition.
            case 1: {
                float startX = 0.0F - right;
                float endX = this.overlayContainer.getWidth() + boxWidth;
                if (!this.canSavePosition) {
                    childAt.setX(startX);
                    childAt.setY(this.savedY);
                }
                startTranslateAnimation(1, delay, duration, repeatMode, 0, 0.0F, 0, endX, 0, 0.0F, 0, 0.0F);
                return;
            }
            // Mirror of case 1: the image's left edge starts on the container's right edge and it
            // travels left until it is past the left edge.
            case 2: {
                float startX = this.overlayContainer.getWidth() - left;
                float endX = 0 - this.overlayContainer.getWidth() - boxWidth;
                if (!this.canSavePosition) {
                    childAt.setX(startX);
                    childAt.setY(this.savedY);
                }
                startTranslateAnimation(2, delay, duration, repeatMode, 0, 0.0F, 0, endX, 0, 0.0F, 0, 0.0F);
                return;
            }
            // Vertical version: the image's bottom edge starts on the top edge and it moves down
            // by the container height plus the box height; case 4 starts with its top edge on the
            // bottom edge and moves up.
            case 3: {
                float startY = 0.0F - bottom;
                float endY = this.overlayContainer.getHeight() + boxHeight;
                if (!this.canSavePosition) {
                    childAt.setX(this.savedX);
                    childAt.setY(startY);
                }
                startTranslateAnimation(3, delay, duration, repeatMode, 0, 0.0F, 0, 0.0F, 0, 0.0F, 0, endY);
                return;
            }
            case 4: {
                float startY = this.overlayContainer.getHeight() - top;
                float endY = 0 - this.overlayContainer.getHeight() - boxHeight;
                if (!this.canSavePosition) {
                    childAt.setX(this.savedX);
                    childAt.setY(startY);
                }
                startTranslateAnimation(4, delay, duration, repeatMode, 0, 0.0F, 0, 0.0F, 0, 0.0F, 0, endY);
                return;
            }
            // Diagonal cases set the position without the saved-position check. Case 5 goes from
            // above-left to below-right, 6 from above-right to below-left, 7 from below-left to
            // above-right and 8 from below-right to above-left, each padded by half the extra
            // frame size; extraWidth / 2 is integer division, so 33 gives 16.
            case 5: {
                float startY = 0.0F - (extraHeight / 2 + bottom);
                float endX = this.overlayContainer.getWidth() + boxWidth + extraWidth;
                float endY = this.overlayContainer.getHeight() + boxHeight + extraHeight;
                childAt.setX(0.0F - (extraWidth / 2 + right));
                childAt.setY(startY);
                startTranslateAnimation(5, delay, duration, repeatMode, 0, 0.0F, 0, endX, 0, 0.0F, 0, endY);
                return;
            }
            case 6: {
                float startY = 0.0F - (extraHeight / 2 + bottom);
                float endX = 0 - this.overlayContainer.getWidth() - boxWidth - extraWidth;
                float endY = this.overlayContainer.getHeight() + boxHeight + extraHeight;
                childAt.setX(this.overlayContainer.getWidth() + extraWidth / 2 - left);
                childAt.setY(startY);
                startTranslateAnimation(6, delay, duration, repeatMode, 0, 0.0F, 0, endX, 0, 0.0F, 0, endY);
                return;
            }
            case 7: {
                float startY = this.overlayContainer.getHeight() + extraHeight / 2 - top;
                float endX = this.overlayContainer.getWidth() + boxWidth + extraWidth;
                float endY = -this.overlayContainer.getHeight() - extraHeight - boxHeight;
                childAt.setX(0.0F - (extraWidth / 2 + right));
                childAt.setY(startY);
                startTranslateAnimation(7, delay, duration, repeatMode, 0, 0.0F, 0, endX, 0, 0.0F, 0, endY);
                return;
            }
            case 8: {
                float startY = this.overlayContainer.getHeight() + extraHeight / 2 - top;
                float endX = 0 - this.overlayContainer.getWidth() - boxWidth - extraWidth;
                float endY = 0 - this.overlayContainer.getHeight() - boxHeight - extraHeight;
                childAt.setX(this.overlayContainer.getWidth() + extraWidth / 2 - left);
                childAt.setY(startY);
                startTranslateAnimation(8, delay, duration, repeatMode, 0, 0.0F, 0, endX, 0, 0.0F, 0, endY);
                return;
            }
            // Transitions 9 and 10 are chains of slides run by animation listeners, starting from
            // the top-left and the bottom-left.
            case 9:
                animateBottomSlide(delay, duration, repeatMode, right, bottom, boxWidth, boxHeight, left, top, extraWidth, extraHeight);
                return;
            case 10:
                animateUpSlide(delay, duration, repeatMode, right, bottom, boxWidth, boxHeight, left, top, extraWidth, extraHeight);
                return;
            default:
                return;
        }
    }

    /**
     * Apply button: hides the borders and stops any preview so the watermark is back at its saved
     * place before buildOverlayParams reads its position. It then probes the source with FFmpeg
     * and exports with 0 s start and 8 s length for transition 0, or the two seek bars' values
     * otherwise.
     */
    View.OnClickListener applyListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            hideOverlayBorders();
            resetToPreview();

            OverlayParams overlayParams = buildOverlayParams();

            // The probe's log lines reach parseFps, which can set detectedFps and, on a later
            // line, defaultFps; saveVideoFile copies defaultFps into the export.
            runFfmpegCommand(new String[]{"-i", videoUri.getPath()});
            if (transitionIndex == 0) {
                prepareWatermarkExport(watermarkPath, overlayParams, 0, 8);
            } else {
                if (TextUtils.isEmpty(delayEditText.getText().toString())) {
                    String.valueOf(0);
                }
                String.valueOf(startSeekBar.getProgress());
                prepareWatermarkExport(watermarkPath, overlayParams, startSeekBar.getProgress(), durationSeekBar.getProgress());
            }
        }
    };

    /**
     * Prepares the overlay for reading out: each AnimatedView loses its border, the guidelines and
     * logo container are hidden and the keyboard closes.
     */
    public void hideOverlayBorders() {
        int childCount = this.overlayContainer.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = this.overlayContainer.getChildAt(i);
            if (childAt instanceof AnimatedView) {
                ((AnimatedView) childAt).setBorderVisibility(false);
            }
        }
        if (this.guidelineView.getVisibility() == View.VISIBLE) {
            this.guidelineView.setVisibility(View.GONE);
        }
        this.logoContainer.setVisibility(View.INVISIBLE);
        this.guidelinesEnabled = false;
        this.isTouching = true;
        hideKeyboard();
    }

    /**
     * Runs an FFmpeg command, blocking until it ends, and sends its log lines to parseFps.
     */
    public void runFfmpegCommand(String[] arguments) {
        try {
            // The callback is registered before execute, so the probe's stream info reaches it.
            Config.enableLogCallback(new LogCallback() {
                @Override
                public final void apply(LogMessage logMessage) {
                    WatModAddWatermarkVideo.parseFps(WatModAddWatermarkVideo.this, logMessage);
                }
            });
            FFmpeg.execute(arguments);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes the final watermark PNG on a worker thread and then calls saveVideoFile if the write
     * succeeded. imagePath is the watermark path, and start and length are in seconds.
     */
    public void prepareWatermarkExport(final String imagePath, final OverlayParams overlayParams, final int start, final int length) {
        // One-element array so the worker thread can hand its result to the dismiss listener.
        final boolean[] saved = {false};
        final ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please wait...");
        progressDialog.setCancelable(false);
        progressDialog.show();
        // Decoding, tinting and saving run off the UI thread; the 2 s sleep keeps the dialog up,
        // and dismiss is called whether or not the save worked.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    View childAt = overlayContainer.getChildAt(0);
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inScaled = false;
                    // The file is decoded before saveWatermarkImage overwrites the same working
                    // path.
                    Bitmap decodeFile = BitmapFactory.decodeFile(imagePath, options);
                    try {
                        // Without the "white" colour type, the untinted copy from BitmapLoadTask
                        // is saved as it is.
                        Bitmap watermarkBitmap = overlayBitmap;
                        if (((AnimatedView) childAt).getColorType().equals("white")) {
                            // Tint the watermark with the chosen colour
                            watermarkBitmap = Bitmap.createBitmap(decodeFile.getWidth(), decodeFile.getHeight(), decodeFile.getConfig());
                            Canvas canvas = new Canvas(watermarkBitmap);
                            Paint paint = new Paint();
                            paint.setAntiAlias(true);
                            paint.setFilterBitmap(true);
                            // LightingColorFilter with a multiplier of 0 and the chosen colour as
                            // the added value turns each pixel's RGB into that colour while its
                            // alpha stays, so the image becomes a one-colour silhouette.
                            paint.setColorFilter(new LightingColorFilter(0, ((AnimatedView) childAt).getColor()));
                            canvas.drawBitmap(decodeFile, 0.0f, 0.0f, paint);
                        }
                        saved[0] = saveWatermarkImage(WatModAddWatermarkVideo.this, watermarkBitmap, true);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    Thread.sleep(2000L);
                } catch (Exception unused) {
                }
                progressDialog.dismiss();
            }
        }).start();
        // Dialog.dismiss from another thread is posted to the dialog's thread, so this listener
        // runs on the UI thread and can start the save flow; a failed save ends here.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                if (saved[0]) {
                    WatModAddWatermarkVideo.this.saveVideoFile(WatModAddWatermarkVideo.this.transitionIndex, overlayParams, start, length);
                }
            }
        });
    }

    /**
     * Saves the bitmap as the single working file in storageDirectory/.temp, replacing any earlier
     * one. asPng picks PNG, which keeps alpha, or JPEG.
     */
    public boolean saveWatermarkImage(Activity activity, Bitmap bitmap, boolean asPng) {
        try {
            String filePath = Environment.getExternalStorageDirectory().toString();
            File dir = new File(filePath + File.separator + getResources().getString(R.string.storageDirectory) + File.separator + ".temp");
            // A failed mkdirs shows a toast and returns false.
            if (dir.exists() || dir.mkdirs()) {
                String fileName = "animated_watermark" + (asPng ? ".png" : ".jpg");
                File file = new File(dir.getPath() + File.separator + fileName);
                // watermarkPath changes before the write, so it names the working file even when
                // compressing fails.
                this.watermarkPath = file.getPath();
                if (file.exists()) {
                    file.delete();
                }
                try {
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    boolean compress;
                    if (asPng) {
                        compress = bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                    } else {
                        Bitmap createBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
                        Canvas canvas = new Canvas(createBitmap);
                        // The canvas is filled before drawing because JPEG stores no alpha;
                        // transparent areas take the fill colour.
                        canvas.drawColor(-1);
                        canvas.drawBitmap(bitmap, 0.0f, 0.0f, (Paint) null);
                        compress = createBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                        createBitmap.recycle();
                    }
                    fileOutputStream.flush();
                    fileOutputStream.close();
                    // Asks the media scanner to index the written file.
                    activity.sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file)));
                    // Returns the compress result, so a write that produced no image reports
                    // false.
                    return compress;
                } catch (Exception e) {
                    e.printStackTrace();
                    return false;
                }
            }
            Toast.makeText(activity, activity.getResources().getString(R.string.create_dir_err), Toast.LENGTH_LONG).show();
            return false;
        } catch (Exception e2) {
            e2.printStackTrace();
            return false;
        }
    }

    /**
     * Turns the watermark's on-screen box into video-pixel values for FFmpeg: it finds the image
     * inside the view with the same shape rule as playTransition, takes its bounds after rotation,
     * scales them by video size over preview size and adds the extra frame size.
     */
    public OverlayParams buildOverlayParams() {
        OverlayParams params = new OverlayParams();
        View view = this.overlayContainer.getChildAt(0);
        AnimatedView animatedView = (AnimatedView) view;
        this.borderPadding = AppUtils.dpToPx(this, 25);

        float viewX = view.getX() + this.borderPadding;
        float viewY = view.getY() + this.borderPadding;
        float availableWidth = view.getWidth() - this.borderPadding * 2.0F;
        float availableHeight = view.getHeight() - this.borderPadding * 2.0F;

        // rotation is the view's current rotation; rotationTarget comes from the view's MediaItem.
        float rotation = view.getRotation();
        float rotationTarget = animatedView.getComponentInfo().getRotation();

        String size1 = "-----" + this.bitmapWidth + "----" + this.bitmapHeight;

        float actualWidth = this.bitmapWidth;
        float actualHeight = this.bitmapHeight;
        float scaledH;
        float scaledW;
        if (actualWidth <= actualHeight) {
            if (!(actualHeight - actualWidth <= 30.0F)) {
                scaledW = (float) (availableHeight * 56.25 / 100.0);
                float limit = (float) (actualWidth * 56.25 / 100.0);
                if (!(scaledW < limit)) {
                    scaledW = limit;
                }
                scaledH = availableHeight;
            } else {
                scaledH = availableHeight;
                scaledW = scaledH;
            }
        } else if (!(actualWidth - actualHeight <= 30.0F)) {
            scaledH = (float) (availableWidth * 56.25 / 100.0);
            float limit = (float) (actualHeight * 56.25 / 100.0);
            if (scaledH >= limit) {
                scaledH = limit;
            }
            scaledW = availableWidth;
        } else {
            scaledH = availableWidth;
            scaledW = scaledH;
        }

        String size = "-----" + scaledW + "----" + scaledH;

        // Image's top-left in container coordinates: view position plus inset plus half the spare
        // room.
        float left = viewX + (availableWidth - scaledW) / 2.0F;
        float top = viewY + (availableHeight - scaledH) / 2.0F;

        // Bounding box of the rotated watermark
        Matrix matrix = new Matrix();
        RectF rectF2 = new RectF(left, top, left + scaledW, top + scaledH);
        // Rotating about the image centre and mapping the rect gives axis-aligned bounds: a 100x50
        // image turned 90 degrees yields a 50x100 box around the same centre.
        matrix.postRotate(rotation, scaledW / 2.0F + left, scaledH / 2.0F + top);
        matrix.mapRect(rectF2);

        float minX = Math.min(rectF2.left, rectF2.right);
        float maxX = Math.max(rectF2.left, rectF2.right);
        float minY = Math.min(rectF2.top, rectF2.bottom);
        // Convert from preview coordinates to video coordinates
        float outWidth = (maxX - minX) * (this.videoWidth / this.scaledWidth);
        float rotatedHeight = Math.max(rectF2.top, rectF2.bottom) - minY;
        float aspectHeightXVideo = this.videoHeight / this.scaledHeight;
        float outHeight = rotatedHeight * aspectHeightXVideo;
        // Example: scaledWidth 1026 for a 1920 px video gives a factor of about 1.871, so minX 300
        // becomes about 561.4.
        float outX = minX * (this.videoWidth / this.scaledWidth);
        float outY = minY * aspectHeightXVideo;

        float alpha = this.transparencySeekBar.getProgress() / 100.0f;

        float frameWidth;
        float frameHeight;
        // Extra frame size in video pixels, with 0.87 and 0.13 in place of playTransition's 0.89
        // and 0.11: a 300x150 result gives frameHeight 169.5, so the extra height is 19 and the
        // extra width 0; a 100x200 result gives frameWidth 348, an extra width of 248.
        if (outWidth == outHeight || !(outWidth > outHeight)) {
            frameWidth = (float) (2.0F * outHeight * 0.87);
            frameHeight = outHeight;
        } else {
            frameHeight = (float) ((outWidth + 0.13 * outWidth) / 2.0);
            frameWidth = outWidth;
        }
        int imageRatioWidth = (int) (frameWidth - outWidth);
        int imageRatioHeight = (int) (frameHeight - outHeight);
        // Slots as read in saveVideoFile: speed and offsetX carry x and y, delay and scale the
        // width and height, offsetY the rotation, ratio the MediaItem rotation, mode and
        // startFrame the hue saturation and brightness, endFrame and repeatCount the extra frame
        // size.
        params.setSpeed(outX);
        params.setOffsetX(outY);
        params.setDelay(outWidth);
        params.setScale(outHeight);
        params.setOffsetY(rotation);
        params.setRatio(rotationTarget);
        params.setMode(1);
        params.setStartFrame(0);
        params.setAlpha(alpha);
        params.setEndFrame(imageRatioWidth);
        params.setRepeatCount(imageRatioHeight);
        return params;
    }

    /**
     * First stage of transition 9: starts above the top-left with the box's bottom edge on the top
     * edge, and slides down through the container. TopLeftSlideListener runs the later stages.
     */
    public void animateBottomSlide(long delay, long duration, int repeatMode, float right, float bottom, float boxWidth, float boxHeight, float left, float top, float extraWidth, float extraHeight) {
        // Timing split: for 8000 ms the first slide gets 2400 ms, half of the 60% share, and the
        // listener gets 3200 ms for the last stage.
        long rotateDuration = (long) (duration * 0.6);
        long slideInDuration = rotateDuration / 2L;
        long slideOutDuration = duration - rotateDuration;

        View targetView = this.overlayContainer.getChildAt(0);
        this.translationX = 0.0F - left;
        this.translationY = 0.0F - bottom;
        this.animStartX = this.translationX;
        this.animEndY = this.overlayContainer.getHeight() + boxHeight;
        targetView.setX(this.translationX);
        targetView.setY(this.translationY);

        AnimatedView animatedView = (AnimatedView) targetView;
        animatedView.clearAnimation();

        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, this.animEndY);
        animation.setDuration(slideInDuration);
        animation.setInterpolator(new LinearInterpolator());
        animation.setStartOffset(delay);
        // fillAfter is off so the view drops back to its set position when this stage ends, and
        // the listener takes over from there.
        animation.setFillAfter(false);
        animation.setAnimationListener(new TopLeftSlideListener(this, right, extraWidth, extraHeight, top, boxWidth, boxHeight, targetView, animatedView,
                slideOutDuration, bottom, left, slideInDuration, repeatMode, delay, duration));
        animatedView.startAnimation(animation);
    }

    /**
     * Mirror of animateBottomSlide for transition 10: the image's top edge starts on the
     * container's bottom edge, the first stage slides it up by the container height plus the box
     * height, and BottomLeftSlideListener runs the later stages with the same timing split.
     */
    public void animateUpSlide(long delay, long duration, int repeatMode, float right, float bottom, float boxWidth, float boxHeight, float left, float top, float extraWidth, float extraHeight) {
        long rotateDuration = (long) (duration * 0.6);
        long slideInDuration = rotateDuration / 2L;
        long slideOutDuration = duration - rotateDuration;

        View targetView = this.overlayContainer.getChildAt(0);
        this.translationX = 0.0F - left;
        this.translationY = this.overlayContainer.getHeight() - top;
        this.animStartX = this.translationX;
        this.animEndY = 0 - this.overlayContainer.getHeight() - boxHeight;
        targetView.setX(this.translationX);
        targetView.setY(this.translationY);

        AnimatedView animatedView = (AnimatedView) targetView;
        animatedView.clearAnimation();

        TranslateAnimation animation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, this.animEndY);
        animation.setDuration(slideInDuration);
        animation.setStartOffset(delay);
        animation.setInterpolator(new LinearInterpolator());
        animation.setFillAfter(false);
        animation.setAnimationListener(new BottomLeftSlideListener(this, right, extraWidth, bottom, extraHeight, boxWidth, boxHeight, targetView, animatedView,
                slideOutDuration, top, slideInDuration, repeatMode, left, delay, duration));
        animatedView.startAnimation(animation);
    }

    /**
     * Sets the view at x equal to the container width minus rightOffset and y at minus topOffset,
     * then slides it down by the container height plus boxHeight over slideRightDuration after
     * delay. animStartX records minus leftOffset for BottomRightSlideListener, which continues the
     * chain.
     */
    public void animateRightSlideDown(long delay, long duration, int repeatMode, long slideRightDuration, long slideDownDuration, float rightOffset, float topOffset, float boxWidth, float boxHeight, float leftOffset, float bottomOffset, float extraWidth, float extraHeight) {
        View view = this.overlayContainer.getChildAt(0);
        this.translationX = ((float) this.overlayContainer.getWidth()) - rightOffset;
        this.translationY = 0.0F - topOffset;
        this.animStartX = 0.0F - leftOffset;
        this.animEndY = this.overlayContainer.getHeight() + boxHeight;
        view.setX(this.translationX);
        view.setY(this.translationY);

        AnimatedView animatedView = (AnimatedView) view;
        animatedView.clearAnimation();

        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, this.animEndY);
        translateAnimation.setDuration(slideRightDuration);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setStartOffset(delay);
        translateAnimation.setFillAfter(false);
        translateAnimation.setAnimationListener(new BottomRightSlideListener(this, extraWidth, leftOffset, extraHeight, bottomOffset, boxWidth, boxHeight, view, animatedView,
                slideDownDuration, topOffset, slideRightDuration, delay, duration, repeatMode, rightOffset));

        animatedView.startAnimation(translateAnimation);
    }

    /**
     * Like animateRightSlideDown, but y starts at the container height minus bottomOffset and the
     * slide goes up by the container height plus boxHeight; TopRightSlideListener continues the
     * chain.
     */
    public void animateRightSlideUp(long delay, long duration, int repeatMode, long slideRightDuration, long slideUpDuration, float rightOffset, float topOffset, float boxWidth, float boxHeight, float leftOffset, float bottomOffset, float extraWidth, float extraHeight) {
        View view = this.overlayContainer.getChildAt(0);
        this.translationX = ((float) this.overlayContainer.getWidth()) - rightOffset;
        this.translationY = ((float) this.overlayContainer.getHeight()) - bottomOffset;
        this.animStartX = 0.0F - leftOffset;
        this.animEndY = (float) (-this.overlayContainer.getHeight()) - boxHeight;
        view.setX(this.translationX);
        view.setY(this.translationY);

        AnimatedView animatedView = (AnimatedView) view;
        animatedView.clearAnimation();

        TranslateAnimation translateAnimation = new TranslateAnimation(TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, 0, TranslateAnimation.ABSOLUTE, this.animEndY);
        translateAnimation.setDuration(slideRightDuration);
        translateAnimation.setInterpolator(new LinearInterpolator());
        translateAnimation.setStartOffset(delay);
        translateAnimation.setFillAfter(false);
        translateAnimation.setAnimationListener(new TopRightSlideListener(this, extraWidth, leftOffset, topOffset, extraHeight, boxWidth, boxHeight, view, animatedView,
                slideUpDuration, bottomOffset, slideRightDuration, delay, duration, repeatMode, rightOffset));

        animatedView.startAnimation(translateAnimation);
    }

    /**
     * Builds the FFmpeg command in its constructor, then runs it under a progress dialog and opens
     * ShareActivity on success. Input 0 is the video and each later input is the same watermark
     * PNG; each copy is made semi-transparent, hue-adjusted, rotated and scaled into a label, and
     * OverlayFilters supplies the overlay chain. Transitions 0 to 8 use one copy, or two when 1 to
     * 8 repeat in reverse; 9 and 10 use three, or six in reverse.
     */
    private class ExportVideoTask extends AsyncTask {
        private int progress;
        final WatModAddWatermarkVideo activity;
        private String[] command;
        private String outputPath;
        private long totalDuration;
        ProgressDialog progressDialog;

        public ExportVideoTask(WatModAddWatermarkVideo activity, Context context, TextOverlayInfo info, String fileName, File dir) {
            this.activity = activity;
            // Values come back from the slots saveVideoFile filled, in the same order.
            String videoPath = info.getText();
            String watermarkPath = info.getFontName();
            info.getFontPath();
            float posX = info.getLeft();
            float posY = info.getTop();
            float scaleWidth = info.getScale();
            float scaleHeight = info.getRotation();
            float rotation = info.getOutlineWidth();
            info.getShadowRadius();
            info.getTextColor();
            int saturation = info.getStrokeColor();
            int brightness = info.getShadowColor();
            float alpha = info.getLetterSpacing();
            int durationSeconds = info.getAlignment();
            int transition = info.getPadding();
            int startTime = info.getBackgroundColor();
            int showDuration = info.getStrokeWidth();
            float fps = info.getTextScale();
            int padWidth = info.getStyle();
            int padHeight = info.getDuration();
            int animationType = info.getAnimationType();
            // The filter from OverlayFilters must use the labels built below: [scale] for
            // each single input, and [scale2] through [scale6] for the extra inputs.
            String overlayFilter = OverlayFilters.buildOverlayFilter(transition, animationType, posX, posY, startTime, showDuration, padWidth, padHeight);
            String storagePath = Environment.getExternalStorageDirectory().toString();
            String separator = File.separator;
            String storageDirectory = context.getResources().getString(R.string.storageDirectory);
            File appDir = new File(storagePath + separator + storageDirectory);
            if (!appDir.exists() && !appDir.mkdirs()) {
                Toast.makeText(context, context.getResources().getString(R.string.directory_error), Toast.LENGTH_LONG).show();
            }
            System.currentTimeMillis();
            File outputFile = new File(dir, fileName + ".mp4");
            this.command = null;
            // With a combination not covered below, such as a transition from 1 to 10 with an
            // animation type other than 1 or 2, command stays null.
            if (transition == 0) {
                // Filter for one copy: alpha 0.4 and rotation 30 give colorchannelmixer=aa=0.4 and
                // rotate=30.0*PI/180, with rotw and roth sizing the output so the rotated corners
                // fit. -c:a copy keeps the audio stream unchanged.
                StringBuilder builder = new StringBuilder().append("[1]setsar=1,format=bgra, colorchannelmixer=aa=")
                        .append(alpha).append(",hue=h=0:s=").append(saturation).append(":b=").append(brightness).append(",rotate=")
                        .append(rotation).append("*PI/180:c=none:ow=rotw(").append(rotation).append("*PI/180):oh=roth(").append(rotation)
                        .append("*PI/180),scale= ").append(scaleWidth).append(":").append(scaleHeight).append("[scale];").append(overlayFilter)
                        .append("");
                this.command = new String[]{"-r", "" + fps, "-i", videoPath, "-i", watermarkPath, "-filter_complex", builder.toString(), "-c:a",
                        "copy", "-preset", "ultrafast", outputFile.getAbsolutePath()};
            } else if (transition >= 1 && transition <= 8) {
                if (animationType == 1) {
                    StringBuilder builder = new StringBuilder().append("[1]setsar=1,format=bgra, colorchannelmixer=aa=")
                            .append(alpha).append(",hue=h=0:s=").append(saturation).append(":b=").append(brightness).append(",rotate=")
                            .append(rotation).append("*PI/180:c=none:ow=rotw(").append(rotation).append("*PI/180):oh=roth(")
                            .append(rotation).append("*PI/180),scale= ").append(scaleWidth).append(":").append(scaleHeight).append("[scale];")
                            .append(overlayFilter).append("");
                    this.command = new String[]{"-r", "" + fps, "-i", videoPath, "-i", watermarkPath, "-filter_complex", builder.toString(), "-c:a",
                            "copy", "-preset", "ultrafast", outputFile.getAbsolutePath()};
                } else if (animationType == 2) {
                    // Reverse mode uses a second copy of the watermark input
                    StringBuilder builder = new StringBuilder().append("[1]setsar=1,format=bgra, colorchannelmixer=aa=")
                            .append(alpha).append(",hue=h=0:s=").append(saturation).append(":b=").append(brightness).append(",rotate=")
                            .append(rotation).append("*PI/180:c=none:ow=rotw(").append(rotation).append("*PI/180):oh=roth(")
                            .append(rotation).append("*PI/180),scale= ").append(scaleWidth).append(":").append(scaleHeight)
                            .append("[scale];[2]setsar=1,format=bgra, colorchannelmixer=aa=").append(alpha)
                            .append(",hue=h=0:s=").append(saturation).append(":b=").append(brightness).append(",rotate=").append(rotation)
                            .append("*PI/180:c=none:ow=rotw(").append(rotation).append("*PI/180):oh=roth(").append(rotation)
                            .append("*PI/180),scale= ").append(scaleWidth).append(":").append(scaleHeight).append("[scale2];").append(overlayFilter);
                    this.command = new String[]{"-r", "" + fps, "-i", videoPath, "-i", watermarkPath, "-i", watermarkPath, "-filter_complex", builder.toString(),
                            "-c:a", "copy", "-preset", "ultrafast", outputFile.getAbsolutePath()};
                }
            } else if (transition >= 9 && transition <= 10) {
                if (animationType == 1) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    builder.append(fps);
                    // The -r value is the frame rate as text, for example 29.97.
                    this.command = new String[]{"-r", builder.toString(), "-i", videoPath, "-i", watermarkPath, "-i", watermarkPath, "-i", watermarkPath,
                            "-filter_complex",
                            "[1]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation + ":b=" + brightness
                            + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight
                            + "[scale]; [2]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation
                            + ":b=" + brightness + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight
                            + "[scale2]; [3]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation
                            + ":b=" + brightness + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight + "[scale3];" + overlayFilter, "-c:a", "copy", "-preset",
                            "ultrafast", outputFile.getAbsolutePath()};
                } else if (animationType == 2) {
                    StringBuilder builder = new StringBuilder();
                    builder.append("");
                    builder.append(fps);
                    this.command = new String[]{"-r", builder.toString(), "-i", videoPath, "-i", watermarkPath, "-i", watermarkPath, "-i", watermarkPath, "-i", watermarkPath, "-i",
                            watermarkPath, "-i", watermarkPath, "-filter_complex",
                            "[1]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation + ":b=" + brightness
                            + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight
                            + "[scale]; [2]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation
                            + ":b=" + brightness + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight
                            + "[scale2]; [3]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation
                            + ":b=" + brightness + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight
                            + "[scale3];[4]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation
                            + ":b=" + brightness + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight
                            + "[scale4];[5]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation
                            + ":b=" + brightness + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight
                            + "[scale5];[6]setsar=1,format=bgra, colorchannelmixer=aa=" + alpha + ",hue=h=0:s=" + saturation
                            + ":b=" + brightness + ",rotate=" + rotation + "*PI/180:c=none:ow=rotw(" + rotation + "*PI/180):oh=roth(" + rotation
                            + "*PI/180),scale=" + scaleWidth + ":" + scaleHeight + "[scale6];" + overlayFilter, "-c:a", "copy", "-preset",
                            "ultrafast", outputFile.getAbsolutePath()};
                }
            }
            this.outputPath = outputFile.getAbsolutePath();
            // Source length in whole seconds, the denominator for the progress percentage.
            this.totalDuration = durationSeconds;
            this.progressDialog = new ProgressDialog(context, R.style.AppProgressDialogTheme);
        }

        /**
         * Runs the command synchronously on the worker thread and reads its return code. Code 0
         * closes the dialog and shows an interstitial ad, opening ShareActivity with the output
         * path once the ad is dismissed; code 255 returns with nothing posted; any other code
         * shows an error toast and closes the dialog.
         */
        @Override
        public Object doInBackground(Object[] params) {
            FFmpeg.execute(this.command);
            int returnCode = Config.getLastReturnCode();
            Activity target;
            Runnable runnable;
            if (returnCode == 0) {
                target = this.activity;
                runnable = new Runnable() {
                    @Override
                    public final void run() {
                        ExportVideoTask.this.totalDuration = 0L;
                        ExportVideoTask.this.progress = 0;
                        ExportVideoTask.this.progressDialog.dismiss();
                        final Intent intent = new Intent(WatModAddWatermarkVideo.this, ShareActivity.class);
                        // The flags start ShareActivity as a new task and reuse it when it is
                        // already on top.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("path", ExportVideoTask.this.outputPath);
                        intent.putExtra("isFromMain", false);
                        AdManager.getInstance(WatModAddWatermarkVideo.this)
                                .showInterstitial(WatModAddWatermarkVideo.this, new AdManager.InterstitialCallback() {
                                    @Override
                                    public void onAdDismissed() {
                                        WatModAddWatermarkVideo.this.startActivity(intent);
                                    }
                                });
                    }
                };
            } else {
                // 255: execution cancelled
                if (returnCode == 255) {
                    return null;
                }
                String.format("Command execution failed with rc=%d and the output below.", Integer.valueOf(returnCode));
                target = this.activity;
                runnable = new Runnable() {
                    @Override
                    public final void run() {
                        Toast.makeText(ExportVideoTask.this.activity, "Error occurred!", Toast.LENGTH_SHORT).show();
                        ProgressDialog dialog = ExportVideoTask.this.progressDialog;
                        if (dialog != null && dialog.isShowing()) {
                            ExportVideoTask.this.progressDialog.dismiss();
                        }
                    }
                };
            }
            target.runOnUiThread(runnable);
            return null;
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
        }

        /**
         * Shows a determinate dialog out of 100 and registers a log callback that turns FFmpeg's
         * progress lines into a percentage.
         */
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            this.progressDialog.setMessage("Preparing Video...");
            this.progressDialog.setMax(100);
            this.progressDialog.setProgressStyle(1);
            this.progressDialog.setCancelable(false);
            this.progressDialog.show();
            Config.enableLogCallback(new LogCallback() {
                @Override
                public final void apply(LogMessage logMessage) {
                    if (logMessage.getText().contains("time=")) {
                        // Progress is the encoded time ("time=HH:MM:SS") against the total duration
                        try {
                            String text = logMessage.getText();
                            int indexOf = text.indexOf("time=");
                            // Takes the eight characters after time=: "time=00:01:05.40" gives
                            // 00:01:05, or 65 s; with a 130 s source that is 50.0, kept as 50 by
                            // cutting the text at the dot. Results above 100 are held at 100, and
                            // so is any result for a zero-length source.
                            String[] parts = text.substring(indexOf + 5, indexOf + 13).split(":");
                            double seconds = Long.valueOf(parts[0].trim()) * 3600L + Long.valueOf(parts[1].trim()) * 60L
                                    + Long.valueOf(parts[2].trim());
                            double total = ExportVideoTask.this.totalDuration;
                            double percent = seconds / total * 100.0;
                            if (percent <= 100.0) {
                                ExportVideoTask.this.progress = Integer.valueOf(String.valueOf(percent).split("\\.")[0]);
                            } else {
                                ExportVideoTask.this.progress = 100;
                            }
                            ExportVideoTask.this.activity.runOnUiThread(new Runnable() {
                                @Override
                                public final void run() {
                                    ExportVideoTask.this.progressDialog.setProgress(ExportVideoTask.this.progress);
                                }
                            });
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A line that cannot be parsed falls through to here and posts the
                        // previous value again.
                        ExportVideoTask.this.activity.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                ExportVideoTask.this.progressDialog.setProgress(ExportVideoTask.this.progress);
                            }
                        });
                    }
                }
            });
        }
    }
}
