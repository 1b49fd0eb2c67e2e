/*
 * Plays a video whose path comes from the launching intent and, when the next button is pressed,
 * writes a copy without its audio track by running ffmpeg on a background thread. onCreate loads
 * the views, waits two seconds before giving the path to the VideoView (unless saving has already
 * begun), and the prepared listener starts playback and sets the seek bar's range to the duration
 * in milliseconds. progressUpdater is first posted through handler and then reposts itself through
 * seekBar, moving the seek bar and time label once a second while playing. isProcessing blocks the
 * back button while ffmpeg runs; on success the output path goes to ShareActivity once an
 * interstitial ad closes.
 */
package tools.soft.videomegaanabadle.aaaa.ActivityFol;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_CANCEL;
import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pesonal.adsdk.AdManager;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;
import java.text.ParseException;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;

public class AudioRemove extends androidx.appcompat.app.AppCompatActivity {

    TextView videoNameView;
    SeekBar seekBar;
    ImageView playButton;
    ImageView nextButton;
    ImageView backButton;
    TextView startTimeView;
    TextView endTimeView;
    TextView titleView;
    VideoView videoView;
    LinearLayout progressLayout;
    ProgressBar progressBar;
    TextView progressValueView;
    ImageView overlayImage;
    CircleProgress circleProgress;

    /**
     * Source file path from the "path" extra; it must be set before initViews, which builds the
     * name label from it, and new File throws if it is null.
     */
    String videoPath;
    /**
     * Set fresh on each save, then read by the ffmpeg thread and by the UI callback that opens
     * ShareActivity.
     */
    private String outputPath;
    /**
     * Length in milliseconds reported by MediaPlayer, also used as the seek bar maximum, so bar
     * progress and video position share one unit.
     */
    private int duration;

    /**
     * Once set by a save, the delayed setVideoPath in onCreate is skipped, so pressing next within
     * the first two seconds keeps the video from loading.
     */
    boolean isSaving = false;
    Handler handler = new Handler();

    /**
     * True from the start of the ffmpeg run until its result is handled on the UI thread;
     * onBackPressed does nothing while it is true.
     */
    boolean isProcessing = false;

    public void initViews() {
        nextButton = findViewById(R.id.btnnext);
        backButton = findViewById(R.id.btnBack);
        progressValueView = findViewById(R.id.setprogressvalue);
        videoNameView = findViewById(R.id.tv_videoName);


        videoNameView.setText(new File(videoPath).getName());
        videoNameView.setSelected(true);
        progressLayout = findViewById(R.id.layprogress);

        videoView = findViewById(R.id.videoview);
        playButton = findViewById(R.id.btnplay);
        startTimeView = findViewById(R.id.tvStartVideo);
        endTimeView = findViewById(R.id.tvEndVideo);

        seekBar = findViewById(R.id.sbVideo);
        progressBar = findViewById(R.id.setprogress);
        titleView = findViewById(R.id.settitle);
        circleProgress = findViewById(R.id.circle_progress);
        overlayImage = findViewById(R.id.imgoverprogress);
        titleView.setText("Remove Audio");
    }

    public void setListeners() {
        playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                togglePlayback();
            }
        });



        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Playback is paused and the flags are set before the ffmpeg run starts.
                isSaving = true;
                videoView.pause();
                pausePlayback();

                progressLayout.setVisibility(View.VISIBLE);

                isProcessing = true;
                // The instance is not kept; it is created just before the static AppFolders folder
                // fields are read on the next lines.
                new AppFolders(AudioRemove.this);
                AppFolders.baseDir.mkdirs();
                AppFolders.outputDir.mkdirs();
                File file = new File(AppFolders.outputDir + "/" + AppFolders.removeAudioFolderName);
                file.mkdirs();

                // Keeps the extension with its dot, from the last "." to the end, e.g.
                // "/storage/clip.mp4" gives ".mp4"; a path with no dot makes lastIndexOf return -1
                // and substring throw.
                String name = videoPath.substring(videoPath.lastIndexOf("."), videoPath.length());

                // Example result: ".../NoAudio_2026_12_17_15_15_42.mp4".
                outputPath = file + "/NoAudio_" + ToolUtils.formatTime(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss") + name;

                // "-c copy" copies the streams without re-encoding and "-an" leaves out audio. The
                // call blocks until ffmpeg finishes, so it runs off the main thread and its code
                // comes back to it.
                new Thread(() -> {
                    final int rc = FFmpeg.execute(new String[]{"-i", videoPath, "-c", "copy", "-an", outputPath});
                    // The result is handled on the UI thread because it hides the progress layout
                    // and starts an activity.
                    runOnUiThread(() -> {
                        isProcessing = false;
                        progressLayout.setVisibility(View.GONE);
                        // Success opens the share screen only after the interstitial closes; a
                        // cancel code shows nothing, and any other code shows a toast with that
                        // code.
                        if (rc == RETURN_CODE_SUCCESS) {
                            Intent shareIntent = new Intent(AudioRemove.this, ShareActivity.class);
                            shareIntent.putExtra("path", outputPath);
                            AdManager.getInstance(AudioRemove.this).showInterstitialAd(AudioRemove.this, new AdManager.OnAdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    startActivity(shareIntent);
                                }
                            });

                        } else if (rc != RETURN_CODE_CANCEL) {

                            final String message = String.format("Command execution failed with rc=%d.", rc);
                            ToolUtils.showToast(AudioRemove.this, message);
                        }
                    });
                }).start();

            }

        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
    }

    /**
     * Starting seeks to the seek bar's position, so playback resumes where the bar stands (0 the
     * first time); the first progress tick comes one second later.
     */
    public void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            handler.removeCallbacks(progressUpdater);
            playButton.setImageResource(R.drawable.play);
        } else {
            videoView.seekTo(seekBar.getProgress());
            videoView.start();
            videoView.setVisibility(View.VISIBLE);
            handler.postDelayed(progressUpdater, 1000);
            playButton.setImageResource(R.drawable.pause);
        }
    }

    /**
     * Unlike togglePlayback this leaves progressUpdater posted, but the updater stops itself
     * because it reposts only while the video plays.
     */
    public void pausePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            playButton.setImageResource(R.drawable.play);
        }
    }


    /**
     * Back is ignored during the ffmpeg run, so the activity stays to receive the result.
     */
    @Override
    public void onBackPressed() {
        if (!isProcessing) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.audio_remove);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        AdManager.getInstance(this).showBannerAd(this, findViewById(R.id.native_ad_container_banner));


        videoPath = getIntent().getStringExtra("path");
        this.initViews();
        this.setListeners();


        overlayImage.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_progress));
        // The source is set only after two seconds; once it is set, the prepared listener below
        // starts playback.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isSaving) {
                    videoView.setVideoPath(videoPath);
                }
            }
        }, 2000);
        // onPrepared calls togglePlayback, so the video starts on its own as soon as it is ready.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                android.view.ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                videoView.setLayoutParams(layoutParams);
                togglePlayback();
                duration = mediaPlayer.getDuration();
                seekBar.setMax(duration);
                try {
                    endTimeView.setText(ToolUtils.formatDuration(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        });
        // At the end, the video, bar and label go back to zero, the play icon returns and the
        // updater is removed, so the next play starts from the beginning.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                videoView.seekTo(0);
                seekBar.setProgress(0);
                try {
                    startTimeView.setText(ToolUtils.formatDuration(seekBar.getProgress()));
                    playButton.setImageResource(R.drawable.play);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(progressUpdater);
            }
        });

    }

    /**
     * Copies the current position into the seek bar and shows it plus one millisecond in the start
     * label, then reposts through the seek bar only while the video is playing.
     */
    private Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {
            if (seekBar != null) {
                seekBar.setProgress(videoView.getCurrentPosition());
                try {
                    startTimeView.setText(ToolUtils.formatDuration((seekBar.getProgress() + 1)));
                } catch (ParseException e) {
                    e.printStackTrace();

                }
            }
            // Re-run after 1 second
            if (videoView.isPlaying()) {
                seekBar.postDelayed(this, 1000);
            }
        }
    };


    /**
     * Pausing here stops playback when the activity leaves the foreground.
     */
    @Override
    public void onPause() {
        pausePlayback();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A resume ad is requested on every resume; both callbacks are empty, so its outcome
        // changes nothing here.
        AdManager.getInstance(this).showResumeAd(this, new AdManager.OnResumeAdListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }
        });
    }
}
