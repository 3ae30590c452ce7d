package unnamed

import android.database.sqlite.SQLiteDatabase

/**
 * The progress table (version 10): the position reached in each category.
 */
class ProgressDao(private val helper: CategoryRepository) {

    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE progress ( _id INTEGER PRIMARY KEY AUTOINCREMENT, " +
                    "category_id INTEGER, position INTEGER, update_at INTEGER );"
        )
    }
}
