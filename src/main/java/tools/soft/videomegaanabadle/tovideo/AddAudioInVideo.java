/*
 * Lets the user choose a range of a video and a start point in an audio file, preview the two
 * together, and write a new video that keeps the video track but takes its sound from the chosen
 * audio. The video path arrives in the launching intent. The audio comes back from SelectAudio
 * through onActivityResult (request 102) and the static SelectionState fields. Two slice seek bars
 * hold both ranges in milliseconds. Their listeners keep the VideoView and the audio MediaPlayer
 * aligned, while PlaybackProgressHandler moves the play markers and stops both players at the
 * right end of the video range. The create button turns the ranges into whole seconds, stores them
 * in TrimRange, runs FFmpeg on a worker thread and opens ShareActivity with the result.
 */
package tools.soft.videomegaanabadle.tovideo;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.arthenica.mobileffmpeg.FFmpeg;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pesonal.adsdk.AdManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import trim.TrimRange;
import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.VideoSliceSeekBarH;
import tools.soft.videomegaanabadle.audiofile.SelectAudio;

/**
 * The close button, the back handling and a failed audio open each release audioPlayer and set it
 * to null, which is why every other use of it checks for null first.
 */
public class AddAudioInVideo extends Activity {

    /**
     * Path of the file FFmpeg writes; it is built when the create button runs and passed to
     * ShareActivity as the "path" extra.
     */
    private String outputPath;
    /**
     * onBackPressed calls the default back handling only while this is false.
     */
    boolean blockBack = false;
    MediaPlayer audioPlayer;
    VideoSliceSeekBarH videoSeekBar;
    AudioSliceSeekBar audioSeekBar;
    /**
     * Tracks whether the user asked for playback; it decides whether the screenshot image covers
     * the video view.
     */
    Boolean playing = false;
    VideoView videoView;
    Context activityContext;
    ImageView playButton;
    Handler handler = new Handler();
    ImageView createButton;
    private TextView leftPointer, rightPointer, audioStartText, audioEndText;
    LinearLayout audioSelectLayout, progressLayout;
    /**
     * Static, so the left end of the video range is saved just before SelectAudio is opened and
     * can be put back when its result arrives.
     */
    private static int videoStartPosition;
    ImageView addAudioButton, otherAddButton, backButton;
    ImageView screenImage;
    private ProgressDialog progressDialog;
    public ProgressBar progressBar;
    public ImageView progressOverlay;
    public CircleProgress circleProgress;
    public TextView progressValueText;
    /**
     * One instance drives both seek bars' play markers; it is created with the activity, so its
     * messages run on the main thread.
     */
    private PlaybackProgressHandler progressUpdater = new PlaybackProgressHandler();
    /**
     * Holds the video path and the selected video start and end in milliseconds; the create button
     * reads these values.
     */
    private MediaInfo mediaInfo = new MediaInfo();
    public TextView audioNameText;
    public TextView fileNameText;

    /**
     * Must run after setContentView, because findViewById searches the inflated layout; onCreate
     * calls it before any of these views are used.
     */
    private void bindViews() {
        leftPointer = findViewById(R.id.left_pointer);
        rightPointer = findViewById(R.id.right_pointer);
        audioSeekBar = findViewById(R.id.audioSeekBar);
        videoSeekBar = findViewById(R.id.seekBar1);
        videoView = findViewById(R.id.videoView1);
        screenImage = findViewById(R.id.ivScreen);
        playButton = findViewById(R.id.btnPlayVideo);
        audioStartText = findViewById(R.id.tvStartAudio);
        audioEndText = findViewById(R.id.tvEndAudio);
        audioNameText = findViewById(R.id.audio_name);
        progressLayout = findViewById(R.id.layprogress);
        progressBar = findViewById(R.id.setprogress);
        progressOverlay = findViewById(R.id.imgoverprogress);
        progressValueText = findViewById(R.id.setprogressvalue);
        circleProgress = findViewById(R.id.circle_progress);
    }

    @SuppressLint("NewApi")
    public static String formatTime(long millis, boolean displayHour) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES
                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    @SuppressLint("NewApi")
    public static String formatDuration(long millis) {
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES
                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Reads mediaInfo's path and writes fileNameText, so onCreate calls it only after both are
     * set.
     */
    private void initPlayers() {

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                screenImage.setVisibility(View.VISIBLE);
                playButton.setImageResource(R.drawable.play);
                playing = false;
            }
        });

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

            @Override
            public void onPrepared(MediaPlayer mp) {

                // The range listener is attached only once the video is prepared, because the seek
                // bar's maximum comes from the prepared player's duration.
                videoSeekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekListener() {
                    @Override
                    public void onRangeChanged(int leftValue, int rightValue) {

                        // When getSelectedThumb() returns 1, the preview jumps to the new left
                        // edge of the range.
                        if (videoSeekBar.getSelectedThumb() == 1) {
                            videoView.seekTo(videoSeekBar.getLeftProgress());
                        }

                        leftPointer.setText(formatTime(leftValue, true));
                        rightPointer.setText(formatTime(rightValue, true));

                        // These millisecond bounds are what the create button later divides by
                        // 1000 to build the FFmpeg times.
                        mediaInfo.setStart(leftValue);
                        mediaInfo.setEnd(rightValue);

                        // Moving the video range while audio plays rewinds the audio to the start
                        // of its own range, so the two previews start together again.
                        if (audioPlayer != null && audioPlayer.isPlaying()) {
                            audioPlayer.seekTo(audioSeekBar.getLeftProgress());
                            audioSeekBar.setPlayPosition(audioSeekBar.getLeftProgress());
                            audioPlayer.start();
                        }

                    }
                });

                // Resets the range to the whole clip, from 0 to the duration in ms, only while
                // SelectionState.state is not 1.
                if (SelectionState.state != 1) {
                    videoSeekBar.setMaxValue(mp.getDuration());
                    videoSeekBar.setLeftProgress(0);
                    videoSeekBar.setRightProgress(mp.getDuration());
                    videoSeekBar.setProgressMinDiff(0);
                }
            }
        });
        // Without a path, the play button gets no listener and only the toast is shown.
        if (mediaInfo.getPath() != null) {
            videoView.setVideoPath(mediaInfo.getPath());
            fileNameText.setText(new File(mediaInfo.getPath()).getName());
            fileNameText.setSelected(true);


            playButton.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Starting the audio first makes audioPlayer.isPlaying() true inside
                    // togglePlayback. In that method the audio is then either paused along with
                    // the video, or rewound to its range start and restarted.
                    if (audioPlayer != null)
                        audioPlayer.start();
                    if (playing) {
                        screenImage.setVisibility(View.VISIBLE);
                        playing = false;
                    } else {
                        screenImage.setVisibility(View.GONE);
                        playing = true;
                    }
                    togglePlayback();

                }
            });


        } else {
            Toast.makeText(activityContext, "Video is corrupted", Toast.LENGTH_SHORT).show();
        }

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playButton.setImageResource(R.drawable.play);
            }
        });
    }

    /**
     * Pausing freezes the markers. Starting always plays from the left end of the video range and
     * begins the marker ticks.
     */
    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();

            playButton.setImageResource(R.drawable.play);
            videoSeekBar.setSliceBlocked(true);
            videoSeekBar.stopPlayback();

            if (audioPlayer != null && audioPlayer.isPlaying())
                audioPlayer.pause();
        } else {
            videoView.seekTo(videoSeekBar.getLeftProgress());
            videoView.start();

            videoSeekBar.setPlayPosition(videoSeekBar.getLeftProgress());
            // Begins the repeating marker updates; PlaybackProgressHandler stops them at the right
            // end of the range.
            progressUpdater.scheduleTick();

            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.seekTo(audioSeekBar.getLeftProgress());
                audioSeekBar.setPlayPosition(audioSeekBar.getLeftProgress());
                audioPlayer.start();
            }

            playButton.setImageResource(R.drawable.pause);
        }
    }

    /**
     * Looks up a MediaStore video row whose DATA column contains the path, newest _ID first. It
     * shows that row's MINI_KIND thumbnail in the screenshot image. With no matching row the image
     * is left unchanged.
     */
    public void loadThumbnail(Context mContext, final String path) {
        Cursor cursor = managedQuery(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Video.Media._ID,
                        MediaStore.Video.Media.DATA,
                        MediaStore.Video.Media.DISPLAY_NAME,
                        MediaStore.Video.Media.SIZE,
                        MediaStore.Video.Media.DURATION,
                        MediaStore.Video.Media.DATE_ADDED,
                        MediaStore.Video.Media.ALBUM

                }, MediaStore.Images.Media.DATA + "  like ?",
                new String[]{"%" + path + "%"}, " " + MediaStore.Images.ImageColumns._ID + " DESC");

        // Only the first row, the one with the highest _ID, is used.
        if (cursor.moveToFirst()) {
            Long id = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            Bitmap OldBmp = MediaStore.Video.Thumbnails.getThumbnail(
                    getContentResolver(), id, MediaStore.Video.Thumbnails.MINI_KIND,
                    null);
            Bitmap Bmp = OldBmp;
            screenImage.setImageBitmap(Bmp);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // A successful result for request 101 is passed up to this activity's caller and the
        // screen closes.
        if (resultCode == RESULT_OK && requestCode == 101) {
            setResult(RESULT_OK);
            finish();
        }
        // Any result other than a successful 102, including the 101 case above and a cancelled
        // audio pick, goes to the else branch, which clears the audio choice.
        if (resultCode == RESULT_OK && requestCode == 102) {

            // Only state 1 goes on to load SelectionState.audioPath; with any other state the
            // screen is left as it is.
            if (SelectionState.state != 1)
                return;

            screenImage.setVisibility(View.VISIBLE);
            audioSeekBar.stopPlayback();
            createButton.setVisibility(View.VISIBLE);
            // The previous player, if any, is released before a new one replaces it.
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            audioPlayer = new MediaPlayer();
            playButton.setImageResource(R.drawable.play);
            playing = false;
            addAudioButton.setVisibility(View.GONE);
            audioSelectLayout.setVisibility(View.VISIBLE);

            try {
                audioNameText.setText(SelectionState.audioName);
                audioNameText.setSelected(true);
                // prepare() is synchronous, so a file that cannot be read fails here and is caught
                // just below.
                audioPlayer.setDataSource(SelectionState.audioPath);
                audioPlayer.prepare();
            } catch (IllegalArgumentException | SecurityException | IllegalStateException | IOException e1) {
                e1.printStackTrace();
                // An audio that can't be opened is dropped, and the screen goes back to asking for one.
                Toast.makeText(getApplicationContext(), "Can't open this audio", Toast.LENGTH_SHORT).show();
                audioPlayer.release();
                audioPlayer = null;
                SelectionState.state = 0;
                SelectionState.audioPath = "";
                createButton.setVisibility(View.GONE);
                addAudioButton.setVisibility(View.VISIBLE);
                audioSelectLayout.setVisibility(View.INVISIBLE);
                return;
            }

            audioPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    audioSeekBar.setSeekBarChangeListener(new AudioSliceSeekBar.SeekListener() {
                        @Override
                        public void onRangeChanged(int leftValue, int rightValue) {

                            // When getSelectedThumb() returns 1, the audio is sought to the new
                            // start of its range.
                            if (audioSeekBar.getSelectedThumb() == 1) {

                                audioPlayer.seekTo(audioSeekBar.getLeftProgress());
                            }

                            audioStartText.setText(formatTime(leftValue, true));
                            audioEndText.setText(formatTime(rightValue, true));

                            // Changing the audio range while the video plays rewinds the video to
                            // its range start and restarts the marker ticks, so the two stay
                            // aligned.
                            if (null != videoView && videoView.isPlaying()) {
                                videoView.seekTo(videoSeekBar.getLeftProgress());
                                videoSeekBar.setPlayPosition(videoStartPosition);
                                progressUpdater.scheduleTick();
                            }
                        }
                    });
                    // The audio range defaults to the whole file, from 0 to its duration in ms.
                    audioSeekBar.setMaxValue(mp.getDuration());
                    audioSeekBar.setLeftProgress(0);
                    audioSeekBar.setRightProgress(mp.getDuration());
                    audioSeekBar.setProgressMinDiff(0);

                    audioStartText.setText("00:00");
                    try {
                        audioEndText.setText(formatDuration(mp.getDuration()));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

            // From now on the video's own sound is muted each time the view prepares, so only the
            // chosen audio is heard. This listener replaces the one set in initPlayers.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.setVolume(0, 0);
                }
            });

            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            audioPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {

                    return true;
                }
            });

            // Puts the video range's left end back to where it was before SelectAudio opened, and
            // redraws the markers there.
            if (null != videoView && !videoView.isPlaying()) {
                videoSeekBar.setLeftProgress(videoStartPosition);
                videoView.seekTo(videoSeekBar.getLeftProgress());
                videoSeekBar.setPlayPosition(videoStartPosition);
                progressUpdater.scheduleTick();
            }

        } else {
            // Clears the audio choice and hides the audio controls, so the screen returns to its
            // add-audio layout.
            screenImage.setVisibility(View.VISIBLE);
            playButton.setImageResource(R.drawable.play);
            playing = false;
            SelectionState.state = 0;
            SelectionState.audioPath = "";
            createButton.setVisibility(View.GONE);
            addAudioButton.setVisibility(View.VISIBLE);
            audioSelectLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void onBackPressed() {

        SelectionState.state = 0;
        SelectionState.audioPath = "";

        if (audioPlayer != null) {
            if (audioPlayer.isPlaying()) {
                audioPlayer.stop();
            }
            audioPlayer.release();
            audioPlayer = null;
        }
        if (!blockBack)
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_vid_cropper);


        activityContext = this;

        createButton = findViewById(R.id.toolbar_create);
        backButton = findViewById(R.id.btn_back);
        otherAddButton = findViewById(R.id.imgbtn_otheradd);
        // SelectionState fields are static, so they are reset here to drop any choice left from an
        // earlier visit.
        SelectionState.state = 0;
        SelectionState.audioPath = "";
        playing = false;
        audioSelectLayout = findViewById(R.id.lnr_audio_select);
        addAudioButton = findViewById(R.id.imgbtn_add);
        fileNameText = findViewById(R.id.textfilename);

        bindViews();

        Animation anim = AnimationUtils.loadAnimation(this, R.anim.rotate_progress);
        progressOverlay.startAnimation(anim);

        Object object = getLastNonConfigurationInstance(); // kept across a configuration change
        if (object != null) {
            mediaInfo = (MediaInfo) object;
        } else {
            Bundle bundle = getIntent().getExtras();
            mediaInfo.setPath(bundle.getString("path"));
        }

        // A failed thumbnail lookup is ignored; the screen still opens without a preview image.
        try {
            loadThumbnail(getApplicationContext(), mediaInfo.getPath());
        } catch (Exception e) {
        }

        initPlayers();

        addAudioButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Saves the current left end of the video range, so onActivityResult can restore
                // it after the pick.
                videoStartPosition = videoSeekBar.getLeftProgress();
                startActivityForResult(new Intent(AddAudioInVideo.this, SelectAudio.class), 102);
            }
        });

        otherAddButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                videoStartPosition = videoSeekBar.getLeftProgress();
                startActivityForResult(new Intent(AddAudioInVideo.this, SelectAudio.class), 102);
            }
        });

        ImageView imgbtnclose = this.findViewById(R.id.imgbtn_close);
        // Drops the audio choice and returns to the add-audio layout, and releases the audio
        // player.
        imgbtnclose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Hides the audio controls and clears the selection; any video playback is paused
                // with the play icon restored.
                addAudioButton.setVisibility(View.VISIBLE);
                audioSelectLayout.setVisibility(View.GONE);
                SelectionState.state = 0;
                createButton.setVisibility(View.GONE);

                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.play);
                    playButton.setVisibility(View.VISIBLE);
                    playing = false;
                }
                SelectionState.audioPath = "";

                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                    }
                    audioPlayer.release();
                    audioPlayer = null;
                }
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.play);
                }
            }
        });

        createButton.setVisibility(View.GONE);
        // Hidden until an audio is loaded. Clicking it pauses the preview, shows a non-cancelable
        // progress dialog and starts the FFmpeg run.
        createButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                progressDialog = new ProgressDialog(AddAudioInVideo.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                progressDialog.show();

                // Both previews are paused so that nothing plays while the file is being written.
                if (videoView != null && videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.play);
                }
                if (audioPlayer != null) {
                    audioPlayer.pause();
                }

                // FFmpeg.execute blocks the thread that calls it, so it runs on a worker thread and
                // its result comes back to the main thread. The one-second delay lets the progress
                // dialog draw before that work starts.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // SelectionState.audioPath is set to "" rather than null when cleared, so
                        // this check passes whenever a path string exists.
                        if (SelectionState.audioPath != null) {
                            progressLayout.setVisibility(View.GONE);

                            // Integer division drops the fractional seconds. For example, a range
                            // of 12345–47900 ms becomes 12 and 47 seconds, so the length is 35
                            // seconds.
                            int videoStart = mediaInfo.getStart() / 1000;
                            int videoEnd = mediaInfo.getEnd() / 1000;
                            int audioStart = 0;
                            // The audio start is the left end of the audio range, also truncated
                            // to whole seconds.
                            if (audioSeekBar != null)
                                audioStart = audioSeekBar.getLeftProgress() / 1000;
                            int audioEnd = mediaInfo.getEnd() / 1000;

                            String videoPath = mediaInfo.getPath();

                            // TrimRange's static fields carry the times; the command below is
                            // built from them.
                            TrimRange.videoStart = videoStart;
                            TrimRange.videoEnd = videoEnd;
                            TrimRange.audioStart = audioStart;
                            TrimRange.audioEnd = audioEnd;

                            // The AppFolders instance is created before its static folders are
                            // read; mkdirs leaves folders that already exist as they are.
                            new AppFolders(AddAudioInVideo.this);

                            AppFolders.baseDir.mkdirs();
                            AppFolders.outputDir.mkdirs();
                            File videoFolder = new File(AppFolders.outputDir + "/" + AppFolders.videoMeGaanaFolderName);

                            videoFolder.mkdirs();


                            // Keeps the source extension, dot included, so "/x/clip.mp4" yields
                            // ".mp4". The path must contain a dot, because lastIndexOf returning
                            // -1 makes substring throw.
                            String videoExtension = videoPath.substring(videoPath.lastIndexOf("."), videoPath.length());
                            String outputFolder = String.valueOf(videoFolder);
                            String timeStamp = ToolUtils.formatTime(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");


                            // The file name is "VideoMeAudio_" followed by the time stamp and the
                            // source extension, all placed in the output subfolder.
                            outputPath = outputFolder + "/" + "VideoMeAudio_" + timeStamp + videoExtension;

                            // Each -ss/-t pair before an -i seeks and limits that input, and the
                            // last -t caps the output, all to the length of the video selection.
                            // Video is stream-copied and audio is re-encoded to AAC. The two -map
                            // options keep only the first video stream of the video file and the
                            // first audio stream of the chosen audio, so the original soundtrack
                            // is not carried over.
                            int length = TrimRange.videoEnd - TrimRange.videoStart;
                            String[] command = new String[]{
                                    "-ss", "" + TrimRange.videoStart, "-t", "" + length, "-i", videoPath,
                                    "-ss", "" + TrimRange.audioStart, "-t", "" + length, "-i", SelectionState.audioPath,
                                    "-c:v", "copy", "-c:a", "aac", "-strict", "-2", "-map", "0:v:0", "-map", "1:a:0",
                                    "-t", "" + length, outputPath};
                            // The return code is read on the worker thread. The dialog, toast and
                            // next activity are then handled through runOnUiThread, because views
                            // may only be touched on the main thread.
                            new Thread(() -> {
                                int returnCode = FFmpeg.execute(command);
                                runOnUiThread(() -> {
                                    // 0 is success, 255 is a cancelled run
                                    if (returnCode == 0) {
                                        // On success, the output path is handed to ShareActivity,
                                        // which starts from onAdClosed once the interstitial ad is
                                        // closed.
                                        progressDialog.dismiss();
                                        final Intent shareIntent = new Intent(AddAudioInVideo.this, ShareActivity.class);
                                        shareIntent.putExtra("path", outputPath);
                                        AdManager.getInstance(AddAudioInVideo.this).showInterstitial(AddAudioInVideo.this, new AdManager.InterstitialListener() {
                                            @Override
                                            public void onAdClosed() {
                                                startActivity(shareIntent);
                                            }
                                        });
                                    } else if (returnCode != 255) {
                                        // Any other failure closes the dialog and shows the return
                                        // code.
                                        progressDialog.dismiss();
                                        Toast.makeText(getApplicationContext(), String.format("Command execution failed with rc=%d.", returnCode), Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }).start();
                        } else {
                            // Shown when no audio path is set, and no command runs.
                            Toast.makeText(getApplicationContext(), R.string.toast_first_select_audio, Toast.LENGTH_SHORT).show();
                        }
                    }
                }, 1000);
            }
        });
        // Frees the audio and clears the selection, then goes through onBackPressed; that method
        // finds audioPlayer already null and goes straight to the default back handling if
        // blockBack allows.
        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                SelectionState.state = 0;
                SelectionState.audioPath = "";

                if (audioPlayer != null) {
                    if (audioPlayer.isPlaying()) {
                        audioPlayer.stop();
                    }
                    audioPlayer.release();
                    audioPlayer = null;
                }
                onBackPressed();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Requests the banner ad on every resume; both callbacks are left empty, so load results
        // change nothing here.
        AdManager.getInstance(this).showBannerAd(this, new AdManager.BannerListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }
        });
        // Returning to the screen leaves the video paused, with the play icon shown.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            playButton.setImageResource(R.drawable.play);
        }
    }

    /**
     * Drives the play markers by sending itself messages on the main looper. scheduleTick posts at
     * most one pending message. handleMessage updates both markers and then reschedules itself
     * every 50 ms until the video reaches the right end of its range or stops playing.
     */
    private class PlaybackProgressHandler extends Handler {
        /**
         * True while a message is waiting, so repeated scheduleTick calls from listeners collapse
         * into a single update.
         */
        private boolean scheduled = false;

        /**
         * Posted with a delay to ask for the next tick; it goes through scheduleTick, so the guard
         * flag still applies.
         */
        private Runnable tickRunnable = new Runnable() {
            @Override
            public void run() {
                scheduleTick();
            }
        };

        private void scheduleTick() {

            if (!scheduled) {
                scheduled = true;

                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {

            // Cleared first, so any scheduleTick call made from here on can queue the next update.
            scheduled = false;


            // Moves the video marker to the current playback position in milliseconds.
            videoSeekBar.setPlayPosition(videoView.getCurrentPosition());

            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioSeekBar.setPlayPosition(audioPlayer.getCurrentPosition());
            }

            // Keeps ticking every 50 ms, about 20 updates a second, while the video plays before
            // the right end. For example, with a right end of 30000 ms, a position of 30020 ms
            // stops playback.
            if (videoView.isPlaying() && videoView.getCurrentPosition() < videoSeekBar.getRightProgress())
                postDelayed(tickRunnable, 50);
            else {
                // Reaching the end of the range, or finding the video already stopped, pauses the
                // video, restores the play button and ends the marker animation.
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.play);
                    playButton.setVisibility(View.VISIBLE);
                    playing = false;
                }
                videoSeekBar.setSliceBlocked(false);
                videoSeekBar.stopPlayback();

                // The audio is paused together with the video, so it never runs past the end of
                // the video range.
                if (audioPlayer != null && audioPlayer.isPlaying()) {
                    audioPlayer.pause();
                    audioSeekBar.setSliceBlocked(false);
                    audioSeekBar.stopPlayback();
                }
            }
        }
    }
}
