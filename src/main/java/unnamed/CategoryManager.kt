package unnamed

import lib.lannovik.data.Category2

/**
 * The categories of the content database, read through an ItemDatabase of its own, so it can be
 * asked while user.db is being created (CategoryRepository2 reads user.db when it starts).
 */
object CategoryManager {

    private val database: ItemDatabase by lazy {
        ItemDatabase(Navigator.getConstants().DATABASE_NAME, Navigator.getConstants().DATABASE_VERSION)
    }

    /** The ids of all categories, in their list order (position). */
    @Synchronized
    fun getCategoryIdList(): List<Int> {
        val ids = ArrayList<Int>()
        database.queryAllCategories().use { c ->
            while (c.moveToNext()) {
                ids.add(Category2(c).getCategoryId())
            }
        }
        return ids
    }
}
