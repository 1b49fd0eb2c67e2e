package tools.soft.videomegaanabadle.aaaa.VideoTrim;

import android.os.Handler;
import android.os.Looper;

import com.arthenica.mobileffmpeg.Config;
import com.arthenica.mobileffmpeg.FFmpeg;

import java.io.File;

/**
 * Crops and trims a video with FFmpeg on a worker thread: the time range in whole seconds (end is
 * a position) and the crop rectangle in video pixels, into a new file in AppFolders.cropDir. The
 * activity's onTrimFinished then gets the new file's path on the main thread, or null on failure.
 */
public class TrimTask {
    private final Rakta_Video_Crop activity;
    private final String start, end, input, width, height, x, y;

    public TrimTask(Rakta_Video_Crop activity, String start, String end, String input, String width, String height, String x, String y) {
        this.activity = activity;
        this.start = start;
        this.end = end;
        this.input = input;
        this.width = width;
        this.height = height;
        this.x = x;
        this.y = y;
    }

    public void execute() {
        new Thread(() -> {
            String output = run();
            new Handler(Looper.getMainLooper()).post(() -> activity.onTrimFinished(output));
        }).start();
    }

    private String run() {
        File out = new File(AppFolders.cropDir, "Crop_" + ToolUtils.formatTime(System.currentTimeMillis(), "yyyy_MM_dd_HH_mm_ss") + ".mp4");
        // x264 needs even frame sides.
        int w = Integer.parseInt(width) / 2 * 2, h = Integer.parseInt(height) / 2 * 2;
        int length = Integer.parseInt(end) - Integer.parseInt(start);
        int rc = FFmpeg.execute(new String[]{"-y", "-ss", start, "-i", input, "-t", String.valueOf(length),
                "-vf", "crop=" + w + ":" + h + ":" + x + ":" + y, "-c:a", "copy", "-preset", "ultrafast", out.getAbsolutePath()});
        return rc == Config.RETURN_CODE_SUCCESS ? out.getAbsolutePath() : null;
    }
}
