/*
 * Holds shared strings for the audio editor and formats durations. These include the storage
 * permissions it requests, the asset URI prefix, and the bitrate and sample-rate option labels. It
 * also holds each tool's title and a matching output folder under "Music Editor" on external
 * storage. The output paths are built once, when the class loads, from
 * Environment.getExternalStorageDirectory() and the titles. Because the fields are not final,
 * reassigning a title later does not change the folder already derived from it.
 */
package media.editor;

import android.os.Environment;

import java.util.concurrent.TimeUnit;

public class EditorConstants {


    public static String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"
    };

    /**
     * URI prefix for files in the app's assets. ProgressDialogHelper appends a GIF name to it for
     * Glide.
     */
    public static String ASSET_BASE_PATH = "file:///android_asset/";

    /**
     * Display labels for bitrate choices, stored as text with their units.
     */
    public static String[] BITRATE_OPTIONS = new String[]{"32 kbps", "96 kbps", "128 kbps", "192 kbps", "256 kbps", "320 kbps"};

    public static String[] SAMPLE_RATE_OPTIONS = new String[]{"8000 Hz", "11025 Hz", "22050 Hz", "32000 Hz", "44100 Hz", "48000 Hz"};


    /**
     * Uses HH:MM:SS when there is at least one whole hour, otherwise MM:SS. Minutes and seconds
     * wrap at 60, but hours do not. For example, 3725000 ms gives 1 h, 62 % 60 = 2 min and 3725 %
     * 60 = 5 s, so "01:02:05", while 65000 ms gives "01:05".
     */
    public static String formatDuration(long millis) {
        long hours = (int) TimeUnit.MILLISECONDS.toHours(millis);
        int minutes = (int) (TimeUnit.MILLISECONDS.toMinutes(millis) % 60);
        int seconds = (int) (TimeUnit.MILLISECONDS.toSeconds(millis) % 60);

        if (hours > 0) {
            return String.format("%02d:%02d:%02d",
                    hours,
                    minutes,
                    seconds);
        } else {
            return String.format("%02d:%02d",
                    minutes, seconds);
        }

    }

    public static String mergeAudioTitle = "Merge Audio";
    public static String tagEditorTitle = "Tag Editor";
    public static String splitAudioTitle = "Split Audio";
    public static String trimAudioTitle = "Trim Audio";
    public static String audioConverterTitle = "Audio Converter";
    public static String mixAudioTitle = "Mix Audio";
    public static String compressAudioTitle = "Compress Audio";
    public static String videoToAudioTitle = "Video to Audio Converter";
    public static String reverseAudioTitle = "Reverse Audio";
    public static String removeRangeTitle = "Remove Part";
    public static String speedEditorTitle = "Speed Editor";
    public static String volumeBoosterTitle = "Volume Booster";
    public static String muteRangeTitle = "Mute Part";

    /**
     * Each output folder is the tool's title under a shared "Music Editor" folder, for example
     * ".../Music Editor/Trim Audio".
     */
    public static String trimOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + trimAudioTitle;
    public static String mergeOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + mergeAudioTitle;
    public static String audioConverterOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + audioConverterTitle;
    public static String videoToAudioOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + videoToAudioTitle;
    public static String mixOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + mixAudioTitle;
    public static String compressOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + compressAudioTitle;
    public static String tagEditorOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + tagEditorTitle;
    public static String splitOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + splitAudioTitle;
    public static String reverseOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + reverseAudioTitle;
    public static String speedOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + speedEditorTitle;
    public static String removeOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + removeRangeTitle;
    public static String muteOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + muteRangeTitle;
    public static String volumeOutputDir = Environment.getExternalStorageDirectory() + "/Music Editor/" + volumeBoosterTitle;
}
