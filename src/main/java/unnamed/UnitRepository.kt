package unnamed

import java.util.Hashtable

/**
 * The delivery units that ship with the content database: its deliv_category rows (type,
 * category_code, subject_code, category_index, category_name, ver, enable, fix_date,
 * default_time, current), which CategoryDao copies into user.db.
 */
class UnitRepository private constructor() {
    private val database = ItemDatabase(
        Navigator.getConstants().DATABASE_NAME,
        Navigator.getConstants().DATABASE_VERSION
    )

    /** Every delivery category of the content, by category_index; each column as text. */
    fun getCategoryList(): List<Hashtable<String, String>> {
        val list = ArrayList<Hashtable<String, String>>()
        database.readableDatabase.rawQuery(
            "SELECT * FROM deliv_category ORDER BY category_index ASC", null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val row = Hashtable<String, String>()
                for (i in 0 until cursor.columnCount) {
                    cursor.getString(i)?.let { row[cursor.getColumnName(i)] = it }
                }
                list.add(row)
            }
        }
        return list
    }

    companion object {
        private var instance: UnitRepository? = null

        @JvmStatic
        @Synchronized
        fun getInstance(): UnitRepository {
            return instance ?: UnitRepository().also { instance = it }
        }

        /** Daily delivery runs when the content has delivery categories. */
        @JvmStatic
        fun isDailyDeliveryOn(): Boolean = getInstance().getCategoryList().isNotEmpty()
    }
}
