/*
 * Stores a learn level per item in one SQLite table, read and written through the helper's
 * databases. Rows are deactivated rather than removed: every select here filters on active=1,
 * deactivation writes 0 or a millisecond timestamp, and deleteInactive deletes only rows holding
 * 0. saveLevel and saveCategoryLevel also set the item's delete flag in CategoryRepository2, and
 * each deactivating method resets that flag to 1 for level-3 items. All methods are synchronized
 * on the DAO instance, and methods that return a cursor leave closing it to the caller.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Locale
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

class LearnLevelDao(val helper: CategoryRepository) {

    /**
     * Adds the active column with default 1, so existing rows count as active. Any SQL error, such
     * as the column already existing, is printed and swallowed.
     */
    @Synchronized
    fun addActiveColumn(db: SQLiteDatabase) {
        try {
            db.execSQL("ALTER TABLE " + TABLE + " ADD 'active' INTEGER DEFAULT 1;")
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun saveLevel(level: Int, categoryId: Int, item: Item2) {
        val db = helper.writableDatabase
        // Looks for an active row of the item to choose between insert and update; only the
        // cursor's count is used.
        var cursor = db.rawQuery(
            java.lang.String.format(
                Locale.US,
                "SELECT * FROM %s WHERE %s = '%d' AND active=1",
                TABLE,
                "item_id",
                item.itemId
            ), null
        )

        if (cursor.count == 0) {//not present yet, insert a new row
            val values = ContentValues()
            values.put("item_id", item.itemId)
            values.put("category_id", categoryId)
            values.put("word", item.getKey())
            values.put("level", level)
            values.put("update_at", System.currentTimeMillis())
            values.put("display", item.getDisplay())
            values.put("item_type", item.getItemType())
            db.insert(TABLE, null, values)
        } else {//already present, update its level
            val values = ContentValues()
            values.put("level", level)
            // The update matches on item_id alone, so every row of the item, active or not, gets
            // the new level, while update_at and the other columns keep their values.
            db.update(TABLE, values, "item_id=" + item.itemId, null)
        }
        cursor.close()
        //flag 0 for mastered (level 3) items, 1 otherwise
        if (level == 3) {
            CategoryRepository2.setItemDeleteFlag(0, item.itemId)
        } else {
            CategoryRepository2.setItemDeleteFlag(1, item.itemId)
        }
    }

    /**
     * Works like saveLevel, but the ids, word, display and type come from the CategoryItem2 and
     * its wrapped item.
     */
    @Synchronized
    fun saveCategoryLevel(level: Int, categoryItem: CategoryItem2) {
        val db = helper.writableDatabase
        var cursor = db.rawQuery(
            java.lang.String.format(
                Locale.US,
                "SELECT * FROM %s WHERE %s = '%d' AND active=1",
                TABLE,
                "item_id",
                categoryItem.getItemId()
            ), null
        )

        if (cursor.count == 0) {//not present yet, insert a new row
            val values = ContentValues()
            values.put("item_id", categoryItem.getItemId())
            values.put("category_id", categoryItem.getCategoryId())
            values.put("word", categoryItem.getItem().getKey())
            values.put("level", level)
            values.put("update_at", System.currentTimeMillis())
            values.put("display", categoryItem.getItem().getDisplay())
            values.put("item_type", categoryItem.getItem().getItemType())
            db.insert(TABLE, null, values)
        } else {//already present, update its level
            val values = ContentValues()
            values.put("level", level)
            db.update(TABLE, values, "item_id=" + categoryItem.getItemId(), null)
        }
        cursor.close()
        //flag 0 for mastered (level 3) items, 1 otherwise
        if (level == 3) {
            CategoryRepository2.setItemDeleteFlag(0, categoryItem.getItemId())
        } else {
            CategoryRepository2.setItemDeleteFlag(1, categoryItem.getItemId())
        }
    }

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        val createSQL = "CREATE TABLE " +
            TABLE +
            " ( _id INTEGER PRIMARY KEY AUTOINCREMENT," +
            "item_id INTEGER, " +
            "category_id INTEGER, " +
            "level INTEGER, " +
            "word TEXT, " +
            "update_at INTEGER, display TEXT, item_type INTEGER, " +
            ReviewContract.EditedColumnNames.COLUMNS.ACTIVE +
            " INTEGER DEFAULT 1);"

        // The active column's name comes from the ReviewContract constant, and it defaults to 1 so
        // new rows are active.
        db.execSQL(createSQL)
        db.execSQL("CREATE INDEX index_item_id_update_at on learnlevel(update_at)")
        // Right after creation, the table is seeded with the favorite-folder bookmarks as level-3
        // rows.
        migrateFavorites(db)
    }

    @Synchronized
    fun deactivateAll(): Int {
        val cursor = queryLevel(3)
        while (cursor.moveToNext()) {
            val itemIdColumn = cursor.getColumnIndex("item_id")
            val itemId = cursor.getInt(itemIdColumn)
            CategoryRepository2.setItemDeleteFlag(1, itemId)
        }
        val db = helper.writableDatabase
        val values = ContentValues()
        values.put("active", 0)
        return db.update(TABLE, values, null, null)
    }

    /**
     * Writes the current time in ms into active, so the row drops out of active=1 queries but,
     * unlike a 0, is kept by deleteInactive. The level argument only decides whether the delete
     * flag is reset to 1; it is not matched in SQL.
     */
    @Synchronized
    fun deactivateItem(level: Int, itemId: Int): Int {
        if (level == 3) {
            CategoryRepository2.setItemDeleteFlag(1, itemId)
        }
        val db = helper.writableDatabase
        val values = ContentValues()
        values.put("active", System.currentTimeMillis())
        return db.update(
            TABLE, values, "item_id = " + itemId + " AND " +
                "active=1", null
        )
    }

    /**
     * Timestamps every active row of exactly one level. For example, 2 matches only level 2, and
     * unlike queryLevel, 4 is not widened to levels 1 and 2 here.
     */
    @Synchronized
    fun deactivateLevel(level: Int): Int {
        if (level == 3) {
            val cursor = queryLevel(3)
            while (cursor.moveToNext()) {
                val itemIdColumn = cursor.getColumnIndex("item_id")
                val itemId = cursor.getInt(itemIdColumn)
                CategoryRepository2.setItemDeleteFlag(1, itemId)
            }
        }
        val db = helper.writableDatabase
        val values = ContentValues()
        values.put("active", System.currentTimeMillis())
        return db.update(
            TABLE,
            values,
            "level = ? AND active=1",
            arrayOf(level.toString())
        )
    }

    /**
     * True when the item has at least one active level-3 row; the ORDER BY has no effect on the
     * count.
     */
    @Synchronized
    fun hasMasteredItem(itemId: Int): Boolean {
        val db = helper.readableDatabase
        val sql = java.lang.String.format(
            Locale.US,
            "SELECT * FROM %s WHERE item_id = " + itemId +
                " and level = 3 AND active=1 ORDER BY %s DESC",
            TABLE,
            "update_at"
        )
        val cursor = db.rawQuery(sql, null)
        val count = cursor.count
        cursor.close()
        return count > 0
    }

    /**
     * Returns an open cursor holding at most one active row of the item, which may be empty; the
     * caller must close it.
     */
    @Synchronized
    fun findItem(itemId: Int): Cursor {
        val db = helper.readableDatabase
        val cur = db.rawQuery(
            java.lang.String.format(
                Locale.US,
                "SELECT * FROM %s WHERE %s = '%d' AND active=1 LIMIT 1",
                TABLE,
                "item_id",
                itemId
            ), null
        )
        return cur
    }

    /**
     * levels is pasted as-is into IN (...), so it must be a comma list; "1,3" gives level IN
     * (1,3).
     */
    @Synchronized
    fun findItemInLevels(levels: String?, itemId: Int): Cursor {
        val db = helper.readableDatabase
        val cur = db.rawQuery(
            java.lang.String.format(
                Locale.US,
                "SELECT * FROM %s WHERE level IN (%s) AND %s = '%d' AND active=1 LIMIT 1",
                TABLE,
                levels,
                "item_id",
                itemId
            ), null
        )
        return cur
    }

    /** How many items of the category stand in a learn level now. */
    @Synchronized
    fun getCategoryCount(categoryId: Int): Int {
        val cursor = helper.readableDatabase.rawQuery(
            "SELECT count(*) FROM $TABLE WHERE category_id = ? AND active=1",
            arrayOf(categoryId.toString())
        )
        // count(*) yields one row even when nothing matches, giving 0; the else branch covers a
        // cursor with no row at all.
        val count = if (cursor.moveToFirst()) cursor.getInt(0) else 0
        cursor.close()
        return count
    }

    /** Moves the item's current row to newLevel; the number of rows changed. */
    @Synchronized
    fun updateItemLevel(itemId: Int, newLevel: Int): Int {
        val values = ContentValues()
        values.put("level", newLevel)
        values.put("update_at", System.currentTimeMillis())
        // Changes only the active row and refreshes update_at; nothing is inserted, so an item
        // with no active row yields 0.
        return helper.writableDatabase.update(
            TABLE, values, "item_id = ? AND active=1", arrayOf(itemId.toString())
        )
    }

    /**
     * Returns active rows with the newest update_at first. Level 4 stands for levels 1 and 2
     * together, and any other value is matched exactly.
     */
    @Synchronized
    fun queryLevel(level: Int): Cursor {
        val db = helper.readableDatabase
        val queryWordsCursor: Cursor
        if (level == 4) {
            val sql = java.lang.String.format(
                Locale.US,
                "SELECT * FROM %s WHERE level IN (1, 2) AND active=1 ORDER BY %s DESC",
                TABLE,
                "update_at"
            )
            queryWordsCursor = db.rawQuery(sql, null)
        } else {
            val sql = java.lang.String.format(
                Locale.US,
                "SELECT * FROM %s WHERE level = %d AND active=1 ORDER BY %s DESC",
                TABLE,
                level,
                "update_at"
            )
            queryWordsCursor = db.rawQuery(sql, null)
        }
        return queryWordsCursor
    }

    @Synchronized
    fun deleteInactive(db: SQLiteDatabase) {
        try {
            db.delete(
                TABLE,
                "active=0",
                null
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Synchronized
    fun migrateFavorites(database: SQLiteDatabase) {
        Logger2.log("LearnLevel upgradeVer1()")
        val folderHelper = BookmarkDatabase.getInstance()
        val cursor = folderHelper.getBookmarks(folderHelper.favoriteFolderId)
        Logger2.log("LearnLevel upgradeVer1() DeleteDb count : " + cursor.count)
        while (cursor.moveToNext()) {
            val itemId =
                cursor.getInt(cursor.getColumnIndex("item_id"))
            val word =
                cursor.getString(cursor.getColumnIndex("word"))
            val time =
                cursor.getInt(cursor.getColumnIndex("created_at"))
            val values = ContentValues()
            values.put("item_id", itemId)
            values.put("word", word)
            values.put("level", 3)
            values.put("update_at", System.currentTimeMillis())
            database.insert(TABLE, null, values)
        }
        cursor.close()
    }

    companion object {
        /**
         * The table name used by the SQL here; the index statement in createTable spells it out
         * literally.
         */
        const val TABLE = "learnlevel"
    }
}
