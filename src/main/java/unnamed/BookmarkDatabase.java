/*
 * An SQLite helper that keeps bookmark folders and item bookmarks, shared through a lazily created
 * static instance. The constructor copies the current favorite item id from Navigator into static
 * state. It then makes the seeded bookmark row with id 0 point at that item. onCreate and
 * onUpgrade read the same static value when they seed that row, so it must be set before the
 * database is first opened. Folders are ordered by position, and each new folder goes 40000 past
 * the highest one; getLatestFolder supplies that highest folder to both createFolder and
 * getNextPosition.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

import org.json.JSONObject;

@Deprecated
public class BookmarkDatabase extends SQLiteOpenHelper {

    /**
     * Schema version handed to SQLiteOpenHelper; an existing file with a lower version is passed
     * through onUpgrade.
     */
    public static int version = 2;

    /**
     * Stays -1 until a constructor runs; onCreate and onUpgrade write whatever value it holds into
     * the seeded bookmark row.
     */
    public static int favoriteItemId = -1;

    public BookmarkDatabase(Context context) {
        super(context, "wrong.db", null, version);

        // Assigned after super() but before any open, since SQLiteOpenHelper opens the file
        // lazily; onCreate therefore sees this value.
        favoriteItemId = Navigator.getCurrentState().getFavoriteItemId();

        Logger2.info("FAVORITE_ITEM_ID =>" + favoriteItemId);

        try {

            JSONObject bookmarkFavFirst = SqlQueries.queryRow(this, String.format(
                    Locale.US,
                    "SELECT id, item_id FROM %s WHERE id = %d",
                    "item_bookmarks",
                    0
            ));

            Integer itemId = Integer.valueOf(bookmarkFavFirst.optInt("item_id"));

            // itemId is unboxed for the comparison, so the values are compared numerically; for
            // example, a stored 5 and a current 7 rewrite row 0 to 7.
            if (itemId != favoriteItemId) {
                SqlQueries.execute(this, String.format(
                        Locale.US,
                        "UPDATE %s SET item_id = %d WHERE id = %d",
                        "item_bookmarks",
                        favoriteItemId,
                        0
                ));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static BookmarkDatabase instance;
    public static int accessCount = 0;
    public static OnChangeListener listener;


    /**
     * Every call, even one that finds an existing instance, bumps accessCount and fires the
     * listener.
     */
    public synchronized static BookmarkDatabase getInstance() {
        if (instance == null) {
            instance = new BookmarkDatabase(AppContext.getContext());
        }
        accessCount++;
        if (listener != null) {
            listener.onChanged();
        }
        return instance;
    }

    public JSONObject createFolder(final String folder_name) {
        Integer last_position = getNextPosition();
        // The %%s survives String.format as %s, so SQLite receives strftime('%s','now'); positions
        // step by 40000, for example 40000 gives 80000, and with no folders 0 gives 40000.
        String sqlCreateFolder = String.format(
                Locale.US,
                "INSERT INTO folders (position, name, count, created_at, updated_at) VALUES (%d,%s, 0, strftime('%%s','now'), strftime('%%s','now'));",
                last_position + 40000, DatabaseUtils.sqlEscapeString(folder_name));

        // The writable database stays open after the insert, since the helper is shared;
        // getLatestFolder then reads it through SqlQueries.
        try {
            SQLiteDatabase db = this.getWritableDatabase();
            db.execSQL(sqlCreateFolder);
        } catch (Exception e) {
            Logger2.error(e);
        }

        // Returns the folder with the highest position, which is the one just inserted when the
        // insert succeeded.
        return getLatestFolder();
    }

    /**
     * Finds the folder named favorite, creating it through createFolder when the lookup returns
     * null.
     */
    public Integer getFavoriteFolderId() {

        JSONObject folder = SqlQueries.queryRow(this, String.format(
                Locale.US,
                "SELECT id FROM %s WHERE name = %s",
                "folders",
                DatabaseUtils.sqlEscapeString("favorite")
        ));

        Integer favoriteFolderId;

        if (folder == null) {
            folder = createFolder("favorite");
            favoriteFolderId = folder.optInt("id");
        } else {
            favoriteFolderId = folder.optInt("id");
        }

        return favoriteFolderId;
    }

    /**
     * Falls back to 0 when there is no folder, so the first created folder lands at 40000.
     */
    public Integer getNextPosition() {
        JSONObject folderObj = getLatestFolder();
        return folderObj != null ? folderObj.optInt("position") : 0;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try {
            db.execSQL(String.format(
                    Locale.US,
                    "CREATE TABLE folders (id INTEGER PRIMARY KEY, position INTEGER, name TEXT, count INTEGER, created_at INTEGER, updated_at INTEGER);"
            ));
            db.execSQL(String.format(
                    Locale.US,
                    "CREATE TABLE item_bookmarks (id INTEGER PRIMARY KEY, folder_id INTEGER," +
                            "word TEXT, position INTEGER, item_id INTEGER, item_type INTEGER, created_at INTEGER);"
            ));

            db.execSQL(String.format(Locale.US,
                    "CREATE INDEX folder_id_on_item_bookmarks            ON item_bookmarks (folder_id);"));

            db.execSQL(String.format(Locale.US,
                    "CREATE INDEX folder_id_position_on_item_bookmarks   ON item_bookmarks (folder_id, position);"));

            db.execSQL(String.format(Locale.US,
                    "CREATE INDEX folder_id_word_on_item_bookmarks       ON item_bookmarks (folder_id, item_id);"));

            db.execSQL(String.format(Locale.US,
                    "CREATE INDEX folder_id_created_at_on_item_bookmarks ON item_bookmarks (folder_id, created_at);"));

            db.execSQL(String.format(Locale.US,
                    "CREATE INDEX position_on_folders ON folders (position);"));

            // Uses bound arguments instead of String.format, so the %s inside strftime is written
            // without escaping.
            db.execSQL("INSERT INTO folders (position, name, count, created_at, updated_at) VALUES (?,?, 0, strftime('%s','now'), strftime('%s','now'));",
                    new Object[]{40000, "favorite"});

            db.execSQL("INSERT INTO item_bookmarks (id , folder_id, word, position, item_id, item_type, created_at) " +
                            "VALUES (?,?,?,?,?,?, strftime('%s','now'));",
                    new Object[]{
                            0, 1, "Favorite", 0, favoriteItemId, 1
                    });

        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Moving from version 1 adds the row-0 favorite bookmark to folder 1 and then recomputes
        // folder 1's count from its bookmarks.
        if (oldVersion < 2) {
            db.execSQL("INSERT INTO item_bookmarks (id , folder_id, word, position, item_id, item_type, created_at) " +
                            "VALUES (?,?,?,?,?,?, strftime('%s','now'));",
                    new Object[]{
                            0, 1, "favorite", 0, favoriteItemId, 1
                    });

            db.execSQL(String.format(
                    Locale.US,
                    "UPDATE folders SET count = (SELECT count(*) AS count FROM item_bookmarks WHERE folder_id = 1) WHERE id = 1;"
            ));
        }
    }

    /**
     * The caller must close the returned Cursor; rows come oldest first by created_at.
     */
    public Cursor getBookmarks(int folderId) {
        return getReadableDatabase().rawQuery("SELECT * FROM item_bookmarks WHERE folder_id = " + folderId + " ORDER BY created_at ASC", null);
    }

    /**
     * Reads only the single folder with the highest position, or whatever queryRow yields when the
     * table is empty.
     */
    public JSONObject getLatestFolder() {
        return SqlQueries.queryRow(this, String.format(Locale.US, "SELECT %s FROM folders ORDER BY position DESC LIMIT 1", "id, position, name, count"));
    }

    public interface OnChangeListener {
        void onChanged();
    }
}
