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

    /**
     * The delivery contents (cards) of the categories: deliv_content rows (ID, category_code,
     * unit_code, unit_name, content_index, main_content, meaning, word, explanation, example1..6 with
     * their _meaning, image_1...), each with its category's category_name; each column as text.
     */
    private fun queryContent(where: String, args: Array<String>, order: String): Hashtable<String, String>? {
        database.readableDatabase.rawQuery(
            "SELECT c.*, d.category_name FROM deliv_content c LEFT JOIN deliv_category d " +
                "ON d.category_code = c.category_code WHERE $where ORDER BY $order LIMIT 1", args
        ).use { cursor ->
            if (!cursor.moveToFirst()) return null
            val row = Hashtable<String, String>()
            for (i in 0 until cursor.columnCount) {
                cursor.getString(i)?.let { row[cursor.getColumnName(i)] = it }
            }
            return row
        }
    }

    /** The content with this ID, or null. */
    fun getContentById(id: Int): Hashtable<String, String>? =
        queryContent("c.ID = ?", arrayOf(id.toString()), "c.content_index ASC")

    /** The first content of a category (its lowest content_index), or null. */
    fun getCategoryContent(categoryCode: Int): Hashtable<String, String>? =
        queryContent("c.category_code = ?", arrayOf(categoryCode.toString()), "c.content_index ASC")

    /** The first content of a unit, or null. */
    fun getContentByUnit(unitCode: Int): Hashtable<String, String>? =
        queryContent("c.unit_code = ?", arrayOf(unitCode.toString()), "c.content_index ASC")

    /** The content after contentIndex in its category, or null after the last. */
    fun getNextContent(categoryCode: Int, contentIndex: Int): Hashtable<String, String>? =
        queryContent(
            "c.category_code = ? AND c.content_index > ?",
            arrayOf(categoryCode.toString(), contentIndex.toString()), "c.content_index ASC"
        )

    /** The content before contentIndex in its category, or null before the first. */
    fun getPrevContent(categoryCode: Int, contentIndex: Int): Hashtable<String, String>? =
        queryContent(
            "c.category_code = ? AND c.content_index < ?",
            arrayOf(categoryCode.toString(), contentIndex.toString()), "c.content_index DESC"
        )

    /**
     * The units of a delivery category in content order: unit_code, unit_name and unit_count (its
     * number of contents), each as text.
     */
    fun units(categoryCode: Int): List<Hashtable<String, String>> {
        val list = ArrayList<Hashtable<String, String>>()
        database.readableDatabase.rawQuery(
            "SELECT unit_code, unit_name, COUNT(*) AS unit_count FROM deliv_content " +
                "WHERE category_code = ? GROUP BY unit_code, unit_name ORDER BY MIN(content_index) ASC",
            arrayOf(categoryCode.toString())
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

    /** The image name the content gives a delivery category (its "image" column), or null. */
    fun getCategoryImageName(categoryCode: String): String? =
        getCategoryList().firstOrNull { it["category_code"] == categoryCode }?.get("image")

    /** The continuous-use overlay's help card: a text and the label of the button that opens the app. */
    class OverlayData(val content: String, val buttonText: String)

    /**
     * The help card of the continuous-use overlay: the first delivery category's first content, with
     * the category's name on its button; null when the content has none.
     */
    fun getOverlayData(): OverlayData? {
        val category = getCategoryList().firstOrNull() ?: return null
        val code = category["category_code"]?.toIntOrNull() ?: return null
        val content = getCategoryContent(code)?.get("main_content") ?: return null
        return OverlayData(content, category["category_name"] ?: "")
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
