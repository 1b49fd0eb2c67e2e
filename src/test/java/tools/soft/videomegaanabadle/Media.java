package tools.soft.videomegaanabadle;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import device.MediaProbe;

/** Real media files for the tests, made with Debian's ffmpeg. */
final class Media {
    private Media() {
    }

    /** Runs ffmpeg with the arguments and fails the test when it fails. */
    static void ffmpeg(String... arguments) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-nostdin", "-y"));
        command.addAll(Arrays.asList(arguments));
        Process process = new ProcessBuilder(command).inheritIO().start();
        assertEquals("ffmpeg " + command, 0, process.waitFor());
    }

    /** A test-pattern video of the size and length, with a tone unless silent, under Movies/. */
    static File video(String name, String size, int seconds, boolean sound) throws IOException, InterruptedException {
        return lavfiVideo(name, "testsrc=size=" + size + ":rate=25:duration=" + seconds, seconds, sound);
    }

    /** A video from the lavfi picture source, with a tone unless silent, under Movies/. */
    private static File lavfiVideo(String name, String source, int seconds, boolean sound) throws IOException, InterruptedException {
        File file = new File(Environment.getExternalStorageDirectory(), "Movies/" + name);
        file.getParentFile().mkdirs();
        List<String> arguments = new ArrayList<>(Arrays.asList("-f", "lavfi", "-i", source));
        if (sound) {
            arguments.addAll(Arrays.asList("-f", "lavfi", "-i", "sine=frequency=440:duration=" + seconds, "-c:a", "aac"));
        }
        arguments.addAll(Arrays.asList("-c:v", "libx264", "-g", "25", "-pix_fmt", "yuv420p", "-preset", "ultrafast", file.getAbsolutePath()));
        ffmpeg(arguments.toArray(new String[0]));
        return file;
    }

    /** A plain blue video with a white square "logo" at (200, 40), 60 px wide, with a tone. */
    static File logoVideo(String name, int seconds) throws IOException, InterruptedException {
        return lavfiVideo(name, "color=c=0x336699:size=320x240:rate=25:duration=" + seconds + ",drawbox=x=200:y=40:w=60:h=60:color=white:t=fill", seconds, true);
    }

    /**
     * A portrait phone clip: the 400x300 logo picture with its 50 px square at (300, 20), stored
     * with a display matrix of {@code clockwise} degrees (90 or 270), so that it shows upright as
     * 300x400 with the square at (230, 300), or at (20, 50) when turned by 270.
     */
    static File portraitLogoVideo(String name, int seconds, int clockwise) throws IOException, InterruptedException {
        File stored = lavfiVideo("stored-" + name, "color=c=0x336699:size=400x300:rate=25:duration=" + seconds + ",drawbox=x=300:y=20:w=50:h=50:color=white:t=fill", seconds, true);
        File file = new File(stored.getParentFile(), name);
        ffmpeg("-i", stored.getPath(), "-c", "copy", "-metadata:s:v:0", "rotate=" + (360 - clockwise), file.getPath());
        stored.delete();
        return file;
    }

    /** The grey pixels of the frame at {@code second}, after the filter (none when empty). */
    private static byte[] grayFrame(String path, double second, String filter) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-v", "error", "-ss", String.valueOf(second), "-i", path, "-frames:v", "1",
                "-vf", filter + "format=gray", "-f", "rawvideo", "-").start();
        byte[] pixels = process.getInputStream().readAllBytes();
        assertEquals(0, process.waitFor());
        return pixels;
    }

    /** The mean brightness (0-255) of a w x h region at (x, y) of the frame at {@code second}. */
    static double regionLuma(String path, double second, int x, int y, int w, int h) throws IOException, InterruptedException {
        byte[] pixels = grayFrame(path, second, "crop=" + w + ":" + h + ":" + x + ":" + y + ",");
        long sum = 0;
        for (byte pixel : pixels) {
            sum += pixel & 0xFF;
        }
        return (double) sum / pixels.length;
    }

    /** A black video of the size and length, with a tone. */
    static File blackVideo(String name, String size, int seconds) throws IOException, InterruptedException {
        return lavfiVideo(name, "color=c=black:size=" + size + ":rate=25:duration=" + seconds, seconds, true);
    }

    /** A white square image, as a PNG. */
    static File whiteSquare(String name, int size) throws IOException, InterruptedException {
        File file = new File(Environment.getExternalStorageDirectory(), "Pictures/" + name);
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "color=c=white:size=" + size + "x" + size, "-frames:v", "1", file.getAbsolutePath());
        return file;
    }

    /** The mean x of the bright pixels of the frame at {@code second}, or -1 when there are none. */
    static double brightCentroidX(String path, double second, int width) throws IOException, InterruptedException {
        byte[] pixels = grayFrame(path, second, "");
        long sum = 0, count = 0;
        for (int i = 0; i < pixels.length; i++) {
            if ((pixels[i] & 0xFF) > 128) {
                sum += i % width;
                count++;
            }
        }
        return count == 0 ? -1 : (double) sum / count;
    }

    /** A song, silent for its first {@code silentSeconds}, then a tone, under Music/. */
    static File song(String name, int silentSeconds, int seconds) throws IOException, InterruptedException {
        File file = new File(Environment.getExternalStorageDirectory(), "Music/" + name);
        file.getParentFile().mkdirs();
        ffmpeg("-f", "lavfi", "-i", "aevalsrc=if(gte(t\\," + silentSeconds + ")\\,sin(2*PI*440*t)\\,0):s=44100:d=" + seconds,
                "-c:a", "libmp3lame", file.getAbsolutePath());
        return file;
    }

    /** The mean volume in dB of the first second of the file's sound. */
    static double meanVolume(String path) throws IOException, InterruptedException {
        Process process = new ProcessBuilder("ffmpeg", "-nostdin", "-t", "1", "-i", path, "-af", "volumedetect", "-f", "null", "-")
                .redirectErrorStream(true).start();
        String log = new String(process.getInputStream().readAllBytes());
        process.waitFor();
        Matcher matcher = Pattern.compile("mean_volume: (-?[\\d.]+) dB").matcher(log);
        return matcher.find() ? Double.parseDouble(matcher.group(1)) : -999;
    }

    static MediaProbe probe(String path) {
        return MediaProbe.of(new File(path));
    }
}
