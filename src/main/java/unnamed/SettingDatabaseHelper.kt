/*
 * Creates and fills a key-value table named setting in the database reached through the given
 * CategoryRepository. createTable builds the table and seeds it by calling insertDefaultSettings
 * and then insertFontSettings, so later updates find a row to change. copySettingDataToDatabase
 * then overwrites many of those seeded rows with values read from SettingData, translating a few
 * of them on the way. Each row keeps text in the value column or a 0/1 flag in boolean_value, and
 * the query and update pairs each work on one of those two columns by key. The single-key insert
 * methods add rows without checking whether the key already exists.
 */
package unnamed

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Locale
import lib.lannovik.setting.SettingData

class SettingDatabaseHelper(val helper: CategoryRepository) {
    
    /**
     * Every SQL string in this class reaches the column names through SettingSchema.columns, which
     * is the same Columns object whose getters return the constants below.
     */
    object SettingSchema {
        val columns = Columns
        
        object Columns {
     
            
            val idColumn
                get() = ID_COLUMN

            
            val keyColumn
                get() = KEY_COLUMN

            
            val valueColumn
                get() = VALUE_COLUMN

            
            val booleanValueColumn
                get() = BOOLEAN_VALUE_COLUMN
            /**
             * The _id value comes from AUTOINCREMENT; key carries no UNIQUE constraint, so
             * inserting an existing key adds another row instead of replacing it.
             */
            const val ID_COLUMN = "_id"
            const val KEY_COLUMN = "key"
            const val VALUE_COLUMN = "value"
            const val BOOLEAN_VALUE_COLUMN = "boolean_value"
        }
    }
    
    /**
     * The CREATE TABLE has no IF NOT EXISTS, so running this on a database that already has a
     * setting table makes execSQL throw before any seeding. The boolean_value default of 0 means
     * rows that set only value still read back 0 from that column.
     */
    @Synchronized
    fun createTable(db: SQLiteDatabase) {
        // Create table to contains settings of app
        db.execSQL("CREATE TABLE setting ( " +
                SettingSchema.columns.idColumn + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                SettingSchema.columns.keyColumn + " TEXT, " +
                SettingSchema.columns.valueColumn + " TEXT, " +
                SettingSchema.columns.booleanValueColumn + " INTEGER DEFAULT 0 );")
        
        // The two seeding calls write disjoint keys, so on a fresh table every key ends up with
        // exactly one row; copySettingDataToDatabase and the update methods rely on those rows
        // existing.
        insertDefaultSettings(db)
        
        insertFontSettings(db)
    }

    /**
     * Seeds one row per font size key, taking each default size from
     * Navigator.getConstants(); copySettingDataToDatabase later overwrites these same keys.
     */
    fun insertFontSettings(DB: SQLiteDatabase) {
        // insert all font setting
        
        // insert each setting record
        var mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_vocb_word")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, Navigator.getConstants().vocbWordFontSize())
        // insert returns the new row id, or -1 on failure; the result is ignored throughout this
        // class, so a failed insert leaves that key missing and later updates for it change
        // nothing.
        DB.insert("setting", null, mContentValuesSettings)
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_vocb_pronunce")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, Navigator.getConstants().vocbPronunceFontSize())
        DB.insert("setting", null, mContentValuesSettings)
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_vocb_define")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, Navigator.getConstants().vocbDefineFontSize())
        DB.insert("setting", null, mContentValuesSettings)
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_vocb_example")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, Navigator.getConstants().vocbExampleFontSize())
        DB.insert("setting", null, mContentValuesSettings)
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_phrase_sentence")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, Navigator.getConstants().phraseSentenceFontSize())
        DB.insert("setting", null, mContentValuesSettings)
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_phrase_mean")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, Navigator.getConstants().phraseMeanFontSize())
        DB.insert("setting", null, mContentValuesSettings)
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_phrase_detail")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, Navigator.getConstants().phraseDetailFontSize())
        DB.insert("setting", null, mContentValuesSettings)
    }

    /**
     * Inserts 29 rows: 12 flags written only to boolean_value, leaving value NULL, and 17 text
     * settings written only to value, leaving boolean_value at 0. A reader must query the column
     * that fits the key, e.g. queryBooleanSetting("key_theme_type") yields 0, not the theme.
     */
    fun insertDefaultSettings(DB: SQLiteDatabase) {
        // setting study mode
        var mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_study_mode")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "study")
        DB.insert("setting", null, mContentValuesSettings)

        // setting theme
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_theme_type")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "theme2")
        DB.insert("setting", null, mContentValuesSettings)

        // setting show user marks
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_user_marks")
        // Flags are stored as the Int 1 or 0, the same numbers updateBooleanSetting writes for
        // true and false.
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        // setting display order
        mContentValuesSettings = ContentValues()
        // A new ContentValues is made for each row so the boolean_value put for the row above does
        // not carry into this text row.
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_display_order")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "planned")
        DB.insert("setting", null, mContentValuesSettings)

        // setting ok button next
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_ok_button_next")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        // setting button swap
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_button_swap")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 0)
        DB.insert("setting", null, mContentValuesSettings)

        // setting voice type
        val tempVoiceType = if (Navigator.getConstants().voiceCountry() == CountryCode.UK) "uk" else "us"
        // tempVoiceType is "uk" only when voiceCountry() equals CountryCode.UK; any other country
        // seeds "us".
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_voice_type")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, tempVoiceType)
        DB.insert("setting", null, mContentValuesSettings)

        // setting tts
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_choice_tts")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "web")
        DB.insert("setting", null, mContentValuesSettings)

        // setting auto tts
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_auto_tts")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 0)
        DB.insert("setting", null, mContentValuesSettings)

        // setting stress mark
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_stress_mark")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "only_press")
        DB.insert("setting", null, mContentValuesSettings)

        // setting stress mark in n*syllables word
        mContentValuesSettings = ContentValues()
        // copySettingDataToDatabase never updates this key, so it keeps "only_press" after a copy;
        // the same holds for key_button_swap, key_word_sign, key_furigana and every key_review_
        // row.
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_stress_mark_n_syllabale")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "only_press")
        DB.insert("setting", null, mContentValuesSettings)

        // setting word sign
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_word_sign")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "always")
        DB.insert("setting", null, mContentValuesSettings)

        // setting furigana
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_furigana")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "only_press")
        DB.insert("setting", null, mContentValuesSettings)

        // setting auto off app
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_off_app")
        // An Int goes into the TEXT value column; SQLite's text affinity stores it as the text
        // "0", so queryStringSetting reads "0" back for this key.
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, 0)
        DB.insert("setting", null, mContentValuesSettings)

        // setting off for alarm
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_off_for_alarm")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 0)
        DB.insert("setting", null, mContentValuesSettings)

        // setting for time interval of off_for_alarm from to
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_off_for_alarm_time_interval")
        // Start and end times are kept as one text value joined by a tilde;
        // copySettingDataToDatabase passes this same string to
        // SettingData.getOffForAlarmTimeInterval.
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "07:00~08:00")
        DB.insert("setting", null, mContentValuesSettings)

        // setting use pincode
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_use_pin")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 0)
        DB.insert("setting", null, mContentValuesSettings)

        // setting pincode
        mContentValuesSettings = ContentValues()
        // This key starts with a capital K, and SQLite compares text with = case-sensitively by
        // default, so reads and updates must use "Key_pincode" exactly, as
        // copySettingDataToDatabase does.
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "Key_pincode")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "")
        DB.insert("setting", null, mContentValuesSettings)

        // setting show remind notification
        mContentValuesSettings = ContentValues()
        // The review flags and times from here on repeat what insertReviewSettings and
        // insertReviewIntervalSetting insert, so calling those on a table seeded here gives each
        // of those keys a second row.
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_today")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        // setting show remind notification
        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_yesterday")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_week")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_month")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_study")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_interval")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        // Times are stored as HH:mm text, paired by name with the five review flags above;
        // key_review_interval has no time row.
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_today_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "21:30")
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_yesterday_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "10:00")
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_week_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "18:00")
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_month_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "19:30")
        DB.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_study_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "23:00")
        DB.insert("setting", null, mContentValuesSettings)
    }

    /**
     * Returns a cursor over key and boolean_value for each row whose key equals the argument:
     * empty when the key is absent, several rows if it was inserted more than once. The flag is
     * column index 1, and the caller must close the cursor.
     */
    @Synchronized
    fun queryBooleanSetting(key: String): Cursor {
        val db = helper.readableDatabase

        val queryTerm = ("SELECT " + SettingSchema.columns.keyColumn + ", " + SettingSchema.columns.booleanValueColumn +
                " FROM setting WHERE " + SettingSchema.columns.keyColumn + " = ? ")

        // String.format has no arguments to fill and the query holds no % sign, so the text passes
        // through unchanged; the key is bound to the ? placeholder instead of being spliced into
        // the SQL.
        return db.rawQuery(String.format(Locale.US, queryTerm), arrayOf(key))
    }

    /**
     * Same shape as queryBooleanSetting but selects value as column index 1, which is NULL for
     * keys seeded as flags.
     */
    @Synchronized
    fun queryStringSetting(key: String): Cursor {
        val db = helper.readableDatabase

        val queryTerm = ("SELECT " + SettingSchema.columns.keyColumn + ", " + SettingSchema.columns.valueColumn +
                " FROM setting WHERE " + SettingSchema.columns.keyColumn + " = ? ")
        return db.rawQuery(String.format(Locale.US, queryTerm), arrayOf(key))
    }

    /**
     * Sets boolean_value on every row with the given key; a Boolean in ContentValues is stored by
     * SQLite as 1 or 0. When no row has the key, nothing is changed or inserted, so the key must
     * be seeded first.
     */
    @Synchronized
    fun updateBooleanSetting(key: String, value: Boolean) {
        val db = helper.readableDatabase

        val ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.booleanValueColumn, value)
        // The row count returned by update is dropped, so callers cannot tell a missing key from a
        // successful write.
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = ?", arrayOf(key))
    }

    /**
     * Writes only the value column of matching rows and leaves boolean_value untouched; a key with
     * no row is ignored in the same way as in updateBooleanSetting.
     */
    @Synchronized
    fun updateStringSetting(key: String, value: String) {
        val db = helper.readableDatabase

        val ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.valueColumn, value)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = ?", arrayOf(key))
    }

    /**
     * Adds one key_review_interval flag row set to 1 without looking for an existing one; on a
     * table built by createTable this gives the key a second row.
     */
    @Synchronized
    fun insertReviewIntervalSetting(db: SQLiteDatabase) {
        // setting review interval
        val mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_interval")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        db.insert("setting", null, mContentValuesSettings)
    }

    /**
     * Adds the five review flags, each set to 1, and their five times, which are the same ten rows
     * insertDefaultSettings seeds apart from key_review_interval; no existing row is checked or
     * replaced.
     */
    @Synchronized
    fun insertReviewSettings(db: SQLiteDatabase) {
        var mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_today")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_yesterday")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_week")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_month")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_study")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 1)
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_today_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "21:30")
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_yesterday_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "10:00")
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_week_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "18:00")
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_month_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "19:30")
        db.insert("setting", null, mContentValuesSettings)

        mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_review_study_time")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "23:00")
        db.insert("setting", null, mContentValuesSettings)
    }
    
    // copy all setting data to database.
    @Synchronized
    fun copySettingDataToDatabase(db: SQLiteDatabase) {
        // update study mode
        var ctValues = ContentValues()
        // Each step below updates existing rows matched by a literal key in the WHERE clause, so
        // it must run after createTable has seeded them; a key with no row is skipped without
        // error. A study mode of "board" is stored as "cover", and any other mode is written
        // unchanged.
        val studyMode = SettingData.getStudyMode()
        val tempStudyMode = if (studyMode.contentEquals("board")) "cover" else studyMode
        ctValues.put(SettingSchema.columns.valueColumn, tempStudyMode)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_study_mode'", null)

        // update default theme
        val tempThemeType = SettingData.getThemeValue().replace("ntheme_random", "random").replace("ntheme_", "theme")
        // The replacements above run in order: "ntheme_random" becomes "random" first, then any
        // remaining "ntheme_" becomes "theme", so "ntheme_3" becomes "theme3"; in the reverse
        // order "ntheme_random" would become "themerandom".
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.valueColumn, tempThemeType)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_theme_type'", null)

        // update default use marks
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.booleanValueColumn, SettingData.getUseMarks())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_user_marks'", null)

        // update display order
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.valueColumn, SettingData.getSortWord())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_display_order'", null)

        // update key ok button next
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.booleanValueColumn, SettingData.isOkbuttonNext())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_ok_button_next'", null)

        // update voice type
        ctValues = ContentValues()
        // The voice choice is copied exactly as SettingData returns it, with no mapping onto the
        // "uk" or "us" seeded at creation.
        ctValues.put(SettingSchema.columns.valueColumn, SettingData.getChoiceVoice())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_voice_type'", null)

        // update tts
        var choiceTTS = SettingData.getChoiceTTS()
        // Only the exact string "setting_default_web_tts" maps to "web"; every other choice,
        // including an unrecognised one, is stored as "sys".
        choiceTTS = if (choiceTTS.contentEquals("setting_default_web_tts")) "web" else "sys"
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.valueColumn, choiceTTS)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_choice_tts'", null)

        // update auto tts
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.booleanValueColumn, SettingData.isAutoTTS())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_auto_tts'", null)

        // update stress mark
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.valueColumn, SettingData.getStressMark())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_stress_mark'", null)

        // update auto off app
        ctValues = ContentValues()
        // The timeout lands in the TEXT value column, so a numeric result is stored and read back
        // as text through queryStringSetting.
        ctValues.put(SettingSchema.columns.valueColumn, SettingData.getOffAppTimeout())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_off_app'", null)

        // update off for alarm
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.booleanValueColumn, SettingData.isOffForAlarm())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_off_for_alarm'", null)

        // update time off for alarm
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.valueColumn, SettingData.getOffForAlarmTimeInterval("07:00~08:00"))
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_off_for_alarm_time_interval'", null)

        // update use pin
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.booleanValueColumn, SettingData.isUsePin())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_use_pin'", null)

        // update pincode
        ctValues = ContentValues()
        ctValues.put(SettingSchema.columns.valueColumn, SettingData.getPinCode())
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'Key_pincode'", null)
        // update font setting
        ctValues = ContentValues()
        var tempFont = SettingData.getVocbFontWord()
        ctValues.put(SettingSchema.columns.valueColumn, tempFont)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_vocb_word'", null)

        // update font setting
        ctValues = ContentValues()
        tempFont = SettingData.getVocbFontPronunce()
        ctValues.put(SettingSchema.columns.valueColumn, tempFont)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_vocb_pronunce'", null)

        // update font setting
        ctValues = ContentValues()
        tempFont = SettingData.getVocbFontDefine()
        ctValues.put(SettingSchema.columns.valueColumn, tempFont)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_vocb_define'", null)

        // update font setting
        ctValues = ContentValues()
        tempFont = SettingData.getVocbFontExample()
        ctValues.put(SettingSchema.columns.valueColumn, tempFont)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_vocb_example'", null)

        // update font setting
        ctValues = ContentValues()
        tempFont = SettingData.getPhraseFontSentence()
        ctValues.put(SettingSchema.columns.valueColumn, tempFont)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_phrase_sentence'", null)

        // update font setting
        ctValues = ContentValues()
        tempFont = SettingData.getPhraseFontMean()
        ctValues.put(SettingSchema.columns.valueColumn, tempFont)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_phrase_mean'", null)

        // update font setting
        ctValues = ContentValues()
        tempFont = SettingData.getPhraseFontDetail()
        ctValues.put(SettingSchema.columns.valueColumn, tempFont)
        db.update("setting", ctValues, SettingSchema.columns.keyColumn + " = 'key_phrase_detail'", null)
    }

    /**
     * Inserts key_button_swap with flag 0, the same row insertDefaultSettings seeds; on a table
     * from createTable this leaves two rows for the key.
     */
    @Synchronized
     fun insertButtonSwapSetting(db: SQLiteDatabase) {
        // setting button swap
        val mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_button_swap")
        mContentValuesSettings.put(SettingSchema.columns.booleanValueColumn, 0)
        db.insert("setting", null, mContentValuesSettings)
    }

    /**
     * Inserts key_furigana with "only_press" in the value column, as insertDefaultSettings does,
     * without checking for an existing row.
     */
    @Synchronized
     fun insertFuriganaSetting(db: SQLiteDatabase) {
        // setting furigana
        val mContentValuesSettings = ContentValues()
        mContentValuesSettings.put(SettingSchema.columns.keyColumn, "key_furigana")
        mContentValuesSettings.put(SettingSchema.columns.valueColumn, "only_press")
        db.insert("setting", null, mContentValuesSettings)
    }
}
