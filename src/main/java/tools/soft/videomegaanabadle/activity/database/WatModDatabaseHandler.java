/*
 * Opens the app's SQLite database of animated watermark templates, builds its tables, and reads
 * templates, their components and their text entries back into model objects. getInstance must run
 * first: it stores the database path in a static field that the constructor then hands to
 * SQLiteOpenHelper. SQLiteOpenHelper calls onCreate or onUpgrade when the database is opened. Both
 * build the schema and then try to copy a bundled asset to Temp.db and delete it again, and
 * onUpgrade also migrates TEXT_INFO and renumbers user frame names. Each read method opens the
 * database, maps every row by column position, and closes both cursor and database before
 * returning.
 */
package tools.soft.videomegaanabadle.activity.database;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import tools.soft.videomegaanabadle.activity.PicVidutility.MediaItem;
import tools.soft.videomegaanabadle.activity.view.TextStyle;

public class WatModDatabaseHandler extends SQLiteOpenHelper {

    /**
     * Shared by every instance. getInstance overwrites it with the path of ANIMATED_WATERMARK in
     * the app's database directory just before constructing, so the constructor's super call opens
     * that file.
     */
    private static String databasePath = "";

	public native int createTemplates(String frameName, String ratio, String profileType, String seekValue, String type, String tempPath);

	/**
	 * Used by copyDatabaseFromAssets for the asset manager and the database directory lookup.
	 */
	Context context;

	/**
	 * Passes the current static path as the database name, with version 1 and the default cursor
	 * factory. Construct through getInstance so that path has been set.
	 */
	public WatModDatabaseHandler(Context context) {
		super(context, databasePath, null, 1);
		this.context = context;
	}

	/**
	 * Returns a new helper on every call rather than a cached one, so separate callers hold
	 * separate helpers on the same file.
	 */
	public static WatModDatabaseHandler getInstance(Context context){
        databasePath = context.getDatabasePath("ANIMATED_WATERMARK").getPath();
        return new WatModDatabaseHandler(context);
	}

	/**
	 * Every statement uses IF NOT EXISTS, so running it on a database that already has these
	 * tables changes nothing. An SQL error propagates out of execSQL, so the method either throws
	 * or returns true.
	 */
	private boolean createSchema(SQLiteDatabase sqLiteDatabase) {

		String createTemplates = "CREATE TABLE IF NOT EXISTS TEMPLATES" +
				"(" +
				"TEMPLATE_ID INTEGER PRIMARY KEY," +
				"THUMB_URI TEXT," +
				"FRAME_NAME TEXT," +
				"RATIO TEXT," +
				"PROFILE_TYPE TEXT," +
				"SEEK_VALUE TEXT," +
				"TYPE TEXT," +
				"TEMP_PATH TEXT," +
				"TEMP_COLOR TEXT," +
				"OVERLAY_NAME TEXT," +
				"OVERLAY_OPACITY TEXT," +
				"OVERLAY_BLUR TEXT," +
				"SHAP_NAME TEXT"  +
				")";
		// getTemplate reads these 13 columns by position, 0 to 12, in exactly this order.
		sqLiteDatabase.execSQL(createTemplates);

		String createTextInfo = "CREATE TABLE IF NOT EXISTS TEXT_INFO" +
				"(" +
				"TEXT_ID INTEGER PRIMARY KEY," +
				"TEMPLATE_ID TEXT," +
				"TEXT TEXT," +
				"FONT_NAME TEXT," +
				"TEXT_COLOR TEXT," +
				"TEXT_ALPHA TEXT," +
				"SHADOW_COLOR TEXT," +
				"SHADOW_PROG TEXT," +
				"BG_DRAWABLE TEXT," +
				"BG_COLOR TEXT," +
				"BG_ALPHA TEXT," +
				"POS_X TEXT," +
				"POS_Y TEXT," +
				"WIDHT TEXT," +
				"HEIGHT TEXT," +
				"ROTATION TEXT," +
				"TYPE TEXT," +
				"ORDER_ TEXT," +
				"XROTATEPROG TEXT," +
				"YROTATEPROG TEXT," +
				"ZROTATEPROG TEXT," +
				"CURVEPROG TEXT," +
				"FIELD_ONE TEXT," +
				"FIELD_TWO TEXT," +
				"FIELD_THREE TEXT," +
				"FIELD_FOUR TEXT," +
				"TEXT_GRAVITY TEXT"  +
				")";

		// getTextInfos reads these 27 columns by position, so inserting or reordering a column
		// here shifts every value it loads. createTables repeats this definition and must stay in
		// step with it.
		sqLiteDatabase.execSQL(createTextInfo);

		String component_info = "CREATE TABLE IF NOT EXISTS COMPONENT_INFO"+
				"(" +
				"COMP_ID INTEGER PRIMARY KEY," +
				"TEMPLATE_ID TEXT," +
				"POS_X TEXT," +
				"POS_Y TEXT," +
				"WIDHT TEXT," +
				"HEIGHT TEXT," +
				"ROTATION TEXT," +
				"Y_ROTATION TEXT," +
				"RES_ID TEXT," +
				"TYPE TEXT," +
				"ORDER_ TEXT," +
				"STC_COLOR TEXT," +
				"STC_OPACITY TEXT," +
				"XROTATEPROG TEXT," +
				"YROTATEPROG TEXT," +
				"ZROTATEPROG TEXT," +
				"STC_SCALE TEXT," +
				"STKR_PATH TEXT," +
				"COLORTYPE TEXT," +
				"STC_HUE TEXT," +
				"FIELD_ONE TEXT," +
				"FIELD_TWO TEXT," +
				"FIELD_THREE TEXT," +
				"FIELD_FOUR TEXT"  +
				")";
		// getComponentsByType reads these 24 columns by index 0 to 23 in this declared order.
		sqLiteDatabase.execSQL(component_info);

		String stickermaster ="CREATE TABLE IF NOT EXISTS STICKERMASTER (" +
				" id INTEGER," +
				" resID TEXT," +
				" category TEXT," +
				" type TEXT," +
				" seq INTEGER," +
				" " +
				" UseAsBoundary TEXT," +
				" InitialsDesign TEXT," +
				" UseAsBadge TEXT," +
				" FutureCat4 TEXT," +
				" FutureCat5 TEXT," +
				" PrimaryColor TEXT," +
				" SecondaryColor TEXT," +
				" BoundingRect TEXT," +
				" FutureText2 TEXT," +
				" FutureText3 TEXT," +
				" FutureText4 TEXT," +
				" PRIMARY KEY(id)" +
				");";
		sqLiteDatabase.execSQL(stickermaster);

		String industry_stickers = "CREATE TABLE IF NOT EXISTS INDUSTRY_STICKERS ( " +
				"id INTEGER, " +
				"Industry TEXT, " +
				"resID TEXT, " +
				"Field1 TEXT, " +
				"Field2 TEXT, " +
				"Field3 TEXT, " +
				"Field4 TEXT, " +
				"PRIMARY KEY(id) " +
				");";
		sqLiteDatabase.execSQL(industry_stickers);

		String fontmaster = "CREATE TABLE  IF NOT EXISTS FONTSMASTER  (\n" +
				"  id  INTEGER,\n" +
				"  FontNameInRES  TEXT,\n" +
				"  FontName  TEXT,\n" +
				"  Seq  INTEGER,\n" +
				"  Type  INTEGER,\n" +
				"  Cat1  TEXT,\n" +
				"  Cat2  TEXT,\n" +
				"  Cat3  TEXT,\n" +
				"  Cat4  TEXT,\n" +
				"  Cat5  TEXT,\n" +
				" PRIMARY KEY( id )\n" +
				");";
		sqLiteDatabase.execSQL(fontmaster);
		return true;
	}

    /**
     * Returns an empty list when no row matches the template and type.
     */
    public ArrayList<MediaItem> getComponentsByType(int templateID, String type)
    {
        MediaItem mediaItem;
        ArrayList<MediaItem> list = new ArrayList<MediaItem>();
        String countQuery = "SELECT * FROM COMPONENT_INFO WHERE TEMPLATE_ID=? AND TYPE = ?";
        String selectQuery = countQuery;
        SQLiteDatabase db = this.getReadableDatabase();
        // Both values are bound as text, matching the TEXT-typed TEMPLATE_ID and TYPE columns. A
        // null type is bound as the string "null" through String.valueOf(Object).
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(templateID), String.valueOf(type)});

        if (cursor!=null && cursor.getCount()>0) {
            if (cursor.moveToFirst()) {
                do {
                    mediaItem = new MediaItem();
                    // Setters are fed by column position in COMPONENT_INFO's declared order, not
                    // by name: index 0 is COMP_ID, 1 is TEMPLATE_ID, 8 is RES_ID, and so on up to
                    // 23 for FIELD_FOUR. Text read with getInt or getFloat is converted by SQLite,
                    // so "12.5" read with getFloat gives 12.5, while non-numeric text gives 0.
                    mediaItem.setType(cursor.getInt(0));
                    mediaItem.setIndex(cursor.getInt(1));
                    mediaItem.setOffsetX(cursor.getFloat(2));
                    mediaItem.setOffsetY(cursor.getFloat(3));
                    mediaItem.setWidth(cursor.getInt(4));
                    mediaItem.setStartTime(cursor.getInt(5));
                    mediaItem.setScale(cursor.getFloat(6));
                    mediaItem.setRotation(cursor.getFloat(7));
                    mediaItem.setTitle(cursor.getString(8));
                    mediaItem.setSubtitle(cursor.getString(9));
                    mediaItem.setBgColor(cursor.getInt(10));
                    mediaItem.setFilterType(cursor.getInt(11));
                    mediaItem.setFontSize(cursor.getInt(12));
                    mediaItem.setHeight(cursor.getInt(13));
                    mediaItem.setLayer(cursor.getInt(14));
                    mediaItem.setColor(cursor.getInt(15));
                    mediaItem.setStrokeWidth(cursor.getInt(16));
                    mediaItem.setFontName(cursor.getString(17));
                    mediaItem.setText(cursor.getString(18));
                    mediaItem.setLetterSpacing(cursor.getInt(19));
                    mediaItem.setOpacity(cursor.getInt(20));
                    mediaItem.setTag(cursor.getString(21));
                    mediaItem.setCaption(cursor.getString(22));
                    mediaItem.setNote(cursor.getString(23));

                    list.add(mediaItem);
                } while (cursor.moveToNext());
            }
        }
        cursor.close();
        // Closing here closes the helper's shared connection, and the next getReadableDatabase
        // call reopens it.
        db.close();

        return list;
    }

	/**
	 * Returns a new TemplateInfo with its default field values when no row matches, never null.
	 */
	public TemplateInfo getTemplate(int templateID) {

		TemplateInfo templateInfo = new TemplateInfo();
		// The int is concatenated into the query. TEMPLATE_ID is the INTEGER PRIMARY KEY, so at
		// most one row matches.
		String countQuery = "SELECT  * FROM TEMPLATES WHERE TEMPLATE_ID = " + templateID + ";";
		String selectQuery = countQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor != null && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				// Each pass writes into the same object, so with the single possible match it is
				// filled once.
				do {

					templateInfo.setTemplateId(cursor.getInt(0));
					templateInfo.setThumbUri(cursor.getString(1));
					templateInfo.setFrameName(cursor.getString(2));
					templateInfo.setRatio(cursor.getString(3));
					templateInfo.setProfileType(cursor.getString(4));
					templateInfo.setSeekValue(cursor.getString(5));
					templateInfo.setType(cursor.getString(6));
					templateInfo.setTempPath(cursor.getString(7));
					templateInfo.setTempColor(cursor.getString(8));
					templateInfo.setOverlayName(cursor.getString(9));
					// OVERLAY_OPACITY and OVERLAY_BLUR are stored as TEXT, and getInt lets SQLite
					// convert them, so "80" becomes 80.
					templateInfo.setOverlayOpacity(cursor.getInt(10));
					templateInfo.setOverlayBlur(cursor.getInt(11));
					templateInfo.setShapName(cursor.getString(12));

				} while (cursor.moveToNext());
			}
		}
		cursor.close();
		db.close();
		return templateInfo;
	}

	public ArrayList<TextStyle> getTextInfos(int templateID)
	{
		TextStyle textStyle;

		ArrayList<TextStyle> list = new ArrayList<TextStyle>();
		// The id is quoted because TEMPLATE_ID is a TEXT column in this table, so template 5 gives
		// WHERE TEMPLATE_ID='5'.
		String countQuery = "SELECT * FROM TEXT_INFO WHERE TEMPLATE_ID='"+templateID+"'";
		String selectQuery = countQuery;
		SQLiteDatabase db = this.getReadableDatabase();
		Cursor cursor = db.rawQuery(selectQuery, null);

		if (cursor!=null && cursor.getCount()>0) {
			if (cursor.moveToFirst()) {
				do {
					textStyle = new TextStyle();
					// Values are taken by position in TEXT_INFO's column order: index 0 is
					// TEXT_ID, 2 is TEXT, 16 is TYPE, and 26 is TEXT_GRAVITY, the column added by
					// the migration in createTables.
					textStyle.setFontWeight(cursor.getInt(0));
					textStyle.setGravity(cursor.getInt(1));
					textStyle.setSubtitle(cursor.getString(2));
					textStyle.setCaption(cursor.getString(3));
					textStyle.setBackgroundColor(cursor.getInt(4));
					textStyle.setOpacity(cursor.getInt(5));
					textStyle.setStartMs(cursor.getInt(6));
					textStyle.setEndMs(cursor.getInt(7));
					textStyle.setDelay(cursor.getString(8));
					textStyle.setBlurRadius(cursor.getInt(9));
					textStyle.setAlpha(cursor.getInt(10));
					textStyle.setPosX(cursor.getFloat(11));
					textStyle.setPosY(cursor.getFloat(12));
					textStyle.setBorderLeft(cursor.getInt(13));
					textStyle.setTextColor(cursor.getInt(14));
					textStyle.setScale(cursor.getFloat(15));
					textStyle.setFontName(cursor.getString(16));
					textStyle.setStrokeColor(cursor.getInt(17));
					textStyle.setBorderTop(cursor.getInt(18));
					textStyle.setBorderRight(cursor.getInt(19));
					textStyle.setBorderBottom(cursor.getInt(20));
					textStyle.setRepeatCount(cursor.getInt(21));
					textStyle.setFontSize(cursor.getInt(22));
					textStyle.setText(cursor.getString(23));
					textStyle.setFontFamily(cursor.getString(24));
					textStyle.setLabel(cursor.getString(25));
					textStyle.setImagePath(cursor.getString(26));

					list.add(textStyle);
				} while (cursor.moveToNext());
			}
		}

		cursor.close();
		db.close();

		return list;
	}

	@Override
	public void onCreate(SQLiteDatabase sqLiteDatabase) {
		// createSchema either returns true or throws, so the copy step runs whenever the tables
		// were built.
		if (createSchema(sqLiteDatabase)){
			try {
				// Copy the bundled asset database to a temp file, then remove it
				String databasePath = copyDatabaseFromAssets();
				if (null != databasePath) {
					deleteDatabaseFile(databasePath);
				}
			}catch (Exception e) {
				// copyDatabaseFromAssets already swallows Exceptions and returns null. These
				// handlers catch whatever deleteDatabaseFile throws and any Error, so a failed
				// copy does not abort database creation.
				e.printStackTrace();
			}catch (Error e) {
				e.printStackTrace();
			}

		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
		// Steps run in this order: create missing tables and migrate TEXT_INFO, renumber frames,
		// then copy and delete the temp file. Unlike onCreate, nothing here catches an exception
		// from the renumbering query, so one would propagate out of onUpgrade.
		createTables(sqLiteDatabase, oldVersion, newVersion);
		incrementFrameNumbers(sqLiteDatabase);
		String databasePath = copyDatabaseFromAssets();
		if (null != databasePath) {
			deleteDatabaseFile(databasePath);
		}
	}

	/**
	 * Returns false in every case, so the result carries no status.
	 */
	public boolean incrementFrameNumbers(SQLiteDatabase sqLiteDatabase){
		// Only USER templates whose profile type is Background or Texture are renumbered.
		String sql = "SELECT TEMPLATE_ID, FRAME_NAME FROM TEMPLATES WHERE TYPE = 'USER' AND PROFILE_TYPE IN ('Background','Texture')";
		Cursor cursor = sqLiteDatabase.rawQuery(sql, null);
		if (null != cursor && cursor.getCount() > 0) {
			if (cursor.moveToFirst()) {
				do {
					int templateId = cursor.getInt(0);
					String frameName = cursor.getString(1);
					// Keeps only the digits, so frame_7 yields "7", which becomes 8 and turns the
					// name into frame_8. Digits from separate runs are joined: a1b2 yields "12"
					// and 13 is computed, but replaceAll finds no "12" in a1b2, so the name stays
					// the same.
					String frameNumber = frameName.replaceAll("[^0-9]", "");
					try {
						int num = Integer.parseInt(frameNumber);
						num = num + 1;
						// A digit string of 2147483647 overflows to a negative number after adding
						// one and is skipped. Longer digit strings fail parsing and fall into the
						// catch below.
						if (num > 0) {
							// The new name is bound as an argument, while the int id is
							// concatenated into the statement.
							sqLiteDatabase.execSQL("UPDATE TEMPLATES SET FRAME_NAME = ?  WHERE TEMPLATE_ID = " + templateId + " ;",
									new Object[]{frameName.replaceAll(frameNumber, String.valueOf(num))});
						}
					}catch (NumberFormatException nfe){
						// frame names without a number are left unchanged
					}
				} while (cursor.moveToNext());
			}
		}
		cursor.close();

		return false;
	}

	// Adds missing tables and migrates TEXT_INFO to the schema with TEXT_GRAVITY
	private boolean createTables(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion){

		// Each statement has its own try, so a failure on one table still lets the others and the
		// TEXT_INFO migration run.
		try {
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS STICKERMASTER (" +
					" id INTEGER," +
					" resID TEXT," +
					" category TEXT," +
					" type TEXT," +
					" seq INTEGER," +
					" " +
					" UseAsBoundary TEXT," +
					" InitialsDesign TEXT," +
					" UseAsBadge TEXT," +
					" FutureCat4 TEXT," +
					" FutureCat5 TEXT," +
					" PrimaryColor TEXT," +
					" SecondaryColor TEXT," +
					" BoundingRect TEXT," +
					" FutureText2 TEXT," +
					" FutureText3 TEXT," +
					" FutureText4 TEXT," +
					" PRIMARY KEY(id)" +
					");");
		} catch (SQLException sqle){
			sqle.printStackTrace();
		}
		try {
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS INDUSTRY_STICKERS ( " +
					"id INTEGER, " +
					"Industry TEXT, " +
					"resID TEXT, " +
					"Field1 TEXT, " +
					"Field2 TEXT, " +
					"Field3 TEXT, " +
					"Field4 TEXT, " +
					"PRIMARY KEY(id) " +
					");");
		} catch (SQLException sqle){
			sqle.printStackTrace();
		}
		try {
			// This is the same STICKERMASTER statement as above. With IF NOT EXISTS it has no
			// effect once that table exists.
			sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS STICKERMASTER (" +
					" id INTEGER," +
					" resID TEXT," +
					" category TEXT," +
					" type TEXT," +
					" seq INTEGER," +
					" " +
					" UseAsBoundary TEXT," +
					" InitialsDesign TEXT," +
					" UseAsBadge TEXT," +
					" FutureCat4 TEXT," +
					" FutureCat5 TEXT," +
					" PrimaryColor TEXT," +
					" SecondaryColor TEXT," +
					" BoundingRect TEXT," +
					" FutureText2 TEXT," +
					" FutureText3 TEXT," +
					" FutureText4 TEXT," +
					" PRIMARY KEY(id)" +
					");");
		} catch (SQLException sqle){
			sqle.printStackTrace();
		}
		try {
			sqLiteDatabase.execSQL("CREATE TABLE  IF NOT EXISTS FONTSMASTER  (" +
					"  id  INTEGER," +
					"  FontNameInRES  TEXT," +
					"  FontName  TEXT," +
					"  Seq  INTEGER," +
					"  Type  INTEGER," +
					"  Cat1  TEXT," +
					"  Cat2  TEXT," +
					"  Cat3  TEXT," +
					"  Cat4  TEXT," +
					"  Cat5  TEXT," +
					" PRIMARY KEY( id )" +
					");");
		} catch (SQLException sqle){
			sqle.printStackTrace();
		}

		 try {
		// Rename, create, copy and drop share one try. If the rename fails, nothing else runs. A
		// failure after it leaves TEXT_INFO_Old in place beside a new or missing TEXT_INFO.
		sqLiteDatabase.execSQL("ALTER TABLE TEXT_INFO RENAME TO TEXT_INFO_Old");

		String createTextInfo = "CREATE TABLE IF NOT EXISTS TEXT_INFO" +
				"(" +
				"TEXT_ID INTEGER PRIMARY KEY," +
				"TEMPLATE_ID TEXT," +
				"TEXT TEXT," +
				"FONT_NAME TEXT," +
				"TEXT_COLOR TEXT," +
				"TEXT_ALPHA TEXT," +
				"SHADOW_COLOR TEXT," +
				"SHADOW_PROG TEXT," +
				"BG_DRAWABLE TEXT," +
				"BG_COLOR TEXT," +
				"BG_ALPHA TEXT," +
				"POS_X TEXT," +
				"POS_Y TEXT," +
				"WIDHT TEXT," +
				"HEIGHT TEXT," +
				"ROTATION TEXT," +
				"TYPE TEXT," +
				"ORDER_ TEXT," +
				"XROTATEPROG TEXT," +
				"YROTATEPROG TEXT," +
				"ZROTATEPROG TEXT," +
				"CURVEPROG TEXT," +
				"FIELD_ONE TEXT," +
				"FIELD_TWO TEXT," +
				"FIELD_THREE TEXT," +
				"FIELD_FOUR TEXT,"  +
				"TEXT_GRAVITY TEXT"  +
				")";

		sqLiteDatabase.execSQL(createTextInfo);

		 // Copies the 26 older columns by name, so TEXT_GRAVITY is left NULL on every migrated
		 // row.
		 sqLiteDatabase.execSQL("INSERT INTO TEXT_INFO ( TEXT_ID , TEMPLATE_ID, TEXT, FONT_NAME, TEXT_COLOR, TEXT_ALPHA, SHADOW_COLOR, SHADOW_PROG, BG_DRAWABLE, BG_COLOR, BG_ALPHA, POS_X, POS_Y, WIDHT, HEIGHT, ROTATION, TYPE, ORDER_, XROTATEPROG, YROTATEPROG, ZROTATEPROG, CURVEPROG, FIELD_ONE, FIELD_TWO, FIELD_THREE, FIELD_FOUR)\n" +
				"SELECT  TEXT_ID , TEMPLATE_ID, TEXT, FONT_NAME, TEXT_COLOR, TEXT_ALPHA, SHADOW_COLOR, SHADOW_PROG, BG_DRAWABLE, BG_COLOR, BG_ALPHA, POS_X, POS_Y, WIDHT, HEIGHT, ROTATION, TYPE, ORDER_, XROTATEPROG, YROTATEPROG, ZROTATEPROG, CURVEPROG, FIELD_ONE, FIELD_TWO, FIELD_THREE, FIELD_FOUR \n" +
				"FROM TEXT_INFO_Old");

		sqLiteDatabase.execSQL("DROP TABLE TEXT_INFO_Old");
		 }catch (SQLException sqle){
			 sqle.printStackTrace();
		 }
		// Returns true whether or not any statement above failed.
		return true;
	}

	/**
	 * Returns the path of Temp.db in the app database directory after a full copy, or null if
	 * opening, writing or closing throws.
	 */
	private String copyDatabaseFromAssets() {
		String tempDatabaseAbsolutePath = "";
		InputStream inputStream = null;
		try {

			// Bundled database shipped in the assets
			inputStream = context.getAssets().open("ADDREMOVE_WATERMARK.db");

			tempDatabaseAbsolutePath = context.getDatabasePath("Temp.db").getPath();
			File outFile = new File(tempDatabaseAbsolutePath);

			if (!outFile.exists()) {
				outFile.createNewFile();
			}
			// FileOutputStream truncates an existing file, so a leftover Temp.db is overwritten
			// rather than appended to.
			FileOutputStream outputStream = new FileOutputStream(outFile);

			// Copy the database into the destination
			byte[] buffer = new byte[2048];
			int length;
			// Copies in chunks of up to 2048 bytes and stops when read returns -1 at the end of
			// the asset stream.
			while ((length = inputStream.read(buffer)) > 0) {
				outputStream.write(buffer, 0, length);
			}
			outputStream.flush();
			outputStream.close();
			inputStream.close();

		} catch (Exception ioe) {
			ioe.printStackTrace();
			return null;
		}

		return tempDatabaseAbsolutePath;
	}

	public void deleteDatabaseFile(String dbPath){
		File file = new File(dbPath);
		// A missing file is a silent no-op. The boolean from delete is ignored, so the message
		// prints even if removal failed.
		if (file.exists()){
			file.delete();
			System.out.println("delete database file.");
		}
	}

}
