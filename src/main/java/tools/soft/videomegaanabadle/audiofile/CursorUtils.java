/*
 * Returns the current row's _id as a decimal string. The cursor must be positioned on a row, and a
 * missing _id column throws IllegalArgumentException.
 */
package tools.soft.videomegaanabadle.audiofile;

import android.database.Cursor;

public class CursorUtils {
    public static String getIdString(Cursor cursor) {
        return String.valueOf(cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
    }
}
