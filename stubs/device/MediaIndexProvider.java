/*
 * Walks the external storage folder on every query instead of reading the platform media
 * provider's index, so the rows reflect the files present at that moment.
 */
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the device's media index (the "media" provider), for runs under Robolectric: it
 * answers MediaStore video and audio queries from the real files under the external storage
 * folder, newest first, with their real sizes and durations. A selection "_data like ?" keeps the
 * files whose path contains the argument (its % signs aside).
 */
public class MediaIndexProvider extends ContentProvider {
    private static final String[] VIDEO = {".mp4", ".mkv", ".3gp", ".webm", ".mov"};
    private static final String[] AUDIO = {".mp3", ".m4a", ".aac", ".wav", ".ogg"};
    private static final String[] COLUMNS = {"_id", "_data", "_display_name", "title", "_size", "duration", "date_added",
            "datetaken", "date_modified", "bucket_display_name", "album", "album_id", "mime_type", "width", "height"};

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        boolean audio = uri.getPathSegments().contains("audio");
        List<File> files = new ArrayList<>();
        collect(Environment.getExternalStorageDirectory(), audio ? AUDIO : VIDEO, files);
        // Unlike the platform's media provider, which runs the selection as SQL, this only applies
        // a substring test when the selection contains "like", and ignores any other selection.
        if (selection != null && selection.contains("like") && selectionArgs != null && selectionArgs.length > 0) {
            String part = selectionArgs[0].replace("%", "");
            files.removeIf(file -> !file.getAbsolutePath().contains(part));
        }
        // sortOrder is ignored: rows always come newest-modified first, whereas the platform
        // provider sorts as asked.
        files.sort(Comparator.comparingLong(File::lastModified).reversed());
        String[] columns = projection == null ? COLUMNS : projection;
        MatrixCursor cursor = new MatrixCursor(columns);
        for (File file : files) {
            MediaProbe probe = MediaProbe.of(file);
            Object[] row = new Object[columns.length];
            for (int i = 0; i < columns.length; i++) {
                row[i] = value(columns[i], file, probe, audio);
            }
            cursor.addRow(row);
        }
        return cursor;
    }

    private static Object value(String column, File file, MediaProbe probe, boolean audio) {
        String name = file.getName();
        switch (column) {
            case "_id": return Math.abs((long) file.getAbsolutePath().hashCode());
            case "_data": return file.getAbsolutePath();
            case "_display_name": return name;
            case "title": return name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name;
            case "_size": return file.length();
            case "duration": return probe == null ? 0 : probe.durationMs;
            case "date_added": case "date_modified": return file.lastModified() / 1000;
            case "datetaken": return file.lastModified();
            case "bucket_display_name": case "album": return file.getParentFile().getName();
            case "album_id": return Math.abs((long) file.getParent().hashCode());
            case "mime_type": return audio ? "audio/*" : "video/*";
            case "width": return probe == null ? 0 : probe.width;
            case "height": return probe == null ? 0 : probe.height;
            default: return null;
        }
    }

    private static void collect(File folder, String[] endings, List<File> files) {
        File[] entries = folder.listFiles();
        if (entries == null) {
            return;
        }
        for (File entry : entries) {
            String name = entry.getName().toLowerCase(Locale.US);
            if (entry.isDirectory()) {
                collect(entry, endings, files);
            } else {
                for (String ending : endings) {
                    if (name.endsWith(ending)) {
                        files.add(entry);
                    }
                }
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
