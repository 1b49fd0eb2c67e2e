/*
 * Plays a picked video and converts its audio track to an MP3 or M4A file with FFmpeg. onCreate
 * reads the input path from the launching intent, binds the views, wires the listeners and loads
 * the video after a two-second delay; the prepared callback then starts playback and records the
 * duration. The format and bitrate buttons write the shared extension and bitrate fields. The Next
 * button reads those fields to build an output path under the audio folder, then calls
 * startConversion. A runnable on the shared handler mirrors the playback position on the seek bar,
 * and the busy and nextPressed flags tie the conversion to back handling and to the delayed
 * loading.
 */
package tools.soft.videomegaanabadle.aaaa.ActivityFol;

import static com.arthenica.mobileffmpeg.Config.RETURN_CODE_SUCCESS;

import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.ixneno.music.editor.Util.NativeUtils;
import com.github.lzyzsd.circleprogress.CircleProgress;
import com.pesonal.adsdk.AdManager;

import media.editor.FFmpegTask;
import media.editor.ProgressDialogHelper;

import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.AppFolders;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;

import java.io.File;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideotoAudio extends AppCompatActivity {

    CircleProgress circleProgress;
    ImageView playbtn;

    /**
     * Needs inputPath set first, since the name label is built from it; onCreate reads the "path"
     * extra before calling this, and a missing extra would hand null to new File, which throws
     * NullPointerException. Every view the listeners use is bound here, so setListeners must run
     * after this.
     */
    public void findViews() {
        nextbtn = findViewById(R.id.btnnext);
        backbtn = findViewById(R.id.btnBack);
        nametv = findViewById(R.id.tv_videoName);
        nametv.setText(new File(inputPath).getName());
        nametv.setSelected(true);

        setvalueprogress = findViewById(R.id.setprogressvalue);
        progresslayout = findViewById(R.id.layprogress);

        videoView = findViewById(R.id.videoview);
        playbtn = findViewById(R.id.btnplay);
        formate = findViewById(R.id.btnformat);
        bitratebtn = findViewById(R.id.btnkbps);

        laysetseek = findViewById(R.id.layseek);
        startVideoDur = findViewById(R.id.tvStartVideo);
        endVideoDur = findViewById(R.id.tvEndVideo);
        sbVideo = findViewById(R.id.sbVideo);

        mp3 = findViewById(R.id.btnmp3);
        aac = findViewById(R.id.btnaac);

        btn128 = findViewById(R.id.btn128);
        btn192 = findViewById(R.id.btn192);
        btn256 = findViewById(R.id.btn256);
        btn320 = findViewById(R.id.btn320);
        close1 = findViewById(R.id.close1);
        close2 = findViewById(R.id.close2);

        layformat = findViewById(R.id.layformat);
        laybitrate = findViewById(R.id.laybitrat);
        setprogress = findViewById(R.id.setprogress);

        settitle = findViewById(R.id.settitle);
        settitle.setText("Video to Audio");

        circleProgress = findViewById(R.id.circle_progress);
        imgoverprogress = findViewById(R.id.imgoverprogress);
    }

    private TextView nametv;
    TextView btn192;
    ImageView imgoverprogress;
    ImageView formate;
    SeekBar sbVideo;
    TextView startVideoDur;
    TextView endVideoDur;
    TextView setvalueprogress;
    LinearLayout progresslayout;
    RelativeLayout laysetseek;
    ImageView close1;
    LinearLayout layformat;
    ImageView bitratebtn;
    ImageView close2;
    LinearLayout laybitrate;
    TextView btn320;
    String inputPath;
    VideoView videoView;
    TextView mp3;
    TextView settitle;
    TextView aac;
    /**
     * Starts as ".mp3", and the AAC button switches it to ".m4a". Besides naming the output file,
     * it gates selectBitrate, which accepts a new bitrate only while this equals ".mp3", ignoring
     * case.
     */
    String extension = ".mp3";
    TextView btn256;

    /**
     * durationMs goes to FFmpegTask as it is. If Next is pressed before the video is prepared, it
     * is still 0. When FFmpegTask reports success, ShareActivity opens after the interstitial;
     * a failure is told in a toast.
     */
    public void startConversion(String inputPath, String outputPath, String outFolder, String format, String bitrate) {

        final ProgressDialogHelper progressHelper = new ProgressDialogHelper(this);
        progressHelper.show();
        // The base arguments are copied into an ArrayList because a bare Arrays.asList list is
        // fixed size and would reject the addAll below.
        List<String> args = new ArrayList<>(Arrays.asList(NativeUtils.videoToAudioCommand(inputPath, outputPath)));
        // The chosen bitrate goes just before the output path, the last argument.
        args.addAll(args.size() - 1, Arrays.asList("-b:a", bitrate));
        String[] cmd = args.toArray(new String[0]);


        try {

            // The catch only covers exceptions thrown while building or starting the task; a
            // non-success return code reaches onResult instead.
            new FFmpegTask(this, durationMs, new FFmpegTask.ProgressListener() {
                @Override
                public void onProgressMessage(String msg) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Posted through runOnUiThread so the dialog text changes on the main
                            // thread, whichever thread calls the listener.
                            progressHelper.setProgressText(msg);
                        }
                    });
                }

                @Override
                public void onResult(int resultCode, String timeMs) {

                    // The dialog is dismissed and busy cleared on every result, success or not, so
                    // back works again even after a failed run.
                    progressHelper.dismiss();
                    busy = false;
                    if (resultCode != RETURN_CODE_SUCCESS) {
                        ToolUtils.showToast(VideotoAudio.this, "Conversion failed with rc=" + resultCode);
                        return;
                    }

                    // outputPath here is the parameter, the full path built by Next, and
                    // ShareActivity receives it under the "path" key.
                    Intent intent = new Intent(VideotoAudio.this, ShareActivity.class);
                    intent.putExtra("path", outputPath);
                    // ShareActivity is started only from inside the callback handed to
                    // showInterstitialThen.
                    AdManager.getInstance(VideotoAudio.this).showInterstitialThen(VideotoAudio.this, () -> {
                        startActivity(intent);
                    });


                }
            }).execute(cmd);


        } catch (Exception e) {
            e.printStackTrace();


        }


    }


    @Override
    protected void onResume() {
        super.onResume();

        // The banner is requested on every resume, including the first one after onCreate; both
        // listener callbacks do nothing.
        AdManager.getInstance(this).showBannerAd(this, new AdManager.AdBannerListener() {
            @Override
            public void onAdLoaded() {

            }

            @Override
            public void onAdFailed() {

            }
        });
    }

    /**
     * Copied from the int duration in onPrepared, in milliseconds as MediaPlayer reports it.
     */
    long durationMs;

    private ProgressDialog progressDialog;

    public void setListeners() {
        mp3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                extension = ".mp3";
                selectFormat(0);
            }
        });
        aac.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the extension changes here; bitrate keeps whatever was last picked while
                // MP3 was active, so choosing 320 under MP3 and then AAC still sends -b:a 320000.
                extension = ".m4a";
                selectFormat(1);
            }
        });

        // The four buttons pass indexes 0 to 3, in the same order as the bitrates array.
        btn128.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectBitrate(0);
            }
        });

        btn192.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectBitrate(1);
            }
        });

        btn256.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectBitrate(2);
            }
        });

        btn320.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectBitrate(3);
            }
        });

        // The bitrate and format panels are shown only by these two buttons and hidden by close2
        // and close1; INVISIBLE keeps their layout space.
        bitratebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                laybitrate.setVisibility(View.VISIBLE);
            }
        });

        playbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                togglePlayback();
            }
        });

        formate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                layformat.setVisibility(View.VISIBLE);
            }
        });

        close1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                layformat.setVisibility(View.INVISIBLE);
            }
        });


        close2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                laybitrate.setVisibility(View.INVISIBLE);
            }
        });


        // nextPressed keeps the delayed setVideoPath in onCreate from loading the video. busy
        // makes onBackPressed ignore back presses until the conversion reports its result.
        nextbtn.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                nextPressed = true;

                // videoView.pause runs first, so pausePlayback then finds nothing playing and
                // leaves the play icon as it was.
                videoView.pause();
                pausePlayback();

                busy = true;

                progresslayout.setVisibility(View.GONE);
                // The AppFolders constructor runs before its static baseDir and outputDir are
                // read; mkdirs also creates missing parents and simply returns false when a folder
                // already exists.
                new AppFolders(VideotoAudio.this);

                AppFolders.baseDir.mkdirs();
                AppFolders.outputDir.mkdirs();
                File file = new File(AppFolders.outputDir + "/" + AppFolders.audioFolderName);
                file.mkdirs();
                String outFolder = String.valueOf(file);
                // The file name is the timestamp plus the chosen extension. A timestamp of
                // "2026_12_17_13_05_09" with AAC picked gives Audio_2026_12_17_13_05_09.m4a.
                String timeStamp = ToolUtils.formatTime(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss");
                String fileName = "Audio_" + timeStamp + extension;
                outputPath = outFolder + "/" + fileName;

                // AppFolders.audioFolderName is only the folder name, while outputPath holds the
                // full path the conversion writes to.
                startConversion(inputPath, outputPath, AppFolders.audioFolderName, extension, bitrate);

            }
        });

        this.backbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    TextView btn128;
    private String outputPath;


    /**
     * Pausing cancels the pending seek-bar update. Starting first seeks to the bar's position, so
     * a bar at 15000 resumes 15 s in, then schedules the first update 400 ms later.
     */
    public void togglePlayback() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.handler.removeCallbacks(this.seekRunnable);
            this.playbtn.setImageResource(R.drawable.play);
            return;
        }
        this.videoView.seekTo(this.sbVideo.getProgress());
        this.videoView.start();
        this.videoView.setVisibility(View.VISIBLE);
        this.handler.postDelayed(this.seekRunnable, 400);
        this.playbtn.setImageResource(R.drawable.pause);
    }


    /**
     * Bits per second as strings, placed right after -b:a in the command; index 0 gives the
     * default of 128000.
     */
    String[] bitrates = {"128000", "192000", "256000", "320000"};
    String bitrate = bitrates[0];

    /**
     * i must be 0 to 3, because bitrates[i] is read first and any other value throws before any
     * highlight changes. Under MP3 all four highlights are cleared and one is set, so i = 2 stores
     * "256000" and marks btn256. Under M4A nothing changes and only the toast appears.
     */
    public void selectBitrate(int i) {
        if (this.extension.equalsIgnoreCase(".mp3")) {
            this.bitrate = this.bitrates[i];
            this.btn128.setBackgroundResource(0);
            this.btn192.setBackgroundResource(0);
            this.btn256.setBackgroundResource(0);
            this.btn320.setBackgroundResource(0);
            TextView selected = i == 0 ? this.btn128 : i == 1 ? this.btn192 : i == 2 ? this.btn256 : this.btn320;
            selected.setBackgroundResource(R.drawable.formate_bitrate_btn);
            return;
        }
        ToolUtils.showToast(this, "Please Select MP3");
    }

    /**
     * 0 highlights MP3 and any other value highlights AAC; this changes only the look, since the
     * caller sets the extension.
     */
    public void selectFormat(int i) {
        if (i == 0) {
            this.mp3.setBackgroundResource(R.drawable.formate_bitrate_btn);
            this.aac.setBackgroundResource(0);
            return;
        }
        this.mp3.setBackgroundResource(0);
        this.aac.setBackgroundResource(R.drawable.formate_bitrate_btn);
    }

    /**
     * Created with the no-argument constructor while the activity is built on the main thread, so
     * seekRunnable runs on the main looper and may touch views.
     */
    private Handler handler = new Handler();

    // Keeps the seek bar and start time label in sync while the video plays
    private Runnable seekRunnable = new Runnable() {
        @Override
        public void run() {
            if (sbVideo != null) {
                // The progress is in milliseconds because onPrepared sets the bar's max to the
                // duration.
                sbVideo.setProgress(videoView.getCurrentPosition());

                try {
                    startVideoDur.setText(ToolUtils.formatDuration(sbVideo.getProgress()));
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }

            // Reposting only while playing ends the loop by itself after a pause or completion,
            // even when removeCallbacks is not called.
            if (videoView.isPlaying()) {
                handler.postDelayed(seekRunnable, 400);
            }
        }
    };


    /**
     * Unlike togglePlayback, this leaves any pending seekRunnable posted; that run then sees
     * playback stopped and does not repost.
     */
    public void pausePlayback() {
        if (this.videoView.isPlaying()) {
            this.videoView.pause();
            this.playbtn.setImageResource(R.drawable.play);
        }
    }

    /**
     * While busy is true, back presses are swallowed, so the activity cannot be left from this
     * screen with back while a conversion runs.
     */
    @Override
    public void onBackPressed() {
        if (!this.busy) {
            super.onBackPressed();
        }
    }



    ImageView nextbtn;

    ProgressBar setprogress;
    ImageView backbtn;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before findViews looks up the views.
        setContentView(R.layout.videoto_audio);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);


        final Intent intent = getIntent();
        inputPath = intent.getStringExtra("path");

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.setCancelable(false);

        findViews();


        setListeners();
        imgoverprogress.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_progress));


        // Loading waits two seconds. If Next is pressed during that wait, setVideoPath is skipped
        // and onPrepared never runs.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!nextPressed) {
                    videoView.setVideoPath(inputPath);
                }
            }
        }, 2000);

        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public void onPrepared(MediaPlayer mediaPlayer) {
                ViewGroup.LayoutParams layoutParams = videoView.getLayoutParams();
                videoView.setLayoutParams(layoutParams);
                // togglePlayback starts playback here since nothing is playing yet, seeking to the
                // bar's progress, which is 0 on the first prepare.
                togglePlayback();
                // getDuration gives milliseconds, so a 1 min 35 s clip yields 95000, which becomes
                // the bar's max and the end label.
                duration = mediaPlayer.getDuration();
                durationMs = duration;
                sbVideo.setMax(duration);


                try {
                    endVideoDur.setText(ToolUtils.formatDuration(duration));
                } catch (ParseException e) {
                    e.printStackTrace();
                }


            }
        });

        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public void onCompletion(MediaPlayer mediaPlayer) {
                // Rewinding both the video and the bar to 0 makes the next togglePlayback start
                // from the beginning, because it seeks to the bar's progress.
                videoView.seekTo(0);
                sbVideo.setProgress(0);

                try {
                    startVideoDur.setText(ToolUtils.formatDuration(sbVideo.getProgress()));
                    playbtn.setImageResource(R.drawable.play);
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(seekRunnable);
            }
        });
    }


    private int duration;

    /**
     * Only ever set to true, by Next; once set, the delayed loader in onCreate skips setVideoPath.
     */
    boolean nextPressed = false;


    @Override
    public void onPause() {
        // Playback is paused whenever the activity leaves the foreground, and the seek-bar loop
        // stops on its next run because nothing is playing.
        pausePlayback();
        super.onPause();
    }

    /**
     * Set true by Next and back to false only in onResult; while it is true, onBackPressed does
     * nothing.
     */
    boolean busy = false;


}
