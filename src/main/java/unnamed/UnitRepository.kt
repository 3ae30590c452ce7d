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

    /** One row per subject of the delivery categories (subject_code), in code order. */
    fun getSubjectList(): List<Hashtable<String, String>> {
        val list = ArrayList<Hashtable<String, String>>()
        database.readableDatabase.rawQuery(
            "SELECT DISTINCT subject_code FROM deliv_category ORDER BY subject_code ASC", null
        ).use { cursor ->
            while (cursor.moveToNext()) {
                val row = Hashtable<String, String>()
                cursor.getString(0)?.let { row["subject_code"] = it }
                list.add(row)
            }
        }
        return list
    }

    /** The image name the content gives a delivery category (its "image" column), or null. */
    fun getCategoryImageName(categoryCode: String): String? =
        getCategoryList().firstOrNull { it["category_code"] == categoryCode }?.get("image")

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
