/*
 * Stores per-date review state in the SQLite table review through the helper's databases. Each row
 * pairs a date_id with an item_id and holds iswatch and isbookmark flags as 0/1 integers.
 * createReviewTable builds the schema on a given database, and the other methods assume that table
 * exists. Item is the Parcelable row model: findOrCreateItem returns one, inserting a fresh row if
 * none matches, and updateItem writes its flags back.
 */
package lib.lannovik.data.user

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.os.Parcel
import android.os.Parcelable
import java.util.Locale
import unnamed.CategoryRepository
import unnamed.Logger2

class ReviewItem(val helper: CategoryRepository) {

    @Synchronized
    fun insertReview(dateId: Int, itemId: Int): Long {
        val db = helper.writableDatabase
        val values = ContentValues()
        val string = ReviewColumns.columns
        values.put(string.dateIdColumn, dateId)
        values.put(string.itemIdColumn, itemId)
        values.put(string.isWatchColumn, 0)
        values.put(string.isBookmarkColumn, 0)
        return db.insert("review", null, values)
    }

    /**
     * Resets both flags on every row with this dateId. Unlike its neighbours, it is not
     * synchronized.
     */
    fun clearWatch(dateId: Int) {
        Logger2.debug("신규아이템 :: clearWatch $dateId")
        val db = helper.writableDatabase
        val values = ContentValues()
        val string = ReviewColumns.columns
        values.put(string.isBookmarkColumn, 0)
        values.put(string.isWatchColumn, 0)
        db.update("review", values, string.dateIdColumn + " = ?", arrayOf(dateId.toString()))
    }

    @Synchronized
    fun createReviewTable(db: SQLiteDatabase) {
        val columns = ReviewColumns.columns
        val builder = StringBuilder("CREATE TABLE ")
        builder.append("review").append(" ( ").
        append(columns.idColumn).append(" INTEGER PRIMARY KEY AUTOINCREMENT,").
        append(columns.itemIdColumn).append(" INTEGER,").
        append(columns.dateIdColumn).append(" INTEGER, ").
        append(columns.isWatchColumn).
        append(" INTEGER, ").
        append(columns.isBookmarkColumn).
        append(" INTEGER ").append(");")
        db.execSQL(builder.toString())
        Logger2.info("createReviewTable")
    }

    @Synchronized
    fun findOrCreateItem(dateId: Int, itemId: Int): Item {
        val db = helper.readableDatabase
        // Locale.US keeps the digits ASCII. For example, dateId 5 and itemId 12 give "select *
        // from review where date_id = 5 and item_id = 12". If several rows match, only the first
        // is read.
        val query = String.format(Locale.US, "select * from %s where date_id = %d and item_id = %d", "review", *arrayOf<Any>(dateId, itemId))
        val cursor = db.rawQuery(query, null)
        val string: ReviewColumns.Columns
        if (cursor.moveToFirst()) {
            string = ReviewColumns.columns
            // cursor.use closes the cursor after the Item is built from the current row.
            return cursor.use { Item(cursor.getInt(cursor.getColumnIndexOrThrow(string.idColumn)), cursor.getInt(cursor.getColumnIndexOrThrow(string.itemIdColumn)), cursor.getInt(cursor.getColumnIndexOrThrow(string.dateIdColumn)), cursor.getInt(cursor.getColumnIndexOrThrow(string.isWatchColumn)), cursor.getInt(cursor.getColumnIndexOrThrow(string.isBookmarkColumn))) }
        } else {
            // The cursor is closed before inserting. insertReview shares this object's monitor, so
            // the reentrant lock lets the nested call proceed.
            cursor.close()
            val id = insertReview(dateId, itemId)
            // The returned id is the insert's row id, so it is -1 if that insert failed.
            return Item(id.toInt(), itemId, dateId, 0, 0)
        }
    }

    @Synchronized
    fun getWatchedItemIds(dateId: Int): List<Int> {
        val ids: MutableList<Int> = ArrayList()
        val db = helper.readableDatabase
        val cursor2 = db.rawQuery("select " +
                ReviewColumns.columns.itemIdColumn
                + " from " + "review" + " where "
                + ReviewColumns.columns.dateIdColumn + " = " + dateId + " and " +
                ReviewColumns.columns.isWatchColumn + " = 1", null)
        while (cursor2.moveToNext()) {
            val id = cursor2.getInt(0)
            ids.add(id)
        }
        cursor2.close()
        return ids
    }

    /**
     * Removes every row whose item_id matches, across all dates.
     */
    fun deleteByDate(itemId: Int) {
        val db = helper.writableDatabase
        db.delete("review", ReviewColumns.columns.itemIdColumn + " = ?", arrayOf(itemId.toString()))
    }

    /**
     * Only the two flags are written. Rows are matched by the itemId and dateId pair rather than
     * by id, so every row with that pair is updated.
     */
    fun updateItem(item: Item) {
        val db = helper.writableDatabase
        val values = ContentValues()
        val string = ReviewColumns.columns
        values.put(string.isBookmarkColumn, item.isBookmark)
        values.put(string.isWatchColumn, item.isWatch)
        db.update("review", values,
                string.itemIdColumn + " = ?" + " and " + string.dateIdColumn + " = ?",
                arrayOf(
                        item.itemId.toString(),
                        item.dateId.toString()
                )
        )
    }

    /**
     * Column names for the review table, reached as ReviewColumns.columns through the companion.
     */
    interface ReviewColumns {

        object Columns {
            val ID = "_id"
            val ITEM_ID = "item_id"
            val DATE_ID = "date_id"
            val IS_WATCH = "iswatch"
            val IS_BOOKMARK = "isbookmark"

            val dateIdColumn: String
                get() = DATE_ID

            val isBookmarkColumn: String
                get() = IS_BOOKMARK

            val isWatchColumn: String
                get() = IS_WATCH

            val itemIdColumn: String
                get() = ITEM_ID

            val idColumn: String
                get() = ID
        }

        companion object {
            val columns = Columns
        }
    }

    /**
     * Row model for the review table. dateId is a val, so it is set only by a constructor.
     */
    class Item : Parcelable {
        var id = 0
        var itemId = 0
        val dateId: Int
        var isWatch = 0
        var isBookmark = 0

        constructor(_id: Int = 0, item_id: Int = 0, date_id: Int = 0, is_watch: Int = 0, is_bookmark: Int = 0) {
            id = _id
            itemId = item_id
            dateId = date_id
            isWatch = is_watch
            isBookmark = is_bookmark
        }

        /**
         * Fields must be read in the exact order writeToParcel writes them.
         */
        constructor(parcel: Parcel) {
            id = parcel.readInt()
            itemId = parcel.readInt()
            dateId = parcel.readInt()
            isWatch = parcel.readInt()
            isBookmark = parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(id)
            parcel.writeInt(itemId)
            parcel.writeInt(dateId)
            parcel.writeInt(isWatch)
            parcel.writeInt(isBookmark)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Two Items are equal only when all five fields match.
         */
        override fun equals(o: Any?): Boolean {
            if (this === o) return true
            if (o == null || javaClass != o.javaClass) return false
            val item = o as Item
            if (id != item.id) return false
            if (itemId != item.itemId) return false
            if (dateId != item.dateId) return false
            if (isWatch != item.isWatch) return false
            return isBookmark == item.isBookmark
        }

        /**
         * For example, Item(1, 2, 3, 0, 0) gives 1, then 33, 1026, 31806 and 985986.
         */
        override fun hashCode(): Int {
            var result = id
            result = 31 * result + itemId
            result = 31 * result + dateId
            result = 31 * result + isWatch
            result = 31 * result + isBookmark
            return result
        }

        override fun toString(): String {
            return "Item(_id=$id, itemId=$itemId, dateId=$dateId, isWatch=$isWatch, isBookmark=$isBookmark)"
        }

        class ItemCreator : Parcelable.Creator<Item> {
            override fun createFromParcel(parcel: Parcel): Item {
                return Item(parcel)
            }

            override fun newArray(size: Int): Array<Item?> {
                return arrayOfNulls(size)
            }
        }

        companion object {
            @JvmField
            val CREATOR = ItemCreator()
        }
    }
}
