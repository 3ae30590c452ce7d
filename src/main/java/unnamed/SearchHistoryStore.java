/*
 * Keeps search keywords in the SQLite table "search", storing one timestamp per keyword.
 * saveKeyword inserts a new keyword or refreshes the timestamp of an existing one.
 * getRecentKeywords returns the 30 most recently saved keywords, newest first. Every method is
 * synchronized on the instance, so calls through one store never overlap. createTable must have
 * run on the database before any other method is used.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.Locale;

public class SearchHistoryStore {

    public CategoryRepository dbHelper;

    public SearchHistoryStore(CategoryRepository dbHelper) {
        this.dbHelper = dbHelper;
    }

    private static final String TABLE_SEARCH_HISTORY = "search";
    private static final String VALUE_KEY_WORD = "key_word";
    private static final String VALUE_UPDATE_AT = "update_at";

    public synchronized void saveKeyword(String keyword) {

        SQLiteDatabase database = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(VALUE_KEY_WORD, keyword);
        values.put(VALUE_UPDATE_AT, System.currentTimeMillis());
        // The keyword is bound as an argument rather than formatted into the SQL; only the
        // constant table and column names are formatted in.
        Cursor cursor = database.rawQuery(String.format(Locale.US, "SELECT * FROM " +
                "%s WHERE %s = ?", TABLE_SEARCH_HISTORY, VALUE_KEY_WORD), new String[]{keyword});
        // A count of 0 means a new keyword. Otherwise every row with that keyword gets the new
        // timestamp, which moves it to the top of getRecentKeywords.
        if (cursor.getCount() == 0) {
            database.insert(TABLE_SEARCH_HISTORY, null, values);
        } else {
            database.update(TABLE_SEARCH_HISTORY, values, VALUE_KEY_WORD + " = ?", new String[]{keyword});
        }
        // The cursor is closed only after insert or update; an exception from either leaves it
        // open.
        cursor.close();
    }

    public synchronized void createTable(SQLiteDatabase database) {
        // key_word has no UNIQUE constraint, so the single-row-per-keyword rule depends on
        // saveKeyword's existence check.
        database.execSQL("CREATE TABLE search ( _id INTEGER PRIMARY KEY AUTOINCREMENT,key_word TEXT, update_at INTEGER );");
    }

    public synchronized int clearAll() {
        int count;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        // An empty where clause deletes every row; the result is whatever count delete reports.
        count = database.delete(TABLE_SEARCH_HISTORY, "", null);
        return count;
    }

    public synchronized int deleteKeyword(String keyword) {
        int count;
        SQLiteDatabase database = dbHelper.getWritableDatabase();
        count = database.delete(TABLE_SEARCH_HISTORY, VALUE_KEY_WORD + " = ?", new String[]{keyword});
        return count;
    }

    public synchronized Cursor getRecentKeywords() {
        SQLiteDatabase database = dbHelper.getReadableDatabase();
        // The caller owns the returned cursor and must close it.
        Cursor cursor = database.rawQuery(String.format(Locale.US, "SELECT * FROM %s ORDER BY %s DESC limit 30",
                TABLE_SEARCH_HISTORY, VALUE_UPDATE_AT), null);
        return cursor;
    }

}
