package tools.soft.videomegaanabadle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tools.soft.videomegaanabadle.SplashExit.activities.ExitActivity;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.MyCreationVideoEditor;
import tools.soft.videomegaanabadle.activity.VideoGallaryActivity;

/**
 * The home screen: one button per tool. A tool button sets the mode {@link #toolMode} that the
 * gallery routes the picked video on, then opens the gallery; 0 is crop.
 */
public class MainActivity extends AppCompatActivity {
    public static final int MODE_LOGO_REMOVER = 6; // remove a logo with a crop box (VideoCompress)
    public static final int MODE_OVERLAY = 7; // logo and text overlays (VideoEditing)
    public static final int MODE_REMOVE_AUDIO = 1; // remove audio
    public static final int MODE_ADD_SONG = 2; // put a song in a video
    public static final int MODE_REMOVE_LOGO = 3; // remove a logo
    public static final int MODE_ADD_WATERMARK = 4; // add an image watermark
    public static final int MODE_VIDEO_TO_MP3 = 5; // video to MP3
    public static int toolMode = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int[][] tools = {{R.id.btn_crop, 0}, {R.id.btn_song, MODE_ADD_SONG},
                {R.id.btn_remove_audio, MODE_REMOVE_AUDIO}, {R.id.btn_mp3, MODE_VIDEO_TO_MP3},
                {R.id.btn_remove_logo, MODE_REMOVE_LOGO}, {R.id.btn_watermark, MODE_ADD_WATERMARK},
                {R.id.btn_logo_remover, MODE_LOGO_REMOVER}, {R.id.btn_overlay, MODE_OVERLAY}};
        for (int[] tool : tools) {
            findViewById(tool[0]).setOnClickListener(view -> {
                toolMode = tool[1];
                startActivity(new Intent(this, VideoGallaryActivity.class));
            });
        }
        findViewById(R.id.btn_creation).setOnClickListener(view -> startActivity(new Intent(this, MyCreationVideoEditor.class)));
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }
}
