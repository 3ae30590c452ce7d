package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class StudyDatabaseHelperTest {
    private static int indexCount(SQLiteDatabase db, String name) {
        try (Cursor c = db.rawQuery("SELECT COUNT(*) FROM sqlite_master WHERE type='index' AND name=?", new String[]{name})) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    @Test
    public void version1DatabaseGainsTheRecentLogDateIndexOnUpgrade() {
        // a version 1 study.db: both tables and their first indexes, but no recent-log date index
        SQLiteDatabase old = RuntimeEnvironment.getApplication().openOrCreateDatabase("study.db", 0, null);
        old.execSQL("CREATE TABLE tbl_study_log (idx INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, scount INTEGER)");
        old.execSQL("CREATE TABLE tbl_recent_log (idx INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, date TEXT)");
        old.execSQL("CREATE INDEX tbl_study_log_index ON tbl_study_log (date);");
        old.execSQL("CREATE INDEX tbl_recent_log_index ON tbl_recent_log (item_id);");
        old.setVersion(1);
        old.close();

        SQLiteDatabase db = new StudyDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(2, db.getVersion());
        assertEquals(1, indexCount(db, "tbl_recent_log_date_index"));
    }

    @Test
    public void freshInstallHasTheSameSchemaAsAnUpgradedOne() {
        SQLiteDatabase db = new StudyDatabaseHelper(RuntimeEnvironment.getApplication()).getWritableDatabase();
        assertEquals(1, indexCount(db, "tbl_study_log_index"));
        assertEquals(1, indexCount(db, "tbl_recent_log_index"));
        assertEquals(1, indexCount(db, "tbl_recent_log_date_index"));
    }
}
