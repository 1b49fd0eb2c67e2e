/*
 * Plays a chosen video and lets the user mark a time range on a slider and a square region over
 * the picture. It then runs FFmpeg's delogo filter over that region for that range and opens the
 * share screen with the result. onCreate reads the path from the intent, and after a short delay
 * prepareVideo sizes the crop overlay; once the player is prepared, the slider writes its thumbs
 * into trimState. The done button converts the crop window to video pixels in computeCropBounds
 * and asks for a file name. A video with rotation 90 runs TwoPassDelogoTask, which writes a temp
 * copy and then starts TrimDelogoTask on it; any other rotation runs DelogoShareTask. The tasks
 * share crop bounds, durationSeconds, inputPath, outputFilePath, progressPercent and
 * progressDialog through activity fields.
 */
package tools.soft.videomegaanabadle.activity.database;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.arthenica.mobileffmpeg.LogCallback;
import com.arthenica.mobileffmpeg.LogMessage;
import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;

import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;

/**
 * The activity is its own SeekBar listener: only onStopTrackingTouch acts, seeking the player and
 * updating the left time label.
 */
public class WatModMainWaterMark extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    protected final int defaultRequestCode = 1;
    /**
     * Static, so it is shared by every instance; onCreate resets it to -1 each time the screen is
     * created.
     */
    public static int pendingResultCode;
    /**
     * Overwritten by each formatTime call with the millisecond value it was given.
     */
    private static int lastFormattedMillis;
    public String outputName;
    /**
     * Percent text shown in the progress dialog. The FFmpeg log callback writes it off the main
     * thread, and a posted Runnable reads it on the UI thread.
     */
    public String progressPercent = "0";
    /**
     * Gates the done button's save flow; it starts true.
     */
    private Boolean canSave = true;
    /**
     * Cleared by the error listener set in onCreate, so the delayed setup posted there skips
     * preparing a video the player rejected.
     */
    private Boolean videoSupported = true;
    private int pickRequestCode = 1010;
    /**
     * Filled from the player's duration inside onPrepared.
     */
    private int totalDurationMs = 0;
    /**
     * playerWidth and playerHeight come from the prepared MediaPlayer; metaWidth and metaHeight
     * come from the file metadata and are what computeCropBounds scales against.
     */
    private int playerWidth, metaWidth;
    private int playerHeight, metaHeight;
    /**
     * Copies of the crop bounds, taken by TrimDelogoTask and DelogoShareTask when they build their
     * commands.
     */
    public int savedCropLeft, savedCropTop, savedCropRight, savedCropBottom;
    public int outputCropRight;
    public File outputDirectory;
    public int outputCropBottom;
    /**
     * inputPath is the FFmpeg input for TrimDelogoTask: TwoPassDelogoTask points it at its temp
     * file, and for any rotation other than 90 TrimDelogoTask points it at trimState's label.
     */
    public String inputPath, outputFilePath, outputExtension;
    private String cachedPathA = null, cachedPathB = null, cachedPathC = null;
    /**
     * Rotation in degrees read from the metadata. It swaps width and height in computeCropBounds
     * and chooses the two-pass path when it equals 90.
     */
    public int videoRotation;
    private int retryCount;
    private boolean isSeeking;
    /**
     * Read from the system display metrics in findViews, which must run before prepareVideo uses
     * it to size the overlay.
     */
    private int screenWidth;
    public VideoSliceSeekBarH sliceSeekBar;
    public VideoView videoView;
    private ImageView previewImage;
    public CropImageView cropView;
    private Bitmap cropBitmap;
    private LayoutInflater layoutInflater;
    private RelativeLayout videoContainer;
    public ImageView playPauseButton;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private String leftTimeText = "00";
    private ImageView doneButton;
    private TextView leftTimeLabel;
    private TextView rightTimeLabel;
    private boolean saveRequested;
    private String durationText;
    private String timeStampPattern = "\\btime=\\b\\d\\d:\\d\\d:\\d\\d.\\d\\d";
    private String videoPath = null;
    private File tempPhotoFile;
    /**
     * Selected range length in seconds. Each log callback divides the encoded time by it to get a
     * percentage.
     */
    public float durationSeconds;
    /**
     * Crop window edges in video pixels, written by computeCropBounds when done is tapped.
     */
    public int cropLeft, cropTop, cropRight, cropBottom;
    /**
     * Delogo origin after the tasks clamp and shift it away from the frame edge.
     */
    public int delogoX, delogoY;
    /**
     * Created and shown by TwoPassDelogoTask or DelogoShareTask. TrimDelogoTask creates none of
     * its own and updates and dismisses the one the first pass left showing.
     */
    public ProgressDialog progressDialog = null;
    private double startOffset = 0;



    /**
     * Holds the source path as its label, the selected start and end in milliseconds, and the
     * index onResume seeks to. It survives configuration changes through
     * onRetainCustomNonConfigurationInstance.
     */
    public Segment trimState = new Segment();

    /**
     * Reset to false by onPause, onCompletion and the tasks whenever playback is stopped.
     */
    public Boolean wasPlaying = false;

    private ProgressUpdater progressHandler = new ProgressUpdater();

    /**
     * Polls the player while it plays, moving the slider's play marker and stopping playback at
     * the right thumb. It is built during field initialisation, so it posts to the thread that
     * created the activity.
     */
    private class ProgressUpdater extends Handler {
        /**
         * Collapses repeated scheduleUpdate calls so that at most one message waits in the queue
         * at a time.
         */
        private boolean updatePending = false;

        public void scheduleUpdate() {
            if (!updatePending) {
                updatePending = true;
                sendEmptyMessage(0);
            }
        }

        /**
         * Posted with a delay to schedule the next poll.
         */
        private Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                scheduleUpdate();
            }
        };


        @Override
        public void handleMessage(Message msg) {
            // Cleared first, so that the scheduleUpdate run by updateRunnable can queue the next
            // message.
            updatePending = false;

            int currentPosition = videoView.getCurrentPosition();
            sliceSeekBar.setPlayPosition(currentPosition);

            // Keeps polling every 50 ms only while the video plays and the position is still left
            // of the right thumb.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < sliceSeekBar.getRightProgress()) {
                postDelayed(updateRunnable, 50);
            } else {
                // Reached once playback stops or passes the right thumb: it pauses, shows the play
                // icon and returns to the 100 ms position that prepareVideo also seeks to.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);
                    videoView.seekTo(100);
                }

                // Frees the slider again and stops its playback marker, matching what
                // togglePlayback does when the user pauses.
                sliceSeekBar.setSliceBlocked(false);
                sliceSeekBar.stopPlayback();
            }
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Sets saveRequested on the first focus change, whether focus was gained or lost.
        if (!saveRequested)
                saveRequested = true;
    }

    /**
     * Pauses a playing video and resets the icon before the activity finishes, and drops the
     * keep-screen-on flag.
     */
    public void onBackPressed() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (videoView!=null && videoView.isPlaying()){
            videoView.pause();
            playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);
        }
        super.onBackPressed();
    }

    /**
     * Expects the launching intent to carry a "VideoPath" string extra; getExtras() returning null
     * would throw at the getString call.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wat_mod_main_water_mark);

        Toolbar title_toolbar = findViewById(R.id.toolbar_watermark);
        setSupportActionBar(title_toolbar);
        findViewById(R.id.back_watermark).setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                WatModMainWaterMark.this.onBackPressed();
            }
        });


        // findViews must run first, because it binds videoView, cropView and the slider that the
        // rest of onCreate and prepareVideo use.
        findViews();
        // Points at a fixed "temp_photo.jpg" under external storage root.
        tempPhotoFile = new File(Environment.getExternalStorageDirectory().toString(), "temp_photo.jpg");
        layoutInflater = getLayoutInflater();
        Bundle extras = getIntent().getExtras();
        videoPath =extras.getString("VideoPath");
        videoView.setVideoPath(videoPath);
        // This listener replaces the one findViews set. It shows a toast, marks the video
        // unsupported and closes the screen.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer,int what, int extra) {
                Toast.makeText(WatModMainWaterMark.this.getApplicationContext(), "Video not supported", Toast.LENGTH_SHORT).show();
                videoSupported = false;
                WatModMainWaterMark.this.finish();
                return true;
            }
        });
        // Setup is delayed 500 ms so the error listener has a chance to fire first; if it did,
        // videoSupported is false and nothing is prepared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (videoSupported) {
                    // Starts a fresh selection whose label is the source path, which prepareVideo
                    // and the tasks read back with getLabel.
                    trimState.reset();
                    trimState.setLabel(videoPath);
                    videoView.setVideoPath(videoPath);
                    durationText = formatTime(videoView.getDuration(), true);
                    prepareVideo();
                    // Any exception from the initial seek to 300 ms is swallowed so setup still
                    // completes.
                    try {
                        videoView.seekTo(300);
                    } catch (Exception e) {
                        // ignore
                    }
                }
            }
        }, 500);
        pendingResultCode = -1;
    }

    public void onDestroy() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onDestroy();
    }

    /**
     * Pausing here marks the video as not playing, so coming back does not resume playback on its
     * own.
     */
    public void onPause() {
        super.onPause();
        // Held only while the screen is in front; onResume takes it again.
        wakeLock.release();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            this.playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);
            wasPlaying = false;
        }
    }

    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    public void onResume() {
        super.onResume();
        // The wake lock is acquired on every resume and released on every pause.
        wakeLock.acquire();
        // Returns the player to the position stored in trimState's index.
        videoView.seekTo(trimState.getIndex());
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Seeks to where the user let go and shows that position as mm:ss on the left label.
     */
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        videoView.seekTo(progress);
        leftTimeLabel.setText(formatDuration(progress));
    }

    /**
     * Formats milliseconds as mm:ss, with minutes not wrapped at 60. For example, 125000 gives 2
     * minutes and 125 - 120 = 5 seconds, so "02:05"; 3725000 gives "62:05".
     */
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d", new Object[]{Long.valueOf(TimeUnit.MILLISECONDS.toMinutes(millis)), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)))});
    }

    /**
     * Formats milliseconds as h:m:ss, with padding of hours and minutes only when padded is true.
     * For example, 3725000 gives hours 1, minutes 62, seconds (3725000 - 3720000) / 1000 = 5.
     * Padded this is "01:02:05", unpadded "1:2:05". Seconds are always two digits.
     */
    public static String formatTime(int millis, boolean padded) {
        lastFormattedMillis = millis;
        int hours = millis / 3600000;
        // minutes holds the total minutes, so the lines below take minutes % 60 for display and
        // subtract minutes * 60000 to leave the seconds.
        int minutes = millis / 60000;
        int seconds = (millis - minutes * 60 * 1000) / 1000;
        String time = ((padded && hours < 10) ? "0" : "") + hours + ":";
        time = time + ((padded && minutes % 60 < 10) ? "0" : "") + (minutes % 60) + ":";
        if (seconds < 10) {
            time = time + "0";
        }
        return time + seconds;
    }

    /**
     * Handles a result with request code 1010 carrying a "videofilename" extra. It repeats the
     * delayed setup from onCreate for the new path and resets the selection.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == pickRequestCode) {
            if (resultCode == RESULT_OK) {
                Bundle extras = data.getExtras();
                videoPath = extras.getString("videofilename");
                trimState.reset();
                trimState.setLabel(videoPath);
                videoView.setVideoPath(videoPath);
                durationText = formatTime(videoView.getDuration(), true);
                prepareVideo();
                try {
                    videoView.seekTo(300);
                } catch (Exception e) {
                    // ignore
                }
            }
        }
    }

    /**
     * Hands trimState to the next instance after a configuration change; findViews picks it up
     * with getLastCustomNonConfigurationInstance.
     */
    @Override
    public Object onRetainCustomNonConfigurationInstance() {
        return trimState;
    }

    /**
     * Reads size and rotation from the file, sizes the crop overlay from them and screenWidth,
     * then wires the player's error, prepared and completion listeners. onPrepared later refits
     * the overlay to the VideoView's measured size.
     */
    private void prepareVideo() {

        videoView.setVideoPath(videoPath);
        durationText = formatTime(videoView.getDuration(), true);

        MediaMetadataRetriever metaRetriever = new MediaMetadataRetriever();
        metaRetriever.setDataSource(videoPath);

        // Integer.valueOf throws if the retriever returns null for a key, and prepareVideo does
        // not catch it.
        metaWidth = (Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)));
        metaHeight = (Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)));
        // Rotation is read only on SDK levels above 16; older devices are treated as rotation 0.
        videoRotation = Build.VERSION.SDK_INT > 16 ? Integer.valueOf(metaRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)) : 0;
        // release() is declared to throw IOException here, so the call needs the catch.
        try {
            metaRetriever.release();
        } catch (IOException ignored) {
        }

        // Starts from the container's size; every branch below then overwrites both width and
        // height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
        layoutParams.width = videoContainer.getWidth();
        layoutParams.height = videoContainer.getHeight();


        // For rotation 90 or 270 the stored frame is turned. For example, a 1920x1080 file with
        // rotation 90 on a 1080-pixel screen takes the landscape branch: ratio 1.778, height 1080,
        // width 607, giving a tall box.
        if (videoRotation == 90 || videoRotation == 270) {
            if (metaWidth < metaHeight) { //portrait
                // Large portrait case: the width is fixed to the screen and the height is scaled
                // down. For example, 1080x1920 at rotation 90 gives width 1080 and height 1080 /
                // 1.778 = 607.
                if(metaHeight >= screenWidth){
                    float widthRatio = metaHeight / (float)metaWidth;
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int)(screenWidth /( widthRatio) );
                } else {
                    // Small portrait case: it scales up until the height reaches the screen width.
                    // For example, 480x640 on a 1080 screen gives ratio 1.6875, height 1080 and
                    // width 810.
                    float widthRatio = screenWidth / (float) metaHeight;
                    layoutParams.height = screenWidth;
                    layoutParams.width =  (int)(metaWidth * widthRatio);
                }
            }
            else { //landscape

                if(metaWidth >= screenWidth){
                    float heightRatio = metaWidth / (float)metaHeight;
                    layoutParams.height = screenWidth;
                    layoutParams.width = (int)(screenWidth /( heightRatio) );
                } else {
                    float recRatio = screenWidth / (float) metaWidth;
                    layoutParams.width = screenWidth;
                    layoutParams.height =  (int)(metaHeight * recRatio);
                }
            }
        } else {
            // Unrotated portrait always takes a height equal to the screen width. For example,
            // 1080x1920 gives height 1080 and width 1080 / 1.778 = 607.
            if (metaWidth < metaHeight) { //portrait
                if(metaHeight >= screenWidth){
                    float widthRatio = metaHeight / (float)metaWidth;
                    layoutParams.height = screenWidth;
                    layoutParams.width = (int)(screenWidth /( widthRatio) );
                } else {
                    float widthRatio = screenWidth / (float) metaHeight;
                    layoutParams.height = screenWidth;
                    layoutParams.width =  (int)(metaWidth * widthRatio);
                }
            }
            else { //landscape

                // Unrotated landscape always takes a width equal to the screen width. For example,
                // 1920x1080 gives height 1080 / 1.778 = 607, and a smaller 640x360 scales by
                // 1.6875 to the same 1080x607.
                if(metaWidth >= screenWidth){
                    float heightRatio = metaWidth / (float)metaHeight;
                    layoutParams.width = screenWidth;
                    layoutParams.height = (int)(screenWidth /( heightRatio) );
                } else {
                    float recRatio = screenWidth / (float) metaWidth;
                    layoutParams.width = screenWidth;
                    layoutParams.height =  (int)(metaHeight * recRatio);
                }
            }
        }

        cropView.setLayoutParams(layoutParams);
        // A fully transparent ARGB_8888 bitmap of exactly the overlay size gives the cropper an
        // image with those dimensions to place its window on.
        Bitmap transparent = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.ARGB_8888);
        cropView.setImageBitmap(transparent);

        // Any exception from the media store lookup is ignored, so the listeners below are still
        // attached.
        try {
            findVideoInMediaStore(getApplicationContext(), videoPath, layoutParams.width, layoutParams.height);
        } catch (Exception e) {

        }
        // Reloads from trimState's label, which the callers set to videoPath just before.
        videoView.setVideoPath(trimState.getLabel());
        // This listener ends the screen on a playback error but, unlike the one in onCreate,
        // leaves videoSupported as it is.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                Toast.makeText(WatModMainWaterMark.this.getApplicationContext(), "Video not supported", Toast.LENGTH_SHORT).show();
                WatModMainWaterMark.this.finish();
                return true;
            }
        });
        videoView.seekTo(100);
        // Once the player is prepared, the slider gets a range from 0 to the duration with both
        // thumbs at its ends.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mp) {
                sliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekListener() {
                    @Override
                    public void onRangeChanged(int left, int right) {
                        // When getSelectedThumb returns 1, the preview jumps to the left progress
                        // so the frame follows that thumb.
                        if (sliceSeekBar.getSelectedThumb() == 1) {
                            videoView.seekTo(sliceSeekBar.getLeftProgress());
                        }

                        leftTimeLabel.setText(formatDuration(left));
                        rightTimeLabel.setText(formatDuration(right));
                        leftTimeText = formatTime(left, true);
                        // Start and end are stored in milliseconds; the tasks divide them by 1000
                        // to get FFmpeg's seconds.
                        trimState.setStart(left);
                        durationText = formatTime(right, true);
                        trimState.setEnd(right);
                    }
                });
                playerWidth = mp.getVideoWidth();
                playerHeight = mp.getVideoHeight();
                durationText = formatTime(mp.getDuration(), true);
                sliceSeekBar.setMaxValue(mp.getDuration());
                sliceSeekBar.setLeftProgress(0);
                sliceSeekBar.setRightProgress(mp.getDuration());
                // A minimum gap of 0 lets the thumbs meet, which selects a zero-length range.
                sliceSeekBar.setProgressMinDiff(0);
                videoView.seekTo(100);
                totalDurationMs = videoView.getDuration();

                // After the next layout pass, the overlay is resized to the VideoView's measured
                // size, replacing the metadata estimate. The listener removes itself so it runs
                // once.
                videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int finalWidth = videoView.getMeasuredWidth();
                        int finalHeight = videoView.getMeasuredHeight();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();

                        layoutParams.width = finalWidth;
                        layoutParams.height = finalHeight;
                        cropView.setLayoutParams(layoutParams);

                        Bitmap transparent = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.ARGB_8888);
                        cropView.setImageBitmap(transparent);
                    }
                });
                sliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekListener() {
                    public void onRangeChanged(int left, int right) {
                        if (sliceSeekBar.getSelectedThumb() == 1) {
                            videoView.seekTo(sliceSeekBar.getLeftProgress());
                        }

                        leftTimeLabel.setText(formatDuration(left));
                        rightTimeLabel.setText(formatDuration(right));
                        leftTimeText = formatTime(left, true);
                        trimState.setStart(left);
                        durationText = formatTime(right, true);
                        trimState.setEnd(right);
                    }
                });
                playerWidth = mp.getVideoWidth();
                playerHeight = mp.getVideoHeight();
                durationText = formatTime(mp.getDuration(), true);
                sliceSeekBar.setMaxValue(mp.getDuration());
                sliceSeekBar.setLeftProgress(0);
                sliceSeekBar.setRightProgress(mp.getDuration());
                sliceSeekBar.setProgressMinDiff(0);
                videoView.seekTo(100);
                totalDurationMs = videoView.getDuration();
                videoView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        videoView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        int finalWidth = videoView.getMeasuredWidth();
                        int finalHeight = videoView.getMeasuredHeight();
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) cropView.getLayoutParams();

                        layoutParams.width = finalWidth;
                        layoutParams.height = finalHeight;
                        cropView.setLayoutParams(layoutParams);

                        Bitmap transparent = Bitmap.createBitmap(layoutParams.width, layoutParams.height, Bitmap.Config.ARGB_8888);
                        cropView.setImageBitmap(transparent);
                    }
                });
            }
        });
        // On reaching the end, the player rewinds to 0, the icon reverts and the left label resets
        // to 00:00.
        this.videoView.setOnCompletionListener(
                new MediaPlayer.OnCompletionListener() {
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);
                        videoView.seekTo(0);
                        leftTimeLabel.setText("00:00");
                        wasPlaying = false;
                    }
                });

    }

    /**
     * Binds the views and listeners, reads screenWidth, creates the wake lock and restores a
     * retained trimState. onCreate relies on all of this before it loads the video.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void findViews() {
        this.leftTimeLabel =  findViewById(R.id.left_pointer);
        this.rightTimeLabel =  findViewById(R.id.right_pointer);
        screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        this.videoContainer = findViewById(R.id.flv);
        this.playPauseButton =  findViewById(R.id.buttonply);
        this.playPauseButton.setOnClickListener(playPauseListener);
        cropView = findViewById(R.id.cropperView);
        // The crop window is locked to a 1:1 aspect ratio, so the delogo region is always a square
        // on screen.
        cropView.setAspectRatio(1, 1);
        cropView.setFixedAspectRatio(true);
        cropView.setVisibility(View.VISIBLE);
        this.sliceSeekBar =  findViewById(R.id.seek_bar);
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        wakeLock = powerManager.newWakeLock(6, "My Tag:");
        // Non-null only when the activity is recreated after a configuration change; the previous
        // selection then replaces the fresh Segment.
        Object retainedState = getLastCustomNonConfigurationInstance();

        if (retainedState != null) {
            trimState = (Segment) retainedState;
        }

        this.videoView =  findViewById(R.id.videoView1);
        // Returning false leaves the error unhandled, so the player goes on to call its completion
        // listener. onCreate replaces this listener right after findViews returns.
        this.videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                return false;
            }
        });
        doneButton = findViewById(R.id.done);
        doneButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Crop bounds are computed before the dialog opens, so they reflect the window at
                // the moment done is tapped, not any later change.
                computeCropBounds();
                saveRequested = true;
                if (canSave) {
                    if ( videoView != null && videoView.isPlaying()) {
                        videoView.pause();
                        playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);
                    }
                    String storageSubDirectoryPath = String.valueOf(Environment.getExternalStorageDirectory());
                    String fileSeprator = File.separator;
                    String appName = getResources().getString(R.string.app_name);
                    String sub_directory = getResources().getString(R.string.storageSubDirectoryVideo);
                    File saveDirectory = new File(storageSubDirectoryPath + fileSeprator + appName + fileSeprator + "MyVideos"+ fileSeprator + sub_directory);
                    // The suggested name ends with the current time in milliseconds, so repeated
                    // saves propose different names.
                    outputName = "RemoveWatermarkVideo_" + System.currentTimeMillis();
                    showSaveDialog(outputName, saveDirectory);
                }
            }
        });

        this.previewImage =  findViewById(R.id.image);

    }


    /**
     * Asks for a file name and starts the FFmpeg work only when the name is not blank and no .mp4
     * with that name exists in outputDirectory. The dialog cannot be cancelled by back or outside
     * touches; close and cancel only dismiss it.
     */
    private void showSaveDialog(String file_name, final File outputDirectory) {
        final Dialog dialog = new Dialog(this, R.style.Theme_Dialog);
        dialog.setCancelable(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setContentView(R.layout.picvid_dialog_file_name);
        ImageView close = dialog.findViewById(R.id.close);
        TextView cancel = dialog.findViewById(R.id.cancel);
        ImageView ok = dialog.findViewById(R.id.ok);
        ImageView clear = dialog.findViewById(R.id.clear);
        final EditText editText = dialog.findViewById(R.id.editText);
        TextView header = dialog.findViewById(R.id.header);
        header.setText("Save Video");
        editText.setText(file_name);
        editText.setSelection(editText.getText().length());
        editText.requestFocus();

        close.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        clear.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                editText.setText("");
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        ok.setOnClickListener(new View.OnClickListener  () {
            public void onClick(View view) {
                String storageSubDirectoryPath = editText.getText().toString();
                // The file is built from the untrimmed text, while the blank check uses the
                // trimmed text. A name of spaces only is refused, but " a" is accepted with its
                // leading space.
                File file = new File(outputDirectory, storageSubDirectoryPath + ".mp4");
                if (editText.getText().toString().trim().isEmpty()) {
                    Toast.makeText(WatModMainWaterMark.this, "Video name can not be empty!", Toast.LENGTH_SHORT).show();
                } else if (!file.exists()) {
                    dialog.dismiss();
                    outputName = editText.getText().toString();

                    // Only rotation exactly 90 takes the two-pass path; 270 and every other value
                    // take the single-pass task.
                    if(videoRotation == 90){
                        new TwoPassDelogoTask().execute();
                    } else {
                        new DelogoShareTask().execute();
                    }
                } else {
                    Toast.makeText(WatModMainWaterMark.this, "Video with this name already exist, please choose different name!", Toast.LENGTH_LONG).show();
                }
            }
        });
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        dialog.show();
    }

    /**
     * Sets the icon for the state after the toggle: pause while it will play, play while it will
     * stop.
     */
    View.OnClickListener playPauseListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (videoView != null && videoView.isPlaying()) {
                playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);

            } else {

                playPauseButton.setImageResource(R.drawable.ic_pause_remove_watermark);
            }
            togglePlayback();

        }
    };

    /**
     * Starting always rewinds to the left thumb and begins polling; stopping frees the slider and
     * stops its marker.
     */
    public void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            sliceSeekBar.setSliceBlocked(false);
            sliceSeekBar.stopPlayback();
        } else {
            videoView.seekTo(sliceSeekBar.getLeftProgress());
            videoView.start();
            sliceSeekBar.setPlayPosition(sliceSeekBar.getLeftProgress());

            progressHandler.scheduleUpdate();
        }
    }

    /**
     * Looks up MediaStore video rows whose DATA column contains lpath; the LIKE pattern has % on
     * both sides, so any path containing it matches. Rows are ordered by _ID descending, so the
     * first row is the most recently added. The cursor comes from managedQuery, which ties it to
     * this activity's lifecycle.
     */
    public void findVideoInMediaStore(Context context, String lpath, int videoWidth, int videoHeight) {

        String[] proj = {MediaStore.Video.VideoColumns.DATA, MediaStore.Video.Media._ID};
        String selection = MediaStore.Video.VideoColumns.DATA + "  like ?";
        String[] selectionArgs = {"%" + lpath + "%"};
        String orderBy = " " + MediaStore.Video.Media._ID + " DESC";
        Cursor vidcursor = managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj,
                selection, selectionArgs, orderBy);
        String count = "count" + vidcursor.getCount();
        if (vidcursor.getCount() > 0) {
            vidcursor.moveToFirst();
            vidcursor.getLong(vidcursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            vidcursor.moveToNext();
        }
    }


    /**
     * Second pass of the two-pass path. It trims inputPath, which TwoPassDelogoTask set to its
     * temp file, to the selected range and applies delogo over the crop region. It reports
     * progress from 50 to 100 in the dialog the first pass created.
     */
    private class TrimDelogoTask extends AsyncTask {
        private String[] ffmpegArgs;

        public void onPreExecute() {
            super.onPreExecute();

            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);
                wasPlaying = false;
            }
            // If trimState reports itself invalid, setup stops here and the crop, paths and
            // arguments are left as they were.
            if (!trimState.isValid()) {
                return;
            }

            savedCropLeft = WatModMainWaterMark.this.cropLeft;
            savedCropTop = WatModMainWaterMark.this.cropTop;
            savedCropRight = WatModMainWaterMark.this.cropRight;
            savedCropBottom = WatModMainWaterMark.this.cropBottom;
            delogoX =  cropLeft;
            delogoY =  cropTop;
            outputCropRight = WatModMainWaterMark.this.cropRight;
            outputCropBottom = WatModMainWaterMark.this.cropBottom;

            // The delogo box size in video pixels. For example, crop bounds 480..960 wide and
            // 177..500 tall give w=480 and h=323.
            int outWidth = cropRight-cropLeft;
            int outHeight = cropBottom-cropTop;
            // For example, start 2000 ms and end 12000 ms give 10.0 seconds, the denominator for
            // every progress percentage.
            durationSeconds = trimState.getEnd() - trimState.getStart();
            durationSeconds /= 1000.0f;
            // FFmpeg takes seconds, so 2000 ms becomes "2.0".
            String startTimeArg = String.valueOf(trimState.getStart() / 1000.0f);
            String durationArg = String.valueOf(trimState.getLength() / 1000.0f);



            String storageSubDirectoryPath = String.valueOf(Environment.getExternalStorageDirectory());
            String fileSeprator = File.separator;
            String appName = getResources().getString(R.string.app_name);
            String sub_directory = getResources().getString(R.string.storageSubDirectoryVideo);
            outputDirectory = new File(storageSubDirectoryPath + fileSeprator + appName + fileSeprator + "MyVideos"+ fileSeprator + sub_directory);
            if ( !outputDirectory.exists()) {
                outputDirectory.mkdirs();
            }

            outputFilePath = outputDirectory.getAbsolutePath() + fileSeprator + outputName + ".mp4";
            // The origin is raised to at least 5, then exactly one coordinate moves 5 pixels back
            // if it exceeds 20, with x taking precedence. For example, crop (2, 30) becomes (5,
            // 25), and (40, 30) becomes (35, 30). Width and height are not changed.
            if(delogoX<5)
                delogoX=5;
            if(delogoY<5)
                delogoY=5;

            if(delogoX>20 ) {
                delogoX -= 5;
            } else if(delogoY>20) {
                delogoY -= 5;
            }

            String scaleWidth=   ""+(outWidth);
            String scaleHeight=  ""+(outHeight);
            String scaleX=  ""+delogoX;
            String scaleY= ""+delogoY;

            // For rotation 90, inputPath keeps the temp file set by the first pass; otherwise the
            // source path is used.
            if(videoRotation != 90){
                inputPath = trimState.getLabel();
            }

            // -ss and -t come before -i, so the input is seeked and limited to the range; -y
            // overwrites an existing output.
            ffmpegArgs = new String[]{"-y", "-ss", startTimeArg, "-t", durationArg, "-i", inputPath,
                    "-vf", "delogo=x=" + scaleX + ":y=" + scaleY + ":w=" + scaleWidth + ":h=" + scaleHeight,
                    "-strict", "experimental","-preset", "ultrafast", outputFilePath};

            // Each FFmpeg log line containing "time=" gives the encoded time. The 8 characters
            // after it are read as hh:mm:ss, and the fraction after the seconds is dropped.
            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage statistics) {

                    if (statistics.getText().contains("time=")) {
                        try {
                            String st = statistics.getText();
                            int timeIndex = st.indexOf("time=");
                            String hhmmss = st.substring(timeIndex+5, timeIndex+13);
                            String[] splits = hhmmss.split(":");
                            int hour =  Long.valueOf(splits[0].trim()).intValue();
                            int min =  Long.valueOf(splits[1].trim()).intValue();
                            int second =  Long.valueOf(splits[2].trim()).intValue();

                            // For example, "time=00:00:05.00" gives 5 seconds; against a 10-second
                            // range that is a = 50.
                            double dis=  (hour*60*60)+(min*60)+second;
                            double dur=  durationSeconds;

                            double a=(( dis/dur)*100);

                            if(a<=100){
                                // This is the second half of the two-pass progress: the percentage
                                // maps to 50 + a/2. For example, a = 50 shows 75, and any a above
                                // 100 shows 100.
                                long b = Math.round(a/2.0)+50;
                                progressPercent = String.valueOf(b).split("\\.")[0];
                            } else{
                                progressPercent = "100";
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage("Removing WaterMark ... "+progressPercent+" %");
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage("Removing WaterMark ... "+progressPercent+" %");
                                }
                            });
                            return;
                        }
                    }
                }
            });
        }

        /**
         * FFmpeg.execute blocks this worker thread until the command ends; the return code then
         * selects success, cancel or failure. Every view change is posted with runOnUiThread.
         */
        public Object doInBackground(Object[] params) {

            FFmpeg.execute(ffmpegArgs);
            int returnCode = Config.getLastReturnCode();

            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        // The extension after the last dot, "mp4" here, becomes the MIME type
                        // "video/mp4" for the media scanner.
                        outputExtension = outputFilePath.substring(outputFilePath.lastIndexOf(".")+1);
                        final File tmpFile = new File(outputFilePath);
                        MediaScannerConnection.scanFile(WatModMainWaterMark.this,
                                new String[]{tmpFile.getAbsolutePath()},
                                new String[]{"video/" + outputExtension}, null);
                        // The file is announced both through MediaScannerConnection and through a
                        // scan broadcast before the share screen opens.
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tmpFile)));
                        // ShareActivity receives the absolute output path plus the isFromMain and
                        // tabNO extras.
                        Intent intent = new Intent(WatModMainWaterMark.this, ShareActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("path",tmpFile.getAbsolutePath());
                        intent.putExtra("isFromMain", false);
                        intent.putExtra("tabNO", 0);
                        startActivity(intent);
                    }
                });
            } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                return null;
            } else {
                String.format("Command execution failed with rc=%d and the output below.", returnCode);

                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(WatModMainWaterMark.this,"Error occurred!",Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }


    /**
     * First pass for videos with rotation 90. It deletes any old temp file and re-encodes the
     * whole source into "temp.mp4" under the temp video directory, with a fixed 5x5 delogo at
     * (5,5). On success it starts TrimDelogoTask, which reads that file through inputPath.
     */
    private class TwoPassDelogoTask extends AsyncTask {
        private String[] ffmpegArgs;

        public void onPreExecute() {
            super.onPreExecute();



            String storageSubDirectoryPath = String.valueOf(Environment.getExternalStorageDirectory());
            String fileSeprator = File.separator;
            String appName = getResources().getString(R.string.app_name);
            String sub_directory = getResources().getString(R.string.tempVideoDirectory);
            outputDirectory = new File(storageSubDirectoryPath + fileSeprator + appName + fileSeprator + sub_directory);
            if ( !outputDirectory.exists()) {
                outputDirectory.mkdirs();
            }

            outputFilePath = outputDirectory.getAbsolutePath() + fileSeprator + "temp" + ".mp4";
            // Sets the input of the second pass before this pass has run; TrimDelogoTask keeps it
            // because rotation is 90.
            inputPath = outputFilePath;
            File file = new File(outputFilePath);
            // Any earlier temp file is removed; -y in the command would also overwrite it.
            if (file.exists()) file.delete();

            ffmpegArgs = new String[]{"-y", "-i", trimState.getLabel(),
                    "-vf", "delogo=x=5:y=5:w=5:h=5",
                    "-strict", "experimental","-preset", "ultrafast", outputFilePath};


            // Uses the selected range length while this pass encodes the whole file, so once the
            // encoded time passes that length the percent stops at 50.
            durationSeconds = trimState.getEnd() - trimState.getStart();
            durationSeconds /= 1000.0f;

            progressDialog = new ProgressDialog(WatModMainWaterMark.this, R.style.AppProgressDialogTheme);
            progressDialog.setMessage("Removing WaterMark ...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage statistics) {
                    if (statistics.getText().contains("time=")) {
                        try {
                            String st = statistics.getText();
                            int timeIndex = st.indexOf("time=");
                            String hhmmss = st.substring(timeIndex+5, timeIndex+13);
                            String[] splits = hhmmss.split(":");
                            int hour =  Long.valueOf(splits[0].trim()).intValue();
                            int min =  Long.valueOf(splits[1].trim()).intValue();
                            int second =  Long.valueOf(splits[2].trim()).intValue();

                            double dis=  (hour*60*60)+(min*60)+second;
                            double dur=  durationSeconds;

                            double a=(( dis/dur)*100);
                            if(a<=100){
                                // Maps this pass to the first half of the bar; for example, a = 60
                                // shows 30.
                                long b = Math.round(a/2.0);
                                progressPercent = String.valueOf(b).split("\\.")[0];
                            } else{
                                progressPercent = "50";
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage("Removing WaterMark ... "+progressPercent+" %");
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage("Removing WaterMark ... "+progressPercent+" %");
                                }
                            });
                            return;
                        }
                    }
                }
            });
        }

        public Object doInBackground(Object[] params) {

            FFmpeg.execute(ffmpegArgs);
            int returnCode = Config.getLastReturnCode();

            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {
                        // TrimDelogoTask is started on the UI thread, where AsyncTask must be
                        // executed, and the progress dialog stays showing for it.
                        new TrimDelogoTask().execute();
                    }
                });
            } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                return null;
            } else {
                String.format("Command execution failed with rc=%d and the output below.", returnCode);

                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        // On failure the dialog is dismissed and an error toast is shown, and the
                        // second pass is not started.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(WatModMainWaterMark.this,"Error occurred!",Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    /**
     * Single-pass path for every rotation except 90. It trims trimState's source to the selected
     * range, applies delogo over the crop region, then scans the result and opens the share
     * screen. Its setup repeats TrimDelogoTask's apart from the input and the dialog it creates.
     */
    private class DelogoShareTask extends AsyncTask {
        private String[] ffmpegArgs;

        public void onPreExecute() {
            super.onPreExecute();

            if (videoView != null && videoView.isPlaying()) {
                videoView.pause();
                playPauseButton.setImageResource(R.drawable.ic_play_remove_watermark);
                wasPlaying = false;
            }
            if (!trimState.isValid()) {
                return;
            }

            // Crop bounds are copied from the values computeCropBounds wrote when done was tapped.
            savedCropLeft = WatModMainWaterMark.this.cropLeft;
            savedCropTop = WatModMainWaterMark.this.cropTop;
            savedCropRight = WatModMainWaterMark.this.cropRight;
            savedCropBottom = WatModMainWaterMark.this.cropBottom;
            delogoX =  cropLeft;
            delogoY =  cropTop;
            outputCropRight = WatModMainWaterMark.this.cropRight;
            outputCropBottom = WatModMainWaterMark.this.cropBottom;

            int outWidth = cropRight-cropLeft;
            int outHeight = cropBottom-cropTop;
            durationSeconds = trimState.getEnd() - trimState.getStart();
            durationSeconds /= 1000.0f;
            String startTimeArg = String.valueOf(trimState.getStart() / 1000.0f);
            String durationArg = String.valueOf(trimState.getLength() / 1000.0f);



            String storageSubDirectoryPath = String.valueOf(Environment.getExternalStorageDirectory());
            String fileSeprator = File.separator;
            String appName = getResources().getString(R.string.app_name);
            String sub_directory = getResources().getString(R.string.storageSubDirectoryVideo);
            outputDirectory = new File(storageSubDirectoryPath + fileSeprator + appName + fileSeprator + "MyVideos"+ fileSeprator + sub_directory);
            if ( !outputDirectory.exists()) {
                outputDirectory.mkdirs();
            }

            // The output goes under the app's MyVideos subdirectory, named as entered in the save
            // dialog, with ".mp4" added.
            outputFilePath = outputDirectory.getAbsolutePath() + fileSeprator + outputName + ".mp4";
            if(delogoX<5)
                delogoX=5;
            if(delogoY<5)
                delogoY=5;

            if(delogoX>20 ) {
                delogoX -= 5;
            } else if(delogoY>20) {
                delogoY -= 5;
            }

            String scaleWidth=   ""+(outWidth);
            String scaleHeight=  ""+(outHeight);
            String scaleX=  ""+delogoX;
            String scaleY= ""+delogoY;

            // -ss and -t before -i seek the input and limit it to the selected length in seconds.
            ffmpegArgs = new String[]{"-y", "-ss", startTimeArg, "-t", durationArg, "-i",trimState.getLabel(),
                    "-vf", "delogo=x=" + scaleX + ":y=" + scaleY + ":w=" + scaleWidth + ":h=" + scaleHeight,
                    "-strict", "experimental","-preset", "ultrafast", outputFilePath};

            // This task creates its own non-cancelable dialog before FFmpeg starts, so the log
            // callback always has one to update.
            progressDialog = new ProgressDialog(WatModMainWaterMark.this, R.style.AppProgressDialogTheme);
            progressDialog.setMessage("Removing WaterMark ...");
            progressDialog.setCancelable(false);
            progressDialog.show();

            Config.enableLogCallback(new LogCallback() {
                @Override
                public void apply(LogMessage statistics) {

                    if (statistics.getText().contains("time=")) {
                        try {
                            String st = statistics.getText();
                            int timeIndex = st.indexOf("time=");
                            String hhmmss = st.substring(timeIndex+5, timeIndex+13);
                            String[] splits = hhmmss.split(":");
                            int hour =  Long.valueOf(splits[0].trim()).intValue();
                            int min =  Long.valueOf(splits[1].trim()).intValue();
                            int second =  Long.valueOf(splits[2].trim()).intValue();

                            double dis=  (hour*60*60)+(min*60)+second;
                            double dur=  durationSeconds;

                            double a=(( dis/dur)*100);

                            if(a<=100){
                                // The full 0–100 range is used here. String.valueOf on the double
                                // and splitting at the dot truncate it; for example, 66.67 shows
                                // "66".
                                progressPercent = String.valueOf(a).split("\\.")[0];
                            } else{
                                progressPercent = "100";
                            }
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage("Removing WaterMark ... "+progressPercent+" %");
                                }
                            });

                        } catch (Exception e) {
                            e.printStackTrace();
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog.setMessage("Removing WaterMark ... "+progressPercent+" %");
                                }
                            });
                            return;
                        }
                    }
                }
            });
        }

        /**
         * Same outcome handling as TrimDelogoTask: on success dismiss, scan and share; on cancel
         * return quietly; otherwise dismiss and toast.
         */
        public Object doInBackground(Object[] params) {

            FFmpeg.execute(ffmpegArgs);
            int returnCode = Config.getLastReturnCode();

            if (returnCode == Config.RETURN_CODE_SUCCESS) {
                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        outputExtension = outputFilePath.substring(outputFilePath.lastIndexOf(".")+1);
                        final File tmpFile = new File(outputFilePath);
                        MediaScannerConnection.scanFile(WatModMainWaterMark.this,
                                new String[]{tmpFile.getAbsolutePath()},
                                new String[]{"video/" + outputExtension}, null);
                        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tmpFile)));
                        Intent intent = new Intent(WatModMainWaterMark.this, ShareActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        intent.putExtra("path",tmpFile.getAbsolutePath());
                        intent.putExtra("isFromMain", false);
                        intent.putExtra("tabNO", 0);
                        startActivity(intent);

                    }
                });
            } else if (returnCode == Config.RETURN_CODE_CANCEL) {
                return null;
            } else {
                String.format("Command execution failed with rc=%d and the output below.", returnCode);

                runOnUiThread( new Runnable() {
                    @Override
                    public void run() {

                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        Toast.makeText(WatModMainWaterMark.this,"Error occurred!",Toast.LENGTH_SHORT).show();
                    }
                });

            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
        }
    }

    /**
     * Converts the cropper's window edges from overlay pixels to video pixels by scaling each edge
     * with the ratio of video size to cropView size, using its current laid-out size. For example,
     * a 1920x1080 video in a 1080x607 view maps left 270 to 270 * 1920 / 1080 = 480 and top 100 to
     * 100 * 1080 / 607 = 177.
     */
    private void computeCropBounds() {
        float videoWidth;
        float videoHeight;

        // With rotation 90 or 270, the metadata width and height are swapped so that the crop is
        // scaled against the displayed orientation.
        if (videoRotation == 90 || videoRotation == 270) {
            videoWidth = metaHeight;
            videoHeight = metaWidth;
        } else {
            videoWidth = metaWidth;
            videoHeight = metaHeight;
        }

        float cropViewWidth = cropView.getWidth();
        float cropViewHeight = cropView.getHeight();

        // Edge values are static in the cropper, so this reads whichever crop window was last laid
        // out. The int casts truncate toward zero.
        cropLeft = (int) (Edge.LEFT.getCoordinate() * videoWidth / cropViewWidth);
        String VWidth = "VWidth-->"+videoWidth + " CropLeft-->"+Edge.LEFT.getCoordinate()+" VVwidth-->"+cropViewWidth;

        cropRight = (int) (videoWidth * Edge.RIGHT.getCoordinate() / cropViewWidth);

        cropTop = (int) (Edge.TOP.getCoordinate() * videoHeight / cropViewHeight);
        String VHeight = "VHeight-->"+videoHeight + " CropTop-->"+Edge.TOP.getCoordinate()+" VVHeight-->"+cropViewHeight;
        cropBottom = (int) (videoHeight * Edge.BOTTOM.getCoordinate() / cropViewHeight);

    }

}
