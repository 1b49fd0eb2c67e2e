/*
 * Lets the user choose a time range and a rectangle on a video, then runs FFmpeg's delogo filter
 * over that rectangle for that range and writes the result as a new MP4 file. onCreate reads the
 * video path from the "path" intent extra or from a retained TrimState, wires up the views and
 * calls initVideoView. initVideoView sizes the crop view to the video's aspect ratio and installs
 * the prepared listener, which sets up the slice seek bar so that its range callback keeps
 * TrimState's start and end in step. While the video plays, PlaybackHandler polls the position and
 * stops playback at the right thumb. removeLogo scales the crop rectangle into video pixels, maps
 * it for rotation, runs FFmpeg on a background thread, and then opens ShareActivity on the UI
 * thread once the command succeeds.
 */
package tools.soft.videomegaanabadle.aaaa.ActivityFol;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pesonal.adsdk.AdManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ScreenUtils;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;
import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.TrimState;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;

/**
 * The activity is also registered as a plain SeekBar listener, so its SeekBar callbacks update the
 * left time label and seek the video.
 */
public class VideoCompress extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {

    View playButton;
    /**
     * Built when the activity is constructed, which happens on the main thread, so its messages
     * are handled on the main looper where touching the views is allowed.
     */
    private PlaybackHandler playbackHandler = new PlaybackHandler();
    CropImageView cropImageView;
    String inputPath, durationText, startTimeText,  outputPath;
    private ProgressDialog progressDialog;
    Bitmap bmpBlank;
    /**
     * rotation comes from the video's metadata and is 0 when the metadata has none; logoX and
     * logoY are the delogo origin that removeLogo computes.
     */
    int rotation, screenWidth, logoX, logoY;
    // Flag to hold if the activity is locked for any navigation
    boolean navigationLocked = false;
    /**
     * Null until playback first completes; onResume uses Boolean.TRUE.equals, so null counts as
     * false there.
     */
    Boolean playbackEnded;
    ImageView backButton;
    TextView fileNameText, leftPointerText, rightPointerText;
    VideoSliceSeekBarH sliceSeekBar;

     TrimState trimState = new TrimState();
     VideoView videoView;
    private String outputFilePath;
    /**
     * Set in onCreate and onResume and cleared in onDestroy only if it still points at this
     * screen; closeActivity finishes the activity through it.
     */
    public static VideoCompress instance;
    public static Activity currentActivity;

     LinearLayout progressLayout;
     ProgressBar progressBar;
     ImageView overProgressImage;
     TextView progressValueText;
     CircleProgress circleProgress;

    String videoPath;

    ImageView removeLogoButton;

    /**
     * Holds the last input given to formatTime and is overwritten on every call.
     */
    static int lastFormattedMillis;

    @SuppressLint("NewApi")
    public static String formatMillis(long millis) {
        // Minutes do not wrap at 60, so 125000 ms gives "02:05" and 3725000 ms gives "62:05".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), Long.valueOf(TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis))));
    }

    /**
     * Drives the play-position updates on the slider while the video plays, and queues at most one
     * message at a time.
     */
    private class PlaybackHandler extends Handler {

        private boolean updatePending;
        private Runnable updateRunnable;

        private PlaybackHandler() {

            this.updateRunnable = new Runnable() {
                public void run() {
                    requestUpdate();

                }
            };
            this.updatePending = false;
        }

        /**
         * While a message is queued, further calls do nothing, so bursts of requests produce a
         * single update.
         */
        public void requestUpdate() {
            if (this.updatePending) {
                return;
            }
            this.updatePending = true;
            sendEmptyMessage(0);
        }

        @Override
        public void handleMessage(Message message) {
            // The flag is cleared first so that the runnable posted below can queue the next
            // update.
            this.updatePending = false;

            sliceSeekBar.setPlayPosition(videoView.getCurrentPosition());
            // Polls again after 50 ms, about twenty times a second, for as long as playback is
            // still before the right thumb.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < sliceSeekBar.getRightProgress()) {
                postDelayed(this.updateRunnable, 50);
                return;
            }
            // Reached once the position passes the right thumb or playback has stopped; if it is
            // still playing, it pauses and returns to the 100 ms preview frame.
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setBackgroundResource(R.drawable.play);
                videoView.seekTo(100);
            }
            // In both cases the slider is unblocked and its playback marker is stopped.
            sliceSeekBar.setSliceBlocked(false);
            sliceSeekBar.stopPlayback();

        }
    }

    /**
     * With 3725000 ms, hours is 1, total minutes is 62 (62 % 60 = 2) and seconds is 5. This gives
     * "01:02:05" when padded and "1:2:05" when not, because seconds are always padded to two
     * digits.
     */
    public static String formatTime(int millis, boolean padded) {
        lastFormattedMillis = millis;
        int hours = millis / 3600000;
        int minutes = millis / 60000;
        int seconds = (millis - minutes * 60 * 1000) / 1000;
        String str = (padded && hours < 10) ? "0" : "";
        str = str + hours + ":";
        str = str + ((padded && minutes % 60 < 10) ? "0" : "");
        str = str + (minutes % 60) + ":";
        if (seconds < 10) {
            str = str + "0";
        }
        return str + seconds;
    }

    /**
     * Looks the video up in the MediaStore by its path.
     */
    public void findVideoInMediaStore(Context context, String videoPath, int width, int height) {
        // The pattern has % on both sides, so any row whose DATA contains the path matches, and
        // the newest _ID comes first.
        String where = MediaStore.Video.Media.DATA + "  like ?";
        String[] whereArgs = new String[]{"%" + videoPath + "%"};
        Cursor cursor = this.managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media.DATA, MediaStore.Video.Media._ID}, where, whereArgs, " " + MediaStore.MediaColumns._ID + " DESC");

        int count = cursor.getCount();

        // Only when at least one row matches does it move to the first row and read its _ID; with
        // no match the method does nothing.
        if (count > 0) {
            cursor.moveToFirst();
            cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            cursor.moveToNext();
        }

    }

    /**
     * Finishes whichever instance the static field holds, which onCreate and onResume set to the
     * current screen.
     */
    public void closeActivity() {

        if (instance != null) {
            instance.finish();
        }

    }
    /**
     * Reads the duration and the size and rotation metadata, sizes the crop view so that its
     * longer side equals screenWidth, and installs the prepared and completion listeners. An
     * IllegalArgumentException, for example from setDataSource, ends the method early.
     */
    private void initVideoView() {
        RelativeLayout.LayoutParams layout;
        try {
            videoView.setVideoPath(videoPath);
            // The player sets this value again from mp.getDuration() once it is prepared.
            durationText = formatTime(videoView.getDuration(), true);
            MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
            mediaMetadataRetriever.setDataSource(videoPath);
            // A missing width or height leaves the previous value, which starts at 0.
            if (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) != null) {
                videoWidth = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            }
            if (mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) != null) {
                videoHeight = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            }
            // The rotation key exists only from API 17 on, so older devices, and videos without
            // the key, are treated as unrotated.
            if (Build.VERSION.SDK_INT > 16 && mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) != null) {
                rotation = Integer.valueOf(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)).intValue();
            } else {
                rotation = 0;
            }
            // release() can declare IOException on newer SDKs, and that exception is ignored here.
            try {
                mediaMetadataRetriever.release();
            } catch (IOException ignored) {
            }
            layout = (RelativeLayout.LayoutParams) cropImageView.getLayoutParams();
            // Unrotated case. A portrait 1080x1920 video on a 1080 px screen gets width
            // 1080/(1920/1080)=607 and height 1080. A small 640x360 video is scaled up to width
            // 1080 and height 360*(1080/640)=607.
            if (rotation != 90 && rotation != 270) {
                if (this.videoWidth < this.videoHeight) {
                    // portrait
                    if (this.videoHeight >= this.screenWidth) {
                        layout.width = (int) (((float) this.screenWidth) / (((float) this.videoHeight) / ((float) this.videoWidth)));
                    } else {
                        layout.width = (int) (((float) this.videoWidth) * (((float) this.screenWidth) / ((float) this.videoHeight)));
                    }
                    layout.height = this.screenWidth;
                } else {

                    if (this.videoWidth >= this.screenWidth) {
                        layout.height = (int) (((float) this.screenWidth) / (((float) this.videoWidth) / ((float) this.videoHeight)));
                    } else {
                        layout.height = (int) (((float) this.videoHeight) * (((float) this.screenWidth) / ((float) this.videoWidth)));
                    }
                    layout.width = this.screenWidth;
                }
                cropImageView.setLayoutParams(layout);
                // A blank bitmap of exactly the view size lets the cropper's edge coordinates be
                // in view pixels, which computeCropRect relies on.
                cropImageView.setImageBitmap(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888));
                this.findVideoInMediaStore(this, this.videoPath, layout.width, layout.height);
                videoView.setVideoPath(trimState.getVideoPath());

                // Seeking to 100 ms shows a frame from the start of the video as a still preview
                // before playback.
                videoView.seekTo(100);
                // The seek bar is set up only once the player is prepared, because its maximum
                // needs the real duration.
                videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                    public void onPrepared(MediaPlayer mp) {
                        sliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekListener() {
                            public void onRangeChanged(int minValue, int maxValue) {
                                // keep the trim times in sync with the slider
                                if (sliceSeekBar.getSelectedThumb() == 1) {
                                    videoView.seekTo(sliceSeekBar.getLeftProgress());
                                }

                                leftPointerText.setText(formatMillis(minValue));
                                rightPointerText.setText(formatMillis(maxValue));

                                startTimeText = formatTime(minValue, true);
                                trimState.setStartTime(minValue);

                                // durationText holds the formatted end time, not the length of the
                                // range.
                                durationText = formatTime(maxValue, true);
                                trimState.setEndTime(maxValue);
                            }
                        });
                        durationText = formatTime(mp.getDuration(), true);
                        sliceSeekBar.setMaxValue(mp.getDuration());
                        sliceSeekBar.setLeftProgress(0);
                        sliceSeekBar.setRightProgress(mp.getDuration());
                        // A minimum difference of 0 lets the start and end thumbs meet.
                        sliceSeekBar.setProgressMinDiff(0);
                        videoView.seekTo(100);
                        videoDuration = videoView.getDuration();
                    }
                });

                videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mediaPlayer) {
                        // At completion the player is no longer playing, so the togglePlayback
                        // call below restarts from the left thumb and the selected range replays.
                        playbackEnded = true;
                        playButton.setBackgroundResource(R.drawable.pause);
                        togglePlayback();
                    }
                });
            } else {
            // A video turned by 90 or 270 degrees shows with its sides swapped. With a 1920x1080
            // video and a 1080 px screen it sets height 1080 and width 607.
            if (this.videoWidth >= this.videoHeight) {
                if (this.videoWidth >= this.screenWidth) {
                    layout.height = this.screenWidth;
                    layout.width = (int) (((float) this.screenWidth) / (((float) this.videoWidth) / ((float) this.videoHeight)));
                } else {
                    layout.width = this.screenWidth;
                    layout.height = (int) (((float) this.videoHeight) * (((float) this.screenWidth) / ((float) this.videoWidth)));
                }
            } else {
                if (this.videoHeight >= this.screenWidth) {
                    layout.width = this.screenWidth;
                    layout.height = (int) (((float) this.screenWidth) / (((float) this.videoHeight) / ((float) this.videoWidth)));
                } else {
                    layout.width = (int) (((float) this.videoWidth) * (((float) this.screenWidth) / ((float) this.videoHeight)));
                    layout.height = this.screenWidth;
                }
            }
            cropImageView.setLayoutParams(layout);
            cropImageView.setImageBitmap(Bitmap.createBitmap(layout.width, layout.height, Bitmap.Config.ARGB_8888));
            }

        } catch (IllegalArgumentException e) {
            return;
        }

        // Errors from the MediaStore lookup are only printed and do not stop the setup.
        try {

            this.findVideoInMediaStore(this, this.videoPath, layout.width, layout.height);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        // A VideoView keeps one prepared listener and one completion listener, so the ones set
        // here are the ones in effect after this method.
        try {

            videoView.setVideoPath(trimState.getVideoPath());

            videoView.seekTo(100);
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                public void onPrepared(MediaPlayer mp) {
                    sliceSeekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekListener() {
                        public void onRangeChanged(int minValue, int maxValue) {
                            // keep the trim times in sync with the slider
                            if (sliceSeekBar.getSelectedThumb() == 1) {
                                videoView.seekTo(sliceSeekBar.getLeftProgress());
                            }

                            leftPointerText.setText(formatMillis(minValue));
                            rightPointerText.setText(formatMillis(maxValue));

                            startTimeText = formatTime(minValue, true);
                            trimState.setStartTime(minValue);

                            durationText = formatTime(maxValue, true);
                            trimState.setEndTime(maxValue);
                        }
                    });
                    durationText = formatTime(mp.getDuration(), true);
                    sliceSeekBar.setMaxValue(mp.getDuration());
                    sliceSeekBar.setLeftProgress(0);
                    sliceSeekBar.setRightProgress(mp.getDuration());
                    sliceSeekBar.setProgressMinDiff(0);
                    videoView.seekTo(100);
                    videoDuration = videoView.getDuration();
                }
            });

            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    playbackEnded = true;
                    playButton.setBackgroundResource(R.drawable.pause);
                    togglePlayback();
                }
            });

        } catch (IllegalArgumentException e) {
            return;
        }
    }


    /**
     * When the video is playing, it pauses and releases the slider. Otherwise it always starts
     * again from the left thumb rather than resuming, and starts the polling in PlaybackHandler.
     */
    private void togglePlayback() {

        if (this.videoView.isPlaying()) {

            videoView.pause();
            sliceSeekBar.setSliceBlocked(false);
            sliceSeekBar.stopPlayback();

            return;
        }
        videoView.seekTo(sliceSeekBar.getLeftProgress());
        videoView.start();
        sliceSeekBar.setPlayPosition(sliceSeekBar.getLeftProgress());
        playbackHandler.requestUpdate();

    }

    //crop area in video pixels
    int cropLeft;
    /**
     * The crop edges are truncated to whole video pixels by computeCropRect.
     */
    int cropRight;
    int cropTop, cropBottom;
    /**
     * Both stay 0 if the metadata gives no size.
     */
    int videoHeight = 0;
    int videoWidth = 0;

    //corners of the logo area in the output frame
    int bottomLeftX, bottomLeftY, topRightX, topRightY, bottomRightX, bottomRightY;

    /**
     * Scales the cropper's edges, which are in view pixels, into pixels of the frame as it is
     * displayed, swapping width and height for 90 and 270 degree videos. For example, a 1920x1080
     * video in a 1080 px wide view with its left edge at 270 gives cropLeft = 270*1920/1080 = 480.
     */
    private void computeCropRect() {
        float vw;
        int vh;
        if (rotation == 90 || rotation == 270) {
            vw = videoHeight;
            vh = videoWidth;
        } else {
            vw = videoWidth;
            vh = videoHeight;
        }

        //scale the crop rectangle from view coordinates to video pixels
        float viewWidth = cropImageView.getWidth();
        float viewHeight = cropImageView.getHeight();
        // Edge coordinates are read from the cropper's shared Edge values, so they describe the
        // window that cropImageView is showing.
        cropLeft = (int) (Edge.LEFT.getCoordinate() * vw / viewWidth);
        cropRight = (int) (Edge.RIGHT.getCoordinate() * vw / viewWidth);
        cropTop = (int) (Edge.TOP.getCoordinate() * (float) vh / viewHeight);
        cropBottom = (int) (Edge.BOTTOM.getCoordinate() * (float) vh / viewHeight);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Only the left label is updated while the thumb moves; the seek happens when the touch
        // ends.
        leftPointerText.setText(formatMillis((long) progress));
    }

    @Override
    public void onStartTrackingTouch(SeekBar arg0) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Seeks once, at release, so dragging does not issue a seek for every step.
        int progress = seekBar.getProgress();
        this.videoView.seekTo(progress);
        leftPointerText.setText(formatMillis((long) progress));
    }

    @Override
    public void onResume() {
        // Everything in this block, including the ad loading, sits inside the catch, so an
        // exception there does not stop the screen from resuming.
        try {
            super.onResume();

            AdManager.getInstance(this).loadAds(this, new AdManager.AdListener() {
                @Override
                public void onAdClosed() {

                }

                @Override
                public void onAdShow() {

                }
            });
            // Restores the position held in TrimState, which may come from a retained instance.
            this.videoView.seekTo(this.trimState.getCurrentPosition());
            if (Boolean.TRUE.equals(this.playbackEnded)) {
                playButton.setBackgroundResource(R.drawable.pause);
            } else {
                playButton.setBackgroundResource(R.drawable.play);
            }

            // The static references are set again here so that they point at the screen the user
            // returns to.
            instance = this;
            currentActivity = this;


        } catch (Exception e) {
            String s =e.toString();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Playback pauses when the window loses focus, for example to a dialog.
        if (!hasFocus && videoView.isPlaying()) {
            playButton.setBackgroundResource(R.drawable.play);
            togglePlayback();
        }
    }

    private ImageView nextButton;
    Animation viewPushAnimation;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_remove_video);

        // An empty builder installs a VM policy with no checks enabled, replacing any earlier
        // policy.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        viewPushAnimation = AnimationUtils.loadAnimation(this, R.anim.viewpush);

        instance = this;
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        progressLayout = findViewById(R.id.layprogress);
        progressBar = findViewById(R.id.setprogress);
        overProgressImage = findViewById(R.id.imgoverprogress);
        progressValueText = findViewById(R.id.setprogressvalue);
        circleProgress = findViewById(R.id.circle_progress);

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_progress);
        overProgressImage.startAnimation(anim);
        leftPointerText = findViewById(R.id.left_pointer);
        rightPointerText = findViewById(R.id.right_pointer);
        fileNameText = findViewById(R.id.textfilename);
        screenWidth = ScreenUtils.getScreenWidth();
        removeLogoButton = findViewById(R.id.btn_logoremove);
        backButton = findViewById(R.id.img_back);
        // A retained TrimState is reused as it is. Otherwise the intent must carry a "path" extra,
        // because getExtras() and the path are used without null checks.
        Object instance = this.getLastCustomNonConfigurationInstance();
        if (instance != null) {
            this.trimState = (TrimState) instance;
        } else {
            Bundle bExtra = getIntent().getExtras();
            this.trimState.setVideoPath(bExtra.getString("path"));
            videoPath = bExtra.getString("path");

            // The name shown is the last segment after '/', so "a/b/clip.mp4" shows "clip.mp4";
            // setSelected(true) lets a marquee TextView scroll.
            String getFilePathToName[] = bExtra.getString("path").split("/");
            fileNameText.setText(getFilePathToName[getFilePathToName.length - 1]);
            fileNameText.setSelected(true);
        }
        this.playButton = this.findViewById(R.id.buttonply);

        playButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                view.startAnimation(viewPushAnimation);
                // The icon is chosen from the state before the toggle: if the video is playing, it
                // shows play because the toggle is about to pause it.
                if (videoView != null && videoView.isPlaying()) {

                    playButton.setBackgroundResource(R.drawable.play);
                } else {
                    playButton.setBackgroundResource(R.drawable.pause);
                }

                VideoCompress.this.togglePlayback();


            }
        });
        this.nextButton = this.findViewById(R.id.btnnext);
        this.nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                    // The dialog cannot be cancelled and stays up until removeLogo's FFmpeg run
                    // reports back on the UI thread.
                    progressDialog.show();
                    removeLogo();
            }
        });

        this.cropImageView = this.findViewById(R.id.cropperView);
        this.cropImageView.setVisibility(View.VISIBLE);
        this.sliceSeekBar = this.findViewById(R.id.seek_bar);
        bmpBlank = BitmapFactory.decodeResource(this.getResources(), R.drawable.blank);
        this.videoView = this.findViewById(R.id.videoView1);
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {

            public boolean onError(MediaPlayer mp, int what, int extra) {
                // Returns false after showing the toast, so the error is not marked as handled.
                Toast.makeText(VideoCompress.this, "Can't Play Video", Toast.LENGTH_SHORT).show();
                return false;
            }
        });

        this.initVideoView();
        removeLogoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.startAnimation(viewPushAnimation);
                closeActivity();
            }
        });
    }

    int videoDuration;






    @Override
    public void onBackPressed() {

        // Closes only while navigationLocked is false, and overridePendingTransition(0,0) removes
        // the exit animation.
        if (!navigationLocked) {
            closeActivity();
            overridePendingTransition(0,0);
        }
    }

    @Override
    protected void onDestroy() {
        // The static fields must not keep this screen and its views alive once it is gone.
        if (instance == this) {
            instance = null;
        }
        if (currentActivity == this) {
            currentActivity = null;
        }
        super.onDestroy();
    }


    @SuppressLint("ResourceType")
    public void removeLogo() {
        computeCropRect();

        this.videoView.pause();


           int cw, ch;
        // For a 90 degree video the displayed axes are swapped back to the stored ones. For a
        // 1920x1080 stream with crop left 100, right 300, top 200 and bottom 500, cw is 300, ch is
        // 200, x is 200 and y is 1080-300=780.
        if (rotation == 90) {
            logoX = cropTop;
            topRightX = cropTop;
            topRightY = cropRight;
            bottomLeftX = cropBottom;
            bottomLeftY = cropLeft;
            bottomRightX = cropBottom;
            bottomRightY = cropRight;
            cw = cropBottom - cropTop;
            ch = cropRight - cropLeft;
            logoY = videoHeight - (cropLeft + ch);
        } else if (rotation == 270) {
            topRightX = cropTop;
            topRightY = cropRight;
            bottomLeftX = cropBottom;
            bottomLeftY = cropLeft;
            bottomRightX = cropBottom;
            bottomRightY = cropRight;
            cw = cropBottom - cropTop;
            ch = cropRight - cropLeft;
            logoX = videoWidth - (cropTop + cw);
            logoY = cropLeft;
        } else {
            logoX = cropLeft;
            logoY = cropTop;
            topRightX = cropRight;
            topRightY = cropTop;
            bottomLeftX = cropLeft;
            bottomLeftY = cropBottom;
            bottomRightX = cropRight;
            bottomRightY = cropBottom;
            // Unrotated videos use the crop rectangle directly, so w is right minus left and h is
            // bottom minus top.
            ch = cropBottom - cropTop;
            cw = cropRight- cropLeft;
        }

        // Integer division truncates, so a start of 2500 ms becomes "2" seconds; the length comes
        // from TrimState.getDuration().
        String startSec = String.valueOf(trimState.getStartTime() / 1000);
        String durationSec = String.valueOf((trimState.getDuration() / 1000));
        String sourcePath = trimState.getVideoPath();

        String name = getResources().getString(R.string.app_name);

        // The folder path is built from the external storage root, the app_name string, "MyVideos"
        // and AppFolders.removeLogoFolderName; mkdirs creates any parts that are missing.
        File f = new File(Environment.getExternalStorageDirectory() + "/" + name+"/" + "MyVideos"+ "/" + AppFolders.removeLogoFolderName);
        f.mkdirs();
        inputPath = new File(sourcePath).getAbsolutePath();
        File outputFile = new File(f, "Remove_logo.mp4");
        // Picks the first free name: Remove_logo.mp4, then Remove_logo1.mp4, Remove_logo2.mp4 and
        // so on.
        for (int counter = 1; outputFile.exists(); counter++) {
            outputFile = new File(f, "Remove_logo" + counter + ".mp4");
        }

        new AppFolders(this);
        AppFolders.baseDir.mkdirs();
        AppFolders.outputDir.mkdirs();
        // The extension includes the dot; the input path must contain a dot, or substring receives
        // -1 and throws.
        String extension = inputPath.substring(inputPath.lastIndexOf("."), inputPath.length());

        outputFilePath = outputFile + "/" + "VideoMeAudio"  + "_" + ToolUtils.formatTime(System.currentTimeMillis(), "hh_mm_ss") + extension;

        // This absolute path is both the file FFmpeg writes and the "path" that the share screen
        // receives.
        outputPath = outputFile.getAbsolutePath();

        // FFmpeg.execute blocks until the command ends and returns its exit code, so it runs off
        // the main thread. Placing -ss before -i seeks the input, -t limits the output length,
        // and -y overwrites outputPath if it exists.
        String[] command = new String[]{"-y", "-ss", startSec, "-t", durationSec, "-i", inputPath, "-vf",
                "delogo=" + "x=" + logoX + ":y=" + logoY + ":w=" + cw + ":h=" + ch, "-strict", "experimental", "-preset", "ultrafast", outputPath};
        new Thread(() -> {
            int rc = FFmpeg.execute(command);
            // Dismissing the dialog and showing a toast or starting an activity touch the UI, so
            // they run back on the main thread.
            runOnUiThread(() -> {
                progressDialog.dismiss();
                // On success, the share screen is opened only after the interstitial ad's close
                // callback fires.
                if (rc == Config.RETURN_CODE_SUCCESS) {

                    Intent intentShareFile = new Intent(this, ShareActivity.class);
                    intentShareFile.putExtra("path", outputPath);

                    AdManager.getInstance(this).showInterstitialAd(this, new AdManager.AdCloseListener() {
                        @Override
                        public void onComplete() {
                            startActivity(intentShareFile);
                        }
                    });
                }
                else if (rc != 255) {
                    Toast.makeText(this, String.format("Command execution failed with rc=%d.", Integer.valueOf(rc)), Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }





}
