/*
 * Keeps the SQLite edited table, whose rows are keyed by level and item id, and counts rows in it
 * and in the history and learnlevel tables over time windows. createTables or createTablesV2
 * builds the table and seeds a favorite placeholder at level five and a wrong-answer placeholder
 * at level six before copying bookmarks in. A row is live while active is 1. deactivateItems
 * writes 0 for later removal by deleteInactive, while the touch methods write the current time, so
 * the row leaves live queries but still counts in windows ending no later than that time. Each
 * method is synchronized on the instance, and callers must close every returned cursor.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Locale
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

class ReviewContract(private val dbHelper: SettingsStore) {

  /**
   * clearAndReseed deletes rows whose update_at equals this value, so rows stamped with the
   * current time are never removed by it.
   */
  private val fixedTimestamp = 4118050800000

  interface EditedColumnNames {
    companion object COLUMNS {
      val ID = "_id"
      val ITEM_ID = "item_id"
      val CATEGORY_ID = "category_id"
      val LEVEL = "level"
      val WORD = "word"
      val UPDATE_AT = "update_at"
      val DISPLAY = "display"
      val ITEM_TYPE = "item_type"
      val ACTIVE = "active"
    }
  }

  /**
   * Level numbers for placeholder and migrated rows: favorites go to five and wrong answers to
   * six.
   */
  interface StageLevels {
    companion object LEVELS {
      val LEVEL_FIVE = 5
      val LEVEL_SIX = 6
    }
  }

  /**
   * The touch methods write a millisecond timestamp into the active column, which is neither of
   * these values.
   */
  interface ActiveFlags {
    companion object HOLDER {
      val INACTIVE = 0
      val ACTIVE = 1

      /**
       * The progress flag while categories are studied (StudyInfoStore.updateProgressCategory
       * writes ACTIVE; updateProgressEdited writes INACTIVE for an edited list).
       */
      val value = ACTIVE
    }
  }


  /**
   * Upgrades a table built by createTables to the createTablesV2 layout; SQLite gives existing
   * rows the default, so they read back as active 1. Any failure, such as the column already
   * existing, is printed and swallowed, so a second call changes nothing.
   */
  @Synchronized
  fun addActiveColumn(db: SQLiteDatabase) {
    try {
      //option: add active, automatically update active to 1
      val alter = "ALTER TABLE edited ADD 'active' INTEGER DEFAULT 1;"
      db.execSQL(alter)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }


  /**
   * Inserts a row only when no active row exists for this level and item, so this path keeps one
   * active row per pair. A new row takes the current time as update_at and gets active from the
   * column default, which is 1 under createTablesV2 or after addActiveColumn.
   */
  @Synchronized
  fun saveEditedItem(level: Int, categoryId: Int, item: Item2) {
    val db = dbHelper.writableDatabase
    //1. find if item id already existed and set value for stage level and date added
    val build = "SELECT * FROM edited WHERE level = $level AND " +
        "${EditedColumnNames.COLUMNS.ITEM_ID} = '${item.itemId}' AND ${EditedColumnNames.COLUMNS.ACTIVE}=1"

    val selectQuery = String.format(Locale.US, build)
    val c = db.rawQuery(selectQuery, null)

    if (c.count == 0) {
      val values = ContentValues()
      values.put(EditedColumnNames.COLUMNS.ITEM_ID, item.itemId)
      values.put(EditedColumnNames.COLUMNS.CATEGORY_ID, categoryId)
      values.put(EditedColumnNames.COLUMNS.WORD, item.key)
      values.put(EditedColumnNames.COLUMNS.LEVEL, level)
      values.put(EditedColumnNames.COLUMNS.UPDATE_AT, System.currentTimeMillis())
      values.put(EditedColumnNames.COLUMNS.DISPLAY, item.display)
      values.put(EditedColumnNames.COLUMNS.ITEM_TYPE, item.itemType)

      db.insert("edited", null, values)

    } else { //update level
      val values = ContentValues()
      values.put(EditedColumnNames.COLUMNS.LEVEL, level)
      val updateClause = "level = $level AND ${EditedColumnNames.COLUMNS.ITEM_ID}=${item.itemId}"

      db.update("edited", values, updateClause, null)
    }
    c.close()
  }


  /**
   * Stores the category item through saveEditedItem; the nested call re-enters the same monitor,
   * which JVM locks allow.
   */
  @Synchronized
  fun saveCategoryItem(level: Int, categoryItem: CategoryItem2) {
    val categoryId = categoryItem.categoryId
    val item = categoryItem.item
    saveEditedItem(level, categoryId, item)
  }


  /**
   * Builds the table without an active column, so queries that filter on active need
   * addActiveColumn first. Both placeholders are seeded before migration, so
   * migrateFavoritesAndWrong can skip bookmarks that carry the placeholder ids.
   */
  @Synchronized
  fun createTables(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE edited ( " +
        "${EditedColumnNames.COLUMNS.ID} INTEGER PRIMARY KEY AUTOINCREMENT," +
        "${EditedColumnNames.COLUMNS.ITEM_ID} INTEGER, ${EditedColumnNames.COLUMNS.CATEGORY_ID} INTEGER, ${EditedColumnNames.COLUMNS.LEVEL} INTEGER, " +
        "${EditedColumnNames.COLUMNS.WORD} TEXT, ${EditedColumnNames.COLUMNS.UPDATE_AT} INTEGER, ${EditedColumnNames.COLUMNS.DISPLAY} TEXT, " +
        "${EditedColumnNames.COLUMNS.ITEM_TYPE} INTEGER );")

    // Indexes update_at, which the window counts filter on and the newest-first queries sort by.
    db.execSQL("CREATE INDEX index_edited_items_update_at on edited(update_at)")

    insertFavorite(db)
    insertWrongAnswer(db)

    //6. insert earlier favorite and wrong answer items to edited table
    migrateFavoritesAndWrong(db)
  }


  /**
   * Same steps as createTables, but the active column exists from the start with default 1, so
   * seeded and migrated rows are live at once.
   */
  @Synchronized
  fun createTablesV2(db: SQLiteDatabase) {
    db.execSQL("CREATE TABLE edited ( " +
        "${EditedColumnNames.COLUMNS.ID} INTEGER PRIMARY KEY AUTOINCREMENT," +
        "${EditedColumnNames.COLUMNS.ITEM_ID} INTEGER, ${EditedColumnNames.COLUMNS.CATEGORY_ID} INTEGER, ${EditedColumnNames.COLUMNS.LEVEL} INTEGER, " +
        "${EditedColumnNames.COLUMNS.WORD} TEXT, ${EditedColumnNames.COLUMNS.UPDATE_AT} INTEGER, ${EditedColumnNames.COLUMNS.DISPLAY} TEXT, " +
        "${EditedColumnNames.COLUMNS.ITEM_TYPE} INTEGER, ${EditedColumnNames.COLUMNS.ACTIVE} INTEGER DEFAULT 1);")

    db.execSQL("CREATE INDEX index_edited_items_update_at on edited(update_at)")

    insertFavorite(db)
    insertWrongAnswer(db)

    //6. insert earlier favorite and wrong answer items to edited table
    migrateFavoritesAndWrong(db)
  }


  /**
   * Sets active to 0 on every row at every level except the two placeholder item ids, and returns
   * how many rows changed. Rows already touched with a timestamp also become 0, so they stop
   * counting in the window counts and are removed by deleteInactive.
   */
  @Synchronized
  fun deactivateItems(): Int {
    val db = dbHelper.writableDatabase
    val values = ContentValues()
    values.put(EditedColumnNames.COLUMNS.ACTIVE, 0)

    // The current navigator state supplies the two placeholder ids that are kept out of the
    // update.
    val currentState = Navigator.getCurrentState()
    val where = EditedColumnNames.COLUMNS.ITEM_ID + "!=" +
        currentState.getWrongAnswerItemId() + " AND " + EditedColumnNames.COLUMNS.ITEM_ID + "!=" +
        currentState.getFavoriteItemId()

    return db.update("edited", values, where, null)
  }


  /**
   * Retires the live row for this level and item by writing the current time into active. The row
   * then leaves every active = 1 query but still counts in windows ending at or before that time.
   * Returns the number of rows changed, which is 0 when no live row matched.
   */
  @Synchronized
  fun touchEditedItem(level: Int, itemId: Int): Int {
    val db = dbHelper.writableDatabase
    val values = ContentValues()
    values.put(EditedColumnNames.COLUMNS.ACTIVE, System.currentTimeMillis())

    val where = EditedColumnNames.COLUMNS.LEVEL + " = " + level + " AND " + EditedColumnNames.COLUMNS.ITEM_ID + "=" + itemId + " AND " + EditedColumnNames.COLUMNS.ACTIVE + "=1"
    return db.update("edited", values, where, null)
  }


  /**
   * Applies the same retirement to every live row at a level; for example, three live level-five
   * rows give a return of 3.
   */
  @Synchronized
  fun touchLevel(level: Int): Int {
    val db = dbHelper.writableDatabase
    val values = ContentValues()
    values.put(EditedColumnNames.COLUMNS.ACTIVE, System.currentTimeMillis())
    val where = EditedColumnNames.COLUMNS.LEVEL + " = " + level + " AND " + EditedColumnNames.COLUMNS.ACTIVE + "=1"
    return db.update("edited", values, where, null)
  }


  /**
   * Counts rows at a level whose update_at falls in the inclusive window and that were live at its
   * end: still active, or touched at or after endTimestamp. With start 1000 and end 2000, a row
   * updated at 1500 and touched at 2500 counts, one touched at 1800 does not, and one updated at
   * 2100 is outside. The count is column 0 of the single result row.
   */
  @Synchronized
  fun countUpdatedItems(startTimestamp: Long, endTimestamp: Long, level: Int): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT count(*) FROM edited " +
        "WHERE level = $level AND update_at BETWEEN $startTimestamp AND $endTimestamp " +
        "AND (active >= $endTimestamp OR active = 1) "

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Counts history rows in the inclusive window, leaving out rows whose stage is 'dummy'.
   */
  @Synchronized
  fun countHistory(startAt: Long, endAt: Long): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT count(*) FROM history WHERE update_at BETWEEN $startAt AND $endAt AND stage != 'dummy'"
    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Filters by mode, passed as a bound argument, and does not exclude dummy rows the way
   * countHistory does.
   */
  @Synchronized
  fun countHistoryByMode(startAt: Long, endAt: Long, mode: String): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT count(*) FROM history WHERE mode = ? " +
        "AND update_at BETWEEN $startAt AND $endAt "

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, arrayOf(mode))
  }


  /**
   * Applies the live-at-end rule of countUpdatedItems to the learnlevel table.
   */
  @Synchronized
  fun countLearnLevel(startAt: Long, endAt: Long, level: Int): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT count(*) FROM learnlevel " +
        "WHERE  level = $level AND update_at BETWEEN $startAt AND $endAt " +
        "AND (active >= $endAt OR active = 1)"

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Counts history rows for one stage in the inclusive window; unlike countHistory, it has no
   * dummy filter.
   */
  @Synchronized
  fun countHistoryByStage(startAt: Long, endAt: Long, stage: String): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT count(*) FROM history " +
        "WHERE stage = $stage AND update_at BETWEEN $startAt AND $endAt"

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Lists item_id and word for the same rows that countHistoryByStage counts.
   */
  @Synchronized
  fun queryHistoryByStage(startAt: Long, endAt: Long, stage: String): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT item_id, word FROM history" +
        " WHERE  stage = $stage AND update_at BETWEEN $startAt AND $endAt"

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Seeds the favorite placeholder at level five with item type 1 and no category_id, so
   * queryWithCategory and queryRandomItems never return it. Its item id comes from the navigator's
   * current state, and deactivateItems and migrateFavoritesAndWrong compare against that id.
   */
  @Synchronized
  fun insertFavorite(db: SQLiteDatabase) {
    //**************** insert favorite item*****************//
    val values1 = ContentValues()
    values1.put(EditedColumnNames.COLUMNS.ITEM_ID, Navigator.getCurrentState().getFavoriteItemId())
    values1.put(EditedColumnNames.COLUMNS.WORD, "favorite")
    values1.put(EditedColumnNames.COLUMNS.LEVEL, StageLevels.LEVELS.LEVEL_FIVE)
    values1.put(EditedColumnNames.COLUMNS.ITEM_TYPE, 1)

    // the fixed timestamp marks the seeded placeholder rows
    values1.put(EditedColumnNames.COLUMNS.UPDATE_AT, fixedTimestamp)

    db.insert("edited", null, values1)
  }


  /**
   * Seeds the wrong-answer placeholder the same way, at level six.
   */
  @Synchronized
  fun insertWrongAnswer(db: SQLiteDatabase) {
    val values1 = ContentValues()
    values1.put(EditedColumnNames.COLUMNS.ITEM_ID, Navigator.getCurrentState().getWrongAnswerItemId())
    values1.put(EditedColumnNames.COLUMNS.WORD, "wrong answer")
    values1.put(EditedColumnNames.COLUMNS.LEVEL, StageLevels.LEVELS.LEVEL_SIX)
    values1.put(EditedColumnNames.COLUMNS.ITEM_TYPE, 1)
    // the fixed timestamp marks the seeded placeholder rows
    values1.put(EditedColumnNames.COLUMNS.UPDATE_AT, fixedTimestamp)

    db.insert("edited", null, values1)
  }


  /**
   * Returns live rows of a level, newest update_at first; placeholders match too while their
   * active is 1.
   */
  @Synchronized
  fun queryByLevel(level: Int): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT * FROM edited WHERE level = $level AND " +
        "${EditedColumnNames.COLUMNS.ACTIVE} = 1 ORDER BY ${EditedColumnNames.COLUMNS.UPDATE_AT} DESC"

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Reports whether a live row exists for this item at this level; the cursor's count answers that
   * without reading any row.
   */
  @Synchronized
  fun hasEditedItem(itemId: Int, level: Int): Boolean {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT * FROM edited WHERE level = $level and item_id = $itemId " +
        "and active = 1 ORDER BY ${EditedColumnNames.COLUMNS.UPDATE_AT} DESC"

    val selectQuery = String.format(Locale.US, queryBuild)
    val c = db.rawQuery(selectQuery, null)
    c.moveToFirst()
    return c.count > 0
  }


  /**
   * Returns live rows of a level that have a category, newest first, so both placeholders are left
   * out.
   */
  @Synchronized
  fun queryWithCategory(level: Int): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT * FROM edited WHERE level = $level AND category_id is not null " +
        "AND active = 1 ORDER BY ${EditedColumnNames.COLUMNS.UPDATE_AT} DESC"

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Returns at most one live row for this level and item; an empty cursor means there is none.
   */
  @Synchronized
  fun queryItem(level: Int, itemId: Int): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT * FROM edited WHERE level = $level AND " +
        "${EditedColumnNames.COLUMNS.ITEM_ID} = '$itemId' AND ${EditedColumnNames.COLUMNS.ACTIVE} = 1 LIMIT 1"

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Draws up to count random rows from learnlevel plus level-five edited rows that have a
   * category. DISTINCT drops rows with the same four values, even across the two tables, before
   * the limit applies. In SQLite a negative count removes the limit.
   */
  @Synchronized
  fun queryRandomItems(count: Int): Cursor {
    val db = dbHelper.readableDatabase
    val queryBuild = "SELECT  DISTINCT * FROM \n" +
        "(SELECT item_id, category_id, level, word FROM learnlevel\n" +
        "UNION ALL\n" +
        "SELECT item_id, category_id, level, word FROM edited WHERE category_id IS NOT NULL AND level = 5) \n" +
        "ORDER BY RANDOM() LIMIT $count"

    val selectQuery = String.format(Locale.US, queryBuild)
    return db.rawQuery(selectQuery, null)
  }


  /**
   * Permanently removes rows that deactivateItems set to 0; touched rows keep their timestamp and
   * stay. Errors are printed and swallowed.
   */
  @Synchronized
  fun deleteInactive(db: SQLiteDatabase) {
    try {
      db.delete("edited", "active=0", null)
    } catch (ex: Exception) {
      ex.printStackTrace()
    }
  }


  /**
   * Deletes the placeholders found by fixedTimestamp, then seeds fresh ones and returns the number
   * deleted: 2 after one earlier seeding, or 0 if none were there.
   */
  @Synchronized
  fun clearAndReseed(): Int {
    val db = dbHelper.writableDatabase
    val rowCount = db.delete("edited", "update_at = $fixedTimestamp", null)
    insertFavorite(db)
    insertWrongAnswer(db)
    return rowCount
  }


  /**
   * Inserts the earlier favorite and wrong answer bookmarks into the edited table.
   */
  @Synchronized
  fun migrateFavoritesAndWrong(db: SQLiteDatabase) {

    // The bookmark cursors must carry item_id, word and item_type columns, because getColumnIndex
    // gives -1 for a missing name and the read that follows then fails. Migrated rows get the
    // current time and no category_id, so like the placeholders they stay out of category queries.
    Logger2.debug("EditedItems upgradeVer6()")

    val wrongBookmarks: Cursor
    val favoriteBookmarks: Cursor
    val favoriteHelper = BookmarkDatabase.getInstance()
    val favoriteFolder = favoriteHelper.favoriteFolderId
    favoriteBookmarks = favoriteHelper.getBookmarks(favoriteFolder)
    Logger2.debug("upgradeVer6() Favorite count : " + favoriteBookmarks.count)

    while (favoriteBookmarks.moveToNext()) {
      val itemId = favoriteBookmarks.getInt(favoriteBookmarks.getColumnIndex(ReviewContract.EditedColumnNames.COLUMNS.ITEM_ID))
      val word = favoriteBookmarks.getString(favoriteBookmarks.getColumnIndex(ReviewContract.EditedColumnNames.COLUMNS.WORD))
      val itemType = favoriteBookmarks.getInt(favoriteBookmarks.getColumnIndex(ReviewContract.EditedColumnNames.COLUMNS.ITEM_TYPE))
      //do not insert dummy favorite item now
      if (itemId == Navigator.getCurrentState().getFavoriteItemId()) continue

      // Any bookmark not skipped becomes a level-five row; skipped ones match the placeholder that
      // createTables already seeded.
      val values = ContentValues()
      values.put(ReviewContract.EditedColumnNames.COLUMNS.ITEM_ID, itemId)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.WORD, word)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.LEVEL, ReviewContract.StageLevels.LEVELS.LEVEL_FIVE)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.ITEM_TYPE, itemType)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.UPDATE_AT, System.currentTimeMillis())

      db.insert("edited", null, values)
    }
    favoriteBookmarks.close()

    val wrongHelper = BookmarkDatabase.getInstance()
    val wrongFolder = wrongHelper.favoriteFolderId

    wrongBookmarks = wrongHelper.getBookmarks(wrongFolder)
    Logger2.debug("upgradeVer6() Wrong count : " + wrongBookmarks.count)

    // The second pass follows the same steps, storing rows at level six and skipping the
    // wrong-answer placeholder id.
    while (wrongBookmarks.moveToNext()) {
      val itemId = wrongBookmarks.getInt(wrongBookmarks.getColumnIndex(ReviewContract.EditedColumnNames.COLUMNS.ITEM_ID))
      val word = wrongBookmarks.getString(wrongBookmarks.getColumnIndex(ReviewContract.EditedColumnNames.COLUMNS.WORD))
      val itemType = wrongBookmarks.getInt(wrongBookmarks.getColumnIndex(ReviewContract.EditedColumnNames.COLUMNS.ITEM_TYPE))
      //do not insert dummy wrong answer item now
      if (itemId == Navigator.getCurrentState().getWrongAnswerItemId()) continue

      val values = ContentValues()
      values.put(ReviewContract.EditedColumnNames.COLUMNS.ITEM_ID, itemId)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.WORD, word)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.LEVEL, ReviewContract.StageLevels.LEVELS.LEVEL_SIX)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.ITEM_TYPE, itemType)
      values.put(ReviewContract.EditedColumnNames.COLUMNS.UPDATE_AT, System.currentTimeMillis())

      db.insert("edited", null, values)
    }
    wrongBookmarks.close()
  }

}
