package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.File;

/**
 * The study history that versions before the history table of user.db (version 9) kept in a
 * database of their own; read once when the info table is upgraded (StudyInfoStore
 * .upgradeToVersion2). Without that database there is no history to count.
 */
@Deprecated
public class HistoryStore {

    private static final String DATABASE_NAME = "history.db";
    private static final String TABLE_NAME = "history";
    private static final String UPDATE_AT = "update_at";
    private static final long ONE_DAY = 1000L * 60 * 60 * 24;

    private static HistoryStore instance;

    public static synchronized HistoryStore getInstance() {
        if (instance == null) {
            instance = new HistoryStore();
        }
        return instance;
    }

    private HistoryStore() {
    }

    /**
     * How many history rows fall on the date, given as "yyyy-MM-dd" (local time); 0 when the old
     * database does not exist.
     */
    public synchronized int getCountByDate(String date) {
        File file = AppContext.getContext().getDatabasePath(DATABASE_NAME);
        if (!file.exists()) {
            return 0;
        }
        long start = DateFormatUtil.parse("yyyy-MM-dd", date);
        long end = start + ONE_DAY;
        try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
             Cursor cursor = db.rawQuery("SELECT COUNT(*) FROM " + TABLE_NAME + " WHERE "
                     + UPDATE_AT + " >= ? AND " + UPDATE_AT + " < ?",
                     new String[]{String.valueOf(start), String.valueOf(end)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        }
    }
}
