/*
 * Lets the user pick a time range and a crop rectangle over one video, then hands both to a
 * background trim task. onCreate reads the video path, measures the screen and calls setupViews,
 * then setupVideo; setupVideo sizes the CropImageView overlay to the video's shape and, once the
 * player is prepared, links the range seek bar to playback. PlaybackHandler polls the play
 * position and pauses at the right thumb. Tapping Create turns the overlay edges into video pixels
 * and, a second later, runs SaveTask, which calls startTrim. onTrimFinished then either returns to
 * MainActivity or opens ShareActivity after an ad. TrimState carries the range and play position
 * across pauses and configuration changes.
 */
package tools.soft.videomegaanabadle.aaaa.VideoTrim;

import com.edmodo.cropper.CropImageView;
import com.edmodo.cropper.cropwindow.edge.Edge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;

import com.pesonal.adsdk.AdManager;
import tools.soft.videomegaanabadle.MainActivity;
import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.ShareActivity;

public class Rakta_Video_Crop extends Activity {

    /**
     * Bottom-edge crop corners in video pixels, filled by SaveTask from cropLeft, cropRight and
     * cropBottom.
     */
    int startX, startY;
    /**
     * Top crop corner in video pixels; cropStartX and cropStartY become the offset passed to
     * startTrim.
     */
    int cropStartX = 0, cropStartY = 0;
    int endX, endY;
    int cropEndX = 0, cropEndY = 0;
    /**
     * Set in onPause and cleared on each prepare. While true, the prepared listener keeps the
     * current thumb positions instead of resetting the range to the whole video.
     */
    boolean paused = false;
    /**
     * Static handle to the latest instance, assigned at the end of onCreate.
     */
    public static Activity current;
    public ProgressDialog progressDialog;
    Context context = this;
    /**
     * Crop edges in video pixels, computed by computeCropRect when Create is tapped and read by
     * SaveTask.
     */
    int cropLeft, cropRight, cropTop, cropBottom;
    String outputName, videoPath;
    String timeText = "00";
    private TextView titleText, rightPointerText, leftPointerText;
    private ImageView backButton, createButton;
    VideoSliceSeekBarH seekBar;
    VideoView  videoView;
    ImageView playButton;
    /**
     * Read from the "rx" and "ry" extras, defaulting to 1 each.
     */
    int aspectX, aspectY;
    /**
     * Replaced in setupViews by the instance retained across a configuration change, if there is
     * one.
     */
    private TrimState trimState = new TrimState();
    private PlaybackHandler playbackHandler = new PlaybackHandler();
    /**
     * Must run after onCreate has set videoPath, fileName and cropView, and before setupVideo,
     * whose listeners use seekBar, playButton and the pointer labels.
     */
    private void setupViews() {

        titleText = findViewById(R.id.tv_videoName);
        titleText.setText(fileName);
        titleText.setSelected(true);

        backButton = findViewById(R.id.btn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        leftPointerText = findViewById(R.id.left_pointer);
        rightPointerText = findViewById(R.id.right_pointer);
        seekBar = findViewById(R.id.seek_bar);

        playButton = findViewById(R.id.buttonply);
        playButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // The icon is chosen from the state before the toggle: a playing video shows the
                // play icon because togglePlayback is about to pause it.
                if (videoView != null && videoView.isPlaying()) {
                    playButton.setImageResource(R.drawable.play);
                } else  {
                    playButton.setImageResource(R.drawable.pause);
                }

                togglePlayback();
            }
        });
        // Returns whatever onRetainNonConfigurationInstance returned, so the range and position
        // survive a rotation; on a fresh start the state only gets the path.
        Object obj = getLastNonConfigurationInstance();
        if (obj != null) {
            trimState = (TrimState) obj;
        } else {
            trimState.setPath(videoPath);
        }

        createButton = findViewById(R.id.btn_createvideo);
        createButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                videoView.pause();
                computeCropRect();
                progressDialog = new ProgressDialog(Rakta_Video_Crop.this);
                progressDialog.setMessage("Loading...");
                progressDialog.setCancelable(false);
                // If the dialog fails to show, the exception is dropped and the save is still
                // scheduled.
                try {
                    progressDialog.show();
                } catch (Exception e){}

                // The crop rectangle is read when Create is tapped, before the dialog's layout pass
                // resets the crop window; the save starts one second after the dialog is shown.
                // This Handler posts back to the main thread.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        if(videoView!=null && videoView.isPlaying()) {
                            videoView.pause();
                        }

                        new SaveTask().execute();
                    }
                }, 1000);
            }
        });

        // The crop window starts with no fixed ratio, and no ratio label is highlighted.
        setFreeRatio();
    }

    /**
     * Splits milliseconds into whole minutes and seconds and drops the remainder. For 125000 ms
     * with mMinutes true, hr is 2, min is 5, and the result is "02:05". The seconds are always
     * padded to two digits; the minutes only when mMinutes is true. From 100 minutes up, the
     * minutes take three digits.
     */
    public static String formatTime(int mSec, boolean mMinutes) {
        String minutes = "";
        int hr = mSec / (60 * 1000);
        mSec = mSec - hr * 60 * 1000;
        int min = mSec / 1000;
        mSec = mSec - min * 1000;
        if (mMinutes && hr < 10) {
            minutes += "0";
        }
        minutes += hr + ":";

        if (min < 10) {
            minutes += "0";
        }
        minutes += min;
        return minutes;
    }




    private void setupVideo() {

        try {
            videoView = findViewById(R.id.videoview);

            videoView.setVideoPath(videoPath);

            videoView.requestFocus();
            videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    playButton.setImageResource(R.drawable.play);
                }
            });
            // A placeholder; onPrepared overwrites it with the player's duration.
            durationText = formatTime(videoView.getDuration(), true);

            MediaMetadataRetriever md = new MediaMetadataRetriever();
            md.setDataSource(videoPath);
            // A missing width or height entry throws here. The outer catch then skips everything
            // below, including the prepared listener.
            videoWidth = Integer.valueOf(md.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            videoHeight = Integer.valueOf(md.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            // METADATA_KEY_VIDEO_ROTATION exists only from API 17, so older devices, and videos
            // without the entry, assume no rotation.
            if (Build.VERSION.SDK_INT > 16 && md.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) != null)
                rotation = Integer.valueOf(md.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION));
            else
                rotation = 0;
            md.release();

            // Landscape frames fill the screen width. With a 1080-pixel screen, 1920x1080 gives
            // 1080x607, and 640x360 also scales up to 1080x607. Portrait frames get a height of
            // screenWidth, so 1080x1920 gives 607x1080.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) cropView.getLayoutParams();
            if (rotation != 90 && rotation != 270) {
                if (videoWidth >= videoHeight) {
                    if (videoWidth >= screenWidth) {
                        params.width = screenWidth;
                        params.height = (int) (screenWidth / ((float) videoWidth / videoHeight));
                    } else {
                        params.width = screenWidth;
                        params.height = (int) (videoHeight * (screenWidth / ((float) videoWidth)));
                    }
                } else {
                    if (videoHeight >= screenWidth) {
                        params.width = (int) (screenWidth / ((float) videoHeight / videoWidth));
                    } else {
                        params.width = (int) (videoWidth * (screenWidth / ((float) videoHeight)));
                    }
                    params.height = screenWidth;
                }
                cropView.setLayoutParams(params);
                // A blank bitmap of the box's size gives the crop view an image that matches the
                // overlay, so the crop window spans the whole area.
                cropView.setImageBitmap(Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888));

                queryVideoMedia(getApplicationContext(), videoPath, params.width, params.height);
            } else {
            // A video turned by 90 or 270 degrees shows with its sides swapped. For a 1920x1080
            // frame with rotation 90 on a 1080-pixel-wide screen, the view becomes 607 wide by
            // 1080 high.
            if (videoWidth >= videoHeight) {
                if (videoWidth >= screenWidth) {
                    params.height = screenWidth;
                    params.width = (int) (screenWidth / ((float) videoWidth / videoHeight));
                } else {
                    params.width = screenWidth;
                    params.height = (int) (videoHeight * (screenWidth / ((float) videoWidth)));
                }
            } else {
                if (videoHeight >= screenWidth) {
                    params.width = screenWidth;
                    params.height = (int) (screenWidth / ((float) videoHeight / videoWidth));
                } else {
                    params.width = (int) (videoWidth * (screenWidth / ((float) videoHeight)));
                    params.height = screenWidth;
                }

            }
            cropView.setLayoutParams(params);
            cropView.setImageBitmap(Bitmap.createBitmap(params.width, params.height, Bitmap.Config.ARGB_8888));

            queryVideoMedia(getApplicationContext(), videoPath, params.width, params.height);
            }


            // The range listener, the seek bar maximum and the thumbs are only set up once the
            // player knows the real duration.
            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    seekBar.setSeekBarChangeListener(new VideoSliceSeekBarH.SeekListener() {
                        @Override
                        public void onRangeChanged(int leftThumb, int rightThumb) {
                            // Only while thumb 1 is selected does the video seek, to the left
                            // thumb, so the frame under it is shown during dragging.
                            if (seekBar.getSelectedThumb() == 1)
                                videoView.seekTo(seekBar.getLeftProgress());

                            leftPointerText.setText(formatTime(leftThumb, true));
                            rightPointerText.setText(formatTime(rightThumb, true));
                            timeText = formatTime(leftThumb, true);
                            trimState.setStart(leftThumb);
                            durationText = formatTime(rightThumb, true);
                            trimState.setEnd(rightThumb);
                        }
                    });

                    durationText = formatTime(mediaPlayer.getDuration(), true);
                    seekBar.setMaxValue(mediaPlayer.getDuration());
                    // On the first preparation the range covers 0 to the full duration; after
                    // onPause the chosen thumbs are kept.
                    if (!paused) {
                        seekBar.setLeftProgress(0);
                        seekBar.setRightProgress(mediaPlayer.getDuration());

                    }
                    paused = false;
                    // A minimum difference of 0 lets the two thumbs meet, which gives an empty
                    // range.
                    seekBar.setProgressMinDiff(0);
                    // Playback always begins at the left thumb, and queueUpdate starts the polling
                    // that stops it at the right thumb.
                    videoView.seekTo(seekBar.getLeftProgress());
                    videoView.start();
                    seekBar.setPlayPosition(seekBar.getLeftProgress());
                    playbackHandler.queueUpdate();


                    if (videoView != null && videoView.isPlaying()) {
                        playButton.setImageResource(R.drawable.pause);
                    } else  {
                        playButton.setImageResource(R.drawable.play);
                    }

                }
            });
        } catch (Exception e) {
            e.toString();
        }
    }






    // Keeps the seek bar in step with playback and stops at the right thumb.
    private class PlaybackHandler extends Handler {
        /**
         * Guards against queuing a second message while one is already waiting, so repeated
         * queueUpdate calls coalesce.
         */
        private boolean pending = false;
        private Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                queueUpdate();
            }
        };

        private void queueUpdate() {
            if (!pending) {
                pending = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            pending = false;
            seekBar.setPlayPosition(videoView.getCurrentPosition());
            if (videoView.isPlaying() && videoView.getCurrentPosition() < seekBar.getRightProgress())
                postDelayed(updateRunnable, 50);
            else {
                if (videoView.isPlaying()) {
                    videoView.pause();
                    playButton.setImageResource(R.drawable.play);
                }
                seekBar.setSliceBlocked(false);
                seekBar.stopPlayback();
            }
        }
    }

    /**
     * Resuming always restarts from the left thumb, not from where the pause happened.
     */
    private void togglePlayback() {
        if (videoView.isPlaying()) {
            videoView.pause();
            seekBar.setSliceBlocked(false);
            seekBar.stopPlayback();
        } else {
            videoView.seekTo(seekBar.getLeftProgress());
            videoView.start();
            seekBar.setPlayPosition(seekBar.getLeftProgress());
            playbackHandler.queueUpdate();
        }
    }


    @SuppressLint("NewApi")
    private class SaveTask extends AsyncTask<Void, Void, Void> {
        String outputPath;

        @Override
        public void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        public void onProgressUpdate(Void... voids) {

        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

        }

        @Override
        public Void doInBackground(Void... voids) {

            cropStartX = cropLeft; //int left
            cropStartY = cropTop; //int top
            cropEndX = cropRight; //int right
            cropEndY = cropTop; //int top

            startX = cropLeft; //int left
            startY = cropBottom; //int bottom
            endX = cropRight; //int right
            endY = cropBottom; //int bottom

            int v_width = cropRight - cropLeft;  //width
            int v_height = cropBottom - cropTop;      //height

            String starttime = String.valueOf(trimState.getStart() / 1000);
            String endtime = String.valueOf(trimState.getEnd() / 1000);


            outputPath = videoPath ;

            try {

                startTrim(starttime, endtime, outputPath , outputName, v_width + "", v_height + "", cropStartX + "", cropStartY + "");
            } catch (Exception e) {
                e.toString();
            }
            return null;

        }
    }




    /**
     * mkdir creates only the last folder level; then TrimTask receives the start and end seconds,
     * the source path, and the crop size and offset as strings. Here it is called from SaveTask's
     * background thread.
     */
    public void startTrim(final String startValue, final String endValue, String inputFile, final String segName, String vw, String vh, String posx, String posy) {
        if (!AppFolders.cropDir.exists()) {
            AppFolders.cropDir.mkdir();
        }

        new TrimTask(this,startValue,endValue,inputFile,vw,vh,posx,posy).execute();


    }

    /**
     * A null path shows a toast, sets result code 0 with a null "path" extra and finishes.
     * Otherwise the file is scanned and ShareActivity opens once the ad completes.
     */
    public void onTrimFinished(String p) {

        if(p == null) {
            ToolUtils.showToast(context,"Something Wrong try Again");
            Intent in = new Intent(Rakta_Video_Crop.this, MainActivity.class);
            in.putExtra("path", p);
            setResult(0,in);
            finish();
        } else {



            // Adds the new file to MediaStore so that gallery apps can list it.
            MediaScannerConnection.scanFile(context, new String[]{p}, new String[]{"mp4"}, null);
            final Intent intent = new Intent(context, ShareActivity.class);
            intent.putExtra("path", p);

            // The ad is shown on the UI thread, and the share screen starts only from its
            // completion callback.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    AdManager.getInstance(Rakta_Video_Crop.this).showAd(Rakta_Video_Crop.this, new AdManager.AdCompleteListener() {
                        public void onAdComplete() {
                            context.startActivity(intent);
                        }
                    });
                }
            });
            ((Activity)context).finish();
        }
    }


    String fileName;
    /**
     * videoWidth and videoHeight are the raw frame size from the metadata, rotation is in degrees,
     * and screenWidth is the display width in pixels.
     */
    int videoWidth, videoHeight, rotation, screenWidth;
    String durationText;
    CropImageView cropView;

    /**
     * Finds MediaStore video rows whose DATA path contains the given path, with the newest _id
     * first, and moves the cursor to the first row and then the next. managedQuery ties the cursor
     * to the activity's lifecycle.
     */
    public void queryVideoMedia(Context context, String path, int width, int height) {

        String[] proj = {
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media._ID,};
        String selection = MediaStore.Video.Media.DATA+"  like ?";
        String[] selectionArgs =new String[]{"%"+path+"%"};
        String sortOrder = " _id DESC";
        Cursor cur = managedQuery(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, proj, selection, selectionArgs, sortOrder);
        if (cur.getCount() > 0) {
            cur.moveToFirst();
            cur.moveToNext();
        }
    }

    // Maps the crop overlay edges to pixel coordinates of the video.
    private void computeCropRect() {
        // For rotated videos the sides are swapped, so the crop maps onto the frame as it is
        // displayed.
        float full_w, full_h;
        if (rotation == 90 || rotation == 270) {
            full_w = videoHeight;
            full_h = videoWidth;
        } else {
            full_w = videoWidth;
            full_h = videoHeight;
        }
        float edit_w = (float) cropView.getWidth();
        float edit_h = (float) cropView.getHeight();
        // Each edge scales by the frame size over the overlay size. For a 1920-wide frame in a
        // 1080-wide overlay, a left edge at 270 gives 270*1920/1080 = 480.
        cropLeft = (int) (Edge.LEFT.getCoordinate() * full_w / edit_w);
        cropRight = (int) (full_w * Edge.RIGHT.getCoordinate() / edit_w);
        cropTop = (int) (Edge.TOP.getCoordinate() * full_h / edit_h);
        cropBottom = (int) (full_h * Edge.BOTTOM.getCoordinate() / edit_h);
    }

    TextView  ratioView0, ratioView1, ratioView2, ratioView3, ratioView4;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rakta_video_crop);
        // FLAG_FULLSCREEN hides the status bar while this screen is open.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Constructed before any save so that AppFolders.cropDir is ready when startTrim checks
        // it.
        new AppFolders(context);

        ratioView0 = findViewById(R.id.ratio0);
        ratioView1 = findViewById(R.id.ratio1);
        ratioView2 = findViewById(R.id.ratio2);
        ratioView3 = findViewById(R.id.ratio3);
        ratioView4 = findViewById(R.id.ratio4);

        videoPath = getIntent().getStringExtra("path");
        aspectX = getIntent().getIntExtra("rx", 1);
        aspectY = getIntent().getIntExtra("ry", 1);
        // A missing "path" extra makes new File(null) throw, so the screen cannot open without it.
        fileName = new File(videoPath).getName();
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        cropView = findViewById(R.id.cropperView);

        // setupViews must come first because setupVideo's listeners use the views it finds.
        setupViews();
        setupVideo();
        current = this;

        ratioView0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRatio(0);
            }
        });
        ratioView1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRatio(1);
            }
        });
        ratioView2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRatio(2);
            }
        });
        ratioView3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRatio(3);
            }
        });
        ratioView4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectRatio(4);
            }
        });
    }

    /**
     * Clears every highlight, then highlights the chosen label and applies its ratio. Any value
     * outside 0 to 4 leaves all labels plain and the current ratio unchanged.
     */
    public void selectRatio(int i) {
        ratioView0.setBackgroundResource(0);
        ratioView1.setBackgroundResource(0);
        ratioView2.setBackgroundResource(0);
        ratioView3.setBackgroundResource(0);
        ratioView4.setBackgroundResource(0);

        if(i == 0) {
            ratioView0.setBackgroundResource(R.drawable.s_orange_rounded);
            setFreeRatio();
        } else if(i == 1) {
            ratioView1.setBackgroundResource(R.drawable.s_orange_rounded);
            setRatio1To1();
        } else       if(i == 2) {
            ratioView2.setBackgroundResource(R.drawable.s_orange_rounded);
            setRatio16To8();
        } else       if(i == 3) {
            ratioView3.setBackgroundResource(R.drawable.s_orange_rounded);
            setRatio8To16();
        } else       if(i == 4) {
            ratioView4.setBackgroundResource(R.drawable.s_orange_rounded);
            setRatio3To2();
        }
    }

    public void setFreeRatio() {
        cropView.setFixedAspectRatio(false);
    }

    public void setRatio1To1() {
        cropView.setFixedAspectRatio(true);
        // 2:2 gives the same square shape as 1:1.
        cropView.setAspectRatio(2, 2);
    }

    public void setRatio3To2() {
        cropView.setFixedAspectRatio(true);
        cropView.setAspectRatio(3, 2);
    }

    public void setRatio16To8() {
        cropView.setFixedAspectRatio(true);
        // 16:8 is a 2:1 landscape window.
        cropView.setAspectRatio(16, 8);
    }

    public void setRatio8To16() {
        cropView.setFixedAspectRatio(true);
        // 8:16 is a 1:2 portrait window.
        cropView.setAspectRatio(8, 16);
    }

    @Override
    public void onPause() {
        // The flag is read by the prepared listener, and the saved position is restored by
        // onResume.
        paused = true;
        super.onPause();
        trimState.setPosition(videoView.getCurrentPosition());

    }
    @Override
    public Object onRetainNonConfigurationInstance() {
        // Hands the whole TrimState to the next instance, which picks it up in setupViews.
        return trimState;
    }
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // On losing focus, broadcasts ACTION_CLOSE_SYSTEM_DIALOGS, which asks the system to close
        // its open dialogs.
        if (!hasFocus) {
            Intent closeDialog = new Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            sendBroadcast(closeDialog);
        }
    }
    @Override
    public void onResume() {
        // Restores the position saved in onPause, then starts loading an ad whose callbacks do
        // nothing.
        videoView.seekTo(trimState.getPosition());
        AdManager.getInstance(this).loadAd(this, new AdManager.AdListener() {
            public void onAdFailed() {

            }

            public void onAdClosed() {

            }
        });
        super.onResume();
    }

    @Override
    public void onStop() {
        // Only delegates to the superclass.
        super.onStop();
    }

    @Override
    public void onStart() {
        // Only delegates to the superclass.
        super.onStart();
    }
}
