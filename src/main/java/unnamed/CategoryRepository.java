/*
 * Opens the app's user.db SQLite database through one shared instance and lets a set of table
 * helpers, each built with this object, own their own tables. onCreate asks every helper to build
 * its table at the current schema, while onUpgrade walks an older file forward one version at a
 * time, and each step calls into the helpers whose tables changed. The remaining methods pass
 * category reads and writes to categoryDao or run queries on the history table.
 * getCategoryPosition combines such a query with CategoryRepository2 to find where a category's
 * study resumes.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;

import lib.lannovik.data.user.ReviewItem;
import unnamed.ReviewDateTypes.Columns;
import unnamed.ReviewDateTypes.Item;

public class CategoryRepository extends SettingsStore {
    /**
     * Built by getInstance and null until its first call.
     */
    public static CategoryRepository categoryRepository = null;

    /**
     * Assigned in the constructor body, which runs after the field initializers below, so this
     * helper exists only once every other helper does.
     */
    public CategoryDao categoryDao;
    public ReviewContract editedItems = new ReviewContract(this);


    public LearnLevelDao learnLevelDao = new LearnLevelDao(this);

    public StudyInfoStore studyInfoStore = new StudyInfoStore(this);
    public SearchHistoryStore searchHistoryStore = new SearchHistoryStore(this);
    public SettingDatabaseHelper settingDatabaseHelper = new SettingDatabaseHelper(this);
    public HistoryDao historyDao = new HistoryDao(this);
    public ProgressDao progressDao = new ProgressDao(this);
    public ReviewDateTypes reviewTypes = new ReviewDateTypes(this);
    public ReviewItem reviewItem = new ReviewItem(this);




    /**
     * Synchronized so that two threads calling at once cannot each build a separate helper. The
     * first call builds it from the application context, and every later call returns that same
     * object.
     */
    public static synchronized CategoryRepository getInstance() {

        if (categoryRepository == null) {
            categoryRepository = new CategoryRepository(AppContext.getContext());
            return categoryRepository;
        }
        return categoryRepository;
    }

    public CategoryRepository(Context context) {
        // The superclass receives the file name and DATABASE_VERSION, which is the version
        // onUpgrade must reach.
        super(context, "user.db", DATABASE_VERSION);
        categoryDao = new CategoryDao(this);
    }


    /**
     * Builds every table at the current schema in one pass, so a table that an upgradeToN step
     * adds also needs its create call here.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        Logger2.log("UserDBHelper onCreate()");
        // Uses createTablesV2, whereas the version 6 migration uses createTables.
        editedItems.createTablesV2(db);
        learnLevelDao.createTable(db);
        studyInfoStore.createTable(db);
        searchHistoryStore.createTable(db);
        settingDatabaseHelper.createTable(db);
        historyDao.createTable(db);
        progressDao.createTable(db);
        reviewTypes.createTable(db);
        reviewItem.createReviewTable(db);
        categoryDao.createTable(db);


    }

    /**
     * Each block runs only while the running version is below its target, and it raises that
     * version, so the steps chain in order. For example, a file at version 12 runs the steps for
     * 13 through 19 and ends at 19. The final check throws if the chain stops short of newVersion,
     * as it would if DATABASE_VERSION were raised to 20 with no block for it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Logger2.log("UserDBHelper onUpgrade()");
        int version = oldVersion;
        if (version < 2) {
            version = 2;
            upgradeTo2(db);
        }
        if (version < 3) {
            version = 3;
            upgradeTo3(db);
        }
        if (version < 4) {
            version = 4;
            upgradeTo4(db);
        }
        if (version < 5) {
            version = 5;
            upgradeTo5(db);
        }
        if (version < 6) {
            version = 6;
            upgradeTo6(db);
        }
        if (version < 7) {
            version = 7;
            upgradeTo7(db);
        }
        if (version < 8) {
            version = 8;
            upgradeTo8(db);
        }
        if (version < 9) {
            version = 9;
            upgradeTo9(db);
        }
        if (version < 10) {
            version = 10;
            upgradeTo10(db);
        }

        if (version < 11) {
            version = 11;
            upgradeTo11(db);
        }

        if (version < 12) {
            version = 12;
            upgradeTo12(db);
        }

        if (version < 13) {
            version = 13;
            upgradeTo13(db);
        }
        if (version < 14) {
            version = 14;
            upgradeTo14(db);
        }
        if (version < 15) {
            version = 15;
            // The step to 15 changes no table; it shifts the stored review dates through
            // recalculateReviewDates.
            recalculateReviewDates(db);
        }
        if (version < 16) {
            version = 16;
            upgradeTo16(db);
        }
        if (version < 17) {
            version = 17;
            upgradeTo17(db);
        }
        if (version < 18) {
            version = 18;
            // The step to 18 calls upgradeTo17 again, so the category sync runs a second time.
            upgradeTo17(db);
        }
        if (version < 19) {
            version = 19;
            upgradeTo19(db);
        }
        if (version != newVersion) {
            throw new IllegalStateException("error upgrading the database to version "
                    + newVersion);
        }
    }


    /**
     * The table is created before upgradeToVersion2 works on it.
     */
    public final synchronized void upgradeTo2(SQLiteDatabase db) {
        studyInfoStore.createTable(db);
        studyInfoStore.upgradeToVersion2(db);
    }

    public final synchronized void upgradeTo3(SQLiteDatabase db) {
        studyInfoStore.addLastUpdateColumn(db);
    }

    public final synchronized void upgradeTo4(SQLiteDatabase db) {
        searchHistoryStore.createTable(db);
    }

    public final synchronized void upgradeTo5(SQLiteDatabase db) {
        settingDatabaseHelper.createTable(db);
        settingDatabaseHelper.copySettingDataToDatabase(db);
    }

    public final synchronized void upgradeTo6(SQLiteDatabase db) {
        editedItems.createTables(db);
        studyInfoStore.upgradeToVersion6(db);
    }

    public final synchronized void upgradeTo7(SQLiteDatabase db) {
        settingDatabaseHelper.insertButtonSwapSetting(db);
    }

    public final synchronized void upgradeTo8(SQLiteDatabase db) {
        settingDatabaseHelper.insertFuriganaSetting(db);
    }

    public final synchronized void upgradeTo9(SQLiteDatabase db) {
        historyDao.createTableLegacy(db);
    }

    public final synchronized void upgradeTo10(SQLiteDatabase db) {
        progressDao.createTable(db);
    }

    public final synchronized void upgradeTo11(SQLiteDatabase db) {
        historyDao.addModeAndStageColumns(db);
    }

    public final synchronized void upgradeTo12(SQLiteDatabase db) {
        learnLevelDao.addActiveColumn(db);
        editedItems.addActiveColumn(db);
    }

    public final synchronized void upgradeTo13(SQLiteDatabase db) {
        // Runs after step 12 has added the active column, and removes whatever deleteInactive
        // selects in both learnLevelDao and editedItems.
        learnLevelDao.deleteInactive(db);
        editedItems.deleteInactive(db);
    }

    public final synchronized void upgradeTo14(SQLiteDatabase db) {
        settingDatabaseHelper.insertReviewSettings(db);
        reviewItem.createReviewTable(db);
        reviewTypes.createTable(db);
    }

    public final synchronized void upgradeTo16(SQLiteDatabase db) {
        categoryDao.createTable(db);
        // The category table must exist before syncCategories writes into it.
        categoryDao.syncCategories(db);
    }

    public final synchronized void upgradeTo17(SQLiteDatabase db) {
        categoryDao.syncCategories(db);
    }

    public final synchronized void upgradeTo19(SQLiteDatabase db) {
        settingDatabaseHelper.insertReviewIntervalSetting(db);
    }


    /**
     * Reads every date_review row, parses its yyyyMMdd date and moves it forward by the row's
     * type: one day for yesterday, seven for week, 30 for month, and none for any other type.
     * Calendar.add rolls over month and year ends. All rows are gathered first, and the updates
     * run only after the cursor is closed. A bad date or a missing column ends the scan, and only
     * the rows gathered before that point are updated.
     */
    public final synchronized void recalculateReviewDates(SQLiteDatabase db) {

        Cursor cursor = reviewTypes.queryAll(db);
        List<Item> items = new ArrayList<>();
        try {
            // Locale.ENGLISH keeps parsing and formatting independent of the device locale.
            SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd", Locale.ENGLISH);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.ColumnNames.ID_COLUMN));
                String date = cursor.getString(cursor.getColumnIndexOrThrow(Columns.ColumnNames.DATE_COLUMN));
                int type_name = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.ColumnNames.TYPE_COLUMN));
                int is_complete = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.ColumnNames.IS_COMPLETE_COLUMN));
                int circle_count = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.ColumnNames.CIRCLE_COUNT_COLUMN));
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(s.parse(date));
                if (type_name == ReviewTypes.DateType.yesterday()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 1);
                } else if (type_name == ReviewTypes.DateType.week()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 7);
                } else if (type_name == ReviewTypes.DateType.month()) {
                    calendar.add(Calendar.DAY_OF_MONTH, 30);
                }

                items.add(new Item(id,
                        s.format(calendar.getTime()),
                        type_name,
                        is_complete,
                        circle_count));
            }
        } catch (IllegalArgumentException ie) {
            ie.printStackTrace();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cursor.close();
        for (int i = 0; i < items.size(); i++) {
            Item item = items.get(i);
            ContentValues categoryRecord = new ContentValues();
            categoryRecord.put(Columns.ColumnNames.DATE_COLUMN, item.getDate());
            // Only the date column is written; the type, completion and circle count read above
            // are left as stored.
            db.update("date_review", categoryRecord, "_id = ?", new String[]{item.getId().toString()});
        }
    }

    /**
     * Forwards key and value unchanged to categoryDao.setDefaultTime.
     */
    public void setPreference(String key, String value) {
        categoryDao.setDefaultTime(key,value);
    }

    public void setPreferenceText(String key, String value) {
        categoryDao.setEnable(key,value);
    }
    /**
     * Passes the list from categoryDao.queryAll straight through.
     */
    public ArrayList<Hashtable<String, String>> getAllRecords(){
        return categoryDao.queryAll();
    }
    public Hashtable<String, String> getRecordByKey(String name){
        return categoryDao.getCategory(name);
    }


    /**
     * Returns the item_id of the most recently updated history row with stage main for this
     * category, or -1 when the category has no such row. Locale.US keeps the digits formatted into
     * the SQL in ASCII.
     */
    public int getLatestItemId(int categoryId) {
        String sql = String.format(Locale.US,
                "SELECT * FROM history WHERE category_id=%d AND stage=\"main\" ORDER BY update_at DESC LIMIT 1",
                categoryId);
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, null);
        try {
            if (cursor.getCount() == 0) {
                return -1;
            } else {
                cursor.moveToFirst();
                return cursor.getInt(cursor.getColumnIndex("item_id"));
            }
        } finally {
            cursor.close();
        }
    }


    /**
     * Where the category's study goes on: as many of its items as have a "main" history row are
     * passed, and the next one in the category's order gives its position (categories_items.position,
     * as the item queries take it); once all are passed, the category's item count.
     */
    public int getCategoryPosition(int categoryId) {
        Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT count(DISTINCT item_id) FROM history WHERE category_id = ? AND stage = \"main\"",
                new String[]{String.valueOf(categoryId)});
        // An empty result leaves studied at 0, so the lookup below asks for position 1.
        int studied = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        lib.lannovik.data.CategoryItem2 next = CategoryRepository2.INSTANCE.findItemByPosition(categoryId, studied + 1);
        // If findItemByPosition finds nothing for studied + 1, studied itself is returned;
        // otherwise the found item's own position field is returned.
        return next != null ? next.position : studied;
    }

    /**
     * Raising this number requires a matching step in onUpgrade, or the final check there throws.
     */
    private final static int DATABASE_VERSION = 19;
}
