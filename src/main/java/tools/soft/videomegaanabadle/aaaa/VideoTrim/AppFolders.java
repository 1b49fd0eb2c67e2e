package tools.soft.videomegaanabadle.aaaa.VideoTrim;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import tools.soft.videomegaanabadle.R;

/**
 * The app's folders on external storage. The constructor fills the static paths:
 * {@code <storage>/<app_name>} (base) and its {@code MyVideos} folder (root of the outputs), which
 * holds one sub-folder per tool; the constructor creates both. The My Creation pages list the
 * same sub-folders the tools write.
 */
public class AppFolders {
    /** Song in a video (AddAudioInVideo). */
    public static final String videoMeGaanaFolderName = "Video Me Gaana";
    /** Cropped videos (Rakta_Video_Crop). */
    public static final String cropFolderName = "Crop";
    /** Videos without audio (AudioRemove). */
    public static final String removeAudioFolderName = "Remove Audio";
    /** Watermarked videos (WatModAddWatermarkVideo: string storageSubDirectoryVideo1). */
    public static final String watermarkFolderName = "Add Watermark";
    /** Videos with a logo removed (WatModMainWaterMark: string storageSubDirectoryVideo; VideoCompress). */
    public static final String removeLogoFolderName = "Remove Logo";
    /** Videos with logo and text overlays (VideoEditing). */
    public static final String overlayFolderName = "Overlay";
    /** Audio taken from videos (VideotoAudio), listed by the MP3 page. */
    public static final String audioFolderName = "MP3";

    public static File baseDir;
    public static File outputDir;
    public static String basePath;
    /** The crop folder. */
    public static File cropDir;

    public AppFolders(Context context) {
        baseDir = new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
        outputDir = new File(baseDir, "MyVideos");
        basePath = outputDir.getPath();
        cropDir = new File(outputDir, cropFolderName);
        // The tools create their own sub-folder, some with a non-recursive mkdir.
        outputDir.mkdirs();
    }
}
