package tools.soft.videomegaanabadle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tools.soft.videomegaanabadle.SplashExit.activities.ExitActivity;
import tools.soft.videomegaanabadle.aaaa.ActivityFol.MyCreationVideoEditor;
import tools.soft.videomegaanabadle.activity.VideoGallaryActivity;

/**
 * The home screen: one button per tool. A tool button sets the mode {@link #y} that the gallery
 * routes the picked video on, then opens the gallery; 0 is crop.
 */
public class MainActivity extends AppCompatActivity {
    public static final int r = 6; // remove a logo with a crop box (VideoCompress)
    public static final int s = 7; // logo and text overlays (VideoEditing)
    public static final int t = 1; // remove audio
    public static final int u = 2; // put a song in a video
    public static final int v = 3; // remove a logo
    public static final int w = 4; // add an image watermark
    public static final int x = 5; // video to MP3
    public static int y = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        int[][] tools = {{R.id.btn_crop, 0}, {R.id.btn_song, u}, {R.id.btn_remove_audio, t}, {R.id.btn_mp3, x},
                {R.id.btn_remove_logo, v}, {R.id.btn_watermark, w}, {R.id.btn_logo_remover, r}, {R.id.btn_overlay, s}};
        for (int[] tool : tools) {
            findViewById(tool[0]).setOnClickListener(view -> {
                y = tool[1];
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
