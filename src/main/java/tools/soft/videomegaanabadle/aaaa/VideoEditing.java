/*
 * An editing screen that plays the video named by the "path" extra and lets the user place image
 * or text overlays in a frame laid over the player. The user can change the opacity of the
 * selected overlay, and the control ties the player position to the seek bar. On "next" the whole
 * frame is captured as a bitmap, and FFmpeg burns it onto the video on a background thread before
 * the share screen opens with the result. Back is blocked while that runs. When "isskip" is false,
 * leaving deletes the source video.
 */
package tools.soft.videomegaanabadle.aaaa;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pesonal.adsdk.AdManager;

import java.io.File;
import java.text.ParseException;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.TextSticker;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;
import tools.soft.videomegaanabadle.tovideo.MediaInfo;

public class VideoEditing extends AppCompatActivity {
    private ProgressDialog progressDialog;
    String videoPath;
    ImageView backButton, addLogoButton, nextButton, addTextButton, playButton;
    RotatableImageView overlaySticker;
    FrameLayout videoFrame;
    SeekBar videoSeekBar,overlaySeekBar;
    VideoView videoView;
    TextView progressValueText, startTimeText, endTimeText, titleText;
    /**
     * Length of the video in milliseconds, set when the player is prepared; it is also the video
     * seek bar's maximum.
     */
    private int videoDuration;
    LinearLayout progressLayout;


    Context context = this;
    ProgressBar progressBar;
    /**
     * Overlay position strings, filled in each time an overlay is added.
     */
    private String overlayX, overlayY;
    private String overlayPath;

    LinearLayout overlaySeekLayout;
    /**
     * Cleared after overlayFadeDelay milliseconds once an overlay is tapped.
     */
    private boolean isOverlayBusy;
    private long overlayFadeDelay = 500;
    Handler handler = new Handler();
    /**
     * True only while the FFmpeg job runs; onBackPressed does nothing while it is set.
     */
    boolean isProcessing = false;

    /**
     * Taken from the "isskip" extra, which defaults to true.
     */
    ImageView overProgressImage; Boolean isSkipAllowed;

    public void initViews() {
        videoView = findViewById(R.id.videoview);
        playButton = findViewById(R.id.btnplay);
        addLogoButton = findViewById(R.id.btnaddlogo);
        addTextButton = findViewById(R.id.btnAddText);

        progressValueText = findViewById(R.id.setprogressvalue);
        backButton = findViewById(R.id.btnBack);
        nextButton = findViewById(R.id.btnnext);
        videoFrame = findViewById(R.id.layframe);

        progressLayout = findViewById(R.id.layprogress);

        videoSeekBar = findViewById(R.id.sbVideo);
        startTimeText = findViewById(R.id.tvStartVideo);
        endTimeText = findViewById(R.id.tvEndVideo);
        progressBar = findViewById(R.id.setprogress);

        titleText = findViewById(R.id.settitle);
        titleText.setText("Logo Overlay");
        overlaySeekBar = findViewById(R.id.sbOverlay);
        overlaySeekLayout = findViewById(R.id.layseekoverlay);
        
        circleProgress =  findViewById(R.id.circle_progress);
        overProgressImage = findViewById(R.id.imgoverprogress);

    }

    public void addOverlay(Bitmap bitmap) {

        final RotatableImageView imageView = new RotatableImageView(context);
        // The overlay is a square scaled from 300 px on a 1080 px wide screen, so a 720 px screen
        // gives 720*300/1080 = 200 px.
        int mainWidth = (context.getResources().getDisplayMetrics().widthPixels * 300) / 1080;
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(mainWidth, mainWidth);
        // These margins center the square in the frame; for example, a 900 px high frame and a 300
        // px square give a top margin of 450 - 150 = 300.
        layoutParams.topMargin = ((videoFrame.getHeight() / 2) - (mainWidth / 2));
        layoutParams.leftMargin = ((videoFrame.getWidth() / 2) - (mainWidth / 2));

        // overlay position as a fraction of the player size
        float videoPlayerWidth = videoView.getWidth();
        float videoPlayerHeight = videoView.getHeight();
        // The fractions are truncated to int before being stored as strings.
        float scaleFactorW = imageView.getX() / videoPlayerWidth;
        float scaleFactorH = imageView.getY() / videoPlayerHeight;
        overlayX = "" + (int) (scaleFactorW);
        overlayY = "" + (int) (scaleFactorH);


        imageView.setLayoutParams(layoutParams);
        imageView.setImageBitmap(bitmap);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping an overlay selects it, so the opacity seek bar then edits this view and
                // shows its stored alpha.
                overlaySticker = imageView;
                overlaySeekBar.setProgress(imageView.getMyAlpha());

                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                      isOverlayBusy = false;
                    }
                }, overlayFadeDelay);
            }
        });
        // A new overlay is selected straight away, and the opacity bar is shown for it.
        overlaySticker = imageView;
        overlaySeekBar.setProgress(imageView.getMyAlpha());
        overlaySeekLayout.setVisibility(View.VISIBLE);
        // Added last, so it is drawn above the earlier overlays in the frame.
        videoFrame.addView(imageView);
    }

    public void setClickListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });

        addLogoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pausePlayback();
                // Request code 12 is matched in onActivityResult as an image pick.
                ToolUtils.pickImage(VideoEditing.this, 12);
            }
        });

        addTextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pausePlayback();
                // Request code 13 brings back the text sticker's settings as extras.
                startActivityForResult(new Intent(context, TextSticker.class), 13);
            }
        });

        // The empty listener makes the progress layout clickable, so taps on it do not reach the
        // views beneath.
        progressLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is not cancelable, so it stays until the capture fails or the FFmpeg
                // job reports back.
                progressDialog.show();
                pausePlayback();
                // The capture holds every overlay in the frame at once, and it becomes the single
                // image drawn over the video.
                Bitmap captureView = ToolUtils.captureView(videoFrame);
                if (captureView == null) {
                    progressDialog.dismiss();
                    ToolUtils.showToast(context, "Please Select Image");
                    return;
                }
                isProcessing = true;
                progressLayout.setVisibility(View.GONE);
                // An AppFolders instance is created before its static outputDir is used.
                new AppFolders(VideoEditing.this);
                AppFolders.outputDir.mkdirs();
                File dir = new File(AppFolders.outputDir + "/" + AppFolders.overlayFolderName);
                dir.mkdirs();
                // The output keeps the source's extension, dot included, so "clip.mp4" gives
                // ".mp4".
                String extension = videoPath.substring(videoPath.lastIndexOf("."), videoPath.length());
                String timeStamp = ToolUtils.formatTime(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");
                // Example output name: Overlay_2026_12_17_15_15_42.mp4 inside the folder created above.
                overlayPath = dir + "/Overlay_" + timeStamp + extension;
                String overlayImage = ToolUtils.saveBitmap(context, captureView, "overlay");
                // The captured overlays, stretched to the video's frame, are drawn over every
                // frame off the main thread; then the dialog closes and the share screen opens.
                new Thread(() -> {
                    // FFmpeg.execute blocks until the job ends and returns its code; -y overwrites
                    // an existing file and -c:a copy keeps the audio as it is.
                    int rc = FFmpeg.execute(new String[]{"-y", "-i", videoPath, "-i", overlayImage, "-filter_complex",
                            "[1][0]scale2ref[overlay][video];[video][overlay]overlay=0:0", "-c:a", "copy", "-preset", "ultrafast", overlayPath});
                    // Dialog and screen changes must happen on the main thread, so the result is
                    // posted back to it.
                    runOnUiThread(() -> {
                        progressDialog.dismiss();
                        isProcessing = false;
                        if (rc == Config.RETURN_CODE_SUCCESS) {
                            startActivity(new Intent(context, ShareActivity.class).putExtra("path", overlayPath));
                        } else {
                            ToolUtils.showToast(context, "Error occurred!");
                        }
                    });
                }).start();

            }
        });

    }

    public void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressUpdater); // Stop updates
            playButton.setImageResource(R.drawable.play);
        } else {

            // Playback restarts from the seek bar's position, and the progress updater first runs
            // one second later.
            videoView.seekTo((int) videoSeekBar.getProgress());
            videoView.start();
            videoView.setVisibility(View.VISIBLE);
            handler.postDelayed(progressUpdater, 1000);
            playButton.setImageResource(R.drawable.pause);
        }
    }

    /**
     * Any pending progressUpdater is left posted; its next run sees the video paused and does not
     * schedule itself again.
     */
    public void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setImageResource(R.drawable.play);
        }
    }
    /**
     * Copies the player position into the seek bar and start label. It reposts itself on the seek
     * bar every second only while the video plays.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (videoSeekBar != null) {
                videoSeekBar.setProgress(videoView.getCurrentPosition());

                try {
                    startTimeText.setText(ToolUtils.formatDuration(videoSeekBar.getProgress()+1));
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            if (videoView.isPlaying()) {
                videoSeekBar.postDelayed(this, 1000); // Update every second
            }
        }
    };
    /**
     * Every move of the video seek bar, including those made by progressUpdater, is passed to this
     * controller.
     */
    public MediaInfo playerController = new MediaInfo();
    @Override
    public void onActivityResult(int i, int resultCode, Intent intent) {
        super.onActivityResult(i, resultCode, intent);
        // A resultCode of -1 is RESULT_OK; playback was paused before the picker opened, so the
        // toggle below resumes it.
        if (i == 12 && resultCode == -1 && intent != null) {
            togglePlayback();
            try {
                addOverlay(ToolUtils.loadBitmap(context, intent.getData()));
            } catch (Exception unused) {
            }
        } else if (i == 13 && resultCode == -1 && intent != null) {
            int intExtra = intent.getIntExtra("color", Color.BLACK);
            String stringExtra = intent.getStringExtra("text");
            String stringExtra2 = intent.getStringExtra("typeface");
            int intExtra2 = intent.getIntExtra("rad", 0);
            int intExtra3 = intent.getIntExtra("shadowx", 0);
            int intExtra4 = intent.getIntExtra("shadowy", 0);
            String stringExtra3 = intent.getStringExtra("texture");
            // An empty typeface name means the default typeface is used, with null passed on.
            Typeface createFromAsset = stringExtra2.length() > 0 ? Typeface.createFromAsset(context.getAssets(), stringExtra2) : null;
            Bitmap createTextBitmap = ToolUtils.createTextBitmap(stringExtra, intExtra, createFromAsset, intExtra3, intExtra4, intExtra2);
            // An empty texture name leaves the text bitmap as it was drawn; otherwise the texture
            // is applied at the bitmap's own size.
            if (stringExtra3.length() > 0) {
                createTextBitmap = ToolUtils.applyTexture(context, ToolUtils.loadTexture(context, stringExtra3), createTextBitmap, createTextBitmap.getWidth(), createTextBitmap.getHeight());
            }
            addOverlay(createTextBitmap);
        }
    }

    @Override
    public void onBackPressed() {
        if (!isProcessing) {
            // When skipping is not allowed, the source video is deleted and then scanned, so the
            // media store drops it.
            if (!isSkipAllowed) {
                ToolUtils.deleteFile(videoPath);
                MediaScannerConnection.scanFile(this, new String[]{videoPath}, null, null);
            }
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.video_editing);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        videoPath = getIntent().getStringExtra("path");
        // Defaults to true, so the source video is kept unless the caller passes false.
        isSkipAllowed = getIntent().getBooleanExtra("isskip", true);
        initViews();
        setClickListeners();


        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        overProgressImage.startAnimation(AnimationUtils.loadAnimation(VideoEditing.this, R.anim.rotate_progress));

        // INVISIBLE keeps the opacity bar's space in the layout until the first overlay makes it
        // visible.
        overlaySeekLayout.setVisibility(View.INVISIBLE);

        playerController.setPath(videoPath);

        videoSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                playerController.seek(i);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });

        overlaySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
                if (overlaySticker != null) {
                    // The value is stored on the view as well, so selecting it again restores the
                    // seek bar to this opacity.
                    overlaySticker.setAlpha(i);
                    overlaySticker.setMyAlpha(i);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The path is set two seconds after creation, so onPrepared and the auto-start come only
        // after that delay.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                videoView.setVideoPath(videoPath);
            }
        }, 2000);
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.getVideoWidth();
                mp.getVideoHeight();
                videoDuration = mp.getDuration();
                videoSeekBar.setMax(videoDuration);
                try {
                    endTimeText.setText(ToolUtils.formatDuration(videoDuration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The overlay frame is sized to match the player, so overlay positions and the
                // captured bitmap line up with the video area.
                int playerWidth = videoView.getWidth();
                int playerHeight = videoView.getHeight();
                videoFrame.getLayoutParams().width = playerWidth;
                videoFrame.getLayoutParams().height = playerHeight;
                // Playback starts on its own once the player is prepared.
                togglePlayback();
            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                // At the end the player and seek bar rewind to zero and position updates stop, so
                // the next play starts from the beginning.
                videoView.seekTo(0);
                videoSeekBar.setProgress(0);
                try {
                    startTimeText.setText(ToolUtils.formatDuration(videoSeekBar.getProgress()));
                    playButton.setImageResource(R.drawable.play);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(progressUpdater); // Stop updates
            }
        });
    }



    @Override
    protected void onResume() {
        super.onResume();
        // An interstitial is requested on every resume, including returns from the picker, the
        // text screen and sharing; both listener callbacks do nothing.
        AdManager.getInstance(this).showInterstitial(this, new AdManager.AdListener() {
            @Override
            public void onAdFailed() {

            }

            @Override
            public void onAdClosed() {

            }

        });

    }

    /**
     * Assigned in initViews.
     */
    CircleProgress circleProgress;
}
