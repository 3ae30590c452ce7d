/*
 * Keeps category rows in the SQLite table deliv_category and hands each row back as a Hashtable
 * from column name to string, leaving out null and blank columns. createTable builds the table and
 * at once seeds it from UnitRepository's category list through insertDefaults. syncCategories
 * later brings the table in line with that same list: it deletes codes the list lacks, inserts new
 * codes, updates existing ones and fills user_setting once. The setters each change a few columns
 * of the row matching a category_code. Most members are @Synchronized on the DAO instance.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase

import java.util.Hashtable

/**
 * Each query method fetches its database from databaseHelper when it is called.
 */
class CategoryDao(var databaseHelper: SettingsStore) {
    /**
     * Turns every row into its own Hashtable, so a key that is absent means the column was null or
     * blank. A failing column is printed and skipped, and an empty cursor gives an empty list. The
     * cursor is closed here, so callers must not use it afterwards.
     */
    fun readAll(cursor: Cursor): ArrayList<Hashtable<String, String>> {
        val list = ArrayList<Hashtable<String, String>>()
        if (cursor.moveToFirst()) {
            do {
                val hashtable = Hashtable<String, String>()
                for (key in cursor.columnNames) {
                    try {
                        val columnIndex = cursor.getColumnIndex(key)
                        if (columnIndex >= 0) {
                            val string = cursor.getString(columnIndex)
                            Logger2.debug("DEVA_PRAY", "$key :: $string")
                            // Hashtable throws on a null value, so null has to be filtered out
                            // before the put.
                            if (string != null && !string.isBlank()) {
                                hashtable[key] = string.toString()
                            }
                        }
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                list.add(hashtable)
            } while (cursor.moveToNext())
        }
        cursor.close()
        return list
    }

    /**
     * The result of moveToFirst is ignored. With no row, getString throws for each column, each
     * throw is caught, and the caller gets an empty table.
     */
    fun readFirstRow(cursor: Cursor): Hashtable<String, String> {
        cursor.moveToFirst()

        val hashtable = Hashtable<String, String>()
        for (key in cursor.columnNames) {
            try {
                val columnIndex = cursor.getColumnIndex(key)
                if (columnIndex >= 0) {
                    val string = cursor.getString(columnIndex)
                    if (string != null && !string.isBlank()) {
                        hashtable[key] = string.toString()
                    }
                }
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        }
        cursor.close()

        return hashtable
    }

    /**
     * fix_date defaults to 1 when an insert leaves it out. Seeding right after CREATE means a new
     * table starts out holding the asset category list.
     */
    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE \"deliv_category\" " +
                    "( " +
                    "\"type\" INTEGER, " +
                    "\"subject_code\" INTEGER, " +
                    "\"category_code\" INTEGER, " +
                    "\"category_index\" INTEGER, " +
                    "\"category_name\" TEXT, " +
                    "\"ver\" INTEGER, " +
                    "\"enable\" INTEGER, " +
                    "\"default_time\" TEXT, " +
                    "\"fix_date\" INTEGER DEFAULT 1, " +
                    "\"current\" INTEGER, " +
                    " \"read_date\" UNSIGNED INTEGER,\n" +
                    "\t\"user_setting\"\tTEXT " +
                    ");"
        )

        insertDefaults(db)
    }

    /**
     * Rows come back sorted by category_index in ascending order and go through readAll, which
     * also closes the cursor.
     */
    fun queryAll(): ArrayList<Hashtable<String, String>> {
        val db = databaseHelper.readableDatabase
        val sql = String.format(
            "SELECT * FROM deliv_category ORDER BY category_index ASC"
        )
        val cursor = db.rawQuery(sql, null)
        return readAll(cursor)
    }

    /**
     * Uses the same row-to-table conversion as readAll, but with no ORDER BY, a null check on the
     * cursor and a log of the row count.
     */
    @Synchronized
    fun getAllCategories(): List<Hashtable<String, String>> {
        val db = databaseHelper.readableDatabase
        val data = ArrayList<Hashtable<String, String>>()
        val cursor = db.rawQuery("SELECT * FROM deliv_category", null)

        if (cursor != null && cursor.moveToFirst()) {
            do {
                val table = Hashtable<String, String>()
                for (columnName in cursor.columnNames) {
                    try {
                        val columnIndex = cursor.getColumnIndex(columnName)
                        if (columnIndex >= 0) {
                            val columnValue = cursor.getString(columnIndex)
                            Logger2.debug("DEVA_PRAY", "$columnName :: $columnValue")
                            if (columnValue != null && !columnValue.isBlank()) {
                                table[columnName] = columnValue.toString()
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                data.add(table)
            } while (cursor.moveToNext())
        }

        cursor?.close()

        Logger2.info("DEVC_0330", "getAllDeliveryCategory size : ${data.size}")
        return data
    }

    /**
     * Runs on the caller's db handle, so it works inside syncCategories. Only the first matching
     * row is read. When nothing matches, each column read throws and is caught, and the empty
     * table that comes back is how syncCategories tells that a code is missing.
     */
    fun findByCode(db: SQLiteDatabase, categoryCode: String): Hashtable<String, String> {
        val cursor = db.rawQuery(
            "SELECT * FROM deliv_category WHERE category_code=?",
            arrayOf(categoryCode)
        )
        val data = Hashtable<String, String>()

        if (cursor != null) {
            cursor.moveToFirst()

            for (columnName in cursor.columnNames) {
                try {
                    val columnIndex = cursor.getColumnIndex(columnName)
                    if (columnIndex >= 0) {
                        val columnValue = cursor.getString(columnIndex)
                        Logger2.debug("DEVA_PRAY", "$columnName :: $columnValue")
                        if (columnValue != null && !columnValue.isBlank()) {
                            data[columnName] = columnValue.toString()
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        cursor.close()
        return data
    }


    /**
     * Does the same as findByCode, but on the helper's readable database and through readFirstRow.
     */
    fun getCategory(categoryCode: String): Hashtable<String, String> {
        val db = databaseHelper.readableDatabase
        val cursor = db.rawQuery("SELECT * FROM deliv_category WHERE category_code=?", arrayOf(categoryCode))
        return readFirstRow(cursor)
    }


    /**
     * Returns the current column of the row whose category_code is i. It returns null when that
     * column is SQL NULL, when no row matches, or when any exception is thrown. i is written
     * straight into the SQL as its decimal text.
     */
    @Synchronized
    fun getCurrent(i: Int): Int? {
        var valueOf: Int? = null
        try {
            val readableDatabase = this.databaseHelper.readableDatabase
            val format = String.format(
                "SELECT * FROM deliv_category where category_code=%s",
                i.toString()
            )
            val rawQuery = readableDatabase.rawQuery(format, null)
            // With no row `getInt` or `isNull` throws; `use` still closes the cursor.
            rawQuery.use {
                rawQuery.moveToFirst()
                val columnIndexOrThrow = rawQuery.getColumnIndexOrThrow("current")
                if (!rawQuery.isNull(columnIndexOrThrow)) {
                    valueOf = rawQuery.getInt(columnIndexOrThrow)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return valueOf
    }

    @Synchronized
    fun saveUserSetting(db: SQLiteDatabase, categoryCode: String, default_time: String?) {
        // A null default_time leaves the row as it is.
        default_time ?: return
        // The IS NULL guard keeps the first value written. A row whose user_setting is already "x"
        // stays "x" when this is later called with "y".
        db.execSQL(String.format("UPDATE deliv_category SET user_setting=\"%s\" WHERE category_code=%s AND user_setting IS NULL;", default_time, categoryCode))
    }

    /**
     * Runs one INSERT per asset category map, putting each value in with %s. A key missing from
     * the map is formatted as the text null.
     */
    @Synchronized
    fun insertDefaults(db: SQLiteDatabase) {
        val assetCategories = UnitRepository.Companion.getInstance().getCategoryList()
        for (cateogory in assetCategories) {
            val sql = String.format("INSERT OR IGNORE INTO deliv_category (type, category_code, subject_code, category_index, category_name, ver, enable, fix_date, default_time, current)VALUES (%s, %s, %s, %s, \"%s\", %s, %s, %s, \"%s\", %s);", cateogory["type"], cateogory["category_code"], cateogory["subject_code"], cateogory["category_index"], cateogory["category_name"], cateogory["ver"], cateogory["enable"], cateogory["fix_date"], cateogory["default_time"], cateogory["current"])
            Logger2.debug("query : $sql")
            db.execSQL(sql)
        }
    }


    /**
     * Steps run in this order: read the stored codes, delete the stale ones, then insert or update
     * each asset category and set its user_setting. For example, stored codes 1,2,3 against asset
     * codes 2,3,4 delete 1, update 2 and 3, and insert 4.
     */
    @Synchronized
    fun syncCategories(db: SQLiteDatabase) {
        // 에셋의 categoryList에 맞춰 각 category 정보 업데이트하는 부분
        val assetCategories = UnitRepository.Companion.getInstance().getCategoryList()
        val categoryCodeList = ArrayList<String>()

        var cursorc = db.rawQuery("select category_code from deliv_category", null)
        while (cursorc.moveToNext()) {
            val categoryCode = cursorc.getString(0)
            categoryCodeList.add(categoryCode)
            Logger2.debug("11111 in userDB CategoryCode - $categoryCode")
        }
        cursorc.close()

        // Every asset entry must carry category_code, because the loop below reads it with !!,
        // which throws on null.
        val assetCategoryCodeList = assetCategories.mapNotNull { it["category_code"] }

        // The match is plain string equality, so "01" and "1" count as different codes.
        val deleteCategoryCodeList = categoryCodeList.filter { it !in assetCategoryCodeList }

        deleteCategoryCodeList.forEach {
            db.execSQL(String.format("DELETE from deliv_category where category_code=$it"))
            Logger2.info("assetCategoryCode delete - $it")
        }

        for (category in assetCategories) {
            val stringHashtable = findByCode(db, category["category_code"]!!)
            // An empty table means no row has this code yet, so the row is inserted. The insert
            // leaves out current, so it stays NULL.
            if (stringHashtable.isEmpty()) {
                val sql = String.format(
                    "INSERT INTO deliv_category (type, category_code, subject_code, category_index, category_name, ver, enable, fix_date, default_time)VALUES (%s, %s, %s, %s, \"%s\", %s, %s, %s, \"%s\");",
                    category["type"], category["category_code"], category["subject_code"], category["category_index"], category["category_name"], category["ver"],category["enable"], category["fix_date"], category["default_time"]
                )
                db.execSQL(sql)
            } else {
                // The update does not touch default_time, fix_date, current or read_date, so
                // values that have been stored there survive a sync.
                val sql = String.format(
                    "UPDATE deliv_category SET type=%s, subject_code=%s, category_index=%s, category_name=\"%s\", ver=%s, enable=%s WHERE category_code=%s",
                    category["type"], category["subject_code"], category["category_index"], category["category_name"], category["ver"],category["enable"], category["category_code"]
                )
                db.execSQL(sql)
            }

            saveUserSetting(db, category["category_code"]!!, category["default_time"])
        }
    }

    /**
     * The update binds category_code as an argument. If no row matches, nothing changes.
     */
    @Synchronized
    fun setDefaultTime(categoryCode: String, date: String) {
        val db = this.databaseHelper.readableDatabase
        val contentValues = ContentValues()
        contentValues.put("default_time", date)
        db.update("deliv_category", contentValues, "category_code=?", arrayOf(categoryCode))
    }

    /**
     * Stores enable as the string given. The INTEGER affinity of the column turns numeric text
     * into an integer.
     */
    @Synchronized
    fun setEnable(categoryCode: String, enable: String) {
        val db = this.databaseHelper.readableDatabase
        val contentValues = ContentValues()
        contentValues.put("enable", enable)
        db.update("deliv_category", contentValues, "category_code=?", arrayOf(categoryCode))
    }

    /**
     * Writes current and read_date in one update. contentId is stored in the INTEGER column
     * current, where numeric text becomes an integer, and getCurrent reads it back with getInt.
     */
    @Synchronized
    fun setCurrent(categoryCode: String, contentId: String, read_date: Long) {
        val db = this.databaseHelper.readableDatabase
        val contentValues = ContentValues()
        Logger2.debug("DEVB", "category current $contentId")
        Logger2.debug("DEVB", "category read_date $read_date")

        contentValues.put("current", contentId)
        contentValues.put("read_date", read_date)
        db.update("deliv_category", contentValues, "category_code=?", arrayOf(categoryCode))
    }

}
