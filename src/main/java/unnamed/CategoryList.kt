/*
 * Answers progress, history and favorite queries against CategoryRepository, choosing the store by
 * level: levels below 5 go to learnLevelDao, and 5 or above go to editedItems. Most methods are
 * @Synchronized on this single object; each runs one query, reads the Cursor and closes it before
 * returning. cachedItemIds is the shared state: loadItemIds clears and refills it for one level,
 * getCachedItemIds fills it lazily from StudyReviewManager's edit level, and both return the same
 * list instance. LEVEL_FIVE rows serve as favorites, and addCategoryIfAbsent writes LEVEL_SIX
 * rows.
 */
package unnamed

import android.database.Cursor

import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

import java.util.Locale

object CategoryList {
    /**
     * Callers receive this same list object, so a later loadItemIds clears and refills the list
     * they hold. Access through the list itself happens outside the object's lock.
     */
    @JvmField
    var cachedItemIds: MutableList<Int> = ArrayList()
    @JvmField
    val database: CategoryRepository

    class ItemSummary(itemId: Int, categoryId: Int, level: Int, word: String) {
        var itemId: Int = itemId
        var level: Int = level

        init {
            this.setWord(word)
        }

        // The word is not kept.
        fun setWord(word: String) {
        }
    }

    /**
     * Runs once, when the object is first used, so every method shares one repository.
     */
    init {
        database = CategoryRepository.getInstance()
    }

    /**
     * Returns true when a LEVEL_SIX row for this item already existed, and writes nothing. Returns
     * false after saving the row, so a second call for the same item returns true.
     */
    @Synchronized
    fun addCategoryIfAbsent(categoryItem: CategoryItem2): Boolean {
        val z: Boolean
        val categoryId = categoryItem.itemId
        val query =
            database.editedItems.queryItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_SIX,
                categoryId
            )
        if (query.getCount() > 0) {
            z = true
        } else {
            database.editedItems.saveCategoryItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_SIX,
                categoryItem
            )
            z = false
        }
        query.close()
        return z
    }

    /**
     * Like the other count helpers, this reads column 0 of the first row of the repository's
     * cursor.
     */
    @Synchronized
    fun countByMode(start: Long, end: Long, mode: String): Int {
        val cursor =
            database.editedItems.countHistoryByMode(start, end, mode)
        cursor.moveToNext()
        val i = cursor.getInt(0)
        cursor.close()
        return i
    }

    @Synchronized
    fun countByStage(start: Long, end: Long, level: Int): Int {
        val cursor = database.editedItems.countUpdatedItems(start, end, level)
        cursor.moveToNext()
        val i = cursor.getInt(0)
        cursor.close()
        return i
    }

    @Synchronized
    fun countByStageName(start: Long, end: Long, stage: String): Int {
        // The stage is passed wrapped in double quotes, so review becomes "review"; getStageItems
        // does the same.
        val cursor =
            database.editedItems.countHistoryByStage(start, end, "\"" + stage + "\"")
        cursor.moveToNext()
        val i = cursor.getInt(0)
        cursor.close()
        return i
    }

    @Synchronized
    fun countByStatus(start: Long, end: Long, status: Int): Int {
        val cursor = database.editedItems.countLearnLevel(start, end, status)
        cursor.moveToNext()
        val i = cursor.getInt(0)
        cursor.close()
        return i
    }

    @Synchronized
    fun countEditedItems(): Int {
        // UNION merges the rows of edited and learnlevel and drops rows that are identical in
        // every column, so a row present in both tables counts once. The ORDER BY does not change
        // the count.
        val RAW_HISTORY_UNKNOWN: String =
            String.format(
                Locale.US,
                "SELECT * FROM edited UNION SELECT * FROM learnlevel ORDER BY " + ReviewContract.EditedColumnNames.COLUMNS.UPDATE_AT + " DESC",
                *arrayOfNulls<Any>(0)
            )
        val cursor =
            database.readableDatabase.rawQuery(RAW_HISTORY_UNKNOWN, null)
        val count = if (cursor.count > 0) cursor.count else 0
        cursor.close()
        return count
    }

    @Synchronized
    fun countItems(start: Long, end: Long): Int {
        var cursor = database.editedItems.countHistory(start, end)
        cursor.moveToNext()
        val i = cursor.getInt(0)
        cursor.close()
        return i
    }

    @Synchronized
    fun countLevelItems(level: Int): Int {
        // Level 3 counts learnLevelDao rows, while level 5 or 6 counts editedItems rows.
        // getItemIdsForLevel, hasItem and loadItemIds use the same split.
        var countLevelItems =
            if (level < 5) database.learnLevelDao
                .queryLevel(level) else database.editedItems.queryByLevel(level)
        var i = countLevelItems.count
        countLevelItems.close()
        return i
    }

    /**
     * Not synchronized, unlike most methods here, and it leaves cachedItemIds as it is.
     */
    fun clearAllData() {
        database.editedItems.deactivateItems()
        database.learnLevelDao.deactivateAll()
    }

    @Synchronized
    fun getCachedItemIds(): MutableList<Int> {
        // An empty cache triggers a reload. If the edit level has no items, the list stays empty
        // and every call queries again.
        if (cachedItemIds.size == 0) {
            loadItemIds(StudyReviewManager.getEditLevels())
        }
        return cachedItemIds
    }

    @Synchronized
    fun getCategoryCount(categoryId: Int): Int {
        return database.learnLevelDao.getCategoryCount(categoryId)
    }

    @Synchronized
    fun getCountForLevel(level: Int): Int {

        return database.editedItems.touchLevel(level)
    }

    /**
     * Favorites are the LEVEL_FIVE rows of editedItems. Returns their item_id values in cursor
     * order, or an empty list if there are none.
     */
    @Synchronized
    fun getFavoriteIds(): ArrayList<Int> {
        val queryByLevel =
            database.editedItems
                .queryByLevel(ReviewContract.StageLevels.LEVELS.LEVEL_FIVE)
        val arrayList = ArrayList<Int>()
        while (queryByLevel.moveToNext()) {
            arrayList.add(
                Integer.valueOf(
                    queryByLevel.getInt(
                        queryByLevel.getColumnIndex(
                            "item_id"
                        )
                    )
                )
            )
        }
        queryByLevel.close()
        return arrayList
    }

    @Synchronized
    fun getItemCount(categoryId: Int, level: Int): Int {
        return database.editedItems.touchEditedItem(categoryId, level)
    }

    @Synchronized
    fun getItemIdsByCategory(id: Int): MutableList<Int?> {
        // Passes the id to learnLevelDao.queryLevel, the same query getItemIdsForLevel uses for
        // levels below 5, and collects the item_id of every row.
        val queryByLevel: Cursor = database.learnLevelDao.queryLevel(id)
        val arrayList: ArrayList<Int?> = ArrayList<Int?>()
        while (queryByLevel.moveToNext()) {
            arrayList.add(
                Integer.valueOf(
                    queryByLevel.getInt(
                        queryByLevel.getColumnIndex(
                            "item_id"
                        )
                    )
                )
            )
        }
        queryByLevel.close()
        return arrayList
    }

    @Synchronized
    fun getItemIdsForLevel(level: Int): MutableList<Int?> {
        val queryByLevel: Cursor =
            if ((level < 5)) database.learnLevelDao.queryLevel(level) else database.editedItems.queryByLevel(
                level
            )
        val arrayList: ArrayList<Int?> = ArrayList<Int?>()
        while (queryByLevel.moveToNext()) {
            arrayList.add(
                Integer.valueOf(
                    queryByLevel.getInt(
                        queryByLevel.getColumnIndex(
                            "item_id"
                        )
                    )
                )
            )
        }
        queryByLevel.close()
        return arrayList
    }

    @Synchronized
    fun getItemSummaries(count: Int): ArrayList<ItemSummary> {
        // The repository chooses which rows come back; count is only passed on as the requested
        // number.
        val queryRandomItems = database.editedItems.queryRandomItems(count)
        val arrayList = ArrayList<ItemSummary>()
        while (queryRandomItems.moveToNext()) {
            val itemId = queryRandomItems.getInt(
                queryRandomItems.getColumnIndex(
                    "item_id"
                )
            )
            val categoryId = queryRandomItems.getInt(
                queryRandomItems.getColumnIndex(
                    "category_id"
                )
            )
            val levelStatus = queryRandomItems.getInt(
                queryRandomItems.getColumnIndex(
                    "level"
                )
            )
            val mainWord = queryRandomItems.getString(
                queryRandomItems.getColumnIndex(
                    "word"
                )
            )
            arrayList.add(
                ItemSummary(
                    itemId,
                    categoryId,
                    levelStatus,
                    mainWord
                )
            )
        }
        queryRandomItems.close()
        return arrayList
    }

    @Synchronized
    fun getLevelOf(itemId: Int): Int {
        var i: Int
        i = 0
        var cursor = database.learnLevelDao.findItem(itemId)
        if (cursor.count > 0) {
            // When several rows match, the last row's level wins: rows with levels 2 then 4 give
            // 4. No matching row gives 0.
            while (cursor.moveToNext()) {
                i =
                    cursor.getInt(
                        cursor.getColumnIndex("level")
                    )
            }
        }
        cursor.close()
        return i
    }

    @Synchronized
    fun getStageItems(start: Long, end: Long, stage: String): ArrayList<StageItem> {
        val query = database.editedItems.queryHistoryByStage(start, end, "\"" + stage + "\"")
        val arrayList = ArrayList<StageItem>()
        while (query.moveToNext()) {
            // Columns are read by position rather than by name: column 0 as an Int and column 1 as
            // a String.
            arrayList.add(StageItem(query.getInt(0), query.getString(1)))
        }
        query.close()
        return arrayList
    }

    @Synchronized
    fun hasFavorite(categoryId: Int): Boolean {
        return this.database.editedItems.hasEditedItem(
            categoryId,
            ReviewContract.StageLevels.LEVELS.LEVEL_FIVE
        )
    }

    @Synchronized
    fun hasItem(level: Int, categoryId: Int): Boolean {
        var cursor: Cursor
        // Below level 5 the level is passed as text to findItemInLevels; from 5 up,
        // editedItems.queryItem takes it as an Int.
        if (level < 5) {
            cursor = this.database.learnLevelDao.findItemInLevels(level.toString(), categoryId)
        } else {
            cursor = this.database.editedItems.queryItem(level, categoryId)
        }
        val count = cursor.count
        cursor.close()
        return count > 0
    }

    /**
     * The item ids of the current edit selection (StudyReviewManager's edit level), the list that
     * the edit index steps through; StudyReviewManager stores the id at the index as its edit item.
     */
    fun getLevels(): List<Int> = getCachedItemIds()

    /** "1,2,5" gives [1, 2, 5]; parts that are not numbers are skipped. */
    fun parseLevels(levels: String): List<Int> = levels.split(",").mapNotNull { it.trim().toIntOrNull() }

    @Synchronized
    fun loadItemIds(levelSelection: String): MutableList<Int> {
        // The cache is cleared before parsing. A value that is not a single integer, such as
        // "1,2", makes parseInt throw NumberFormatException after the cache is already empty.
        cachedItemIds.clear()
        val lvl = Integer.parseInt(levelSelection)
        val cursor: Cursor =
            if ((lvl < 5)) database.learnLevelDao.queryLevel(lvl) else database.editedItems.queryByLevel(
                lvl
            )

        if ((cursor.getCount() > 0)) {
            while (cursor.moveToNext()) {
                val categoryIndex = cursor.getColumnIndex("item_id")
                val itemId = cursor.getInt(categoryIndex)

                cachedItemIds.add(itemId)
            }
        }
        cursor.close()
        return cachedItemIds
    }

    @Synchronized
    fun saveCategoryItem(stage: Int, categoryItem: CategoryItem2) {
        database.learnLevelDao.saveCategoryLevel(stage, categoryItem)
    }

    @Synchronized
    fun saveItem(categoryId: Int, itemId: Int, item: Item2) {
        database.learnLevelDao.saveLevel(categoryId, itemId, item)
    }

    /**
     * Not synchronized, and leaves cachedItemIds untouched.
     */
    fun resetProgress() {
        database.editedItems.clearAndReseed()
    }

    /**
     * Returns the favorite state after the call. An existing LEVEL_FIVE row leads to
     * touchEditedItem and false; a missing one leads to saveCategoryItem and true. Each branch
     * logs its own analytics event.
     */
    @Synchronized
    fun toggleFavoriteCategory(categoryItem: CategoryItem2): Boolean {
        val isFavorite: Boolean
        val categoryId = categoryItem.itemId
        val cursor =
            database.editedItems.queryItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_FIVE,
                categoryId
            )
        if (cursor.getCount() > 0) {

            isFavorite = false
            database.editedItems.touchEditedItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_FIVE,
                categoryId
            )
            Analytics.logEvent("action_click_delete_favorite")
        } else {

            isFavorite = true
            database.editedItems.saveCategoryItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_FIVE,
                categoryItem
            )
            Analytics.logEvent("action_click_add_favorite")
        }
        cursor.close()
        return isFavorite
    }

    /**
     * Works the same as toggleFavoriteCategory but is keyed by item.itemId; categoryId is used
     * only when a new row is saved.
     */
    @Synchronized
    fun toggleFavoriteItem(categoryId: Int, item: Item2): Boolean {
        val isFavorite: Boolean
        val itemId = item.itemId
        val cursor =
            database.editedItems.queryItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_FIVE,
                itemId
            )
        if (cursor.getCount() > 0) {

            isFavorite = false
            database.editedItems.touchEditedItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_FIVE,
                itemId
            )
            Analytics.logEvent("action_click_delete_favorite")
        } else {

            isFavorite = true
            database.editedItems.saveEditedItem(
                ReviewContract.StageLevels.LEVELS.LEVEL_FIVE,
                categoryId,
                item
            )
            Analytics.logEvent("action_click_add_favorite")
        }
        cursor.close()
        return isFavorite
    }

    @Synchronized
    fun updateItemLevel(itemId: Int, newLevel: Int): Int {

        // Updates the study info level first, as text. The returned value is
        // learnLevelDao.updateItemLevel's result for the item.
        database.studyInfoStore.updateLevel(newLevel.toString())
        return database.learnLevelDao.updateItemLevel(itemId, newLevel)
    }
}
