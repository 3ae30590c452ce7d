/*
 * Holds the app's user settings in one process-wide object whose public fields mirror rows of the
 * settings database. On first access the init block loads every key through getSettingString,
 * hasSetting and getBooleanSetting; after that, getters return the cached fields and each setter
 * writes the store before updating its field, so memory and database agree only while changes go
 * through the setters. Review reminders are configured by per-type on/off flags and hour:minute
 * strings, and the get…ReviewItem methods turn such a time into the date whose review should be
 * shown. It also checks screen state and Google sign-in, and builds a Drive client for restore.
 */
package unnamed

import android.content.Context
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.PowerManager
import android.text.TextUtils
import android.util.Log
import android.view.Display
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.api.client.extensions.android.http.AndroidHttp
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.HttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import lib.lannovik.R
import lib.lannovik.setting.SettingsConstants

/**
 * As a Kotlin object this has one instance per process, built lazily on first access; that first
 * access runs the init block and its database reads, so the settings database must be usable by
 * then.
 */
object AppSettings {

    /**
     * Property initializers and init blocks run in declaration order, so this must stay above the
     * init block, which reads through it.
     */
    val store = CategoryRepository.getInstance()

    @JvmField var studyMode = ""
    @JvmField var themeType = ""
    @JvmField var userMarks = false
    @JvmField var displayOrder = ""
    @JvmField var okButtonNext = false
    @JvmField var buttonSwap = false
    @JvmField var voiceType = ""
    @JvmField var choiceTts = ""
    @JvmField var autoTts = false
    @JvmField var stressMarkNSyllable = ""
    @JvmField var wordSign = ""
    @JvmField var furigana = ""
    @JvmField var offApp = ""
    @JvmField var offForAlarm = false
    @JvmField var offForAlarmTimeInterval = ""
    @JvmField var usePin = false
    @JvmField var pincode = ""
    /**
     * Display counts read from text rows; the matching getters treat 0 as not yet loaded and query
     * the database again.
     */
    @JvmField var vocabWord = 0
    @JvmField var vocabPronunce = 0
    @JvmField var vocabDefine = 0
    @JvmField var vocabExample = 0
    @JvmField var phraseSentence = 0
    @JvmField var phraseMean = 0
    @JvmField var phraseDetail = 0

    /**
     * The true initial values match the defaults passed to getBooleanSetting in init, so a review
     * type with no stored row stays enabled.
     */
    @JvmField var reviewInterval = true
    @JvmField var reviewToday = true
    @JvmField var reviewYesterday = true
    @JvmField var reviewWeek = true
    @JvmField var reviewMonth = true
    @JvmField var reviewStudy = true
    @JvmField var reviewTodayTime = ""
    @JvmField var reviewYesterdayTime = ""
    @JvmField var reviewWeekTime = ""
    @JvmField var reviewMonthTime = ""
    @JvmField var reviewStudyTime = ""

    /**
     * Result of the get…ReviewItem methods: dateStr is the review date formatted as yyyyMMdd, and
     * isShow says whether that review should be offered.
     */
    data class ReviewOKItem(var dateStr: String = "", var isShow: Boolean = false)

    /**
     * A string key with no row loads as "", and a key read with hasSetting loads as false, so
     * every field has a value even on a fresh database.
     */
    init {
        studyMode = getSettingString("key_study_mode")
        themeType = getSettingString("key_theme_type")
        userMarks = hasSetting("key_user_marks")
        displayOrder = getSettingString("key_display_order")
        okButtonNext = hasSetting("key_ok_button_next")
        buttonSwap = hasSetting("key_button_swap")
        voiceType = getSettingString("key_voice_type")
        choiceTts = getSettingString("key_choice_tts")
        autoTts = hasSetting("key_auto_tts")

        /**
         * This read's result is not assigned; stressMarkNSyllable is loaded from its own key on
         * the next line.
         */
        getSettingString("key_stress_mark")
        stressMarkNSyllable = getSettingString("key_stress_mark_n_syllabale")
        wordSign = getSettingString("key_word_sign")
        furigana = getSettingString("key_furigana")
        offApp = getSettingString("key_off_app")
        offForAlarm = hasSetting("key_off_for_alarm")
        offForAlarmTimeInterval = getSettingString("key_off_for_alarm_time_interval")
        usePin = hasSetting("key_use_pin")
        pincode = getSettingString("Key_pincode")
        /**
         * toInt throws NumberFormatException when the stored text is empty or not a number, which
         * would abort creation of the whole object, so these seven keys must hold numeric text
         * before first access.
         */
        vocabWord = getSettingString("key_vocb_word").toInt()
        vocabPronunce = getSettingString("key_vocb_pronunce").toInt()
        vocabDefine = getSettingString("key_vocb_define").toInt()
        vocabExample = getSettingString("key_vocb_example").toInt()
        phraseSentence = getSettingString("key_phrase_sentence").toInt()
        phraseMean = getSettingString("key_phrase_mean").toInt()
        phraseDetail = getSettingString("key_phrase_detail").toInt()

        /**
         * getBooleanSetting is used here instead of hasSetting so that a missing row means enabled
         * rather than disabled.
         */
        reviewInterval = getBooleanSetting("key_review_interval", true)
        reviewToday = getBooleanSetting("key_review_today", true)
        reviewYesterday = getBooleanSetting("key_review_yesterday", true)
        reviewWeek = getBooleanSetting("key_review_week", true)
        reviewMonth = getBooleanSetting("key_review_month", true)
        reviewStudy = getBooleanSetting("key_review_study", true)
        Log.e("Reviews", "reviews today : $reviewToday, yes : $reviewYesterday, week: $reviewWeek")
        reviewTodayTime = getSettingString("key_review_today_time")
        reviewYesterdayTime = getSettingString("key_review_yesterday_time")
        reviewWeekTime = getSettingString("key_review_week_time")
        reviewMonthTime = getSettingString("key_review_month_time")
        reviewStudyTime = getSettingString("key_review_study_time")
    }

    /**
     * Like every setter here, this writes the database first and then the cached field, so a later
     * getter sees the new value without another query.
     */
    fun setStudyMode(mode: String) {
        store.settingDatabaseHelper.updateStringSetting("key_study_mode", mode)
        Logger2.log("DEVUSER_ITEM", "MODE :: $mode")
        studyMode = mode
    }

    fun getStudyMode(): String {
        return studyMode
    }

    fun setThemeType(themeType: String) {
        store.settingDatabaseHelper.updateStringSetting("key_theme_type", themeType)
        this.themeType = themeType
    }

    fun getThemeType(): String {
        return themeType
    }

    fun setUserMarks(userMarks: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_user_marks", userMarks)
        this.userMarks = userMarks
    }

    fun isUserMarks(): Boolean {
        return userMarks
    }

    fun setDisplayOrder(order: String) {
        store.settingDatabaseHelper.updateStringSetting("key_display_order", order)
        this.displayOrder = order
    }

    fun getDisplayOrder(): String {
        return displayOrder
    }

    fun setOkButtonNext(okButtonNext: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_ok_button_next", okButtonNext)
        this.okButtonNext = okButtonNext
    }

    fun isOkButtonNext(): Boolean {
        return okButtonNext
    }

    fun setButtonSwap(buttonSwap: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_button_swap", buttonSwap)
        this.buttonSwap = buttonSwap
    }

    fun isButtonSwap(): Boolean {
        return buttonSwap
    }

    fun setVoiceType(voiceType: String) {
        store.settingDatabaseHelper.updateStringSetting("key_voice_type", voiceType)
        this.voiceType = voiceType
    }

    fun getVoiceType(): String {
        return voiceType
    }

    fun setChoiceTts(choiceTts: String) {
        store.settingDatabaseHelper.updateStringSetting("key_choice_tts", choiceTts)
        this.choiceTts = choiceTts
    }

    /**
     * contentEquals is an exact, case-sensitive match, so only the value "web" counts; "" or "Web"
     * returns false.
     */
    fun isWebChoiceTts(): Boolean {
        return getChoiceTts().contentEquals("web")
    }

    fun getChoiceTts(): String {
        return choiceTts
    }

    fun setAutoTts(autoTts: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_auto_tts", autoTts)
        this.autoTts = autoTts
    }

    // Auto TTS only applies while the screen is on and interactive
    fun isAutoTts(): Boolean {
        // The stored choice is returned only when the build-wide switch is on and the screen test
        // passes; in every other case the answer is false, whatever autoTts holds.
        if (SettingsConstants.USE_AUTO_TTS) {
            val context = AppContext.getContext()
            if (isScreenOnAndInteractive(context)) {
                return autoTts
            }
        }
        return false
    }

    /**
     * Writes a key spelled differently from key_stress_mark, which init also reads; the field is
     * loaded from this same spelling, so the two must match.
     */
    fun setStressMarkNSyllable(stressMark: String) {
        store.settingDatabaseHelper.updateStringSetting("key_stress_mark_n_syllabale", stressMark)
        stressMarkNSyllable = stressMark
    }

    fun getStressMarkNSyllable(): String {
        // The default is cached only in memory; nothing is written to the database, so the row
        // stays empty until setStressMarkNSyllable is called.
        if (TextUtils.isEmpty(stressMarkNSyllable)) {
            stressMarkNSyllable = "only_press"
        }
        return stressMarkNSyllable
    }

    fun setWordSign(wordSign: String) {
        store.settingDatabaseHelper.updateStringSetting("key_word_sign", wordSign)
        this.wordSign = wordSign
    }

    fun getWordSign(): String? {
        // Empty falls back to "always" in memory only, so the return value is never null or empty
        // even though the type allows null.
        if (TextUtils.isEmpty(wordSign)) {
            wordSign = "always"
        }
        return wordSign
    }

    fun setFurigana(furigana: String) {
        store.settingDatabaseHelper.updateStringSetting("key_furigana", furigana)
        this.furigana = furigana
    }

    fun getFurigana(): String? {
        // Same memory-only fallback as the stress mark setting: an empty value reads as
        // "only_press".
        if (TextUtils.isEmpty(furigana)) {
            furigana = "only_press"
        }
        return furigana
    }

    /**
     * The number is stored as decimal text, for example 1800 becomes "1800", because the row is
     * written through the string setting path.
     */
    fun setOffApp(offApp: Long) {
        store.settingDatabaseHelper.updateStringSetting("key_off_app", offApp.toString())
        this.offApp = offApp.toString()
    }

    fun getOffApp(): Long {
        // parseLong throws NumberFormatException if the cached text is empty or not numeric, for
        // example when key_off_app has no row, so this needs setOffApp to have run at least once.
        return java.lang.Long.parseLong(offApp)
    }

    fun setOffForAlarm(offForAlarm: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_off_for_alarm", offForAlarm)
        this.offForAlarm = offForAlarm
    }

    fun isOffForAlarm(): Boolean {
        return offForAlarm
    }

    /**
     * The two ends are joined with a tilde, so "22:00" and "07:00" are stored as "22:00~07:00";
     * neither end is checked, and the getter returns the joined text as is.
     */
    fun setOffForAlarmTimeInterval(from: String, to: String) {
        val buffer = StringBuffer()
        buffer.append(from)
        buffer.append("~")
        buffer.append(to)
        store.settingDatabaseHelper.updateStringSetting("key_off_for_alarm_time_interval", buffer.toString())
        this.offForAlarmTimeInterval = buffer.toString()
    }

    fun getOffForAlarmTimeInterval(): String {
        return offForAlarmTimeInterval
    }

    fun setUsePin(usePin: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_use_pin", usePin)
        this.usePin = usePin
    }

    fun isUsePin(): Boolean {
        return usePin
    }

    /**
     * The key starts with a capital K here and in init; the setter and the loader must use the
     * identical key or the stored code would not be found.
     */
    fun setPincode(pincode: String) {
        store.settingDatabaseHelper.updateStringSetting("Key_pincode", pincode)
        this.pincode = pincode
    }

    fun getPincode(): String {
        return pincode
    }

    fun setVocabWord(vocabWord: Int) {
        store.settingDatabaseHelper.updateStringSetting("key_vocb_word", vocabWord.toString())
        this.vocabWord = vocabWord
    }

    /**
     * A cached 0 triggers a fresh query and parse, so a stored value of "0" is read from the
     * database on every call. The cursor's first row is used without checking that one exists.
     */
    fun getVocabWord(): Int {
        if (vocabWord == 0) {
            val cursor = store.settingDatabaseHelper.queryStringSetting("key_vocb_word")
            cursor.moveToFirst()
            // The value column holds text, so the count is read as a string and parsed; toInt
            // throws on empty or non-numeric text.
            val cnt = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            vocabWord = cnt.toInt()
            cursor.close()
        }
        return vocabWord
    }

    fun setVocabPronunce(vocabPronunce: Int) {
        store.settingDatabaseHelper.updateStringSetting("key_vocb_pronunce", vocabPronunce.toString())
        this.vocabPronunce = vocabPronunce
    }

    /**
     * Same lazy reload as getVocabWord, for the pronunciation count.
     */
    fun getVocabPronunce(): Int {
        if (vocabPronunce == 0) {
            val cursor = store.settingDatabaseHelper.queryStringSetting("key_vocb_pronunce")
            cursor.moveToFirst()
            val cnt = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            vocabPronunce = cnt.toInt()
            cursor.close()
        }
        return vocabPronunce
    }

    fun setVocabDefine(vocabDefine: Int) {
        store.settingDatabaseHelper.updateStringSetting("key_vocb_define", vocabDefine.toString())
        this.vocabDefine = vocabDefine
    }

    /**
     * Same lazy reload as getVocabWord, for the definition count.
     */
    fun getVocabDefine(): Int {
        if (vocabDefine == 0) {
            val cursor = store.settingDatabaseHelper.queryStringSetting("key_vocb_define")
            cursor.moveToFirst()
            val cnt = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            vocabDefine = cnt.toInt()
            cursor.close()
        }
        return vocabDefine
    }

    fun setVocabExample(vocabExample: Int) {
        store.settingDatabaseHelper.updateStringSetting("key_vocb_example", vocabExample.toString())
        this.vocabExample = vocabExample
    }

    /**
     * Same lazy reload as getVocabWord, for the example count.
     */
    fun getVocabExample(): Int {
        if (vocabExample == 0) {
            val cursor = store.settingDatabaseHelper.queryStringSetting("key_vocb_example")
            cursor.moveToFirst()
            val cnt = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            vocabExample = cnt.toInt()
            cursor.close()
        }
        return vocabExample
    }

    fun setPhraseSentence(phraseSentence: Int) {
        store.settingDatabaseHelper.updateStringSetting("key_phrase_sentence", phraseSentence.toString())
        this.phraseSentence = phraseSentence
    }

    /**
     * Same lazy reload as getVocabWord, for the phrase sentence count.
     */
    fun getPhraseSentence(): Int {
        if (phraseSentence == 0) {
            val cursor = store.settingDatabaseHelper.queryStringSetting("key_phrase_sentence")
            cursor.moveToFirst()
            val cnt = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            phraseSentence = cnt.toInt()
            cursor.close()
        }
        return phraseSentence
    }

    fun setPhraseMean(phraseMean: Int) {
        store.settingDatabaseHelper.updateStringSetting("key_phrase_mean", phraseMean.toString())
        this.phraseMean = phraseMean
    }

    /**
     * Same lazy reload as getVocabWord, for the phrase meaning count.
     */
    fun getPhraseMean(): Int {
        if (phraseMean == 0) {
            val cursor = store.settingDatabaseHelper.queryStringSetting("key_phrase_mean")
            cursor.moveToFirst()
            val cnt = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            phraseMean = cnt.toInt()
            cursor.close()
        }
        return phraseMean
    }

    fun setPhraseDetail(phraseDetail: Int) {
        store.settingDatabaseHelper.updateStringSetting("key_phrase_detail", phraseDetail.toString())
        this.phraseDetail = phraseDetail
    }

    /**
     * Same lazy reload as getVocabWord, for the phrase detail count.
     */
    fun getPhraseDetail(): Int {
        if (phraseDetail == 0) {
            val cursor = store.settingDatabaseHelper.queryStringSetting("key_phrase_detail")
            cursor.moveToFirst()
            val cnt = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            phraseDetail = cnt.toInt()
            cursor.close()
        }
        return phraseDetail
    }

    /**
     * Each review toggle also logs an analytics event carrying the new state, after the database
     * and field are updated.
     */
    fun setReviewInterval(isEnable: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_review_interval", isEnable)
        reviewInterval = isEnable
        Analytics.logSignedEvent("delivery_count_interval_0519", isEnable)
    }

    fun isReviewInterval(): Boolean {
        return reviewInterval
    }


    fun setReviewToday(isEnable: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_review_today", isEnable)
        reviewToday = isEnable
        Analytics.logSignedEvent("delivery_count_today_0519", isEnable)
    }

    fun setReviewYesterday(isEnable: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_review_yesterday", isEnable)
        reviewYesterday = isEnable
        Analytics.logSignedEvent("delivery_count_yesterday_0519", isEnable)
    }

    fun setReviewWeek(isEnable: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_review_week", isEnable)
        reviewWeek = isEnable
        Analytics.logSignedEvent("delivery_count_week_0519", isEnable)
    }

    fun setReviewMonth(isEnable: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_review_month", isEnable)
        reviewMonth = isEnable
        Analytics.logSignedEvent("delivery_count_month_0519", isEnable)
    }

    fun setReviewStudy(isEnable: Boolean) {
        store.settingDatabaseHelper.updateBooleanSetting("key_review_study", isEnable)
        reviewStudy = isEnable
        Analytics.logSignedEvent("delivery_count_study_0519", isEnable)
    }

    fun isReviewStudy(): Boolean {
        return reviewStudy
    }

    /**
     * Maps a ReviewTypes.DateType code to its cached flag; any code not matched by the five
     * branches gets today's flag.
     */
    fun isReviewEnabled(type: Int): Boolean {
        return if (type == ReviewTypes.DateType.today()) {
            isReviewToday()
        } else if (type == ReviewTypes.DateType.yesterday()) {
            isReviewYesterday()
        } else if (type == ReviewTypes.DateType.week()) {
            isReviewWeek()
        } else if (type == ReviewTypes.DateType.month()) {
            isReviewMonth()
        } else if (type == ReviewTypes.DateType.study()) {
            isReviewStudy()
        } else {
            isReviewToday()
        }
    }

    /**
     * Same dispatch as isReviewEnabled but returns the stored hour:minute text, again falling back
     * to today's time for unmatched codes.
     */
    fun getReviewTimeByMode(type: Int): String {
        return if (type == ReviewTypes.DateType.today()) {
            getReviewTodayTime()
        } else if (type == ReviewTypes.DateType.yesterday()) {
            getReviewYesterdayTime()
        } else if (type == ReviewTypes.DateType.week()) {
            getReviewWeekTime()
        } else if (type == ReviewTypes.DateType.month()) {
            getReviewMonthTime()
        } else if (type == ReviewTypes.DateType.study()) {
            getReviewStudyTime()
        } else {
            getReviewTodayTime()
        }
    }

    /**
     * Unlike getReviewTimeByMode this also handles the interval type, whose label is built from a
     * string resource rather than a stored time.
     */
    fun getReviewLabel(context: Context, type: Int): String? {
        return if (type == ReviewTypes.DateType.today()) {
            getReviewTodayTime()
        } else if (type == ReviewTypes.DateType.yesterday()) {
            getReviewYesterdayTime()
        } else if (type == ReviewTypes.DateType.week()) {
            getReviewWeekTime()
        } else if (type == ReviewTypes.DateType.month()) {
            getReviewMonthTime()
        } else if (type == ReviewTypes.DateType.study()) {
            getReviewStudyTime()
        } else if (type == ReviewTypes.DateType.interval()) {
            // The resource string is formatted with the interval count from AccountUtils, so the
            // label changes when that count changes, not when any time here changes.
            context.getString(R.string.txt_review_interval, AccountUtils.getIntervalReviewSettingCount())
        } else {
            getReviewTodayTime()
        }
    }

    fun isReviewToday(): Boolean {
        return reviewToday
    }

    fun isReviewYesterday(): Boolean {
        return reviewYesterday
    }

    fun isReviewWeek(): Boolean {
        return reviewWeek
    }

    fun isReviewMonth(): Boolean {
        return reviewMonth
    }

    /**
     * Returns null when today's review is switched off, when the stored time lacks an hour or
     * minute part, or when either part is not a number.
     */
    fun getTodayReviewItem(): ReviewOKItem? {
        if (reviewToday) {
            // Splitting "07:30" gives ["07", "30"]; an empty string gives [""], so the minute part
            // is null and the method returns null before parsing.
            val times = getReviewTodayTime().split(":")
            val timeHour = times.getOrNull(0)
            val timeMinute = getReviewTodayTime().split(":").getOrNull(1)

            if (timeHour == null || timeMinute == null) {
                return null
            }
            try {
                val item = ReviewOKItem()
                val fmt = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

                // parseInt accepts "07" as 7; text such as "ab" throws NumberFormatException,
                // which the catch below turns into null.
                val h = Integer.parseInt(timeHour)
                val m = Integer.parseInt(timeMinute)
                val cal = Calendar.getInstance()
                // Only the hour and minute are replaced; the date, seconds and milliseconds come
                // from the current instant. Calendar is lenient by default, so an hour such as 25
                // rolls into the next day instead of failing.
                cal.set(Calendar.HOUR_OF_DAY, h)
                cal.set(Calendar.MINUTE, m)

                // With a time of 07:30: at 09:00 the target is already past, so today's date is
                // returned with isShow true; at 06:00 it lies ahead, so the else branch moves back
                // one day.
                if (cal.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = true
                } else {
                    // Before the review time: show the previous day's review only if it was not done
                    cal.add(Calendar.DATE, -1)
                    item.dateStr = fmt.format(cal.time)
                    // The previous day's item is shown only when StudyReviewManager reports zero
                    // entries for that date and the today type.
                    item.isShow = StudyReviewManager.getDateItem(item.dateStr, ReviewTypes.DateType.today()).count == 0
                }

                return item
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Same steps as getTodayReviewItem, using the yesterday flag and time and checking
     * StudyReviewManager under the yesterday type.
     */
    fun getYesterdayReviewItem(): ReviewOKItem? {
        if (reviewYesterday) {
            val times = getReviewYesterdayTime().split(":")
            val timeHour = times.getOrNull(0)
            val timeMinute = getReviewYesterdayTime().split(":").getOrNull(1)

            if (timeHour == null || timeMinute == null) {
                return null
            }
            try {
                val item = ReviewOKItem()
                val fmt = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

                val h = Integer.parseInt(timeHour)
                val m = Integer.parseInt(timeMinute)
                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, h)
                cal.set(Calendar.MINUTE, m)

                if (cal.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = true
                } else {
                    cal.add(Calendar.DATE, -1)
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = StudyReviewManager.getDateItem(item.dateStr, ReviewTypes.DateType.yesterday()).count == 0
                }

                return item
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Same steps as getTodayReviewItem, using the week flag and time and the week type for the
     * previous-day check.
     */
    fun getWeekReviewItem(): ReviewOKItem? {
        if (reviewWeek) {
            val times = getReviewWeekTime().split(":")
            val timeHour = times.getOrNull(0)
            val timeMinute = getReviewWeekTime().split(":").getOrNull(1)

            if (timeHour == null || timeMinute == null) {
                return null
            }
            try {
                val item = ReviewOKItem()
                val fmt = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

                val h = Integer.parseInt(timeHour)
                val m = Integer.parseInt(timeMinute)
                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, h)
                cal.set(Calendar.MINUTE, m)

                if (cal.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = true
                } else {
                    cal.add(Calendar.DATE, -1)
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = StudyReviewManager.getDateItem(item.dateStr, ReviewTypes.DateType.week()).count == 0
                }

                return item
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Dispatches by review type to the matching item builder; unmatched codes fall back to today's
     * item.
     */
    fun getReviewItem(type: Int): ReviewOKItem? {
        return if (type == ReviewTypes.DateType.today()) {
            getTodayReviewItem()
        } else if (type == ReviewTypes.DateType.yesterday()) {
            getYesterdayReviewItem()
        } else if (type == ReviewTypes.DateType.week()) {
            getWeekReviewItem()
        } else if (type == ReviewTypes.DateType.month()) {
            getMonthReviewItem()
        } else if (type == ReviewTypes.DateType.study()) {
            getStudyReviewItem()
        } else {
            getTodayReviewItem()
        }
    }

    /**
     * Same steps as getTodayReviewItem, using the month flag and time and the month type for the
     * previous-day check.
     */
    fun getMonthReviewItem(): ReviewOKItem? {
        if (reviewMonth) {
            val times = getReviewMonthTime().split(":")
            val timeHour = times.getOrNull(0)
            val timeMinute = getReviewMonthTime().split(":").getOrNull(1)

            if (timeHour == null || timeMinute == null) {
                return null
            }
            try {
                val item = ReviewOKItem()
                val fmt = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

                val h = Integer.parseInt(timeHour)
                val m = Integer.parseInt(timeMinute)
                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, h)
                cal.set(Calendar.MINUTE, m)

                if (cal.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = true
                } else {
                    cal.add(Calendar.DATE, -1)
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = StudyReviewManager.getDateItem(item.dateStr, ReviewTypes.DateType.month()).count == 0
                }

                return item
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
    }

    /**
     * Same steps as getTodayReviewItem, using the study flag and time and the study type for the
     * previous-day check.
     */
    fun getStudyReviewItem(): ReviewOKItem? {
        if (reviewStudy) {
            val times = getReviewStudyTime().split(":")
            val timeHour = times.getOrNull(0)
            val timeMinute = getReviewStudyTime().split(":").getOrNull(1)

            if (timeHour == null || timeMinute == null) {
                return null
            }
            try {
                val item = ReviewOKItem()
                val fmt = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

                val h = Integer.parseInt(timeHour)
                val m = Integer.parseInt(timeMinute)
                val cal = Calendar.getInstance()
                cal.set(Calendar.HOUR_OF_DAY, h)
                cal.set(Calendar.MINUTE, m)

                if (cal.timeInMillis <= Calendar.getInstance().timeInMillis) {
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = true
                } else {
                    cal.add(Calendar.DATE, -1)
                    item.dateStr = fmt.format(cal.time)
                    item.isShow = StudyReviewManager.getDateItem(item.dateStr, ReviewTypes.DateType.study()).count == 0
                }

                return item
            } catch (e: NumberFormatException) {
                e.printStackTrace()
                return null
            }
        } else {
            return null
        }
    }

    /**
     * The time text is stored unchecked; a value without a colon or with non-numeric parts makes
     * the matching get…ReviewItem return null rather than fail.
     */
    fun setReviewTodayTime(time: String) {
        store.settingDatabaseHelper.updateStringSetting("key_review_today_time", time)
        reviewTodayTime = time
    }

    fun setReviewYesterdayTime(time: String) {
        store.settingDatabaseHelper.updateStringSetting("key_review_yesterday_time", time)
        reviewYesterdayTime = time
    }

    fun setReviewWeekTime(time: String) {
        store.settingDatabaseHelper.updateStringSetting("key_review_week_time", time)
        reviewWeekTime = time
    }

    fun setReviewMonthTime(time: String) {
        store.settingDatabaseHelper.updateStringSetting("key_review_month_time", time)
        reviewMonthTime = time
    }

    fun setReviewStudyTime(time: String) {
        store.settingDatabaseHelper.updateStringSetting("key_review_study_time", time)
        reviewStudyTime = time
    }

    fun getReviewStudyTime(): String {
        return reviewStudyTime
    }

    fun getReviewTodayTime(): String {
        return reviewTodayTime
    }

    fun getReviewYesterdayTime(): String {
        return reviewYesterdayTime
    }

    fun getReviewWeekTime(): String {
        return reviewWeekTime
    }

    fun getReviewMonthTime(): String {
        return reviewMonthTime
    }

    // Migrates the legacy alphabet-order flag into the display order setting
    fun isAlphabetDisplayOrder(): Boolean {
        // Clearing the legacy flag before writing the new order means the conversion runs at most
        // once; later calls just compare the cached order.
        if (Prefs.get("setting_is_word_position_abc", false)) {
            Prefs.set("setting_is_word_position_abc", false)
            setDisplayOrder("alphabet")
        }
        return getDisplayOrder().contentEquals("alphabet")
    }

    /**
     * Exact, case-sensitive match on "random"; any other value, including "", means a non-random
     * order.
     */
    fun isRandomDisplayOrder(): Boolean {
        return getDisplayOrder().contentEquals("random")
    }

    /**
     * Returns "" when the key has no row, so callers can't tell a missing row from an empty stored
     * value. The cursor is closed only inside the branch that found a row.
     */
    fun getSettingString(key: String): String {
        val cursor = store.settingDatabaseHelper.queryStringSetting(key)
        var ret = ""

        // Only the first row is read, so if a key had several rows the others would be ignored.
        if (cursor.count > 0) {
            cursor.moveToFirst()
            ret = cursor.getString(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.VALUE_COLUMN))
            cursor.close()
        }

        return ret
    }

    /**
     * Reads the integer boolean column; any value above 0 counts as true, and a missing row gives
     * false.
     */
    fun hasSetting(settingKey: String): Boolean {
        val cursor = store.settingDatabaseHelper.queryBooleanSetting(settingKey)
        var ret = false

        if (cursor.count > 0) {
            cursor.moveToFirst()

            val cnt = cursor.getInt(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.BOOLEAN_VALUE_COLUMN))
            // A stored 1 gives true, while 0 or a negative number gives false.
            ret = if (cnt > 0) true else false

            cursor.close()
        }

        return ret
    }

    /**
     * Same read as hasSetting, except a missing row returns the caller's default instead of false.
     */
    fun getBooleanSetting(settingKey: String, defaultValue: Boolean): Boolean {
        val cursor = store.settingDatabaseHelper.queryBooleanSetting(settingKey)
        var ret = defaultValue

        if (cursor.count > 0) {
            cursor.moveToFirst()

            val cnt = cursor.getInt(cursor.getColumnIndex(SettingDatabaseHelper.SettingSchema.Columns.BOOLEAN_VALUE_COLUMN))
            ret = if (cnt > 0) true else false

            cursor.close()
        }

        return ret
    }

    /**
     * True when Google Sign-In has a cached last account for this app, whether or not its token is
     * still valid.
     */
    fun isGoogleSignedIn(context: Context): Boolean {
        return GoogleSignIn.getLastSignedInAccount(context) != null
    }

    /**
     * Returns null when no account is signed in; otherwise builds an authorised Drive client and
     * wraps it in GoogleDriveRestore.
     */
    fun createDriveService(context: Context): GoogleDriveRestore? {
        val lastSignedInAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)
        if (lastSignedInAccount != null) {
            // The credential asks only for the Drive file scope, which limits access to files this
            // app created or opened, and is bound to the signed-in account on the next line.
            val credential = GoogleAccountCredential.usingOAuth2(context,
                    listOf("https://www.googleapis.com/auth/drive.file"))
            credential.selectedAccount = lastSignedInAccount.account
            val transport: HttpTransport = AndroidHttp.newCompatibleTransport()
            val jsonFactory = GsonFactory()
            // The application name is only sent as an identifier with requests; it does not select
            // a project or credentials.
            val googleDriveService = Drive.Builder(
                    transport, jsonFactory, credential)
                    .setApplicationName("Drive API Migration")
                    .build()
            return GoogleDriveRestore(context, googleDriveService)
        }
        return null
    }

    /**
     * On API 20 and above, the screen counts as on when any display is not fully off, so a dozing
     * display also counts, and the device must also be interactive; older releases rely on
     * PowerManager.isScreenOn alone.
     */
    fun isScreenOnAndInteractive(context: Context): Boolean {
        if (Build.VERSION.SDK_INT >= 20) {
            val dm = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            var screenOn = false
            // Every display is checked, so one external or secondary display that is still on is
            // enough to set screenOn.
            for (display in dm.displays) {
                if (display.state != Display.STATE_OFF) {
                    screenOn = true
                }
            }

            // Both conditions are required: a display that is on while the device is not
            // interactive still gives false.
            return screenOn && pm.isInteractive
        } else {
            val pm = context.getSystemService(Context.POWER_SERVICE) as PowerManager
            // isScreenOn is the only screen check available below API 20.
            return if (pm.isScreenOn) true else false
        }
    }
}
