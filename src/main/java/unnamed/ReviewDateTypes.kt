/*
 * Stores per-date review entries in an SQLite table, one row per date and stage type, with a
 * completion flag and a session count. createTable must run once on the database before use. After
 * that, findOrCreate returns the row for a date and type, or inserts a default one. updateItem
 * writes changes back by id. getDateItem and update convert between the internal Item and
 * ReviewTypes.DateItem. Each database method takes its database from the SettingsStore helper,
 * except createTable and queryAll, which use the one passed in.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import lib.lannovik.data.user.ReviewItem

class ReviewDateTypes(private val helper: SettingsStore) {
    /**
     * Defaults are today's date as yyyyMMdd in the English locale, stage one, not complete and
     * session count one. The id stays null until a row exists.
     */
    data class Item(
        var id: Int? = null,
        var date: String = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date()),
        var type: Int = ReviewDateTypes.stageOne,
        var isComplete: Int = 0,
        var sessionCnt: Int = 1
    )

    data class ReviewData(
        var item: Item,
        var reviews: List<ReviewItem.Item>
    )

    /**
     * Stage codes run from 0 to 6.
     */
    companion object Codes {
        private const val DATE_REVIEW_TABLE = "date_review"

        const val STAGE_ZERO = 0
        const val STAGE_ONE = 1
        const val STAGE_TWO = 2
        const val STAGE_THREE = 3
        const val STAGE_FOUR = 4
        const val STAGE_FIVE = 5
        const val STAGE_SIX = 6

        /**
         * Property accessors that return the same values as the constants above.
         */
        val stageZero get() = STAGE_ZERO
        val stageOne get() = STAGE_ONE
        val stageTwo get() = STAGE_TWO
        val stageThree get() = STAGE_THREE
        val stageFour get() = STAGE_FOUR
        val stageFive get() = STAGE_FIVE
        val stageSix get() = STAGE_SIX
    }

    /**
     * Writes every field except id, so SQLite assigns the autoincrement _id. Returns the new row
     * id, or -1 if the insert fails.
     */
    @Synchronized
    fun insertItem(item: Item): Long {
        val sqLiteDatabase = helper.getWritableDatabase()
        val contentValues = ContentValues()

        Columns.NAMES.apply {
            contentValues.put(DATE_COLUMN, item.date)
            contentValues.put(TYPE_COLUMN, item.type)
            contentValues.put(IS_COMPLETE_COLUMN, item.isComplete)
            contentValues.put(CIRCLE_COUNT_COLUMN, item.sessionCnt)
        }

        return sqLiteDatabase.insert(DATE_REVIEW_TABLE, null, contentValues)
    }

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        // The column defaults of 0 apply only to inserts that omit those columns. insertItem
        // always sets them, so circle_count starts at the Item default of 1.
        val sqlQuery = ("CREATE TABLE " + DATE_REVIEW_TABLE + " ( "
                + Columns.NAMES.ID_COLUMN + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Columns.NAMES.DATE_COLUMN + " TEXT, "
                + Columns.NAMES.TYPE_COLUMN + " INTEGER, "
                + Columns.NAMES.IS_COMPLETE_COLUMN + " INTEGER DEFAULT " + 0 + ", "
                + Columns.NAMES.CIRCLE_COUNT_COLUMN + " INTEGER DEFAULT " + 0
                + " );")

        db.execSQL(sqlQuery)
    }

    @Synchronized
    fun findOrCreate(date: String, type: Int): Item {
        val db = helper.getReadableDatabase()
        val query = java.lang.String.format(
            Locale.US,
            "SELECT * FROM %s WHERE date = ? and type = ?",
            DATE_REVIEW_TABLE
        )
        // Date and type are bound as parameters, with type passed as its decimal string, so 3
        // becomes "3".
        val cursor = db.rawQuery(query, arrayOf(date, type.toString()))
        // If several rows match, only the first is read.
        if (cursor.getCount() > 0) {
            cursor.moveToFirst()
            val id = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.NAMES.ID_COLUMN))
            val date = cursor.getString(cursor.getColumnIndexOrThrow(Columns.NAMES.DATE_COLUMN))
            val type = cursor.getInt(cursor.getColumnIndexOrThrow(Columns.NAMES.TYPE_COLUMN))
            val isComplete =
                cursor.getInt(cursor.getColumnIndexOrThrow(Columns.NAMES.IS_COMPLETE_COLUMN))
            val sessionCount =
                cursor.getInt(cursor.getColumnIndexOrThrow(Columns.NAMES.CIRCLE_COUNT_COLUMN))
            val item = Item(id, date, type, isComplete, sessionCount)
            cursor.close()
            return item
        } else {
            cursor.close()
            // No row matched, so the defaults fill in completion and session count. insertItem
            // re-enters this instance's lock, which JVM monitors allow. A failed insert leaves id
            // at -1.
            val item = Item(null, date, type)
            item.id = insertItem(item).toInt()
            return item
        }
    }

    /** findOrCreate and updateItem in the form the review screens read (ReviewTypes.DateItem). */
    fun getDateItem(date: String, type: Int): ReviewTypes.DateItem =
        findOrCreate(date, type).let { ReviewTypes.DateItem(it.id, it.date, it.type, it.isComplete, it.sessionCnt) }

    /**
     * Maps DateItem fields by position: dateId to id, reviewed to isComplete and count to
     * sessionCnt.
     */
    fun update(item: ReviewTypes.DateItem) =
        updateItem(Item(item.dateId, item.date, item.type, item.reviewed, item.count))

    @Synchronized
    fun queryAll(db: SQLiteDatabase): Cursor {
        val query = java.lang.String.format(
            Locale.US,
            "SELECT * FROM %s", DATE_REVIEW_TABLE
        )
        // Returns an open cursor over every row, which the caller must close.
        val cursor = db.rawQuery(query, null)
        return cursor
    }

    /**
     * Unlike the other database methods, this one is not synchronized. A null id becomes the
     * string "null", which matches no _id row.
     */
    fun updateItem(item: Item) {
        val sqLiteDatabase = helper.getWritableDatabase()
        // Stage five drops the review rows linked to this date entry
        if (item.type == ReviewDateTypes.stageFive) {
            // Removes the review rows whose date-id column equals this entry's id. The entry
            // itself is kept and is updated below.
            sqLiteDatabase.delete(
                "review",
                ReviewItem.ReviewColumns.columns.dateIdColumn + " = ?",
                arrayOf(item.id.toString())
            )
        }
        val contentValues = ContentValues()
        Columns.NAMES.apply {
            contentValues.put(DATE_COLUMN, item.date)
            contentValues.put(TYPE_COLUMN, item.type)
            contentValues.put(IS_COMPLETE_COLUMN, item.isComplete)
            contentValues.put(CIRCLE_COUNT_COLUMN, item.sessionCnt)
        }
        // Writes every field, date and type included, so changing type moves the entry to another
        // stage.
        sqLiteDatabase.update(
            DATE_REVIEW_TABLE,
            contentValues,
            "_id = ?",
            arrayOf(item.id.toString())
        )
    }

    /**
     * The apply blocks above use NAMES as their receiver. NAMES is a companion alias for the
     * ColumnNames object.
     */
    interface Columns {
        object ColumnNames {
            const val ID_COLUMN = "_id"
            const val DATE_COLUMN = "date"
            const val TYPE_COLUMN = "type"
            const val IS_COMPLETE_COLUMN = "is_complete"
            const val CIRCLE_COUNT_COLUMN = "circle_count"
        }

        companion object {
            val NAMES = ColumnNames
        }
    }
}
