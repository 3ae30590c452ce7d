/*
 * Builds the delivery and review settings dialog: each row is an icon, title, summary and checkbox
 * whose state is read from and written back to shared settings stores. onCreateView inflates the
 * binding. onViewCreated then wires listeners, applies the theme, fills the fixed rows, and, when
 * daily delivery is on, adds one header per subject with its categories under it. Row clicks open
 * picker dialogs whose callbacks persist the choice and refresh the summary text. The
 * learned-statistics report row keeps two preference keys: a non-empty KEY_STATISTICS_LEARNED
 * means the report is on, and KEY_STATISTICS_LEARNED_DUMMY remembers the last chosen time so it
 * can be restored when the report is turned back on.
 */
package lib.lannovik.setting.others
import unnamed.DateUtil

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Hashtable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.lannovik.R
import lib.lannovik.databinding.DialogDeliverySettingBinding
import android.text.format.DateUtils
import unnamed.AccountUtils
import unnamed.AppContext
import unnamed.AppSettings
import unnamed.Analytics
import unnamed.CategoryRepository
import unnamed.DateTimePickerDialog
import unnamed.DeliveryTimePickerDialog
import unnamed.DimenConverter
import unnamed.HourPickerDialog
import unnamed.NumberFormatter
import unnamed.LocaleHelper
import unnamed.Logger2
import unnamed.Navigator
import unnamed.NumberPickerDialog
import unnamed.PlatformUtils
import unnamed.Prefs
import unnamed.ScheduleUpdater
import unnamed.ThemeHelper
import unnamed.UnitRepository

/**
 * Holds no state of its own beyond the three fields below; every toggle and picker result goes
 * straight to Prefs, AppSettings, AccountUtils or CategoryRepository, so reopening the dialog
 * rebuilds the rows from those stores.
 */
class DialogDeliverySetting : DialogFragment() {
    /**
     * Assigned in onCreateView. Any method that touches it earlier, including listeners set up
     * before inflation, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogDeliverySettingBinding
    /**
     * Optional callback that the Done button runs just before dismissing. Leaving it null only
     * skips the call.
     */
    var settingDoneListener: (() -> Unit)? = null
    /**
     * Dispatcher used by initViews for the count queries, so they run off the main thread.
     */
    val RUNIO = Dispatchers.IO


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {


        // Runs before inflate so the layout is created after the locale change has been applied.
        LocaleHelper.applyLocale(context, Locale(Navigator.getLanguageCode()))
        // Inflated with no parent and attachToParent false. The dialog attaches the returned root
        // itself.
        binding= DialogDeliverySettingBinding.inflate(layoutInflater,null,false)
        return binding.root
    }

    /**
     * The order matters. Listeners and theme are set first, then initViews fills the fixed rows.
     * The dynamic subject/category rows are built only when UnitRepository reports daily delivery
     * on.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListener()
        applyTheme()
        initViews()
        if (UnitRepository.isDailyDeliveryOn()) {
            try {
                // Any exception while building the dynamic rows is dropped, so the dialog still
                // shows the fixed rows, possibly with only some dynamic rows added.
                setDynamicInitView()
            } catch (e: Exception) {

            }
        }
    }

    /**
     * Gives all five review-count buttons the same background and text colour.
     * updateMaxReviewViews later marks one of them selected.
     */
    private fun applyLittleButtonTheme() {
        binding.btnReviewcount3.setBackgroundResource(ThemeHelper.getLittleButtonBackground())
        binding.btnReviewcount3.setTextColor(ThemeHelper.getLittleButtonTextColor())
        binding.btnReviewcount5.setBackgroundResource(ThemeHelper.getLittleButtonBackground())
        binding.btnReviewcount5.setTextColor(ThemeHelper.getLittleButtonTextColor())
        binding.btnReviewcount10.setBackgroundResource(ThemeHelper.getLittleButtonBackground())
        binding.btnReviewcount10.setTextColor(ThemeHelper.getLittleButtonTextColor())
        binding.btnReviewcount20.setBackgroundResource(ThemeHelper.getLittleButtonBackground())
        binding.btnReviewcount20.setTextColor(ThemeHelper.getLittleButtonTextColor())
        binding.btnReviewcount100.setBackgroundResource(ThemeHelper.getLittleButtonBackground())
        binding.btnReviewcount100.setTextColor(ThemeHelper.getLittleButtonTextColor())
    }

    /**
     * Themes only the title bar and the Done button. Rows are themed one by one through
     * applyThemeButton.
     */
    private fun applyTheme() {

        binding.layoutTitle.setBackgroundColor(ThemeHelper.getTitleBackgroundColor())
        ThemeHelper.applyButtonTheme(binding.btnDone)
    }

    /**
     * Shared styling for every setting row: item theme on root and title, summary colour, checkbox
     * drawable. It also resets the container background on each call, which is repeated per row
     * but always uses the same value.
     */
    private fun applyThemeButton(
        root: View,
        title: TextView,
        summary: TextView,
        checkbox: CheckBox
    ) {
        binding.container.setBackgroundColor(ThemeHelper.getContainerBackgroundColor())
        ThemeHelper.applyItemTheme(root, title)
        summary.setTextColor(ThemeHelper.getSummaryTextColor())
        checkbox.setButtonDrawable(ThemeHelper.getCheckBoxDrawable())
    }

    /**
     * Creates a vertical LinearLayout for one subject, with a 26dp header text of subject_name and
     * 14dp side padding. setDynamicInitView later appends that subject's category rows into the
     * same layout.
     */
    fun getHeaderLayout(data: Hashtable<String, String>): LinearLayout {
        val root = LinearLayout(requireContext())
        root.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The tag holds the subject code as an Int so setDynamicInitView can match categories to
        // it. A missing code leaves the tag null, and a non-numeric code throws
        // NumberFormatException.
        root.tag = data["subject_code"]?.toInt()
        root.orientation = LinearLayout.VERTICAL
        val header = TextView(requireContext())
        header.text = data["subject_name"]
        header.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DimenConverter.dpToPx(26)
        )
        header.gravity = Gravity.CENTER_VERTICAL
        header.setPadding(DimenConverter.dpToPx(14), 0, DimenConverter.dpToPx(14), 0)
        root.addView(header)
        ThemeHelper.applyHeaderTheme(header)
        return root
    }

    /**
     * Builds one category row from a record map with keys category_code, category_name, enable and
     * default_time. category_code must be present, because the !! below throws otherwise.
     */
    fun inflateSettingItem(table: Hashtable<String, String>): View {
        val view = layoutInflater.inflate(R.layout.item_review_setting, null)
        val image = view.findViewById<ImageView>(R.id.image_item_setting_icon)
        val title = view.findViewById<TextView>(R.id.text_item_setting_title)
        val summary = view.findViewById<TextView>(R.id.text_item_setting_summary)
        val checkbox = view.findViewById<CheckBox>(R.id.check_item_setting_toggle)
        val underline = view.findViewById<View>(R.id.underline)
        // The icon name comes from UnitRepository by category code. When it returns null, the
        // layout's default icon stays.
        val cacher = UnitRepository.getInstance()
        val strCategory = cacher.getCategoryImageName(table["category_code"]!!)
        if (strCategory != null) {
            try {
                // Looks up a drawable named deliv_ plus the trimmed image name, so a name of " 03
                // " becomes deliv_03. Any exception during the lookup is ignored.
                image.setImageResource(
                    resources.getIdentifier(
                        "deliv_" + strCategory.trim(),
                        "drawable",
                        AppContext.getContext().getPackageName()
                    )
                )
            } catch (e: Exception) {
            }
        }
        checkbox.setVisibility(View.VISIBLE)
        checkbox.setClickable(true)
        checkbox.buttonDrawable = ThemeHelper.getCheckBoxDrawable()
        val enable = table["enable"]
        // Checked only when enable parses to exactly 1. A missing value or "0" leaves it
        // unchecked, and a non-numeric value throws.
        checkbox.setChecked(enable != null && enable.toInt() == 1)
        title.text = table["category_name"]
        val time = table["default_time"]
        if (time != null) {
            // The summary shows the default time followed by " >", for example "07:30 >". With no
            // default_time the layout text is kept.
            summary.text = "$time >"
        }
        // Stores "1" or "0" for this category code in CategoryRepository, falling back to key "1"
        // if the code is null. It then logs a signed event whose name embeds the code, so a null
        // code shows up as "null" in the event name.
        checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            val agent = CategoryRepository.getInstance()
            val code = table["category_code"]
            if (isChecked) {
                agent.setPreferenceText(code ?: "1", "1")
            } else {
                agent.setPreferenceText(code ?: "1", "0")
            }
            Analytics.logSignedEvent("delivery_count_" + table["category_code"] + "_0519", isChecked)
        }
        ThemeHelper.applyItemTheme(view, title)
        // A click on the row, not on the checkbox, opens the delivery time picker. This happens
        // only when both category_code and default_time exist, because the picker parses
        // default_time.
        view.setOnClickListener { v: View? ->
            val category = table["category_code"]
            val time2 = table["default_time"]
            if (category != null && time2 != null) {
                showDeliveryNumberPicker(summary, category, time2)
            }
        }
        applyThemeButton(view, title, summary, checkbox)
        underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
        return view
    }

    /**
     * Fills the preview matching-game row from AccountUtils: interval, icon, checkbox and
     * listeners. initReviewMatchingGame mirrors it with the review-side getters and savers.
     */
    fun initPreviewMatchingGame() {
        val preview = binding.itemPreviewMatchingGame.root
        val icon = preview.findViewById<ImageView>(R.id.image_item_setting_icon)
        val title = preview.findViewById<TextView>(R.id.text_item_setting_title)
        val summary = preview.findViewById<TextView>(R.id.text_item_setting_summary)
        val checkbox = preview.findViewById<CheckBox>(R.id.check_item_setting_toggle)
        val underline = preview.findViewById<View>(R.id.underline)
        // The interval is treated as milliseconds and divided by HOUR_IN_MILLIS. For example,
        // 7200000 gives 2 and selects the plural sentence, while 3600000 gives 1 and selects the
        // singular one.
        val hour = AccountUtils.getPreviewMatchingIntervalTime().toLong()
        title.setText(resources.getString(R.string.title_preview_matching_game))
        if ((hour / DateUtils.HOUR_IN_MILLIS).toInt() == 1) summary.setText(
            resources.getString(
                R.string.one_hour_repeat_setence,
                hour / DateUtils.HOUR_IN_MILLIS
            )
                    + " >"
        ) else summary.setText(
            resources.getString(
                R.string.hour_repeat_setence,
                hour / DateUtils.HOUR_IN_MILLIS
            )
                    + " >"
        )
        icon.setImageResource(R.drawable.matching_game_setting_icon)
        checkbox.setVisibility(View.VISIBLE)
        checkbox.setClickable(true)
        checkbox.buttonDrawable = ThemeHelper.getCheckBoxDrawable()
        val isMatchingGameEnable = AccountUtils.getLearnMatchActivation()
        // Compared with true so that a nullable or false result both leave the box unchecked.
        checkbox.setChecked(isMatchingGameEnable == true)
        // Each change is saved immediately through AccountUtils and logged as an on or off event.
        checkbox.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                Analytics.logEvent("preivew_match_user_on")
                AccountUtils.saveLearnMatchActivation(true)
            } else {
                Analytics.logEvent("preview_match_user_off")
                AccountUtils.saveLearnMatchActivation(false)
            }
        }
        ThemeHelper.applyItemTheme(preview, title)
        // Re-reads the interval at click time rather than using hour captured above, so the picker
        // starts from the latest saved value. It passes false to mark the preview game, not the
        // review game.
        preview.setOnClickListener { v: View? ->
            showMatchingNumberPicker(
                summary,
                AccountUtils.getPreviewMatchingIntervalTime().toLong(), false
            )
        }
        applyThemeButton(preview, title, summary, checkbox)
        underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
    }

    fun initReviewMatchingGame() {
        val matching = binding.itemMatchingGame.root
        val matchingIcon = matching.findViewById<ImageView>(R.id.image_item_setting_icon)
        val matchingTitle = matching.findViewById<TextView>(R.id.text_item_setting_title)
        val matchingSummary = matching.findViewById<TextView>(R.id.text_item_setting_summary)
        val matchingCheck = matching.findViewById<CheckBox>(R.id.check_item_setting_toggle)
        val underline = matching.findViewById<View>(R.id.underline)
        // Same millisecond-to-hour rule as the preview row, but read from the review matching
        // interval.
        val hour = AccountUtils.getMatchingIntervalTime().toLong()
        matchingTitle.setText(resources.getString(R.string.title_matching_game))
        if ((hour / DateUtils.HOUR_IN_MILLIS).toInt() == 1) matchingSummary.setText(
            resources.getString(
                R.string.one_hour_repeat_setence,
                hour / DateUtils.HOUR_IN_MILLIS
            )
                    + " >"
        ) else matchingSummary.setText(
            resources.getString(R.string.hour_repeat_setence, hour / DateUtils.HOUR_IN_MILLIS) + " >"
        )
        matchingIcon.setImageResource(R.drawable.matching_game_setting_icon)
        matchingCheck.setVisibility(View.VISIBLE)
        matchingCheck.setClickable(true)
        matchingCheck.buttonDrawable = ThemeHelper.getCheckBoxDrawable()
        val isMatchingGameEnable = AccountUtils.getMatchingActivation()
        matchingCheck.setChecked(isMatchingGameEnable == true)
        // Saves the review matching activation on each change, independent of the preview game's
        // flag.
        matchingCheck.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (isChecked) {
                Analytics.logEvent("match_user_on")
                AccountUtils.saveMatchingActivation(true)
            } else {
                Analytics.logEvent("match_user_off")
                AccountUtils.saveMatchingActivation(false)
            }
        }
        ThemeHelper.applyItemTheme(matching, matchingTitle)
        // Relies on the default isReviewGame of true, which tells the hour callback to update the
        // review setting.
        matching.setOnClickListener { v: View? ->
            showMatchingNumberPicker(matchingSummary, AccountUtils.getMatchingIntervalTime().toLong())
        }
        applyThemeButton(matching, matchingTitle, matchingSummary, matchingCheck)
        underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
    }


    /**
     * Themes the matching-game header, then fills the preview and review rows. initViews calls it
     * from inside its coroutine.
     */
    fun initSettingMatchingGame() {
        ThemeHelper.applyHeaderTheme(binding.headerMatchingGame)
        initPreviewMatchingGame()
        initReviewMatchingGame()
    }

    /**
     * Wires every fixed row. The report toggle and Done button have custom logic; the rest either
     * open a picker or write a boolean or count through AppSettings or AccountUtils.
     */
    private fun setListener() {
        // A click listener, not a checked-change listener, so it reacts only to user taps and not
        // to the setChecked calls made in initViews.
        binding.itemReport.checkItemSettingToggle.setOnClickListener {
            // Turning the report on keeps the remembered time of day but moves it to today's date.
            // For example, a dummy value ending in 22:00 is rewritten as today's date plus 22:00
            // in KEY_STATISTICS_LEARNED.
            if (binding.itemReport.checkItemSettingToggle.isChecked()) {
                val mCalendar = Calendar.getInstance()
                val yearFormatter = SimpleDateFormat("yyyy-MM-dd")
                val minuteFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm")
                val timeFormatter = SimpleDateFormat("HH:mm")

                val time = System.currentTimeMillis()
                val td = Date(time)
                val yearTime = yearFormatter.format(td)
                // The remembered value must be in yyyy-MM-dd HH:mm form for the parse below to
                // succeed. initViews writes it in that form when it is empty.
                var realTime = Prefs.get("KEY_STATISTICS_LEARNED_DUMMY", "")
                // Parses the full dummy value, formats only HH:mm from it, prefixes today's
                // yyyy-MM-dd, and parses the combined string back into a Date.
                val dateMinuteTime = minuteFormatter.parse(yearTime + " " + timeFormatter.format(minuteFormatter.parse(realTime)))
                mCalendar.setTime(dateMinuteTime)
                Prefs.set("KEY_STATISTICS_LEARNED", minuteFormatter.format(mCalendar.getTime()))


            } else {
                // Removing the key is what marks the report off. initViews checks the box only
                // when this key is non-empty, while the dummy key keeps the time for the next time
                // it is turned on.
                Prefs.remove("KEY_STATISTICS_LEARNED");

            }

            // Logs the state after the preference has been written, using the checkbox's current
            // value.
            Analytics.logSignedEvent("delivery_count_report_0519", binding.itemReport.checkItemSettingToggle.isChecked())
        }

        // A tap on the report row itself, not its checkbox, opens the date-time picker.
        binding.itemReport.root.setOnClickListener { showPickerDialog() }
        // Runs the optional callback, then always dismisses, whether or not a listener was set.
        binding.btnDone.setOnClickListener {
            Logger2.log("settingDoneListener :: $settingDoneListener")
            if (settingDoneListener != null) {
                settingDoneListener?.invoke()
            }
            dismiss()
        }
        // The interval row opens a number picker. The five time rows below all share
        // showTimePicker, which tells them apart by their summary TextView.
        binding.itemInterval.root.setOnClickListener { v: View? -> showNumberPicker() }
        binding.itemToday.root.setOnClickListener { v: View? -> showTimePicker(binding.itemToday.textItemSettingSummary) }
        binding.itemYesterday.root.setOnClickListener { v: View? ->
            showTimePicker(binding.itemYesterday.textItemSettingSummary)
        }
        binding.itemWeek.root.setOnClickListener { v: View? -> showTimePicker(binding.itemWeek.textItemSettingSummary) }
        binding.itemMonth.root.setOnClickListener { v: View? -> showTimePicker(binding.itemMonth.textItemSettingSummary) }
        binding.itemStudy.root.setOnClickListener { v: View? -> showTimePicker(binding.itemStudy.textItemSettingSummary) }
        // These toggles write their checked state straight to AppSettings. initViews reads the
        // same flags back when it checks the boxes.
        binding.itemInterval.checkItemSettingToggle.setOnClickListener { v: View? ->
            AppSettings.setReviewInterval(binding.itemInterval.checkItemSettingToggle.isChecked())
        }
        binding.itemToday.checkItemSettingToggle.setOnClickListener { v: View? ->
            AppSettings.setReviewToday(binding.itemToday.checkItemSettingToggle.isChecked())
        }
        binding.itemYesterday.checkItemSettingToggle.setOnClickListener { v: View? ->
            AppSettings.setReviewYesterday(binding.itemYesterday.checkItemSettingToggle.isChecked())
        }
        binding.itemWeek.checkItemSettingToggle.setOnClickListener { v: View? ->
            AppSettings.setReviewWeek(binding.itemWeek.checkItemSettingToggle.isChecked())
        }
        binding.itemMonth.checkItemSettingToggle.setOnClickListener { v: View? ->
            AppSettings.setReviewMonth(binding.itemMonth.checkItemSettingToggle.isChecked())
        }
        binding.itemStudy.checkItemSettingToggle.setOnClickListener { v: View? ->
            AppSettings.setReviewStudy(binding.itemStudy.checkItemSettingToggle.isChecked())
        }
        // Each count button saves its fixed count, then recomputes which button appears selected.
        binding.btnReviewcount3.setOnClickListener { v: View? ->
            AccountUtils.saveReviewCount(3)
            updateMaxReviewViews()
        }
        binding.btnReviewcount5.setOnClickListener { v: View? ->
            AccountUtils.saveReviewCount(5)
            updateMaxReviewViews()
        }
        binding.btnReviewcount10.setOnClickListener { v: View? ->
            AccountUtils.saveReviewCount(10)
            updateMaxReviewViews()
        }
        binding.btnReviewcount20.setOnClickListener { v: View? ->
            AccountUtils.saveReviewCount(20)
            updateMaxReviewViews()
        }
        binding.btnReviewcount100.setOnClickListener { v: View? ->
            AccountUtils.saveReviewCount(100)
            updateMaxReviewViews()
        }
    }

    /**
     * Opens the date-time picker for the report row, starting from the active time or, when the
     * report is off, from the remembered dummy time.
     */
    fun showPickerDialog() {
        var timeString = Prefs.get("KEY_STATISTICS_LEARNED", Prefs.get("KEY_STATISTICS_LEARNED_DUMMY", ""));
        // Null when the fragment is not attached to an activity. The listener and show calls below
        // then do nothing.
        val pickerDialog: DateTimePickerDialog? = activity?.let {
            DateTimePickerDialog(it, timeString, false)
        }
        // Only the selected Date is used; the AM/PM flag is ignored.
        pickerDialog?.setOnDateTimeSelectedListener { date: Date, isAmSelected: Boolean? ->
            val mCalendar = Calendar.getInstance()
            mCalendar.setTime(date)
            // Shows hour and minute as two digits each. For example, 9:05 becomes "09:05 >".
            val time = String.format(
                "%s:%s",
                NumberFormatter.twoDigits(mCalendar[Calendar.HOUR_OF_DAY]),
                NumberFormatter.twoDigits(mCalendar[Calendar.MINUTE])
            )
            val textView: TextView = binding.itemReport.textItemSettingSummary
            textView.text = "$time >"
            // Both keys get the same yyyy-MM-dd HH:mm value, so choosing a time also turns the
            // report on, while the dummy keeps it for later.
            val format =  SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
            Prefs.set("KEY_STATISTICS_LEARNED", format.format(date))
            Prefs.set("KEY_STATISTICS_LEARNED_DUMMY", format.format(date))
            Logger2.log("GHLEE", "time " + Prefs.get("KEY_STATISTICS_LEARNED",
                    "없음"))
            Logger2.log("GHLEE", "dummytime  " + Prefs.get("KEY_STATISTICS_LEARNED_DUMMY",
                    "없음"))

            // Tells ScheduleUpdater to apply the new time. This is skipped if the fragment has
            // lost its activity.
            activity?.let { ScheduleUpdater.update(it) }

        }
        pickerDialog?.show()
    }

    /**
     * Opens the delivery time picker for one category, passing its code and summary view to the
     * callback.
     */
    private fun showDeliveryNumberPicker(
        titleSummary: TextView,
        categoryCode: String,
        timeStr: String
    ) {
        // Does nothing when the fragment is not attached.
        val activity = getActivity() ?: return

        //		 1.date 객체로 만들기 -> yyyy-mm-dd HH:mm
        val simpleFormat = SimpleDateFormat("HH:mm", Locale.US)
        var simpleMinutesFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)

        // Parsing HH:mm sets only hour and minute. The string formatted next therefore has a
        // default day part plus the same time, for example a default day followed by "07:30". A
        // value not in HH:mm form throws ParseException.
        val date = simpleFormat.parse(timeStr)
        val passStr = simpleMinutesFormat.format(date)

        val dialog = DeliveryTimePickerDialog(activity, passStr)
        dialog.setOnTimeSelectedListener(TimePickerCallback(titleSummary, categoryCode, activity))
        dialog.show()
    }

    /**
     * Opens the hour picker starting from the given millisecond interval. isReviewGame tells the
     * callback whether the review game (true) or the preview game (false) is being changed.
     */
    private fun showMatchingNumberPicker(
        titleSummary: TextView,
        start_milisec: Long,
        isReviewGame: Boolean = true
    ) {
        // Skipped entirely when there is no context.
        val dialog = context?.let { HourPickerDialog(it, start_milisec) }
        dialog?.setOnHourSelectedListener(HourSelectionCallback(isReviewGame, titleSummary, this))
        dialog?.show()
    }

    private fun showNumberPicker() {
        // Despite its name, this holds the number picker dialog, started from the saved interval
        // review count.
        var listener = context?.let { NumberPickerDialog(it, AccountUtils.getIntervalReviewSettingCount()) }
        listener?.setOnNumberSelectedListener { count: Int ->
            AccountUtils.saveIntervalReviewSettingCount(count)
            // Saves the new count, then reruns initViews, which rewrites the interval summary and
            // relaunches the count-loading coroutine.
            initViews()
        }
        listener?.show()
    }

    /**
     * Picks the stored time for whichever time row owns summaryTextView, then opens the delivery
     * time picker with it.
     */
    private fun showTimePicker(summaryTextView: TextView) {
        var timeStr = ""
        // The match is made against the binding's summary views. Any other view falls back to the
        // today time.
        when (summaryTextView) {
            binding.itemToday.textItemSettingSummary -> timeStr = AppSettings.getReviewTodayTime()
            binding.itemYesterday.textItemSettingSummary -> timeStr =
                AppSettings.getReviewYesterdayTime()
            binding.itemWeek.textItemSettingSummary -> timeStr = AppSettings.getReviewWeekTime()
            binding.itemMonth.textItemSettingSummary -> timeStr = AppSettings.getReviewMonthTime()
            binding.itemStudy.textItemSettingSummary -> timeStr = AppSettings.getReviewStudyTime()
            else -> timeStr = AppSettings.getReviewTodayTime()
        }
        val activity = getActivity() ?: return

        //		 1.date 객체로 만들기 -> yyyy-mm-dd HH:mm
        val simpleFormat = SimpleDateFormat("HH:mm")
        // These formatters use the default locale, whereas showDeliveryNumberPicker fixes
        // Locale.US.
        var simpleMinutesFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")

        // Same HH:mm-to-full-string conversion as in showDeliveryNumberPicker. A stored time not
        // in HH:mm form throws ParseException here.
        val date = simpleFormat.parse(timeStr)
        timeStr = simpleMinutesFormat.format(date)

        val dialog = DeliveryTimePickerDialog(activity, timeStr)
        // The callback gets the summary view and this fragment, so it can update the row that
        // opened the picker.
        dialog.setOnTimeSelectedListener(DateSelectionCallback(summaryTextView, this, activity))
        dialog.show()
    }

    /**
     * Clears all five buttons, then selects the one whose value equals the saved count. A saved
     * count outside 3, 5, 10, 20 and 100, such as 7, leaves none selected.
     */
    private fun updateMaxReviewViews() {
        binding.btnReviewcount3.setSelected(false)
        binding.btnReviewcount5.setSelected(false)
        binding.btnReviewcount10.setSelected(false)
        binding.btnReviewcount20.setSelected(false)
        binding.btnReviewcount100.setSelected(false)
        when (AccountUtils.getReviewCount()) {
            3 -> binding.btnReviewcount3.setSelected(true)
            5 -> binding.btnReviewcount5.setSelected(true)
            10 -> binding.btnReviewcount10.setSelected(true)
            20 -> binding.btnReviewcount20.setSelected(true)
            100 -> binding.btnReviewcount100.setSelected(true)
        }
    }

    /**
     * Fills the fixed rows in two phases. The code after the launch block runs at once on the
     * caller's thread. The block itself waits until the lifecycle is started, then loads counts on
     * RUNIO and sets the titles, report row and matching rows.
     */
    fun initViews() {
        // Each call launches a fresh coroutine, so calling initViews again (for example from
        // showNumberPicker) reloads every count and rebuilds the report and matching rows.
        lifecycleScope.launchWhenStarted {
            val sdf = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH)

            // Today's date is formatted as yyyyMMdd in English digits. The today, yesterday, week
            // and month counters all take this string, while the study counter takes no argument.
            val currentTime = DateUtil.dateFromToday(0)
            val dayString = sdf.format(currentTime)

            //today count
            val todayCount = withContext(
                RUNIO,
                TodayLengthCounter(dayString)
            ) as Int
            //yesterday count
            val yesterdayCount = withContext(
                RUNIO,
                YesterdayLengthCounter(dayString)
            ) as Int

            // Each counter runs on RUNIO in turn, not in parallel, and its result is cast to Int
            // before being used in a title string.
            val weekCount = withContext(
                RUNIO,
                WeekLengthCounter(dayString)
            ) as Int
            val monthCount = withContext(
                RUNIO,
                MonthLengthCounter(dayString)
            ) as Int

            val studyCount = withContext(RUNIO, StudyLengthCounter()) as Int
            // Header theming is done here, inside the coroutine, so it happens only once the
            // lifecycle has started.
            ThemeHelper.applyHeaderTheme(binding.headerReview)
            ThemeHelper.applyHeaderTheme(binding.headerDaily)

            binding.itemReport.textItemSettingTitle.text =
                (resources.getString(R.string.statistic_learned))
            binding.itemReport.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_10)
            applyThemeButton(
                binding.itemReport.root, binding.itemReport.textItemSettingTitle,
                binding.itemReport.textItemSettingSummary,
                binding.itemReport.checkItemSettingToggle
            )
            // The report checkbox is checked only when KEY_STATISTICS_LEARNED holds a non-empty
            // value.
            binding.itemReport.checkItemSettingToggle.setVisibility(View.VISIBLE)
            var reportCheckTime = Prefs.get("KEY_STATISTICS_LEARNED", "");
            Logger2.log("GHLEE", "SharedPreferenceManager time " + reportCheckTime)

            binding.itemReport.checkItemSettingToggle.setClickable(true)
            binding.itemReport.checkItemSettingToggle.setChecked(!(reportCheckTime == null || reportCheckTime.isEmpty()));
            binding.itemReport.underline.setBackgroundColor(ThemeHelper.getUnderlineColor())

            // An empty dummy value means no time was ever chosen. The branch below then turns the
            // report on at 22:00 today and saves that to both keys.
            var dummyTime = Prefs.get("KEY_STATISTICS_LEARNED_DUMMY", "");
            // This overrides the checkbox state set just above, so on first use the report is
            // always shown as on.
            if (dummyTime.isNullOrEmpty()) {
                binding.itemReport.checkItemSettingToggle.setChecked(true)
                binding.itemReport.textItemSettingSummary.text = "22:00 >"
                val minuteFormatter = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
                var st = SimpleDateFormat("yyyy-MM-dd",
                        Locale.US).format(Date()) + " " + "22:00"
                // Builds today's yyyy-MM-dd followed by 22:00, parses it, and formats it back, so
                // both keys get the exact yyyy-MM-dd HH:mm layout that setListener later parses.
                val siletime = minuteFormatter.parse(st)
                Prefs.set("KEY_STATISTICS_LEARNED",
                        minuteFormatter.format(siletime))
                Prefs.set("KEY_STATISTICS_LEARNED_DUMMY",
                        minuteFormatter.format(siletime))
            } else {
                // In yyyy-MM-dd HH:mm the date takes indices 0-9 and a space sits at index 10, so
                // indices 11 to 15 are HH:mm. A shorter stored value would throw
                // StringIndexOutOfBoundsException.
                val dummytoten = dummyTime.substring(11, 16)
                binding.itemReport.textItemSettingSummary.text = dummytoten + " >"
            }
            // The matching rows are built inside the coroutine, after the report row.
            initSettingMatchingGame()

            // The count values are passed into each title string, so titles show how many items
            // fall in each period.
            binding.itemInterval.textItemSettingTitle.text = getString(R.string.review_interval)
            binding.itemInterval.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_04)
            binding.itemToday.textItemSettingTitle.text =
                getString(R.string.review_today_history_count, todayCount)
            binding.itemToday.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_05)
            binding.itemYesterday.textItemSettingTitle.text = getString(
                R.string.review_yesterday_history_count,
                yesterdayCount
            )
            binding.itemYesterday.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_06)
            binding.itemWeek.textItemSettingTitle.text =
                getString(R.string.review_week_history_count, weekCount)
            binding.itemWeek.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_07)
            binding.itemMonth.textItemSettingTitle.text =
                getString(R.string.review_month_history_count, monthCount)
            binding.itemMonth.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_08)
            binding.itemStudy.textItemSettingTitle.text =
                getString(R.string.review_study_history_count, studyCount)
            binding.itemStudy.imageItemSettingIcon.setImageResource(R.drawable.deliv_icon_09)
        }
        // This and all later lines run immediately, before the coroutine body. The interval
        // summary shows the saved count.
        binding.itemInterval.textItemSettingSummary.text = getString(
            R.string.txt_review_interval,
            AccountUtils.getIntervalReviewSettingCount()
        ) + " >"
        // Each time row takes its summary from the stored time plus " >" and its checkbox from the
        // matching AppSettings flag.
        binding.itemInterval.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemInterval.checkItemSettingToggle.setChecked(AppSettings.isReviewInterval())
        applyThemeButton(
            binding.itemInterval.root, binding.itemInterval.textItemSettingTitle,
            binding.itemInterval.textItemSettingSummary,
            binding.itemInterval.checkItemSettingToggle
        )
        binding.itemToday.textItemSettingSummary.text = AppSettings.getReviewTodayTime() + " >"
        binding.itemToday.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemToday.checkItemSettingToggle.setChecked(AppSettings.isReviewToday())
        applyThemeButton(
            binding.itemToday.root, binding.itemToday.textItemSettingTitle,
            binding.itemToday.textItemSettingSummary, binding.itemToday.checkItemSettingToggle
        )
        binding.itemYesterday.textItemSettingSummary.text =
            AppSettings.getReviewYesterdayTime() + " >"
        binding.itemYesterday.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemYesterday.checkItemSettingToggle.setChecked(AppSettings.isReviewYesterday())
        applyThemeButton(
            binding.itemYesterday.root, binding.itemYesterday.textItemSettingTitle,
            binding.itemYesterday.textItemSettingSummary, binding.itemYesterday.checkItemSettingToggle
        )
        binding.itemWeek.textItemSettingSummary.text = AppSettings.getReviewWeekTime() + " >"
        binding.itemWeek.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemWeek.checkItemSettingToggle.setChecked(AppSettings.isReviewWeek())
        applyThemeButton(
            binding.itemWeek.root, binding.itemWeek.textItemSettingTitle, binding.itemWeek.textItemSettingSummary,
            binding.itemWeek.checkItemSettingToggle
        )
        binding.itemMonth.textItemSettingSummary.text = AppSettings.getReviewMonthTime() + " >"
        binding.itemMonth.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemMonth.checkItemSettingToggle.setChecked(AppSettings.isReviewMonth())
        applyThemeButton(
            binding.itemMonth.root, binding.itemMonth.textItemSettingTitle,
            binding.itemMonth.textItemSettingSummary, binding.itemMonth.checkItemSettingToggle
        )
        binding.itemStudy.textItemSettingSummary.text = AppSettings.getReviewStudyTime() + " >"
        binding.itemStudy.checkItemSettingToggle.setVisibility(View.VISIBLE)
        binding.itemStudy.checkItemSettingToggle.setChecked(AppSettings.isReviewStudy())
        applyThemeButton(
            binding.itemStudy.root, binding.itemStudy.textItemSettingTitle, binding.itemStudy.textItemSettingSummary,
            binding.itemStudy.checkItemSettingToggle
        )
        // Theming for the review-count label and buttons, then the selected state is computed from
        // the saved count.
        binding.labelReviewCount.setTextColor(ThemeHelper.getLabelTextColor())
        applyLittleButtonTheme()
        updateMaxReviewViews()
        // Underlines of the fixed rows; the report row's underline is set inside the coroutine.
        binding.itemInterval.underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
        binding.itemToday.underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
        binding.itemYesterday.underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
        binding.itemWeek.underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
        binding.itemMonth.underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
        binding.itemStudy.underline.setBackgroundColor(ThemeHelper.getUnderlineColor())
    }

    /**
     * Builds the per-subject section: first one header per subject from UnitRepository, then each
     * category record from CategoryRepository is placed under every header whose tag equals its
     * subject code.
     */
    fun setDynamicInitView() {
        val headerList = ArrayList<LinearLayout>()
        // A null subject list adds no headers, so no categories can be placed either.
        val arTableInfo = UnitRepository.getInstance().getSubjectList()

        val beanRegisters = CategoryRepository.getInstance().getAllRecords()
        if (arTableInfo != null) {
            // one header per subject
            val itTableInfo = arTableInfo.iterator()
            // Headers are added to dynamicContainer in the order the subject list returns them.
            while (itTableInfo.hasNext()) {
                val table = itTableInfo.next()
                val header = getHeaderLayout(table)
                binding.dynamicContainer.addView(header)
                headerList.add(header)
            }
        }
        // A null record list leaves just the bare headers.
        if (beanRegisters != null) {
            // each category goes under the header with the same subject code
            for (table in beanRegisters) {
                Logger2.log("GHLEE", "setDynamicInitView table -> $table")
                // Each matching header gets its own newly inflated row, so a subject code shared
                // by two headers shows the category under both. A code that matches no header is
                // not shown.
                for (i in headerList.indices) {
                    val header = headerList[i]
                    // Both sides are nullable Ints compared by value. A record with no
                    // subject_code matches only a header whose tag is also null.
                    if (header.tag == table["subject_code"]?.toInt()) {
                        header.addView(inflateSettingItem(table))
                    }
                }
            }
        }
    }
}
