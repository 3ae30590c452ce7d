/*
 * SQLite helper for study.db at schema version 2. It holds a study log of dates with a count and a
 * recent-items log of item ids with dates, and indexes both.
 */
package unnamed;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;


@Deprecated
public class StudyDatabaseHelper extends SQLiteOpenHelper {







	public StudyDatabaseHelper(Context context) {
		super(context, "study.db", null, 2);
	}

	@Override
	public void onCreate(android.database.sqlite.SQLiteDatabase db) {
		db.execSQL("CREATE TABLE tbl_study_log " +
				" (idx INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, scount INTEGER)");
		db.execSQL("CREATE TABLE tbl_recent_log " +
				" (idx INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, date TEXT)");


		db.execSQL("CREATE INDEX tbl_study_log_index             ON tbl_study_log (date);");
		db.execSQL("CREATE INDEX tbl_recent_log_index            ON tbl_recent_log (item_id);");
		db.execSQL("CREATE INDEX tbl_recent_log_date_index            ON tbl_recent_log (date);");
	}

	@Override
	public void onUpgrade(android.database.sqlite.SQLiteDatabase db, int oldVersion, int newVersion) {


		// Version 1 databases lack the recent-log date index that onCreate builds. Upgrading adds
		// only that index, so both paths end with the same schema.
		if (oldVersion < 2) {
			db.execSQL("CREATE INDEX tbl_recent_log_date_index            ON tbl_recent_log (date);");
		}

		
	}

}
