package unnamed

import lib.lannovik.data.CategoryItem2

/**
 * The edited lists as the list screens, the study bar and the review popup read them: favourites
 * and wrong answers (the edited table, levels 5 and 6) and the learn levels (the learnlevel table).
 * It works through [CategoryList] and the two tables' DAOs.
 */
object WordStore {

    /** One row of the review popup: the list it comes from ([kind], its level) and its word id. */
    class ReviewItem(private val kind: Int, private val wordId: Int) {
        fun kind(): Int = kind

        fun wordId(): Int = wordId
    }

    private val database: CategoryRepository
        get() = CategoryList.database

    /** Item ids of an edited list (level 5 or 6), newest first. */
    @JvmStatic
    fun getItemIds(level: Int): MutableList<Int?> = CategoryList.getItemIdsForLevel(level)

    /** Item ids of a learn level (below 5; 4 stands for levels 1 and 2), newest first. */
    @JvmStatic
    fun getLearnLevelItemIds(level: Int): MutableList<Int?> = CategoryList.getItemIdsForLevel(level)

    /** Takes the item off an edited list. */
    @JvmStatic
    fun removeItem(level: Int, itemId: Int): Int = database.editedItems.touchEditedItem(level, itemId)

    /** Takes the item out of a learn level. */
    @JvmStatic
    fun removeLearnLevelItem(level: Int, itemId: Int): Int = database.learnLevelDao.deactivateItem(level, itemId)

    /** Empties a learn level. */
    @JvmStatic
    fun clearLearnLevel(level: Int): Int = database.learnLevelDao.deactivateLevel(level)

    /** Empties an edited list (level 5 or 6). */
    @JvmStatic
    fun clearStageItems(level: Int): Int = database.editedItems.touchLevel(level)

    /** Whether the item stands in the list of that level. */
    @JvmStatic
    fun isFavoriteInCategory(level: Int, itemId: Int): Boolean = CategoryList.hasItem(level, itemId)

    /** The number of favourites, the placeholder row left out. */
    @JvmStatic
    fun favoriteCount(): Int =
        CategoryList.getFavoriteIds().count { it != Navigator.getCurrentState().getFavoriteItemId() }

    /** Adds the item to the favourites or takes it off; true when it is a favourite now. */
    @JvmStatic
    fun toggleFavorite(categoryItem: CategoryItem2): Boolean = CategoryList.toggleFavoriteCategory(categoryItem)

    /** Clears every item's list and learn level. */
    @JvmStatic
    fun resetStatus() = CategoryList.clearAllData()

    /**
     * Up to limit rows for the review popup: the learn levels 1 (don't know) and 2 (not sure),
     * then the favourites, each newest first.
     */
    @JvmStatic
    fun loadReviewItems(limit: Int): ArrayList<ReviewItem> {
        val items = ArrayList<ReviewItem>()
        for (level in intArrayOf(1, 2)) {
            for (itemId in CategoryList.getItemIdsForLevel(level)) {
                if (itemId != null) items.add(ReviewItem(level, itemId))
            }
        }
        for (itemId in CategoryList.getFavoriteIds()) {
            if (itemId != Navigator.getCurrentState().getFavoriteItemId()) {
                items.add(ReviewItem(ReviewContract.StageLevels.LEVELS.LEVEL_FIVE, itemId))
            }
        }
        return ArrayList(items.take(limit))
    }
}
