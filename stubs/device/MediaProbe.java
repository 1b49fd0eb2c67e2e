package device;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Part of the stand-in for the device's media index (runs under Robolectric): reads a media
 * file's real duration, picture size and rotation (clockwise, as Android gives it; ffprobe
 * prints it counter-clockwise) with Debian's ffprobe.
 */
public final class MediaProbe {
    public final long durationMs;
    public final int width, height, rotation;
    public final boolean hasVideo, hasAudio;

    private MediaProbe(String report) {
        durationMs = Math.round(number(report, "duration=([\\d.]+)") * 1000);
        width = (int) number(report, "width=(\\d+)");
        height = (int) number(report, "height=(\\d+)");
        rotation = (int) ((-number(report, "rotation=(-?\\d+)") % 360 + 360) % 360);
        hasVideo = report.contains("codec_type=video");
        hasAudio = report.contains("codec_type=audio");
    }

    private static double number(String report, String pattern) {
        Matcher matcher = Pattern.compile(pattern).matcher(report);
        return matcher.find() ? Double.parseDouble(matcher.group(1)) : 0;
    }

    /** The file's media facts, or null when ffprobe cannot read it. */
    public static MediaProbe of(File file) {
        try {
            Process process = new ProcessBuilder("ffprobe", "-v", "error", "-show_entries",
                    "format=duration:stream=codec_type,width,height:stream_side_data=rotation", "-of", "default=noprint_wrappers=1",
                    file.getAbsolutePath()).redirectErrorStream(true).start();
            String report;
            try (InputStream in = process.getInputStream()) {
                report = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            return process.waitFor() == 0 ? new MediaProbe(report) : null;
        } catch (IOException e) {
            return null;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
