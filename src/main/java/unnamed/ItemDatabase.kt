package unnamed

import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import lib.lannovik.data.CategoryItem2
import java.io.File
import java.io.FileOutputStream

/**
 * The read-mostly content database (categories, items, categories_items). It ships in the assets
 * under the navigator's database name and is copied to the app's databases folder on first use.
 * Every query returns rows whose columns are named table_column, the form that Category2,
 * CategoryItem2 and Item2 read.
 */
class ItemDatabase(private val name: String, version: Int) :
    SQLiteOpenHelper(AppContext.getContext(), name, null, version) {

    enum class Direction { NEXT, PREV }

    companion object {
        private const val CATEGORY_COLUMNS =
            "id, mask, title, position, item_count, item_type"
        private const val ITEM_COLUMNS =
            "id, item_type, key, delete_flag, main_image, display, frequency, content_data"
        private const val CATEGORY_ITEM_COLUMNS =
            "id, category_id, category_mask, item_id, position, position_in_category, position_abc, position_abc_in_category"
        private const val JOIN =
            " FROM categories_items INNER JOIN categories ON categories_items.category_id = categories.id" +
                    " INNER JOIN items ON categories_items.item_id = items.id"

        /** "items", "key, display" gives "items.key AS items_key, items.display AS items_display". */
        @JvmStatic
        fun qualifyColumns(table: String, columns: String): String {
            return columns.split(",").map { it.trim() }.filter { it.isNotEmpty() }
                .joinToString(", ") { "$table.$it AS ${table}_$it" }
        }

        private val ALL_COLUMNS = "categories_items.id AS _id, " +
                qualifyColumns("categories_items", CATEGORY_ITEM_COLUMNS) + ", " +
                qualifyColumns("categories", CATEGORY_COLUMNS) + ", " +
                qualifyColumns("items", ITEM_COLUMNS)
        private val SELECT_ALL = "SELECT $ALL_COLUMNS$JOIN"
    }

    init {
        copyFromAssetsIfMissing()
    }

    /** Copies the asset of this name into the databases folder unless a copy is there already. */
    @Synchronized
    private fun copyFromAssetsIfMissing() {
        val context = AppContext.getContext()
        val target: File = context.getDatabasePath(name)
        if (target.exists()) return
        target.parentFile?.mkdirs()
        val temp = File(target.path + ".tmp")
        context.assets.open(name).use { input ->
            FileOutputStream(temp).use { output -> input.copyTo(output) }
        }
        temp.renameTo(target)
    }

    override fun onCreate(db: SQLiteDatabase) {
        // The schema comes with the asset copy.
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /** The position column that matches the display order setting. */
    fun getOrderColumn(): String {
        return if (AppSettings.isAlphabetDisplayOrder()) "categories_items.position_abc"
        else "categories_items.position"
    }

    fun checkDatabase(): Boolean {
        return try {
            readableDatabase.rawQuery("SELECT count(*) FROM items", null).use { c ->
                c.moveToFirst() && c.getInt(0) > 0
            }
        } catch (e: Exception) {
            false
        }
    }

    private fun query(where: String, args: Array<String>, tail: String = ""): Cursor {
        return readableDatabase.rawQuery("$SELECT_ALL WHERE $where$tail", args)
    }

    fun queryAdjacentItem(direction: Direction, item: CategoryItem2, mask: Long): Cursor {
        val order = getOrderColumn()
        val position = if (AppSettings.isAlphabetDisplayOrder()) item.positionAbc else item.position
        return if (direction == Direction.NEXT) {
            query("(categories_items.category_mask & ?) != 0 AND $order > ?",
                arrayOf(mask.toString(), position.toString()), " ORDER BY $order ASC LIMIT 1")
        } else {
            query("(categories_items.category_mask & ?) != 0 AND $order < ?",
                arrayOf(mask.toString(), position.toString()), " ORDER BY $order DESC LIMIT 1")
        }
    }

    fun queryAllItems(): Cursor = query("1", emptyArray())

    fun getItemCount(categoryId: Int): Int? {
        readableDatabase.rawQuery(
            "SELECT count(*) FROM categories_items WHERE category_id = ?",
            arrayOf(categoryId.toString())
        ).use { c ->
            return if (c.moveToFirst()) c.getInt(0) else null
        }
    }

    fun countCategoryItems(categoryId: Int): Int = getItemCount(categoryId) ?: 0

    fun queryFirstItem(): Cursor = query("1", emptyArray(), " ORDER BY ${getOrderColumn()} ASC LIMIT 1")

    fun queryItemByWord(word: String): Cursor =
        query("items.display = ?", arrayOf(word), " LIMIT 1")

    fun queryItemByIndex(index: Int): Cursor =
        query("1", emptyArray(), " ORDER BY ${getOrderColumn()} ASC LIMIT 1 OFFSET $index")

    fun queryItemByPosition(categoryId: Int, position: Int): Cursor =
        query("categories_items.category_id = ? AND categories_items.position_in_category = ?",
            arrayOf(categoryId.toString(), position.toString()), " LIMIT 1")

    fun queryItemById(itemId: Int): Cursor =
        query("categories_items.item_id = ?", arrayOf(itemId.toString()), " LIMIT 1")

    fun queryCategoryItem(categoryId: Int, itemId: Int): Cursor =
        query("categories_items.category_id = ? AND categories_items.item_id = ?",
            arrayOf(categoryId.toString(), itemId.toString()), " LIMIT 1")

    fun queryItemRecord(itemId: Int): Cursor {
        return readableDatabase.rawQuery(
            "SELECT ${qualifyColumns("items", ITEM_COLUMNS)} FROM items WHERE items.id = ?",
            arrayOf(itemId.toString())
        )
    }

    fun queryItemsExcept(exceptItem: CategoryItem2, categoryId: Int): Cursor =
        query("categories_items.category_id = ? AND categories_items.item_id != ?",
            arrayOf(categoryId.toString(), exceptItem.getItemId().toString()),
            " ORDER BY ${getOrderColumn()} ASC")

    fun queryCategoryItems(categoryId: Int, itemId: Int): Cursor =
        query("categories_items.category_id = ? AND categories_items.item_id != ?",
            arrayOf(categoryId.toString(), itemId.toString()), " ORDER BY ${getOrderColumn()} ASC")

    fun queryFirstItemOfMask(mask: Long): Cursor =
        query("(categories_items.category_mask & ?) != 0", arrayOf(mask.toString()),
            " ORDER BY ${getOrderColumn()} ASC LIMIT 1")

    fun queryItemAtPosition(position: Int): Cursor =
        query("categories_items.position = ?", arrayOf(position.toString()), " LIMIT 1")

    /** selection: category ids separated by commas, as StudyReviewManager keeps them. */
    fun queryCategories(selection: String): Cursor {
        val ids = selection.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        val marks = ids.joinToString(",") { "?" }
        return readableDatabase.rawQuery(
            "SELECT ${qualifyColumns("categories", CATEGORY_COLUMNS)} FROM categories" +
                    " WHERE categories.id IN ($marks) ORDER BY categories.position ASC",
            ids.toTypedArray()
        )
    }

    fun queryAllCategories(): Cursor {
        return readableDatabase.rawQuery(
            "SELECT ${qualifyColumns("categories", CATEGORY_COLUMNS)} FROM categories" +
                    " ORDER BY categories.position ASC", null
        )
    }
}
