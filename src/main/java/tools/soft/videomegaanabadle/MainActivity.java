package tools.soft.videomegaanabadle;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import tools.soft.videomegaanabadle.SplashExit.activities.ExitActivity;

/**
 * The home screen: one button per tool. A tool button sets the mode {@link #y} that the gallery
 * routes the picked video on, then opens the gallery; 0 is crop.
 */
public class MainActivity extends AppCompatActivity {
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
    }

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, ExitActivity.class));
    }
}
