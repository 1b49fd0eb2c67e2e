/*
 * Reads the file path once from the "path" extra into a field, shows the file's name and plays it
 * in the VideoView as soon as it is prepared. Every button works from that path: share passes a
 * MIME type picked by extension, delete removes the file and closes, and home returns to
 * MainActivity.
 */
package tools.soft.videomegaanabadle.aaaa.ActivityFol;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;

import tools.soft.videomegaanabadle.MainActivity;
import tools.soft.videomegaanabadle.R;
import tools.soft.videomegaanabadle.aaaa.VideoTrim.ToolUtils;

/**
 * Shows a file a tool made (extra "path", a video or an audio file) and offers to share it,
 * delete it or go home.
 */
public class ShareActivity extends AppCompatActivity {
    private String path;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        // The screen needs this extra: with none, path is null and new File(path) on the next line
        // throws.
        path = getIntent().getStringExtra("path");
        ((TextView) findViewById(R.id.share_name)).setText(new File(path).getName());
        VideoView player = findViewById(R.id.share_player);
        player.setVideoPath(path);
        player.setOnPreparedListener(mediaPlayer -> player.start());
        findViewById(R.id.btn_share).setOnClickListener(v -> ToolUtils.shareVideo(this, new File(path), mimeType(path)));
        findViewById(R.id.btn_delete).setOnClickListener(v -> {
            ToolUtils.deleteFile(path);
            ToolUtils.showToast(this, "Deleted");
            finish();
        });
        findViewById(R.id.btn_home).setOnClickListener(v -> {
            // CLEAR_TOP with SINGLE_TOP closes whatever sits above an existing MainActivity and
            // reuses it, instead of stacking a new one.
            startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
            finish();
        });
    }

    static String mimeType(String path) {
        String name = path.toLowerCase();
        return name.endsWith(".mp3") || name.endsWith(".m4a") ? "audio/*" : "video/*";
    }
}
