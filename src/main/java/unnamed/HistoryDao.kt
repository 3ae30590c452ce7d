package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import lib.lannovik.data.CategoryItem2

/**
 * The history table: one row each time an item is shown, with the study state (stage) and mode.
 */
class HistoryDao(private val helper: CategoryRepository) {

    companion object {
        private const val TABLE = "history"
    }

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE " + TABLE + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "item_id INTEGER, category_id INTEGER, word TEXT, display TEXT, item_type INTEGER, " +
                    "update_at INTEGER, mode TEXT, stage TEXT );"
        )
    }

    /** The table as version 9 created it, before mode and stage (version 11). */
    @Synchronized
    fun createTableLegacy(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE " + TABLE + " ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "item_id INTEGER, category_id INTEGER, word TEXT, display TEXT, item_type INTEGER, " +
                    "update_at INTEGER );"
        )
    }

    @Synchronized
    fun addModeAndStageColumns(db: SQLiteDatabase) {
        db.execSQL("ALTER TABLE $TABLE ADD mode TEXT;")
        db.execSQL("ALTER TABLE $TABLE ADD stage TEXT;")
    }

    @Synchronized
    fun add(stage: String, mode: String, categoryItem: CategoryItem2) {
        val values = ContentValues()
        values.put("item_id", categoryItem.getItemId())
        values.put("category_id", categoryItem.getCategoryId())
        values.put("word", categoryItem.item.key)
        values.put("display", categoryItem.item.display)
        values.put("item_type", categoryItem.item.itemTypeCode)
        values.put("update_at", System.currentTimeMillis())
        values.put("mode", mode)
        values.put("stage", stage)
        helper.writableDatabase.insert(TABLE, null, values)
    }

    /** update_at of the time-th newest history row, or 0 when there are fewer rows. */
    fun getStudyTime(time: Int): Long {
        helper.readableDatabase.rawQuery(
            "SELECT update_at FROM $TABLE ORDER BY update_at DESC LIMIT 1 OFFSET ?",
            arrayOf(maxOf(time, 0).toString())
        ).use { c ->
            return if (c.moveToFirst()) c.getLong(0) else 0L
        }
    }

    /** update_at of the item's newest history row, or 0 when it has none. */
    fun getLastTime(itemId: Int): Long {
        helper.readableDatabase.rawQuery(
            "SELECT max(update_at) FROM $TABLE WHERE item_id = ?",
            arrayOf(itemId.toString())
        ).use { c ->
            return if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else 0L
        }
    }

    /** Items seen at least count times, of the given learn level (0: any). */
    fun queryByWatchCount(level: Int, count: Int): Cursor {
        return helper.readableDatabase.rawQuery(
            "SELECT h.category_id, h.item_id, count(*) AS watch_count FROM $TABLE h" +
                    " WHERE h.stage = 'main' AND (CAST(? AS INTEGER) = 0 OR h.item_id IN" +
                    " (SELECT item_id FROM learnlevel WHERE level = ? AND active = 1))" +
                    " GROUP BY h.category_id, h.item_id HAVING count(*) >= CAST(? AS INTEGER)",
            arrayOf(level.toString(), level.toString(), count.toString())
        )
    }

    fun queryItemsBetween(startTime: Long, endTime: Long): Cursor {
        return helper.readableDatabase.rawQuery(
            "SELECT * FROM $TABLE WHERE update_at BETWEEN ? AND ? AND stage != 'dummy' ORDER BY update_at ASC",
            arrayOf(startTime.toString(), endTime.toString())
        )
    }

    fun queryItemsSince(time: Long): Cursor {
        return helper.readableDatabase.rawQuery(
            "SELECT DISTINCT category_id, item_id FROM $TABLE WHERE update_at >= ? AND stage = 'main'",
            arrayOf(time.toString())
        )
    }

    /** The oldest item last seen before time. */
    fun queryNextItem(time: Long): Cursor {
        return helper.readableDatabase.rawQuery(
            "SELECT category_id, item_id, max(update_at) AS last_at FROM $TABLE WHERE stage = 'main'" +
                    " GROUP BY category_id, item_id HAVING last_at < CAST(? AS INTEGER) ORDER BY last_at ASC LIMIT 1",
            arrayOf(time.toString())
        )
    }

    /** The oldest item in a learn level that was last seen before time, with its level. */
    fun queryRequireLearn(time: Long): Cursor {
        return helper.readableDatabase.rawQuery(
            "SELECT h.category_id, h.item_id, l.level, max(h.update_at) AS last_at FROM $TABLE h" +
                    " INNER JOIN learnlevel l ON l.item_id = h.item_id AND l.active = 1" +
                    " WHERE h.stage = 'main' GROUP BY h.category_id, h.item_id" +
                    " HAVING last_at < CAST(? AS INTEGER) ORDER BY last_at ASC LIMIT 1",
            arrayOf(time.toString())
        )
    }
}
