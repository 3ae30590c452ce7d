/*
 * Keeps study settings and counters in one shared object and builds review lists and delivery
 * summaries from the study history in a local store. The fields start at sentinel values such as
 * -1, NON or an empty string. The init block fills them from three stored rows through
 * loadLevelState, loadFlagState and loadStudyState, and several getters reload when they still see
 * a sentinel. Most setters change the field and then write it through database.studyInfoStore, so
 * the cached copy matches the row only while changes go through them. Review picking collects item
 * ids from history or level cursors into an ordered set, drops ids already watched for the date
 * id, shuffles them, caps the count at AccountUtils.getReviewCount() and finds or creates a review
 * row for each id that remains. Delivery checks move each category's configured time of day onto
 * today and compare it with the category's stored read time.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.data.user.ReviewItem
import lib.lannovik.userdelivery.MyMemoDeliverySettingActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.LinkedHashSet
import java.util.Locale
import org.greenrobot.eventbus.EventBus

/**
 * As a Kotlin object this is one lazily created instance, so the first access to any member runs
 * the init block and its three store queries.
 */
object StudyReviewManager {

    /**
     * The repository instance that every read and write in this object goes through; it is fetched
     * once, when the object initializes.
     */
    @JvmField
    val database // local database
            : CategoryRepository = CategoryRepository.getInstance()

    /**
     * Holds data1 of the level row, with -1 meaning not loaded yet. It is always stored together
     * with studyCount through updateStudyCounts.
     */
    @JvmField
    var studyIndex = -1

    /**
     * Holds data2 of the level row. getStudyIndexString returns this value, not studyIndex.
     */
    @JvmField
    var studyCount = -1

    /**
     * Holds data5 of the level row. loadLevelState only ever sets it to true, so a stored 0 leaves
     * the current value in place; setFlagG is what lowers it.
     */
    @JvmField
    var enabledFlagG = false // Study 설정 - DB flag G

    /**
     * Holds data1 of the flags row. On SDK levels above 28, canDrawOverlays overwrites it with the
     * system overlay permission without storing it.
     */
    @JvmField
    var flagI = false // Study 설정 - DB flag I

    /**
     * Holds data2 of the flags row. hasEditedLevels and loadFlagState can only raise it to true,
     * and setFlagJ is the only place here that lowers it.
     */
    @JvmField
    var flagJ = false // Study 설정 - DB flag J

    /**
     * Holds data4 of the flags row. Like the other flags it is stored as 1 or 0.
     */
    @JvmField
    var flagK = false // Study 설정 - DB flag K

    /**
     * NON marks the value as not loaded. After a load that reads a non-null data3, it holds HARD,
     * EASY or NORMAL and is never NON.
     */
    @JvmField
    var difficulty: DifficultyManager.Difficulty = DifficultyManager.Difficulty.NON

    /**
     * NON marks the value as not loaded. After a load that reads a non-null data4, it holds
     * SWITCH, RANDOM or NORMAL.
     */
    @JvmField
    var mode: DifficultyManager.StudyMode = DifficultyManager.StudyMode.NON

    /**
     * Holds data6 of the level row, with -1 meaning not loaded. hasRepeatOverTen reloads the row
     * while it is negative.
     */
    @JvmField
    var repeatCount = -1

    /**
     * Keeps 900 until loadFlagState finds a flags row. From then on it holds that row's data5.
     */
    @JvmField
    var reviewLimit = 900

    /**
     * Holds data1 of the category state row, and currentCategoryId reloads while it is negative.
     */
    @JvmField
    var categoryId = -1

    /**
     * A comma-joined id string from data2 of the category state row. saveCategoryIds replaces it
     * only with a non-empty string.
     */
    @JvmField
    var categoryIds = "" // Study category_id Array

    /**
     * Holds data3 of the category state row, the same column that getCurrentReviewCount reads
     * straight from the store.
     */
    @JvmField
    var selectedCategoryId = -1

    /**
     * Holds data4 of the category state row, the same column that getCurrentItemLevel reads
     * straight from the store.
     */
    @JvmField
    var selectedItemId = -1

    /**
     * Holds data2 of the edit state row. getEditLevels reloads while it is empty.
     */
    @JvmField
    var editLevels = ""

    /**
     * Holds data3 of the edit state row: a position in CategoryList.getLevels().
     */
    @JvmField
    var editIndex = -1

    /**
     * Holds data4 of the edit state row. When a setter assigns it, it is the level found at
     * editIndex in CategoryList.getLevels().
     */
    @JvmField
    var editItemLevel = -1

    /**
     * The three loaders each read a different row and write fields no other loader touches, so
     * their order here changes no result.
     */
    init {
        loadLevelState()
        loadFlagState()
        loadStudyState()

        val localeUS = Locale.US
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", localeUS)
        val dateFormater = SimpleDateFormat("yyyy-MM-dd", localeUS)
    }

    /**
     * A positive data2 in the flags row raises flagJ, while zero or a missing row leaves it as it
     * was. The result is therefore true if either the stored row or an earlier change set the
     * flag.
     */
    @JvmStatic
    fun hasEditedLevels(): Boolean {
        val cursor: Cursor = database.studyInfoStore.queryFlags()
        if (cursor.moveToNext()) {
            if (cursor.getInt(cursor.getColumnIndexOrThrow("data2")) > 0) {
                flagJ = true
            }
        }
        return flagJ
    }

    /**
     * Returns editItemLevel, the level value itself, not the position editIndex. It stays -1 when
     * no edit state row exists.
     */
    fun getEditLevelIndex(): Int {
        if (editItemLevel < 0) {
            loadStudyState()
        }
        return editItemLevel
    }

    /**
     * Callers must pass an index below the size of CategoryList.getLevels(), because only
     * emptiness is checked. For example, with levels [2, 5, 7] and itemIndex 1, editIndex becomes
     * 1, editItemLevel becomes 5, both are stored and the call returns true. A negative index or
     * an empty list changes nothing and returns false.
     */
    fun setEditLevelIndex(itemIndex: Int): Boolean {
        if (itemIndex >= 0) {
            val categoryLevels: List<Int> = CategoryList.getLevels()
            if (categoryLevels.size > 0) {
                editIndex = itemIndex
                editItemLevel = categoryLevels[itemIndex]

                database.studyInfoStore.updateEditLevelIndex(
                    editIndex,
                    editItemLevel
                )

                return true
            }
        }
        return false
    }

    /**
     * A stored empty string leaves editLevels empty, so every call then queries the edit state row
     * again.
     */
    fun getEditLevels(): String {
        if (editLevels.length == 0) {
            loadStudyState()
        }
        return editLevels
    }

    /**
     * The progress flag of the edit state row (data1, kept equal on the category row):
     * ReviewContract.ActiveFlags.HOLDER.value while categories are studied, INACTIVE while an
     * edited list is. A missing row reads as the default the store inserts, ACTIVE.
     */
    fun editLevels(): Int {
        var flag = ReviewContract.ActiveFlags.HOLDER.ACTIVE
        val cursor: Cursor = database.studyInfoStore.queryEditState()
        if (cursor.moveToFirst()) {
            flag = cursor.getInt(cursor.getColumnIndexOrThrow("data1"))
        }
        cursor.close()
        return flag
    }

    /**
     * An empty levels string keeps the current editLevels, and a negative itemIndex keeps
     * editIndex and editItemLevel. The store update runs either way with whatever the fields hold,
     * so setEditLevels("", -1) rewrites the row with the cached values.
     */
    fun setEditLevels(levels: String, itemIndex: Int) {
        if (levels.length != 0) {
            editLevels = levels
        }

        if (itemIndex >= 0) {
            editIndex = itemIndex
            // The same precondition as in setEditLevelIndex applies: itemIndex must fall inside
            // the levels list.
            editItemLevel = CategoryList.getLevels()[itemIndex]
        }

        database.studyInfoStore.updateEditLevels(
            StudyContract.InfoKeys.editLevelsKey(),
            editLevels,
            editIndex,
            editItemLevel
        )
    }

    /**
     * The edit state row is re-read while editIndex is negative, and -1 comes back when that row
     * is missing.
     */
    fun getEditIndex(): Int {
        if (editIndex < 0) {
            loadStudyState()
        }
        return editIndex
    }

    /**
     * The field changes first and the store gets 1 or 0. loadFlagState reads the value back as
     * data4.
     */
    fun setFlagK(enabled: Boolean) {
        flagK = enabled
        database.studyInfoStore.updateFlagK(
            if (flagK) {
                1
            } else {
                0
            }
        )
    }

    /**
     * Counts the rows of the watch-count history query for reviewLevel, using the pick count from
     * AccountUtils. The default level 0 is the same one the interval path of
     * getReviewItemsByDateItem uses.
     */
    fun countItemsForWatch(reviewLevel: Int = 0): Int {
        val cursor: Cursor = queryHistory(
            reviewLevel,
            AccountUtils.getPickCount()
        )
        val count = cursor.count
        cursor.close()
        return count
    }

    /**
     * Unlike the other flag setters, this keeps no field; the value lives only in the store.
     */
    fun setFlagD(enabled: Boolean) {
        database.studyInfoStore.updateFlagD(
            if (enabled) {
                1
            } else {
                0
            }
        )
    }

    /**
     * The level's string form is stored. loadLevelState maps "HARD" and "EASY" back and reads
     * every other non-null string as NORMAL.
     */
    fun setStudyLevel(level: DifficultyManager.Difficulty) {
        val levelStr = level.toString()
        difficulty = level

        database.studyInfoStore.updateDifficulty(levelStr)
    }

    /**
     * Delegates to the history DAO and adds no caching or conversion.
     */
    fun getStudyTime(time: Int): Long {
        return database.historyDao.getStudyTime(time)
    }

    /** When the item was last shown (ms), or 0 when it never was. */
    fun getReviewTime(itemId: Int): Long {
        return database.historyDao.getLastTime(itemId)
    }

    /**
     * The field changes first, then the store gets 1 or 0, which loadLevelState reads back as
     * data5.
     */
    fun setFlagG(enabled: Boolean) {
        enabledFlagG = enabled

        database.studyInfoStore.updateFlagG(
            if (enabledFlagG) {
                1
            } else {
                0
            }
        )
    }

    /**
     * Returns studyCount as text, loading the level row first while it is negative. getStudyIndex
     * is the method that returns studyIndex.
     */
    fun getStudyIndexString(): String {
        if (studyCount < 0) {
            loadLevelState()
        }
        return studyCount.toString()
    }

    /**
     * The mode's string form is stored. loadLevelState maps "SWITCH" and "RANDOM" back and reads
     * every other non-null string as NORMAL.
     */
    fun setStudyMode(mode: DifficultyManager.StudyMode) {
        val modeStr = mode.toString()
        this.mode = mode

        database.studyInfoStore.updateStudyMode(modeStr)
    }

    /**
     * Names the first qualifying delivery kind and counts pending entries across all kinds. Keys
     * are visited in the order of the pref string. The first key that qualifies writes "name" and
     * "type", and later keys only add to the count. With the default order, two due daily
     * deliveries and only the memo list enabled, the bundle gets the first delivery's category
     * name, type "showDailyDelivery" and a count of at least 3.
     */
    fun buildDeliveryBundle(context: Context): Bundle {
        val bundle = Bundle()

        // A blocked delivery returns the empty bundle, which has neither name, type nor count.
        if (AccountUtils.isDeliveryBlocked()) return bundle

        // Default Enabled.
        // showDailyDelivery,
        // showMyMemoDelivery,
        // showDailyReport,
        // showDailyReview,
        // showMatchGame,
        // showPreviewMatchGame
        val deliveryKey = Prefs.get(
            "delivery_configure_with_memo",
            "showDailyDelivery,showMyMemoDelivery,showDailyReport,showDailyReview,showMatchGame,showPreviewMatchGame"
        )
        // Unknown keys match no branch and are ignored, while a key listed twice is processed and
        // counted twice.
        val split = deliveryKey.split(",")

        // The total of pending entries across all kinds. showDailyReport never adds to it.
        var count = 0

        for (item in split) {
            // Bundle.isEmpty is true only until the first put. That check is what lets the first
            // qualifying entry fix name and type.
            when (item) {
                "showMyMemoDelivery" -> {
                    if (isMyMemoListEnabled()) {
                        if (bundle.isEmpty) {
                            bundle.putString(
                                "name",
                                context.getString(R.string.my_delivery_main_mylist_title)
                            )
                            bundle.putString("type", "showMyMemoDelivery")
                        }
                        count++
                    }

                    if (isMyMemoTodoEnabled()) {
                        if (bundle.isEmpty) {
                            bundle.putString(
                                "name",
                                context.getString(R.string.my_delivery_main_mytodo_title)
                            )
                            bundle.putString("type", "showMyMemoDelivery")
                        }
                        count++
                    }

                    if (isMyMemoWishEnabled()) {
                        if (bundle.isEmpty) {
                            bundle.putString(
                                "name",
                                context.getString(R.string.my_delivery_main_mywish_title)
                            )
                            bundle.putString("type", "showMyMemoDelivery")
                        }
                        count++
                    }
                }

                "showDailyDelivery" -> {
                    // Every due delivery from getDailyDeliveryList adds to the count. The name is
                    // the category_name of the record keyed by the first due category code, or ""
                    // when that record or field is missing.
                    if (UnitRepository.isDailyDeliveryOn()) {
                        val dailyDeliveries = getDailyDeliveryList()
                        count += dailyDeliveries.size
                        if (dailyDeliveries.isNotEmpty() && bundle.isEmpty) {
                            val hashtable: Hashtable<String, String>? =
                                CategoryRepository.getInstance().getRecordByKey(
                                    dailyDeliveries[0].categoryCode.toString()
                                )
                            val categoryName: String =
                                if (hashtable != null) hashtable["category_name"] ?: "" else ""
                            bundle.putString("name", categoryName)
                            bundle.putString("type", "showDailyDelivery")
                        }
                    }
                }

                "showPreviewMatchGame" -> {
                    // Counts one and names the preview matching game when
                    // isPreviewMatchingActivated allows it.
                    if (isPreviewMatchingActivated()) {
                        count++
                        if (bundle.isEmpty) {
                            bundle.putString(
                                "name",
                                context.getString(R.string.title_preview_matching_game)
                            )
                            bundle.putString("type", "showPreviewMatchGame")
                        }
                    }
                }

                "showDailyReport" -> {
                    // The report can set name and type but never the count. When it is the only
                    // active kind, the bundle has no "count" key.
                    if (isStatisticsLearned() && bundle.isEmpty) {
                        bundle.putString("name", context.getString(R.string.statistic_learned))
                        bundle.putString("type", "showDailyReport")
                    }
                }

                "showDailyReview" -> {
                    // getReviewDateItems returns at most one group, so this adds 1, not the number
                    // of items inside the group.
                    val reviewDateItems = getReviewDateItems()
                    if (reviewDateItems.isNotEmpty()) {
                        count += reviewDateItems.size
                        if (bundle.isEmpty) {
                            val reviewDateType = reviewDateItems.first().dateItem.type
                            val dateType = ReviewTypes.DateType
                            val tyepName: String?
                            tyepName = when (reviewDateType) {
                                dateType.today() -> {
                                    context.getString(R.string.review_today_history)
                                }

                                dateType.yesterday() -> {
                                    context.getString(R.string.review_yesterday_history)
                                }

                                dateType.week() -> {
                                    context.getString(R.string.review_week_history)
                                }

                                dateType.month() -> {
                                    context.getString(R.string.review_month_history)
                                }

                                dateType.study() -> {
                                    context.getString(R.string.review_study_history)
                                }

                                dateType.interval() -> {
                                    context.getString(R.string.review_interval)
                                }

                                else -> {
                                    context.getString(R.string.review_today_history)
                                }
                            }
                            bundle.putString("name", tyepName)
                            bundle.putString("type", "showDailyReview")
                        }
                    }
                }

                "showMatchGame" -> {
                    // Counts one and names the matching game once its delivery time has passed.
                    if (isMatchingGameActivated()) {
                        count++
                        if (bundle.isEmpty) {
                            bundle.putString("name", context.getString(R.string.title_matching_game))
                            bundle.putString("type", "showMatchGame")
                        }
                    }
                }
            }
        }

        // Readers must allow for a missing "count" key, because it is only put when the count is
        // above zero.
        if (count > 0) {
            bundle.putInt("count", count)
        }

        return bundle
    }

    /**
     * Writes the history row directly. Unlike addHistory, it does no overlay check, does not bump
     * study counts and stores "preview_game_correct" as given.
     */
    fun onHistoryAdded(stage: String, actionCode: String, item: CategoryItem2?) {
        // A study history row of the stage (e.g. "main", which the matching game reads).
        if (item != null) database.historyDao.add(stage, actionCode, item)
    }

    // Returns only the first delivery that is due.
    fun getDailyDeliveries(): List<DeliCategoryData> {
        val categoryIdSet = mutableListOf<DeliCategoryData>()
        // Once one delivery is added this turns true, and every later category is skipped, so the
        // list holds zero or one entry.
        var dailyDeliveryEnabled = false

        for (hashPack in database.categoryDao.getAllCategories()) {
            if (dailyDeliveryEnabled) {
                continue
            }

            try {
                Logger2.verbose("JDI_0330", "Check Daily Delivery 0000 : $hashPack")

                val enableStr = hashPack["enable"]
                // "enable" must parse as a positive integer. Text that is not a number throws, and
                // the catch below skips that category.
                if (null != enableStr && enableStr.toInt() > 0) {
                    val localeUs = Locale.ENGLISH
                    val dateFormat = SimpleDateFormat(
                        "yyyy-MM-dd",
                        localeUs
                    )
                    val dateFormatMd = SimpleDateFormat("MM-dd", localeUs)
                    val sdfHm = SimpleDateFormat("HH:mm", localeUs)

                    val dailyDelivery = hashPack["default_time"]
                    val userDelivery = hashPack["user_setting"]
                    val mLastDeliveryTimeStr = hashPack["read_date"]
                    // The last read time in milliseconds. A missing value counts as 0, which is
                    // earlier than any slot, so such a category is due whenever its other fields
                    // are valid.
                    val lastDeiliveryTime: Long = mLastDeliveryTimeStr?.toLong() ?: 0L

                    // 기준시작
                    val calTimeBasic = Calendar.getInstance()
                    // A non-empty user_setting takes precedence over default_time. The "HH:mm"
                    // text is parsed into a time of day, and text that does not parse throws
                    // ParseException, which the catch below handles by skipping the category.
                    if (userDelivery.isNullOrEmpty()) {
                        val mDefaultDate = sdfHm.parse(dailyDelivery)
                        calTimeBasic.timeInMillis =
                            mDefaultDate?.time ?: calTimeBasic.timeInMillis
                    } else {
                        val mUserDate = sdfHm.parse(userDelivery)
                        calTimeBasic.timeInMillis =
                            mUserDate?.time ?: calTimeBasic.timeInMillis
                    }
                    // Copies today's year, month and day onto the parsed time, so
                    // basicTimeInMillis is today's slot. A user_setting of "08:30" gives today at
                    // 08:30.
                    calTimeBasic[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]
                    calTimeBasic[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
                    calTimeBasic[Calendar.DATE] = Calendar.getInstance()[Calendar.DATE]
                    val basicTimeInMillis = calTimeBasic.timeInMillis

                    // 현재 시간
                    val calTimeNow = Calendar.getInstance()
                    Logger2.verbose("JDI_0330", "Check Daily Delivery 1111")

                    // 최종 일자 비교
                    if (calTimeNow.timeInMillis > basicTimeInMillis) {
                        if (lastDeiliveryTime >= basicTimeInMillis) {
                            continue
                        }
                        dateFormat.format(calTimeNow.time)
                    } else {
                        calTimeBasic.add(Calendar.DATE, -1)
                        if (lastDeiliveryTime > calTimeBasic.timeInMillis) {
                            continue
                        }
                        calTimeNow.add(Calendar.DATE, -1)
                        dateFormat.format(calTimeNow.time)
                    }

                    Logger2.verbose("JDI_0330", "Check Daily Delivery 222 : $hashPack")

                    // Both category_code and type must parse as integers. A missing or non-numeric
                    // value skips the category quietly, without going through the catch.
                    val categoryCodeStr = hashPack["category_code"]
                    if (null == categoryCodeStr) {
                        continue
                    }

                    val categoryCode = categoryCodeStr.toIntOrNull()
                    if (null == categoryCode) {
                        continue
                    }

                    val typeStr = hashPack["type"]
                    if (null == typeStr) {
                        continue
                    }

                    val type = typeStr.toIntOrNull()
                    if (null == type) {
                        continue
                    }

                    categoryIdSet.add(DeliCategoryData(categoryCode, type))
                    dailyDeliveryEnabled = true
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return categoryIdSet
    }

    /**
     * Persists the item's current fields through updateItem. updateReviewItem calls this after
     * setting isWatch.
     */
    fun addReviewItem(item: ReviewItem.Item) {
        database.reviewItem.updateItem(item)
    }

    /**
     * Picks unwatched history items for one date id. Ids come from the watch-count history for the
     * level, in order and without duplicates, and ids already watched for the date id are dropped.
     * The rest are shuffled, and at most getReviewCount() of them get a review row each. With
     * history 4, 7, 4, 9, watched [7] and a review count of 1, the set {4, 7, 9} becomes [4, 9],
     * and one of the two is picked at random. A null date id returns an empty list.
     */
    fun getReviewItemsForDate(period: ReviewTypes.DateItem, revieLevel: Int): List<ReviewItem.Item> {
        var mReviews: List<ReviewItem.Item> = mutableListOf()

        val itemsRequired: Int
        val dateId = period.dateId?.toInt()

        if (dateId != null) {
            val reviewedIds: List<Int> = database.reviewItem.getWatchedItemIds(dateId)
            val historySet: MutableSet<Int> = LinkedHashSet()
            try {
                val cursor3 = queryHistory(
                    revieLevel,
                    AccountUtils.getPickCount()
                )

                while (cursor3.moveToNext()) {
                    historySet.add(
                        cursor3.getInt(
                            cursor3.getColumnIndexOrThrow(
                                "item_id"
                            )
                        )
                    )
                }
                cursor3.close()

                val realHistoryArray: MutableList<Int> = ArrayList()

                val items = historySet.iterator()
                while (items.hasNext()) {
                    val item = items.next()

                    if (reviewedIds.isEmpty() || !reviewedIds.contains(item)) {
                        realHistoryArray.add(item)
                    }
                }

                if (realHistoryArray.isEmpty()) {
                    return emptyList<ReviewItem.Item>()
                }

                // itemsRequired is the smaller of the review count and the number of remaining
                // ids.
                itemsRequired = if (AccountUtils.getReviewCount() > realHistoryArray.size) {
                    realHistoryArray.size
                } else {
                    AccountUtils.getReviewCount()
                }

                // Shuffling first and then taking a prefix gives a random sample with no repeats.
                // findOrCreateItem ties each picked id to the date id.
                mReviews = realHistoryArray.shuffled().subList(0, itemsRequired).map { itemId ->
                    database.reviewItem.findOrCreateItem(dateId, itemId)
                }.toMutableList()
            } catch (e: Exception) {
                // mReviews is only assigned at the last step, so any failure in this block leaves
                // the empty list it started with.
                e.printStackTrace()
            }
        }
        return mReviews
    }

    /**
     * The field changes first, then the store gets 1 or 0, which loadFlagState reads back as
     * data2.
     */
    fun setFlagJ(enabled: Boolean) {
        flagJ = enabled
        database.studyInfoStore.updateFlagJ(
            if (flagJ) {
                1
            } else {
                0
            }
        )
    }

    /**
     * Like getReviewItemsForDate, but history comes from a one-day time window and mastered items
     * are left out. period.date must be in yyyyMMdd form. The parse runs before the try, so a bad
     * date throws to the caller. The window starts at the day DateUtil.dateFrom gives for offset
     * 0, -1, -7 or -30, chosen by type, and unknown types use 0.
     */
    fun getReviewItemsByDateItem(period: ReviewTypes.DateItem): List<ReviewItem.Item> {
        var mReviews: List<ReviewItem.Item> = mutableListOf()

        var itemsRequired: Int

        val dateId = period.dateId?.toInt()

        if (dateId != null) {
            val dateType = ReviewTypes.DateType
            val time: Long = when (period.type) {
                dateType.today() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(period.date)!!, 0).time
                dateType.yesterday() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(period.date)!!, -1).time
                dateType.week() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(period.date)!!, -7).time
                dateType.month() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(period.date)!!, -30).time
                else -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(period.date)!!, 0).time
            }
            // 86,400,000 ms is 24 hours, so the window covers one day from time onward.
            val timeb = 86400000 + time

            // The interval type ignores the window and uses the level-0 watch-count history with
            // the pick count instead.
            val cursor2: Cursor = if (period.type != dateType.interval()) {
                queryHistoryBetween(time, timeb)
            } else {
                queryHistory(0, AccountUtils.getPickCount())
            }

            // The watched ids are fetched once, before the cursor loop.
            val reviewedIds: List<Int> = database.reviewItem.getWatchedItemIds(dateId)
            val historySet: MutableSet<Int> = LinkedHashSet()
            try {
                while (cursor2.moveToNext()) {
                    val item = cursor2.getInt(cursor2.getColumnIndexOrThrow("item_id"))
                    // Mastered items are skipped before they enter the set, so they never count
                    // toward the cap.
                    if (!database.learnLevelDao.hasMasteredItem(item)) {
                        historySet.add(item)
                    }
                }
                cursor2.close()

                val realHistoryArray: MutableList<Int> = mutableListOf()

                historySet.forEach { item ->
                    if (reviewedIds.isEmpty() || !reviewedIds.contains(item)) {
                        realHistoryArray.add(item)
                    }
                }

                if (realHistoryArray.isEmpty()) {
                    return emptyList<ReviewItem.Item>()
                }

                itemsRequired = if (AccountUtils.getReviewCount() > realHistoryArray.size) {
                    realHistoryArray.size
                } else {
                    AccountUtils.getReviewCount()
                }

                mReviews = realHistoryArray.shuffled().subList(0, itemsRequired).map { itemId ->
                    database.reviewItem.findOrCreateItem(dateId, itemId)
                }.toMutableList()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return mReviews
    }

    fun setFlagI(enabled: Boolean) {
        flagI = enabled
        database.studyInfoStore.updateFlagI(
            if (flagI) {
                1
            } else {
                0
            }
        )
    }

    /**
     * Synchronized on this object, sharing its lock with getDateItem and getDateItemForToday. Ids
     * come from levels 1 and 2 in learnLevelDao and from levels 5 and 6 in editedItems, and levels
     * 3 and 4 are left out. Watched ids are removed, the rest are shuffled and capped, and the
     * result is shuffled again. There is no try block, so any store failure propagates. An empty
     * candidate list gives subList(0, 0), which is an empty result.
     */
    @Synchronized
    fun getStudyReviewItems(period: ReviewTypes.DateItem): List<ReviewItem.Item> {
        var mReviews: List<ReviewItem.Item> = mutableListOf()

        val itemsRequired: Int
        val dateId = period.dateId?.toInt()

        if (dateId != null) {
            Logger2.info("[UIT] Start StudyReview 111")
            val studySet: MutableSet<Int> = LinkedHashSet()

            // UNION NOT INCLUDE - 3 숙지 , 4 만점
            for (i in 1 until 7) {
                if (i == 3 || i == 4) continue

                val cursor2: Cursor
                if (i == 1 || i == 2) {
                    cursor2 = database.learnLevelDao.queryLevel(i)

                    while (cursor2.moveToNext()) {
                        val item = cursor2.getInt(cursor2.getColumnIndexOrThrow("item_id"))
                        studySet.add(item)
                    }
                } else {
                    cursor2 = database.editedItems.queryByLevel(i)

                    while (cursor2.moveToNext()) {
                        val item = cursor2.getInt(
                            cursor2.getColumnIndexOrThrow(
                                StudyContract.EditedColumns.itemIdColumn()
                            )
                        )
                        studySet.add(item)
                    }
                }
                cursor2.close()
            }

            val reviewedIds: List<Int> = database.reviewItem.getWatchedItemIds(dateId)

            Logger2.info("[UIT] Start StudyReview 222 : " + reviewedIds.size)

            Logger2.info("[UIT] Start StudyReview 2323 : " + studySet.size + ", studyCnt : " + reviewedIds.size)

            val realHistoryArray: MutableList<Int> = mutableListOf()

            studySet.forEach { item ->
                if (reviewedIds.isEmpty() || !reviewedIds.contains(item)) {
                    realHistoryArray.add(item)
                }
            }

            Logger2.info("[UIT] Start StudyReview 333 : " + realHistoryArray.size)

            itemsRequired = if (AccountUtils.getReviewCount() > realHistoryArray.size) {
                realHistoryArray.size
            } else {
                AccountUtils.getReviewCount()
            }

            mReviews = realHistoryArray.shuffled().subList(0, itemsRequired).map { item ->
                Logger2.info("[UIT] Start StudyReview 444 : $item")

                database.reviewItem.findOrCreateItem(dateId, item)
            }.toMutableList()

            Logger2.info("[UIT] End StudyReview")
        }
        Logger2.warn("getStudyReview :: dateId : " + period.dateId + ", reviewCnt : " + mReviews.size)

        // The second shuffle returns a new list. It changes only the order, not which items were
        // picked.
        return mReviews.shuffled()
    }

    /**
     * When the level row is missing or its data3 is null, the value stays NON, and every call
     * queries the store again.
     */
    fun getDifficulty(): DifficultyManager.Difficulty {
        if (difficulty == DifficultyManager.Difficulty.NON) {
            loadLevelState()
        }
        return difficulty
    }

    /**
     * Follows the same reload rule as getDifficulty, using data4 of the level row.
     */
    fun getStudyMode(): DifficultyManager.StudyMode {
        if (mode == DifficultyManager.StudyMode.NON) {
            loadLevelState()
        }
        return mode
    }

    /**
     * Alternates between two queries using the pref NEXT_ITEM_REQUIRE_LEARN, which defaults to
     * true. While it is true, a hit from queryRequireLearn returns (category, item, level) and
     * sets the pref to false. Otherwise, or on a miss, a hit from queryNextItem returns level 0
     * and sets the pref to true, and a miss returns null with the pref unchanged. Three calls with
     * hits each time give require-learn, next-item, then require-learn again.
     */
    fun getNextRequiredItem(): Triple<Int, Int, Int>? {
        var reult: Triple<Int, Int, Int>? = null

        var cursor: Cursor
        val cal = Calendar.getInstance()

        // Both queries are given a cutoff 30 days before now, in milliseconds.
        cal.add(Calendar.DATE, -30)
        Logger2.debug("GHLEE", "aMonthago " + cal.timeInMillis)

        var catId: Int
        var itemId: Int
        var level: Int

        if (Prefs.get("NEXT_ITEM_REQUIRE_LEARN", true)) { // alternating learned and to learn
            cursor = database.historyDao.queryRequireLearn(cal.timeInMillis)
            if (cursor.count == 0) {
                cursor.close()
            } else if (cursor.moveToNext()) {
                catId = cursor.getInt(cursor.getColumnIndexOrThrow("category_id"))
                itemId = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
                level = cursor.getInt(cursor.getColumnIndexOrThrow("level"))

                reult = Triple(catId, itemId, level)
                Prefs.set("NEXT_ITEM_REQUIRE_LEARN", false)

                cursor.close()

                return reult
            } else {
                cursor.close()
            }
        }

        cursor = database.historyDao.queryNextItem(cal.timeInMillis)
        if (cursor.count <= 0) {
            cursor.close()
            return null
        } else if (cursor.moveToNext()) {
            catId = cursor.getInt(cursor.getColumnIndexOrThrow("category_id"))
            itemId = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))

            level = 0
            reult = Triple(catId, itemId, level)

            Prefs.set("NEXT_ITEM_REQUIRE_LEARN", true)
            cursor.close()

            return reult
        }

        return reult
    }

    /**
     * Returns (category_id, item_id) pairs from history since 30 days ago. When there are no rows
     * the result is null, not an empty list.
     */
    fun getMonthAgoItems(): List<Pair<Int, Int>>? {
        var mutableList: MutableList<Pair<Int, Int>>? = null
        val cal = Calendar.getInstance()
        cal.add(Calendar.DATE, -30)

        Logger2.debug("GHLEE", "aMonthago " + cal.timeInMillis)
        val cursor = database.historyDao.queryItemsSince(cal.timeInMillis)
        if (cursor.count > 0) {
            mutableList = mutableListOf()
            while (cursor.moveToNext()) {
                mutableList.add(
                    Pair(
                        cursor.getInt(cursor.getColumnIndexOrThrow("category_id")),
                        cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
                    )
                )
            }
            cursor.close()
        }
        return mutableList
    }

    /**
     * Builds one summary per date type from today() to study() inclusive, incrementing by one.
     * Every integer in that range is therefore visited as a type. The second field is the
     * watched-row count for the date item, or 0 without a date id. The third is countReviewedItems
     * for the time-based types and countStudiedItems for study. The fourth is dateItem.count.
     */
    fun getReviewSummaries(dateKey: String): ArrayList<ReviewSummary> {
        val summaries: ArrayList<ReviewSummary> = ArrayList()
        val reviewTypes = ReviewTypes.DateType

        var type = reviewTypes.today()
        while (type <= reviewTypes.study()) {
            val dateItem = getDateItem(dateKey, type)

            // Despite its name, this holds a row count from countReviewRows, not an id.
            var dateId = 0
            if (dateItem.dateId != null) {
                dateId = countReviewRows(
                    dateItem.dateId!!.toInt()
                )
            }

            val summary: ReviewSummary =
                if (type != ReviewTypes.DateType.study()) {
                    val mReviewedItemCount =
                        countReviewedItems(
                            dateItem.date,
                            dateItem.type
                        )
                    ReviewSummary(
                        type,
                        dateId,
                        mReviewedItemCount,
                        dateItem.count
                    )
                } else {
                    ReviewSummary(type, dateId, countStudiedItems(), dateItem.count)
                }

            summaries.add(summary)
            type++
        }

        return summaries
    }

    /**
     * Counts review rows for the date id whose watch column equals 1. updateReviewItem writes its
     * difficulty into that column, so only difficulty 1 is counted. dateId is an Int, so only a
     * number can be joined into the SQL.
     */
    fun countReviewRows(dateId: Int): Int {
        val cursor = database.readableDatabase.rawQuery(
            ("select " + ReviewItem.ReviewColumns.columns.itemIdColumn + " from review"
                    + " where " + ReviewItem.ReviewColumns.columns.dateIdColumn + " = " + dateId + " and " + ReviewItem.ReviewColumns.columns.isWatchColumn
                    + " = 1"),
            null
        )

        val numRows = cursor.count
        cursor.close()

        return numRows
    }

    /**
     * Reads data2 of the category state row straight from the store, or "" when there is no row.
     * The categoryIds field is left untouched.
     */
    fun getCategoryIdsString(): String {
        val cursor: Cursor = database.studyInfoStore.queryCategoryState()
        val categoryIds = if (cursor.count > 0) {
            cursor.moveToFirst()
            cursor.getString(cursor.getColumnIndexOrThrow("data2"))
        } else {
            ""
        }
        cursor.close()

        return categoryIds
    }

    /**
     * True only when matching is activated and the current time has reached the stored delivery
     * time, converted with toLong.
     */
    fun isMatchingGameActivated(): Boolean {
        if (AccountUtils.getMatchingActivation()) {
            val current = System.currentTimeMillis()
            val time = AccountUtils.getMatchingDeliveryTime()
            if (current >= time.toLong()) {
                return true
            }
        }
        return false
    }

    fun getFlagK(): Boolean {
        return flagK
    }

    /**
     * On top of activation and a passed delivery time, the current item must be a WORD and the
     * display order must not be "random".
     */
    fun isPreviewMatchingActivated(): Boolean {
        if (AccountUtils.getLearnMatchActivation()) {
            val current = System.currentTimeMillis()
            val time = AccountUtils.getPreviewMatchingDeliveryTime()
            if (current >= time.toLong()) {
                val categoryItem2 = CategoryRepository2.getCurrentItem()
                if (categoryItem2 != null && categoryItem2.item.itemKind == Item2.ItemKind.WORD) {
                    if (AppSettings.getDisplayOrder() != "random") {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun getFlagG(): Boolean {
        return enabledFlagG
    }

    /**
     * Reads a stored "yyyy-MM-dd HH:mm" time and returns true once now has reached it. With
     * nothing stored, it builds today at 22:00, stores it under both keys if the dummy key is
     * empty, and returns false. A first call at 10:00 therefore stores today 22:00 and returns
     * false, and a call at 23:00 returns true. If only the dummy key holds a value, nothing is
     * stored and every call returns false. pasetime is only logged.
     */
    fun isStatisticsLearned(): Boolean {
        val mTie = Prefs.get("KEY_STATISTICS_LEARNED", "")
        val localeUs = Locale.US
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", localeUs)
        val dateFormateYMD = SimpleDateFormat("yyyy-MM-dd", localeUs)

        // 방어코드
        val dummyStatisticTime = Prefs.get("KEY_STATISTICS_LEARNED_DUMMY", "")
        Logger2.debug("GHLEE", "StatisticsTime - > $mTie")

        val dummyTie: Date
        if (mTie.isNullOrEmpty()) {
            dummyTie = dateFormat.parse(dateFormateYMD.format(Date()) + " 22:00")!!

            if (dummyStatisticTime.isNullOrEmpty()) {
                Prefs.set("KEY_STATISTICS_LEARNED", dateFormat.format(dummyTie))
                Prefs.set("KEY_STATISTICS_LEARNED_DUMMY", dateFormat.format(dummyTie))
            }
        } else {
            // The stored text must match "yyyy-MM-dd HH:mm". This parse is not caught, so a
            // malformed value throws to the caller.
            dummyTie = dateFormat.parse(mTie)!!
        }

        // pase to minute
        val sdfMinute = SimpleDateFormat("HH:mm", localeUs)
        val current = System.currentTimeMillis()
        val pasetime = dateFormat.parse(
            dateFormateYMD.format(current) + " " + sdfMinute.format(
                dummyTie
            )
        )

        Logger2.debug("GHLEE", "tie - > $dummyTie")
        Logger2.debug("GHLEE", "dummy - > $dummyStatisticTime")
        Logger2.debug("GHLEE", "pasetime - > $pasetime")

        if (dummyTie.time <= current && mTie != "") {
            return true
        }

        return false
    }

    /**
     * Only a count of 11 or more returns true, and the level row is reloaded while the count is
     * negative.
     */
    fun hasRepeatOverTen(): Boolean {
        if (repeatCount < 0) {
            loadLevelState()
        }
        return repeatCount > 10
    }

    /**
     * There is no reload guard, so counts still at -1 become 0. Both values are stored together.
     */
    fun incrementStudyCounts() {
        studyIndex++
        studyCount++

        database.studyInfoStore.updateStudyCounts(studyIndex, studyCount)
    }

    /**
     * Above SDK 28 the system overlay permission is queried and cached in flagI, without being
     * stored. At 28 and below, the last loaded or set flagI is returned.
     */
    fun canDrawOverlays(): Boolean {
        if (Build.VERSION.SDK_INT > 28) {
            flagI = Settings.canDrawOverlays(AppContext.getContext())
        }
        return flagI
    }

    /**
     * Does nothing unless PermissionHelper.canDraw allows it and item is non-null. Study counts go
     * up once, posting a StudyCountEvent, before the row is written. The interval review count
     * goes up only for "main" and "preview_game_correct", and the latter is then stored as "main".
     */
    fun addHistory(state: String, modeCode: String, item: CategoryItem2?) {
        val context = AppContext.getContext()
        if (PermissionHelper.canDraw(context) && item != null) {
            Logger2.debug(
                "JHCHOI_HISTORY",
                "ADD HISTORY :: " + item.item.key + "::" + state + ", " + modeCode
            )

            // 히스토리 카운트 올리기
            addStudyCountTimes()
            if (state == "main" || state == "preview_game_correct") {
                val current = AccountUtils.getIntervalReviewCount()
                AccountUtils.saveIntervalReviewCount(current + 1)
            }
            Logger2.verbose("IntervalCount : " + AccountUtils.getIntervalReviewCount())

            val storedState = if (state == "preview_game_correct") "main" else state

            database.historyDao.add(storedState, modeCode, item)
        }
    }

    /**
     * Reads the category state row and then the edit state row. A missing row leaves its fields as
     * they were.
     */
    fun loadStudyState() {
        var cursor: Cursor = database.studyInfoStore.queryCategoryState()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            categoryId = cursor.getInt(cursor.getColumnIndexOrThrow("data1"))
            categoryIds = cursor.getString(cursor.getColumnIndexOrThrow("data2"))
            selectedCategoryId = cursor.getInt(cursor.getColumnIndexOrThrow("data3"))
            selectedItemId = cursor.getInt(cursor.getColumnIndexOrThrow("data4"))
        }
        cursor.close()

        cursor = database.studyInfoStore.queryEditState()
        if (cursor.count > 0) {
            cursor.moveToFirst()

            editLevels = cursor.getString(cursor.getColumnIndexOrThrow("data2"))
            editIndex = cursor.getInt(cursor.getColumnIndexOrThrow("data3"))
            editItemLevel = cursor.getInt(cursor.getColumnIndexOrThrow("data4"))
        }
        cursor.close()
    }

    /**
     * A missing row leaves every level field at its current value, including the sentinels.
     */
    fun loadLevelState() {
        val cursor: Cursor = database.studyInfoStore.queryLevelState()
        if (cursor.count > 0) {
            cursor.moveToFirst()

            studyIndex = cursor.getInt(cursor.getColumnIndexOrThrow("data1"))
            studyCount = cursor.getInt(cursor.getColumnIndexOrThrow("data2"))

            val diffStr = cursor.getString(cursor.getColumnIndexOrThrow("data3"))
            if (diffStr != null) {
                difficulty = when (diffStr) {
                    "HARD" -> DifficultyManager.Difficulty.HARD
                    "EASY" -> DifficultyManager.Difficulty.EASY
                    else -> DifficultyManager.Difficulty.NORMAL
                }
            }

            val modeStr = cursor.getString(cursor.getColumnIndexOrThrow("data4"))
            if (modeStr != null) {
                mode = when (modeStr) {
                    "SWITCH" -> DifficultyManager.StudyMode.SWITCH
                    "RANDOM" -> DifficultyManager.StudyMode.RANDOM
                    else -> DifficultyManager.StudyMode.NORMAL
                }
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("data5")) > 0) {
                enabledFlagG = true
            }
            repeatCount = cursor.getInt(cursor.getColumnIndexOrThrow("data6"))
        }
        cursor.close()
    }

    /**
     * Adds count to the stored today and total learned values and to the KEY_LEAREND_UNTILL pref.
     * Unlike addStudyCountTimes, it posts no event.
     */
    fun addStudyCount(count: Int = 1) {
        database.studyInfoStore.addTodayLearned(count)

        database.studyInfoStore.addTotalLearned(count)

        // Global study count
        val sum = Prefs.get("KEY_LEAREND_UNTILL", 0) + count
        Prefs.set("KEY_LEAREND_UNTILL", sum)
    }

    /**
     * When the flags row exists, reviewLimit is always overwritten from data5, while the three
     * flags can only be raised to true here.
     */
    fun loadFlagState() {
        val cursor: Cursor = database.studyInfoStore.queryFlags()
        if (cursor.count > 0) {
            cursor.moveToFirst()

            if (cursor.getInt(cursor.getColumnIndexOrThrow("data1")) > 0) {
                flagI = true
            }

            if (cursor.getInt(cursor.getColumnIndexOrThrow("data2")) > 0) {
                flagJ = true
            }

            cursor.getInt(cursor.getColumnIndexOrThrow("data3"))

            if (cursor.getInt(cursor.getColumnIndexOrThrow("data4")) > 0) {
                flagK = true
            }

            reviewLimit = cursor.getInt(cursor.getColumnIndexOrThrow("data5"))
        }
        cursor.close()
    }

    /**
     * Returns data3 of the category state row, the same column loadStudyState loads into
     * selectedCategoryId, or 0 with no row.
     */
    fun getCurrentReviewCount(): Int {
        var reviewCount = 0

        val cursor: Cursor = database.studyInfoStore.queryCategoryState()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            reviewCount = cursor.getInt(cursor.getColumnIndexOrThrow("data3"))
        }
        cursor.close()

        return reviewCount
    }

    /**
     * Makes the same store call as addSearchWord.
     */
    fun saveSearchWord(txt: String) {
        database.searchHistoryStore.saveKeyword(txt)
    }

    /**
     * Returns data4 of the category state row, the same column loadStudyState loads into
     * selectedItemId, or 0 with no row.
     */
    fun getCurrentItemLevel(): Int {
        var itemLevel = 0

        val cursor: Cursor = database.studyInfoStore.queryCategoryState()
        if (cursor.count > 0) {
            cursor.moveToFirst()
            itemLevel = cursor.getInt(cursor.getColumnIndexOrThrow("data4"))
        }
        cursor.close()

        return itemLevel
    }

    /**
     * There is no reload guard, so an unloaded -1 becomes 0 before it is stored.
     */
    fun incrementRepeatCount() {
        repeatCount++
        database.studyInfoStore.updateRepeatCount(repeatCount)
    }

    /**
     * Returns an open cursor, and the caller must close it.
     */
    fun queryHistory(level: Int, count: Int): Cursor {
        return database.historyDao.queryByWatchCount(level, count)
    }

    /**
     * Each unit adds one to today's count and the total count and posts one StudyCountEvent, so
     * subscribers see one event per unit. A times value of 0 or less does nothing.
     */
    fun addStudyCountTimes(times: Int = 1) {
        for (i in 0 until times) {
            Logger2.debug("JHCHOI_ITEM", "ADD STUDY COUNT!!!")
            database.studyInfoStore.updateTodayCount()
            database.studyInfoStore.updateTotalCount()

            EventBus.getDefault().post(StudyCountEvent())
        }
    }

    /**
     * Returns an open cursor over history in the time range, and the caller must close it.
     */
    fun queryHistoryBetween(startTime: Long, endTime: Long): Cursor {
        return database.historyDao.queryItemsBetween(startTime, endTime)
    }

    /**
     * Sums data1 over every row the store returns for the range, and returns 0 when there are no
     * rows.
     */
    fun countTodayItems(start: Long, end: Long): Int {
        var todayCount = 0

        val cursor = database.studyInfoStore.queryTodayBetween(start, end)
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                todayCount += cursor.getInt(cursor.getColumnIndexOrThrow("data1"))
            }
        }
        cursor.close()

        return todayCount
    }

    /**
     * When the list delivery toggle is on, the list counts as enabled once its stored delivery
     * time in milliseconds is before now. A missing time of 0 enables it at once.
     */
    fun isMyMemoListEnabled(): Boolean {
        var value = false

        Logger2.info("JDI_0830", "777")
        val userDefeatPref =
            Prefs.get(
                MyMemoDeliverySettingActivity.getMyGoalDefaltBooleanStr(),
                MyMemoDeliverySettingActivity.getMyGoalDefaltBoolean()
            )

        if (userDefeatPref) {
            val deleveryDuration =
                Prefs.get(
                    MyMemoDeliverySettingActivity.getMyGoalDelivery(),
                    0L
                )
            value = deleveryDuration < System.currentTimeMillis()
        }

        return value
    }

    /**
     * If several rows come back, the data1 of the last one wins, and "0" is returned when there
     * are none.
     */
    fun getWatchDayCount(watchDay: String): String {
        val cursor: Cursor = database.studyInfoStore.queryWatchDay(watchDay)

        var count = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                count = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
            }
        }
        cursor.close()

        return count
    }

    fun isMyMemoTodoEnabled(): Boolean {
        var value = false

        val userDefeatPref = Prefs.get(
            MyMemoDeliverySettingActivity.getMyTodoDefaltBooleanStr(),
            MyMemoDeliverySettingActivity.getMyTodoDefaltBoolean()
        )

        if (userDefeatPref) {
            val deleveryDuration =
                Prefs.get(
                    MyMemoDeliverySettingActivity.getMyTodoDelivery(),
                    0L
                )
            value = deleveryDuration < System.currentTimeMillis()
        }

        return value
    }

    /**
     * Applies the same toggle-and-time rule as isMyMemoListEnabled, using the wish keys.
     */
    fun isMyMemoWishEnabled(): Boolean {
        var value = false

        val userDefeatPref = Prefs.get(
            MyMemoDeliverySettingActivity.getMyWishDefaultBooleanStr(),
            MyMemoDeliverySettingActivity.getMyWishDefaultBoolean()
        )

        if (userDefeatPref) {
            val deleveryDuration =
                Prefs.get(
                    MyMemoDeliverySettingActivity.getMyWishDelivery(),
                    0L
                )
            value = deleveryDuration < System.currentTimeMillis()
        }

        return value
    }

    /**
     * Returns an open cursor of recent keywords, and the caller must close it.
     */
    fun querySearchHistory(): Cursor {
        return database.searchHistoryStore.getRecentKeywords()
    }

    /**
     * Adds today's memo count to the last row's total. If either string is not an integer, the
     * catch keeps the total as read: "12" plus "3" gives "15", while "12" plus "x" gives "12".
     */
    fun getTodayTotalCount(): String {
        val cursor: Cursor = database.studyInfoStore.queryTodayTotal()
        var count = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                count = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
            }
        }
        cursor.close()

        try {
            count = (count.toInt() + getTodayMemoCount().toInt()).toString()
        } catch (e: Exception) {
        }

        return count
    }

    fun clearSearchHistory() {
        database.searchHistoryStore.clearAll()
    }

    /**
     * Takes data1 of the last row, or returns "0" with no rows.
     */
    fun getTodayMemoCount(): String {
        val cursor: Cursor = database.studyInfoStore.queryTodayMemo()
        var memoCount = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                memoCount = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
            }
        }
        cursor.close()

        return memoCount
    }

    fun addSearchWord(txt: String) {
        database.searchHistoryStore.saveKeyword(txt)
    }

    /**
     * Takes data1 of the last row, or returns "0" with no rows.
     */
    fun getTotalCount(): String {
        val cursor: Cursor = database.studyInfoStore.queryTotal()

        var count = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                count = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
            }
        }
        cursor.close()

        return count
    }

    /**
     * Counts distinct item ids at levels 1 and 2 from learnLevelDao and 5 and 6 from editedItems,
     * without removing watched ones. The local studyCount is 0, so the result is the set size.
     */
    fun countStudiedItems(): Int {
        var cursor: Cursor
        val studyCount = 0
        val studySet: MutableSet<Int> = LinkedHashSet()
        var item: Int

        for (i in 1 until 7) {
            if (i == 3 || i == 4) { // UNION NOT INCLUDE - 3 숙지 , 4 만점
                continue
            }

            if (i < 5) {
                cursor = database.learnLevelDao.queryLevel(i)

                while (cursor.moveToNext()) {
                    item = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
                    studySet.add(item)
                }
                cursor.close()
            } else {
                cursor = database.editedItems.queryByLevel(i)
                while (cursor.moveToNext()) {
                    item = cursor.getInt(cursor.getColumnIndexOrThrow("item_id"))
                    studySet.add(item)
                }
                cursor.close()
            }
        }

        return studyCount + studySet.size
    }

    /**
     * Takes data1 of the last row, or returns "0" with no rows.
     */
    fun getTodayLearnCount(): String {
        val cursor = database.studyInfoStore.queryTodayLearn()

        var count = "0"
        if (cursor.count > 0) {
            while (cursor.moveToNext()) {
                count = cursor.getString(cursor.getColumnIndexOrThrow("data1"))
            }
        }
        cursor.close()
        return count
    }

    /**
     * Uses the same one-day window as getReviewItemsByDateItem, except that the interval type
     * falls to the else branch and offset 0. It returns the number of distinct, unmastered item
     * ids seen in that window. A date that does not parse as yyyyMMdd throws.
     */
    fun countReviewedItems(date: String, revieType: Int): Int {
        Logger2.debug("getReview :: date : $date, revieType : $revieType")

        val dateType = ReviewTypes.DateType
        val timea: Long = when (revieType) {
            dateType.today() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(date)!!, 0).time
            dateType.yesterday() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(date)!!, -1).time
            dateType.week() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(date)!!, -7).time
            dateType.month() -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(date)!!, -30).time
            else -> DateUtil.dateFrom(SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(date)!!, 0).time
        }

        val reviewHistory = queryHistoryBetween(timea, 86400000 + timea)
        val historySet: MutableSet<Int> = LinkedHashSet()
        while (reviewHistory.moveToNext()) {
            val item = reviewHistory.getInt(reviewHistory.getColumnIndexOrThrow("item_id"))
            if (!database.learnLevelDao.hasMasteredItem(item)) {
                historySet.add(item)
            }
        }
        reviewHistory.close()

        return historySet.size
    }

    /** A right answer in a row more: the combo goes up by one and is stored. */
    fun increaseStudyIndex() {
        // The level row is loaded first so the increment starts from the stored value, and
        // studyCount is written back unchanged.
        if (studyIndex < 0) loadLevelState()
        studyIndex++
        database.studyInfoStore.updateStudyCounts(studyIndex, studyCount)
    }

    /** The combo of right answers in a row, as the quiz result shows it. */
    fun getComboText(): String = getStudyIndex()

    /** Whether the quiz result opens straight in its detail (the result's skip check). */
    fun isSkipSimple(): Boolean = Prefs.get("KEY_SKIP_SIMPLE", false)

    /**
     * isSkipSimple reads this pref, which defaults to false.
     */
    fun setSkipSimple(skip: Boolean) {
        Prefs.set("KEY_SKIP_SIMPLE", skip)
    }

    /**
     * The stored index is reset first and the field then set to 0, while studyCount is left as it
     * is.
     */
    fun resetStudyIndex() {
        database.studyInfoStore.resetStudyIndex()
        studyIndex = 0
    }

    /**
     * The category state row is re-read while categoryId is negative, and -1 comes back when that
     * row is missing.
     */
    fun currentCategoryId(): Int {
        if (categoryId < 0) {
            loadStudyState()
        }
        return categoryId
    }

    /**
     * Stores the level string. When CategoryList.parseLevels yields at least one level, edit index
     * 0 with the first level is stored as well. Reloading study state then brings the edit fields
     * in line with the store.
     */
    fun setLevelAndReload(levelStr: String) {
        database.studyInfoStore.updateLevel(levelStr)

        val levels = CategoryList.parseLevels(levelStr)
        if (levels.size > 0) {
            val level = levels[0]
            database.studyInfoStore.updateEditLevelIndex(0, level)
        }

        loadStudyState()
    }

    /**
     * The level row is loaded while studyIndex is negative, and the value is returned as text.
     */
    fun getStudyIndex(): String {
        if (studyIndex < 0) {
            loadLevelState()
        }
        return studyIndex.toString()
    }

    /**
     * Clears and resets tables through the writable database, but the cached fields keep their
     * values until a loader reads the rows again.
     */
    fun resetDatabaseTables() {
        database.studyInfoStore.clearTable("mime_user_choice")
        val sqLitedatabase: SQLiteDatabase = database.writableDatabase

        database.studyInfoStore.resetChoiceTable(sqLitedatabase)
        database.studyInfoStore.resetCountTable(sqLitedatabase)
        database.studyInfoStore.resetLevelTable(sqLitedatabase)
    }

    /**
     * Returns the cached value without reloading, so it reads 900 until a flags row has been
     * loaded or a limit set.
     */
    fun getReviewLimit(): Int {
        return reviewLimit
    }

    /**
     * Clears the watched state for the item's date id and adds one to its count, so a count of 2
     * becomes 3. The count is updated even when there is no date id.
     */
    fun markDateItemStudied(item: ReviewTypes.DateItem) {
        val dateId = item.dateId
        if (dateId != null) {
            database.reviewItem.clearWatch(dateId.toInt())
        }

        item.count = item.count + 1
        database.reviewTypes.update(item)
    }

    // Returns every delivery that is due.
    fun getDailyDeliveryList(): List<DeliCategoryData> {
        val result = mutableListOf<DeliCategoryData>()

        // Applies the same due rule as getDailyDeliveries but keeps every due category, so the
        // list can hold many entries.
        for (hPackServerDelivery in database.categoryDao.getAllCategories()) {
            try {
                Logger2.verbose("JDI_0330", "Check Daily Delivery 0000 : $hPackServerDelivery")

                val enabledStr = hPackServerDelivery["enable"]
                if (null != enabledStr && enabledStr.toInt() > 0) {
                    val locale = Locale.ENGLISH
                    val dateFormat =
                        SimpleDateFormat("yyyy-MM-dd", locale)
                    val dateFormatMd = SimpleDateFormat("MM-dd", locale)
                    val sdfHm = SimpleDateFormat("HH:mm", locale)

                    val defaultTime = hPackServerDelivery["default_time"]
                    val userSettingTime = hPackServerDelivery["user_setting"]
                    val readDateStr = hPackServerDelivery["read_date"]
                    val readDate: Long = readDateStr?.toLong() ?: 0L

                    // 기준시작
                    val calTimeBasic = Calendar.getInstance()

                    if (userSettingTime.isNullOrEmpty()) {
                        val date = sdfHm.parse(defaultTime)
                        calTimeBasic.timeInMillis = date?.time ?: calTimeBasic.timeInMillis
                    } else {
                        val date = sdfHm.parse(userSettingTime)
                        calTimeBasic.timeInMillis = date?.time ?: calTimeBasic.timeInMillis
                    }

                    calTimeBasic[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]
                    calTimeBasic[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
                    calTimeBasic[Calendar.DATE] = Calendar.getInstance()[Calendar.DATE]

                    val basicTimeInMillis = calTimeBasic.timeInMillis

                    // 현재 시간
                    val calTimeNow = Calendar.getInstance()

                    Logger2.verbose("JDI_0330", "Check Daily Delivery 1111")

                    // 최종 일자 비교
                    if (calTimeNow.timeInMillis > basicTimeInMillis) {
                        if (readDate >= basicTimeInMillis) {
                            continue
                        }
                        dateFormat.format(calTimeNow.time)
                    } else {
                        calTimeBasic.add(Calendar.DATE, -1)
                        if (readDate > calTimeBasic.timeInMillis) {
                            continue
                        }
                        calTimeNow.add(Calendar.DATE, -1)
                        dateFormat.format(calTimeNow.time)
                    }

                    Logger2.verbose("JDI_0330", "Check Daily Delivery 222 : $hPackServerDelivery")

                    val categoryCodeStr = hPackServerDelivery["category_code"]
                    if (null == categoryCodeStr) continue

                    val catCode = categoryCodeStr.toIntOrNull() ?: continue

                    val typeStr = hPackServerDelivery["type"]
                    if (null == typeStr) continue

                    val type = typeStr.toIntOrNull() ?: continue

                    result.add(DeliCategoryData(catCode, type))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }

    /**
     * Only acts when the settings entry for this type exists and is shown. Setting reviewed to 1
     * makes getReviewDateItems skip the group, and the review time is recorded per type.
     */
    fun markDateItemReviewed(item: ReviewTypes.DateItem) {
        val reviewDate = AppSettings.getReviewItem(item.type)

        if (reviewDate != null && reviewDate.isShow) {
            item.reviewed = 1
            database.reviewTypes.update(item)
            AccountUtils.saveReviewCountAt(item.type, System.currentTimeMillis())
        }
    }

    /**
     * The difficulty is stored in isWatch. countReviewRows counts only rows whose value is 1.
     */
    fun updateReviewItem(item: ReviewItem.Item, difficulty: Int) {
        item.isWatch = difficulty
        addReviewItem(item)
    }

    /**
     * Applies the same due rule as getDailyDeliveryList but returns only category codes. No type
     * field is needed, so a category with a missing or non-numeric type still appears here.
     */
    fun getDailyDeliveryIds(): List<Int> {
        val result = mutableListOf<Int>()

        for (hPackServerDelivery in database.categoryDao.getAllCategories()) {
            try {
                Logger2.verbose("JDI_0330", "Check Daily Delivery 0000 : $hPackServerDelivery")

                val enabledStr = hPackServerDelivery["enable"]
                if (null != enabledStr && enabledStr.toInt() > 0) {
                    val locale = Locale.ENGLISH
                    val dateFormat =
                        SimpleDateFormat("yyyy-MM-dd", locale)
                    val dateFormatMd = SimpleDateFormat("MM-dd", locale)
                    val sdfHm = SimpleDateFormat("HH:mm", locale)

                    val defaultTimeStr = hPackServerDelivery["default_time"]
                    val userSettingStr = hPackServerDelivery["user_setting"]
                    val readDateStr = hPackServerDelivery["read_date"]
                    val readDate: Long = readDateStr?.toLong() ?: 0L

                    // 기준시작
                    val calTimeBasic = Calendar.getInstance()

                    if (userSettingStr.isNullOrEmpty()) {
                        val date = sdfHm.parse(defaultTimeStr)
                        calTimeBasic.timeInMillis = date?.time ?: calTimeBasic.timeInMillis
                    } else {
                        val date = sdfHm.parse(userSettingStr)
                        calTimeBasic.timeInMillis = date?.time ?: calTimeBasic.timeInMillis
                    }

                    calTimeBasic[Calendar.YEAR] = Calendar.getInstance()[Calendar.YEAR]
                    calTimeBasic[Calendar.MONTH] = Calendar.getInstance()[Calendar.MONTH]
                    calTimeBasic[Calendar.DATE] = Calendar.getInstance()[Calendar.DATE]

                    val basicTimeInMillis = calTimeBasic.timeInMillis

                    // 현재 시간
                    val calTimeNow = Calendar.getInstance()

                    Logger2.verbose("JDI_0330", "Check Daily Delivery 1111")

                    // 최종 일자 비교
                    if (calTimeNow.timeInMillis > basicTimeInMillis) {
                        if (readDate >= basicTimeInMillis) {
                            continue
                        }
                        dateFormat.format(calTimeNow.time)
                    } else {
                        calTimeBasic.add(Calendar.DATE, -1)
                        if (readDate > calTimeBasic.timeInMillis) {
                            continue
                        }
                        calTimeNow.add(Calendar.DATE, -1)
                        dateFormat.format(calTimeNow.time)
                    }

                    Logger2.verbose("JDI_0330", "Check Daily Delivery 222 : $hPackServerDelivery")

                    val categoryCodeStr = hPackServerDelivery["category_code"]
                    if (null == categoryCodeStr) continue

                    val catCode = categoryCodeStr.toIntOrNull() ?: continue

                    result.add(catCode)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        return result
    }

    /**
     * A null from the DAO is returned as 0.
     */
    fun getCountForId(itemId: Int): Int {
        val count = database.categoryDao.getCurrent(itemId)
        return count ?: 0
    }

    /**
     * A null value changes nothing. Otherwise both ids are cached and stored together.
     */
    fun setCategoryItem(value: CategoryItem2?) {
        if (value != null) {
            selectedCategoryId = value.categoryId
            selectedItemId = value.itemId

            database.studyInfoStore.updateSelectedItem(selectedCategoryId, selectedItemId)
        }
    }

    // Returns the first due review group that has items.
    fun getReviewDateItems(): ArrayList<ReviewTypes.DateReview> {
        val items = ArrayList<ReviewTypes.DateReview>()

        val interval = AppSettings.getTodayReviewItem()
        val month = AppSettings.getYesterdayReviewItem()
        val week = AppSettings.getWeekReviewItem()
        val day = AppSettings.getMonthReviewItem()

        val interview = AppSettings.getStudyReviewItem()

        if (interval != null && interval.isShow) {
            val date = getDateItem(interval.dateStr, ReviewTypes.DateType.today())

            Logger2.info("[uit] WTFWTF dateitem : " + date.reviewed)
            if (date.reviewed == 0) {
                val interviews = getReviewItemsByDateItem(date)
                if (interviews.isNotEmpty()) {
                    items.add(ReviewTypes.DateReview(date, interviews))
                    return items
                }
            }
        }

        if (month != null && month.isShow) {
            val date = getDateItem(month.dateStr, ReviewTypes.DateType.yesterday())
            if (date.reviewed == 0) {
                val months = getReviewItemsByDateItem(date)
                if (months.isNotEmpty()) {
                    items.add(ReviewTypes.DateReview(date, months))
                    return items
                }
            }
        }

        if (week != null && week.isShow) {
            val date = getDateItem(week.dateStr, ReviewTypes.DateType.week())
            if (date.reviewed == 0) {
                val weeks = getReviewItemsByDateItem(date)
                if (weeks.isNotEmpty()) {
                    items.add(ReviewTypes.DateReview(date, weeks))
                    return items
                }
            }
        }

        if (day != null && day.isShow) {
            val date = getDateItem(day.dateStr, ReviewTypes.DateType.month())
            if (date.reviewed == 0) {
                val days = getReviewItemsByDateItem(date)
                if (days.isNotEmpty()) {
                    items.add(ReviewTypes.DateReview(date, days))
                    return items
                }
            }
        }

        if (interview != null && interview.isShow) {
            val date = getDateItem(interview.dateStr, ReviewTypes.DateType.study())
            if (date.reviewed == 0) {
                val interviews = getStudyReviewItems(date)
                if (interviews.isNotEmpty()) {
                    items.add(ReviewTypes.DateReview(date, interviews))
                }
            }
        }

        return items
    }

    /**
     * A null or empty string keeps categoryIds, and non-positive ids keep the selected ids. The
     * store is written every time with the resulting values, so saveCategoryIds(null, 0, 5)
     * changes only the item id to 5.
     */
    fun saveCategoryIds(catIds: String?, catId: Int, itemId: Int) {
        if (catIds != null && catIds.isNotEmpty()) {
            categoryIds = catIds
        }

        if (catId > 0) {
            selectedCategoryId = catId
        }

        if (itemId > 0) {
            selectedItemId = itemId
        }

        database.studyInfoStore.updateCategoryIds(
            StudyContract.InfoKeys.categoryIdsKey(),
            categoryIds,
            selectedCategoryId,
            selectedItemId
        )
    }

    /**
     * Formats today from DateUtil.dateFromToday(0) as yyyyMMdd. It then calls getDateItem on the
     * same lock, which is reentrant.
     */
    @Synchronized
    fun getDateItemForToday(group: Int): ReviewTypes.DateItem {
        val dateStr = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(DateUtil.dateFromToday(0))
        return getDateItem(dateStr, group)
    }

    /**
     * Caches and stores the limit. loadFlagState reads it back as data5.
     */
    fun setReviewLimit(value: Int) {
        reviewLimit = value
        database.studyInfoStore.updateReviewLimit(reviewLimit)
    }

    /**
     * Synchronized with getStudyReviewItems and getDateItemForToday on this object.
     */
    @Synchronized
    fun getDateItem(date: String, group: Int): ReviewTypes.DateItem {
        return database.reviewTypes.getDateItem(date, group)
    }

    /**
     * Joins the ids with commas, so [3, 8, 12] becomes "3,8,12". The joined string is stored and
     * passed to CategoryRepository2.loadCategories, and study state is reloaded after that. An
     * empty list does nothing.
     */
    fun saveItemIds(itemInfos: List<Int>) {
        if (itemInfos.size > 0) {
            val builder = StringBuffer()

            for (i in itemInfos.indices) {
                builder.append(itemInfos[i])
                if (i < itemInfos.size - 1) {
                    builder.append(",")
                }
            }

            database.studyInfoStore.updateItemIds(builder.toString())
            CategoryRepository2.loadCategories(builder.toString())

            loadStudyState()
        }
    }

    /**
     * Both codes must be non-null. The current time is stored for that category and delivery code.
     */
    fun saveDeliveryTime(deliveryCode: String?, categoryCode: String?) {
        if (categoryCode != null && deliveryCode != null) {
            database.categoryDao.setCurrent(categoryCode, deliveryCode, System.currentTimeMillis())
        }
    }

    /** "Don't show again" of the TTS notice (TtsNoticeDialog): it no longer shows. */
    fun setDoNotShowTtsNotice(doNotShow: Boolean) {
        Prefs.set("KEY_DO_NOT_SHOW_TTS_NOTICE", doNotShow)
    }

    /**
     * Defaults to false, so the notice shows until setDoNotShowTtsNotice(true) is called.
     */
    fun isDoNotShowTtsNotice(): Boolean = Prefs.get("KEY_DO_NOT_SHOW_TTS_NOTICE", false)

    fun isEnabledTrue(): Boolean {
        return true
    }
}
