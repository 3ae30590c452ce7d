/*
 * Keeps one process-wide navigation state over categorised items stored in an ItemDatabase: a
 * current item, lazily fetched previous and next neighbours, and the selected categories whose
 * masks are summed into lastCategoryMask. loadCategories rebuilds the selection, recomputes that
 * mask and drops the neighbour caches. setCurrentItem moves the position, clears the caches and
 * forwards the item to StudyReviewManager. Most other methods run one cursor query, turn the first
 * or every row into a CategoryItem2, Category2 or Item2, and close the cursor. Methods marked
 * @Synchronized serialise access to the shared fields, and init opens the database before loading
 * the selection.
 */
package unnamed

import android.database.Cursor
import android.database.SQLException
import lib.lannovik.data.Category2
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale

// holds the current category item and the selected categories
object CategoryRepository2 {

    /**
     * Current position; stays null until getCurrentItem, selectDefaultItem, reloadCurrentItem or
     * setCurrentItem fills it.
     */
    private var currentItem: CategoryItem2? = null
    /**
     * Neighbour caches: null means either not yet queried or no neighbour found, so a miss is
     * queried again on every hasPreviousItem or hasNextItem call.
     */
    private var previousItem: CategoryItem2? = null
    private var nextItem: CategoryItem2? = null
    private val database: ItemDatabase
    private val allCategories = ArrayList<Category2>()
    private val selectedCategories = ArrayList<Category2>()
    /**
     * Sum of the selected categories' masks, used to filter the neighbour, first-item, random and
     * JSON queries; it is 0 until loadCategories runs.
     */
    private var lastCategoryMask: Long = 0
    /**
     * Copy of the current item kept by setCurrentItem while AppContext.cacheCurrentItem is on.
     */
    private var cachedItem: CategoryItem2? = null
    private var itemColumns: String
    private var categoryItemColumns: String
    /**
     * Built once in init and used only as the SELECT list in loadItemsAsJson.
     */
    private var selectColumns: String

    /**
     * Adds the masks together, e.g. selected masks 1, 2 and 8 give 11; an empty selection gives 0.
     */
    private fun sumCategoryMasks(): Long {
        var mask: Long = 0
        for (mCategory in selectedCategories) {
            mask += mCategory.getCategoryMask()
        }
        return mask
    }

    /**
     * Caches the neighbour after the current item within lastCategoryMask; the cache is cleared
     * by setCurrentItem, reloadCurrentItem and loadCategories, so it follows mask changes.
     * Needs a current item, otherwise it throws.
     */
    fun hasNextItem(): Boolean {
        // A cached neighbour is returned without touching the database again.
        if (nextItem == null) {
            val c = database!!.queryAdjacentItem(
                ItemDatabase.Direction.NEXT,
                currentItem!!,
                lastCategoryMask
            )
            // An empty cursor leaves nextItem null, so the following call queries again.
            if (c.count > 0) {
                c.moveToFirst()
                nextItem = CategoryItem2.loadCurrent(c)
            }
            c.close()
        }
        return nextItem != null
    }

    /**
     * Same as hasNextItem in the PREV direction; currentItem!! throws NullPointerException when no
     * current item is set.
     */
    fun hasPreviousItem(): Boolean {
        if (previousItem == null) {
            val c = database!!.queryAdjacentItem(
                ItemDatabase.Direction.PREV,
                currentItem!!,
                lastCategoryMask
            )
            if (c.count > 0) {
                c.moveToFirst()
                previousItem = CategoryItem2.loadCurrent(c)
            }
            c.close()
        }
        return previousItem != null
    }

    /**
     * The move goes through setCurrentItem, so the neighbour caches are cleared for the new
     * position and the position is stored.
     */
    @Synchronized
    operator fun next(): CategoryItem2? {
        if (!hasNextItem()) {
            throw NoSuchElementException()
        }
        // setCurrentItem gets the cached neighbour before it clears nextItem, so the argument is
        // still the non-null item that hasNextItem found.
        setCurrentItem(nextItem)
        return getCurrentItem()
    }

    /**
     * Steps back the same way next steps forward, throwing NoSuchElementException when there is no
     * earlier item within lastCategoryMask.
     */
    @Synchronized
    fun previous(): CategoryItem2? {
        if (!hasPreviousItem()) {
            throw NoSuchElementException()
        }
        setCurrentItem(previousItem)
        return getCurrentItem()
    }

    /**
     * Counts the rows of the full queryAllItems cursor, ignoring the category selection.
     */
    @Synchronized
    fun countItems(): Int {
        val c = database.queryAllItems()
        val count = c.count
        c.close()
        return count
    }

    @Synchronized
    fun checkDatabase(): Boolean {
        return database.checkDatabase()
    }

    @Synchronized
    fun getItemCount(categoryId: Int): Int? {
        return database!!.getItemCount(categoryId)
    }

    /**
     * Takes the first row of queryFirstItem, or null for an empty result; unlike
     * getFirstItemOfMask it passes no mask.
     */
    @Synchronized
    fun getFirstItem(): CategoryItem2? {
        val c = database!!.queryFirstItem()
        var mItem: CategoryItem2? = null
        if (c.count > 0) {
            c.moveToFirst()
            mItem = CategoryItem2.loadCurrent(c)
        }
        c.close()
        return mItem
    }

    /**
     * A null cursor is tolerated and gives null, like an empty one.
     */
    @Synchronized
    fun findItemByWord(word: String): CategoryItem2? {
        val c = database!!.queryItemByWord(word)
        var mItem: CategoryItem2? = null
        if (c != null && c.count > 0) {
            if (c.count > 0) {
                c.moveToFirst()
                mItem = CategoryItem2.loadCurrent(c)
            }
        }
        c?.close()
        return mItem
    }

    /**
     * Like the other single-row lookups: first row if any, else null, and the cursor is closed
     * either way.
     */
    @Synchronized
    fun findItemByIndex(index: Int): CategoryItem2? {
        val c = database!!.queryItemByIndex(index)
        var mItem: CategoryItem2? = null
        if (c.count > 0) {
            c.moveToFirst()
            mItem = CategoryItem2.loadCurrent(c)
        }
        c.close()
        return mItem
    }

    @Synchronized
    fun findItemByPosition(categoryId: Int, position: Int): CategoryItem2? {
        val c = database!!.queryItemByPosition(categoryId, position)
        var mItem: CategoryItem2? = null
        if (c.count > 0) {
            c.moveToFirst()
            mItem = CategoryItem2.loadCurrent(c)
        }
        c.close()
        return mItem
    }

    /**
     * Returns null when no row matches or the query throws SQLException.
     */
    @Synchronized
    fun findItemById(itemId: Int): CategoryItem2? {
        var mItem: CategoryItem2? = null
        try {
            val c = database!!.queryItemById(itemId)
            if (c.count > 0) {
                c.moveToFirst()
                mItem = CategoryItem2.loadCurrent(c)
            }
            c.close()
        } catch (e: SQLException) {
            // an SQL error occurred
            return mItem
        } finally {
            return mItem
        }
    }

    // returns the record with this ID and category id
    @Synchronized
    fun findItemByIds(categoryId: Int, itemId: Int): CategoryItem2? {
        var mItem: CategoryItem2? = null
        try {
            // selectDefaultItem calls this with stored ids and falls back to the first item of the
            // mask on null.
            val c = database!!.queryCategoryItem(categoryId, itemId)
            if (c.count > 0) {
                c.moveToFirst()
                mItem = CategoryItem2.loadCurrent(c)
            }
            c.close()
        } catch (e: SQLException) {
            // an SQL error occurred
            return mItem
        } finally {
            return mItem
        }
    }

    /**
     * Builds the plain Item2 record directly from the cursor row instead of going through
     * CategoryItem2.loadCurrent.
     */
    @Synchronized
    fun findItemRecord(itemId: Int): Item2? {
        val c = database!!.queryItemRecord(itemId)
        var mItem: Item2? = null
        if (c.count > 0) {
            c.moveToFirst()
            mItem = Item2(c)
        }
        c.close()
        return mItem
    }

    // returns the items flagged as deleted in the selected categories as JSON objects;
    // position_value[0] receives the index of the given category item
    @Synchronized
    fun loadItemsAsJson(categoryId: Int, itemId: Int, position_value: IntArray): ArrayList<JSONObject> {
        // Runs raw SQL on the writable handle, so the column indexes 0 to 9 read below must follow
        // the order of selectColumns and of the columns array.
        val db = database!!.writableDatabase

        val items = ArrayList<JSONObject>()
        val order = database.getOrderColumn()

        val columns = arrayOf(
            "_id",
            "categories_items_id",
            "categories_items_category_id",
            "categories_items_item_id",
            "categories_items_position",
            "categories_items_position_in_category",
            "categories_items_position_abc",
            "categories_items_position_abc_in_category",
            "items_key",
            "items_display"
        )

        val sql: String

        // Filters either by the id list from StudyReviewManager or by bitwise AND with
        // lastCategoryMask; in the AND form a row is kept when any bit is shared, e.g. a row mask
        // 6 with lastCategoryMask 3 gives 2, which is non-zero and so true.
        if (Navigator.getConstants().usesCategoryIds()) {
            sql = String.format(
                Locale.US,
                "SELECT %s FROM categories_items INNER JOIN categories ON categories_items.category_id = categories.id  INNER JOIN items ON categories_items.item_id = items.id  WHERE categories_items.category_id in ( %s )  AND delete_flag=1  ORDER BY %s ASC",
                selectColumns,
                StudyReviewManager.getCategoryIdsString(),
                order
            )
        } else {
            sql = String.format(
                Locale.US,
                "SELECT %s FROM categories_items INNER JOIN categories ON categories_items.category_id = categories.id  INNER JOIN items ON categories_items.item_id = items.id  WHERE categories_items.category_mask & %d  AND delete_flag=1  ORDER BY %s ASC",
                selectColumns,
                lastCategoryMask,
                order
            )
        }

        // Empty selection args, since every value is already formatted into the SQL.
        val c = db.rawQuery(sql, emptyArray())
        // moveToFirst plus a loop bounded by count, with moveToNext at the end of each pass,
        // visits each row once and does nothing when the result is empty.
        c.moveToFirst()

        // Key and display are decrypted one after the other, so if the key succeeds and the
        // display throws, the row keeps a decrypted key next to a raw display.
        val crypter = MCrypt()

        var word: String?
        var display: String?
        for (j in 0 until c.count) {
            word = c.getString(8)
            display = c.getString(9)

            try {
                if (word !== "") {
                    word = String(
                        crypter.decrypt(word),
                        Charsets.UTF_8
                    )
                }
                if (display !== "") {
                    display = String(
                        crypter.decrypt(display),
                        Charsets.UTF_8
                    )
                }
            } catch (exception: Exception) {
                // keep the raw values if decryption fails
            }

            try {
                val mJson = JSONObject()
                // Indexes 0 to 7 are read as ints in the same order as the names in columns, so
                // both arrays and selectColumns must change together.
                mJson.put(columns[0], c.getInt(0))
                mJson.put(columns[1], c.getInt(1))
                mJson.put(columns[2], c.getInt(2))
                mJson.put(columns[3], c.getInt(3))
                mJson.put(columns[4], c.getInt(4))
                mJson.put(columns[5], c.getInt(5))
                mJson.put(columns[6], c.getInt(6))
                mJson.put(columns[7], c.getInt(7))
                mJson.put(columns[8], word)
                mJson.put(columns[9], display)
                items.add(mJson)

                // remember the index of the given category item
                if (position_value[0] == -1) {
                    // Only the first match is stored, because position_value[0] is no longer -1
                    // afterwards; the caller must preset it to -1 or nothing is written. A match
                    // on the third row stores 2.
                    if (categoryId.toLong() == mJson.optLong(columns[2]) &&
                        itemId.toLong() == mJson.optLong(columns[3])
                    ) {
                        position_value[0] = items.size - 1
                    }
                }

            } catch (e: JSONException) {
                // A failing row is left out of the list, and the loop still advances the cursor.
                e.printStackTrace()
            }

            c.moveToNext()
        }
        c.close()
        return items
    }

    @Synchronized
    fun listItemsExcept(exceptItem: CategoryItem2, categoryId: Int): List<CategoryItem2> {
        val c = database!!.queryItemsExcept(exceptItem, categoryId)
        val mItems = ArrayList<CategoryItem2>()

        while (c.moveToNext()) {
            val mItem = CategoryItem2.loadCurrent(c)
            mItems.add(mItem)
        }
        c.close()
        return mItems
    }

    @Synchronized
    fun listItems(sourceCategoryId: Int, item_id: Int): List<CategoryItem2> {
        val c = database.queryCategoryItems(sourceCategoryId, item_id)
        val mItems = ArrayList<CategoryItem2>()

        while (c.moveToNext()) {
            val mItem = CategoryItem2.loadCurrent(c)
            mItems.add(mItem)
        }
        c.close()
        return mItems
    }

    @Synchronized
    fun getCurrentItem(): CategoryItem2? {
        if (currentItem == null) {
            selectDefaultItem()
        }
        return currentItem
    }

    // returns the first item in the current mask
    @Synchronized
    fun getFirstItemOfMask(): CategoryItem2? {
        val c = database.queryFirstItemOfMask(lastCategoryMask)
        var item: CategoryItem2? = null
        if (c.count > 0) {
            c.moveToFirst()
            item = CategoryItem2.loadCurrent(c)
        }
        c.close()
        return item
    }

    // selects the stored item, or else the first item of the mask
    @Synchronized
    fun selectDefaultItem(): CategoryItem2? {

        // try the stored category and item first
        currentItem = findItemByIds(
            StudyReviewManager.getCurrentReviewCount(),
            StudyReviewManager.getCurrentItemLevel()
        )

        // if the above failed select the first item of the mask
        if (currentItem == null) {
            // currentItem is assigned directly rather than through setCurrentItem, so the
            // neighbour caches, StudyReviewManager and cachedItem are not updated here.
            currentItem = getFirstItemOfMask()
        }

        return currentItem
    }

    // loads the first item in any category, regardless of maskId
    @Synchronized
    fun reloadCurrentItem(): CategoryItem2? {
        // Unlike setCurrentItem, this neither reports the item to StudyReviewManager nor touches
        // cachedItem.
        currentItem = getFirstItem()
        previousItem = null
        nextItem = null
        return currentItem
    }

    /**
     * Rebuilds the selection from queryCategories(selection); currentItem is kept even if it falls
     * outside the new mask.
     */
    @Synchronized
    fun loadCategories(selection: String): List<Category2> {
        selectedCategories.clear()

        val c = database!!.queryCategories(selection)

        if (c.count > 0) {
            while (c.moveToNext()) {
                val mCategory =
                    Category2(c)
                selectedCategories.add(mCategory)
            }
        }
        c.close()

        // Must run after the list is filled; an empty result sets the mask to 0.
        lastCategoryMask = sumCategoryMasks()
        previousItem = null
        nextItem = null
        // Returns the internal list itself, so later loadCategories or clearSelectedCategories
        // calls change what the caller holds.
        return selectedCategories
    }

    // loads the selected categories
    fun loadCategoriesForSelection(): List<Category2> {
        // Not synchronized itself, but the loadCategories call it makes is.
        return loadCategories(StudyReviewManager.getCategoryIdsString())
    }

    /**
     * Leaves lastCategoryMask and the neighbour caches as they are, so mask-based queries keep
     * using the old selection.
     */
    fun clearSelectedCategories() {
        selectedCategories.clear()
    }

    /**
     * Uses only the first selected category: its position from CategoryRepository is read with
     * queryItemAtPosition unless it equals that category's item count, when it falls back to the
     * first item of the mask. With 20 items, stored position 20 reads the first item of the mask
     * and position 7 reads position 7.
     */
    @Synchronized
    fun getNextItemInCategory(): CategoryItem2? {

        // -1 means: start from the first item of the mask
        var num: Int = -1
        if (selectedCategories.isNotEmpty()) {
            // With no selected categories this block is skipped and the first item of the mask is
            // used.
            val selectedCategory = selectedCategories[0]
            if (selectedCategory != null) {
                val maxChanged = CategoryRepository.getInstance()
                num = maxChanged.getCategoryPosition(selectedCategory.getCategoryId())
                val mCount = database.countCategoryItems(selectedCategory.getCategoryId())
                if (mCount == num) {
                    num = -1
                }
            }
        }

        val c: Cursor

        if (num == -1) {
            c = database.queryFirstItemOfMask(lastCategoryMask)
        } else {
            c = database.queryItemAtPosition(num)
        }
        var mItem: CategoryItem2? = null
        if (c.count > 0) {
            c.moveToFirst()
            // Uses the CategoryItem2 constructor rather than loadCurrent, as the other lookups do.
            mItem = CategoryItem2(c)
        }
        c.close()
        return mItem
    }

    @Synchronized
    fun loadAllCategories(): List<Category2> {
        allCategories.clear()
        if (allCategories.size == 0) {
            val c = database.queryAllCategories()
            if (c.count > 0) {
                while (c.moveToNext()) {
                    val mCategory =
                        Category2(c)
                    allCategories.add(mCategory)
                }
            }
            c.close()
        }
        return allCategories
    }

    // returns the category with this id, or the first category if none matches
    @Synchronized
    fun findCategoryById(categoryId: Int): Category2 {
        // Reloads all categories, then scans them in order; with no match it returns the first
        // one, and an empty table makes allCategories[0] throw IndexOutOfBoundsException.
        var mCategory: Category2? = null
        loadAllCategories()
        for (cat in allCategories) {
            if (cat.getCategoryId() == categoryId) {
                mCategory = cat
                break
            }
        }
        return if (mCategory == null) {
            allCategories[0]
        } else {
            mCategory
        }
    }

    @Synchronized
    fun markAllItemsDeleted() {
        val sql = "update items set delete_flag=1"
        database!!.getWritableDatabase().execSQL(sql)
        clearSelectedCategories()
    }

    // Mark as deleted/undeleted by setting its delete flag
    @Synchronized
    fun setItemDeleteFlag(delete_flag: Int, itemId: Int) {
        // The value 1 is the one loadItemsAsJson filters on; the change goes straight to the items
        // table and leaves cached items as they are.
        val sql = String.format(
            Locale.US,
            "Update items set delete_flag = $delete_flag where id = $itemId".toString()
        )
        database.getWritableDatabase().execSQL(sql)
    }

    // Fetches the item after this one
    fun getNextItem(mItem: CategoryItem2): CategoryItem2? {
        // Same NEXT query as hasNextItem, but for any given item; it neither reads nor fills the
        // nextItem cache, which the local variable shadows.
        val c = database!!.queryAdjacentItem(
            ItemDatabase.Direction.NEXT,
            mItem,
            lastCategoryMask
        )
        var nextItem: CategoryItem2? = null
        if (c.count > 0) {
            c.moveToFirst()
            nextItem = CategoryItem2.loadCurrent(c)
        }
        c.close()
        return nextItem
    }

    // returns the item at this position (categories_items.position), or null
    @Synchronized
    fun getItem(position: Int): CategoryItem2? {
        // Null when no row has that position.
        val c = database.queryItemAtPosition(position)
        var mItem: CategoryItem2? = null
        if (c.count > 0) {
            c.moveToFirst()
            mItem = CategoryItem2.loadCurrent(c)
        }
        c.close()
        return mItem
    }

    // returns the items from position start to position end, both included, in position order
    @Synchronized
    fun getItemsInRange(start: Int, end: Int): ArrayList<CategoryItem2> {
        // Each position is its own query, and positions without a row are skipped: start 3 and end
        // 5 with no row at 4 return the items for 3 and 5, while start greater than end gives an
        // empty list.
        val mItems = ArrayList<CategoryItem2>()
        for (position in start..end) {
            val mItem = getItem(position)
            if (mItem != null) {
                mItems.add(mItem)
            }
        }
        return mItems
    }

    // makes a random item of the selected categories (lastCategoryMask) the current item
    @Synchronized
    fun loadRandom(): CategoryItem2? {
        // Scans every item and keeps the positions of rows whose mask shares a bit with
        // lastCategoryMask, e.g. row masks 4, 1 and 5 with lastCategoryMask 4 keep rows 0 and 2;
        // one of them is then picked through PlatformUtils.randomInt.
        val c = database.queryAllItems()
        val maskColumn = c.getColumnIndex("categories_items_category_mask")
        val rows = ArrayList<Int>()
        while (c.moveToNext()) {
            if (c.getLong(maskColumn) and lastCategoryMask != 0L) {
                rows.add(c.position)
            }
        }
        var mItem: CategoryItem2? = null
        if (rows.size > 0) {
            c.moveToPosition(rows[PlatformUtils.randomInt(rows.size)])
            mItem = CategoryItem2.loadCurrent(c)
        }
        c.close()
        // setCurrentItem ignores null, so when nothing matches, the current item stays unchanged
        // while null is returned.
        setCurrentItem(mItem)
        return mItem
    }

    // sets the current position
    @Synchronized
    fun setCurrentItem(mItem: CategoryItem2?) {
        // A null argument changes nothing and is not reported to StudyReviewManager.
        if (mItem != null) {
            currentItem = mItem
            previousItem = null
            nextItem = null
            // pass the current item on
            StudyReviewManager.setCategoryItem(currentItem)

            /*
             * if we are caching items refresh the cache
             */
            val cachedItemLocal: CategoryItem2?

            if (AppContext.cacheCurrentItem) {
                // cachedItem is replaced only when the item id differs, so selecting the same item
                // again keeps the earlier cached object.
                cachedItemLocal = cachedItem
                if (cachedItemLocal != null &&
                    cachedItemLocal.getItemId() == currentItem?.getItemId()
                ) {
                    // do nothing
                } else {
                    cachedItem = currentItem
                }
            }
        }
    }

    init {

        // database must be assigned first, because loadCategoriesForSelection below queries it.
        database = ItemDatabase(
            Navigator.getConstants().DATABASE_NAME,
            Navigator.getConstants().DATABASE_VERSION
        )

        // pre-load the selected categories
        loadCategoriesForSelection()

        itemColumns = ItemDatabase.qualifyColumns(
            "items",
            "key, display"
        )

        categoryItemColumns = ItemDatabase.qualifyColumns(
            "categories_items",
            "id, category_id,item_id,position,position_in_category,position_abc,position_abc_in_category"
        )

        // Aliases categories_items.id as _id, then appends the qualified category-item and item
        // columns that loadItemsAsJson reads by index.
        selectColumns = ("categories_items.id AS _id, " + categoryItemColumns +
                ", " + itemColumns)
    }
}
