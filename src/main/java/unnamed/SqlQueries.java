package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs a plain SQL statement on a helper's database: the first row of a query as a JSONObject
 * (column name to value), or a statement without a result.
 */
public final class SqlQueries {

    private SqlQueries() {
    }

    /**
     * The first row of the query with each column under its name, or null when the query returns
     * no row.
     */
    public static JSONObject queryRow(SQLiteOpenHelper helper, String sql) {
        SQLiteDatabase db = helper.getReadableDatabase();
        try (Cursor cursor = db.rawQuery(sql, null)) {
            if (!cursor.moveToFirst()) {
                return null;
            }
            JSONObject row = new JSONObject();
            for (int i = 0; i < cursor.getColumnCount(); i++) {
                String name = cursor.getColumnName(i);
                try {
                    switch (cursor.getType(i)) {
                        case Cursor.FIELD_TYPE_INTEGER:
                            row.put(name, cursor.getLong(i));
                            break;
                        case Cursor.FIELD_TYPE_FLOAT:
                            row.put(name, cursor.getDouble(i));
                            break;
                        case Cursor.FIELD_TYPE_NULL:
                            row.put(name, JSONObject.NULL);
                            break;
                        default:
                            row.put(name, cursor.getString(i));
                            break;
                    }
                } catch (JSONException e) {
                    Logger2.error(e);
                }
            }
            return row;
        }
    }

    /** Runs a statement that returns no rows (INSERT, UPDATE, DELETE...). */
    public static void execute(SQLiteOpenHelper helper, String sql) {
        helper.getWritableDatabase().execSQL(sql);
    }
}
