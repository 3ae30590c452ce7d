/*
 * Shows a dialog for choosing what to review: a range of past reviewed items, an interval review,
 * review settings, a matching game, a statistics screen, or a delivery category built from
 * repository data. onCreateView applies the app locale and inflates the binding, and onViewCreated
 * styles the views, wires the fixed rows, builds the category list, and starts a coroutine that
 * counts items per range off the main thread before revealing the selection container. The count
 * fields are shared between that coroutine and the row click handlers, so a row tapped before
 * counting ends reports 0. Range rows report through the single onDismiss callback and then
 * dismiss; the other rows start an activity, post an event or show a toast instead.
 */
package lib.lannovik.delivery.review
import unnamed.DateUtil

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Hashtable
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.lannovik.R
import lib.lannovik.databinding.DialogSelectReviewBinding
import lib.lannovik.databinding.DialogSelectReviewItemBinding
import lib.lannovik.delivery.matching.MatchingGameActivity
import lib.lannovik.delivery.others.DeliveryOthersActivity
import lib.lannovik.learnstatistics.LearnStatisticsActivity
import org.greenrobot.eventbus.EventBus
import unnamed.AccountUtils
import unnamed.Analytics
import unnamed.AppContext
import unnamed.LocaleHelper
import unnamed.DeliCategoryData
import unnamed.DimenConverter
import unnamed.Logger2
import unnamed.GameStartEvent
import unnamed.Navigator
import unnamed.PlatformUtils
import unnamed.ReviewTypes
import unnamed.StudyReviewManager
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.UnitRepository

class DialogSelectDelivery :DialogFragment(){

    /**
     * Set in onCreateView; every other method reads it, so none may run before inflation.
     */
    lateinit var binding : DialogSelectReviewBinding
    val RUNIO = Dispatchers.IO
    var todayLength :Int = 0
    var yesterDaylength :Int = 0
    var weekLength :Int = 0
    var monthLength :Int = 0
    var studyLength :Int = 0
    /**
     * Receives the chosen range type and its item count. The type is null when the close button is
     * used, and the count is 0 for close, interval and setting.
     */
    var onDismiss: ((reviewType: Int?, reviewLength: Int?) -> Unit)? = null

    /**
     * Keeps only one listener; a later call replaces the earlier one.
     */
    fun addDismissListener(onDismiss: ((reviewType: Int?, reviewLength: Int?) -> Unit)) {
        this.onDismiss = onDismiss
    }

    private fun applyTheme() {
        binding.layoutTitle.setBackgroundColor(ThemeHelper.getNorColor())
        binding.loadingProgressBar.indeterminateTintList =
            ColorStateList.valueOf(ThemeHelper.getNorColor())
        ThemeHelper.styleButton(binding.btnClose)


        ThemeHelper.styleSettingItem(
            binding.layoutReport,
            binding.textReport
        )
        ThemeHelper.styleSettingItem(
            binding.layoutInterval,
            binding.textInterval
        )
        ThemeHelper.styleSettingItem(
            binding.layoutToday,
            binding.textToday
        )
        ThemeHelper.styleSettingItem(
            binding.layoutYesterday,
            binding.textYesterday
        )
        ThemeHelper.styleSettingItem(
            binding.layoutWeek,
            binding.textWeek
        )
        ThemeHelper.styleSettingItem(
            binding.layoutMonth,
            binding.textMonth
        )
        ThemeHelper.styleSettingItem(
            binding.layoutStudy,
            binding.textStudy
        )
        ThemeHelper.styleSettingItem(
            binding.layoutSetting,
            binding.textReviewSetting
        )
        // Divider rows get the list divider color, while the selectable rows get the setting-item
        // style above.
        binding.lineMatch.setBackgroundColor(ThemeHelper.getDividerListColor())
        binding.lineInterval.setBackgroundColor(ThemeHelper.getDividerListColor())
        binding.lineToday.setBackgroundColor(ThemeHelper.getDividerListColor())
        binding.lineYesterday.setBackgroundColor(ThemeHelper.getDividerListColor())
        binding.lineWeek.setBackgroundColor(ThemeHelper.getDividerListColor())
        binding.lineMonth.setBackgroundColor(ThemeHelper.getDividerListColor())


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Applied before inflation so the inflated views pick up the app language.
        LocaleHelper.applyLocale(context, Locale(Navigator.getLanguageCode()))

        // attachToParent is false because the DialogFragment attaches the returned root itself.
        binding = DialogSelectReviewBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyTheme()
        initMatchingGame()
        dynamicInflate()

        // The block runs only once the fragment is at least STARTED and is suspended while it is
        // stopped.
        lifecycleScope.launchWhenStarted {
            // Locale.ENGLISH keeps the formatted digits ASCII whatever the app language, so the
            // key has the same form as the year-month-day strings the counters expect.
            val todayTimeStr = SimpleDateFormat(
                "yyyyMMdd",
                Locale.ENGLISH
            ).format(DateUtil.dateFromToday(0))

            // Each count runs on the IO dispatcher, and the five calls run one after another, so
            // the UI below updates only after the last count returns.
            todayLength =  withContext(RUNIO) {
                StudyReviewManager.countReviewedItems(todayTimeStr, ReviewTypes.DateType.today())
            }
            yesterDaylength =  withContext(RUNIO, CountByRangeG(todayTimeStr))
            weekLength =  withContext(RUNIO, CountByRangeF(todayTimeStr))
            monthLength =  withContext(RUNIO, CountByRangeB(todayTimeStr))
            studyLength =  withContext(RUNIO, TotalCountTask())


            binding.loadingProgressBar.visibility = View.GONE
            binding.containerSelection.visibility = View.VISIBLE
            // The interval figure comes straight from AccountUtils on the main thread and is not
            // part of the counting above.
            binding.textInterval.text =
                getString(R.string.review_interval_count, AccountUtils.getIntervalReviewCount())
            binding.textToday.text =
                getString(R.string.review_today_history_count, todayLength)
            binding.textYesterday.text =
                getString(R.string.review_yesterday_history_count, yesterDaylength)
            binding.textWeek.text =
                getString(R.string.review_week_history_count, weekLength)
            binding.textMonth.text =
                getString(R.string.review_month_history_count, monthLength)
            binding.textStudy.text =
                getString(R.string.review_study_history_count, studyLength)

        }
        // Interval passes 0 as its length because no interval count is computed in this dialog.
        binding.layoutInterval.setOnClickListener {
            onDismiss?.invoke(ReviewTypes.DateType.interval(), 0)
            dismiss()
        }
        binding.layoutToday.setOnClickListener {
            onDismiss?.invoke(ReviewTypes.DateType.today(), todayLength)
            dismiss()
        }
        binding.layoutYesterday.setOnClickListener {
            onDismiss?.invoke(ReviewTypes.DateType.yesterday(), yesterDaylength)
            dismiss()
        }
        binding.layoutWeek.setOnClickListener {
            onDismiss?.invoke(ReviewTypes.DateType.week(), weekLength)
            dismiss()
        }
        binding.layoutMonth.setOnClickListener {
            onDismiss?.invoke(ReviewTypes.DateType.month(), monthLength)
            dismiss()
        }
        binding.layoutStudy.setOnClickListener {
            onDismiss?.invoke(ReviewTypes.DateType.study(), studyLength)
            dismiss()
        }
        binding.layoutSetting.setOnClickListener {
            onDismiss?.invoke(ReviewTypes.DateType.setting(), 0)
            dismiss()
        }
        // A null type lets the listener tell a plain close apart from any range choice.
        binding.btnClose.setOnClickListener {
            onDismiss?.invoke(null, 0)
            dismiss()
        }
    }

    /**
     * Adds the statistics row and, only when daily delivery is on, the category list. An exception
     * while building the list is swallowed, so any headers and items added before it stay on
     * screen.
     */
    private fun dynamicInflate() {
        ThemeHelper.styleTextHex(binding.headerReview)
        ThemeHelper.styleTextHex(binding.headerReport)
        binding.layoutReport.setOnClickListener {
            context?.startActivity(Intent(context, LearnStatisticsActivity::class.java))
            dismiss()
        }
        if (UnitRepository.isDailyDeliveryOn()) {
            try {
                getDeliveryDynamicInflate()
            }catch (e : Exception){

            }
        }
    }

    /**
     * Works in two passes: first one header per subject, each tagged with its subject code, then
     * each category row is added under every header whose tag equals the row's subject_code as an
     * Int. A row with no matching header is not shown. A row with no subject_code matches a header
     * whose own code was missing, since both compare as null. A non-numeric code throws
     * NumberFormatException, which dynamicInflate catches.
     */
    fun getDeliveryDynamicInflate() {
        val headerList = arrayListOf<LinearLayout>()
        val termType = UnitRepository.getInstance()

        val listCategory = termType.getSubjectList()
        val listTable = termType.getCategoryList()

        listCategory?.forEach {
            val layout = getHeaderLayout(it)
            binding.layoutDynamic.addView(layout)
            headerList.add(layout)
        }

        listTable?.forEachIndexed { index, it ->
            Logger2.log(
                "HSCHO",
                "setDynamicInitView table -> $it"
            )
            // Headers are tagged with their subject code; attach each item under its matching header
            headerList.forEach { header ->
                if (header.tag == it["subject_code"]?.toInt()) {
                    // isLast is tested against the whole category list, not per header. With three
                    // categories only index 2 hides its divider, even if the other two sit last
                    // under their own headers.
                    header.addView(getTextview(it, index == listTable.size - 1))
                }
            }
        }

    }

    /**
     * Builds a full-width vertical container whose first child is the subject title, 26dp tall
     * with 14dp side padding. Category rows are appended beneath it later.
     */
    fun getHeaderLayout(data: Hashtable<String, String>): LinearLayout {
        val layout = LinearLayout(requireContext())
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        // The tag is the boxed Int that getDeliveryDynamicInflate compares against. toInt throws
        // on a non-numeric code.
        layout.tag = data["subject_code"]?.toInt()
        layout.orientation = LinearLayout.VERTICAL

        val textView = TextView(requireContext())
        textView.text = data["subject_name"]
        textView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            DimenConverter.dpToPx(26)
        )
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(DimenConverter.dpToPx(14), 0, DimenConverter.dpToPx(14), 0)

        layout.addView(textView)

        ThemeHelper.styleTextHex(textView)
        return layout
    }

    /**
     * Inflates one category row and returns its root. The icon drawable name is "deliv_" plus the
     * trimmed icon value, and the divider color is set only when an icon value exists.
     */
    fun getTextview(data: Hashtable<String, String>, isLast: Boolean): View {
        val viewBinding = DialogSelectReviewItemBinding.inflate(layoutInflater)
        data["icon"]?.let {
            try {
                // getIdentifier returns 0 when no drawable has that name, and the catch swallows
                // any error from setting the image.
                val id = resources.getIdentifier(
                    "deliv_" + it.trim(),
                    "drawable",
                    AppContext.getContext().packageName
                )
                viewBinding.itemIconField.setImageResource(id)
            } catch (e: Exception) {

            }
            viewBinding.itemLine.setBackgroundColor(ThemeHelper.getDividerListColor())
        }

        viewBinding.itemTextField.text = data["category_name"]
        viewBinding.root.setOnClickListener {
            val intent = Intent(context, DeliveryOthersActivity::class.java)
            // Both codes must parse as Int for the extra to be added; otherwise the activity
            // starts with no category extra.
            val categoryCode = data["category_code"]?.let { str ->
                str.toIntOrNull()
            }
            val sectionType = data["type"]?.let { str ->
                str.toIntOrNull()
            }
            if (categoryCode != null && sectionType != null)
                // The category is passed as a Gson JSON string under the key the target activity
                // supplies.
                intent.putExtra(
                    DeliveryOthersActivity.getExtraKey(),
                    Gson().toJson(
                        DeliCategoryData(categoryCode, sectionType)
                    )
                )
            context?.startActivity(intent)
            dismiss()
        }
        ThemeHelper.styleSettingItem(viewBinding.root, viewBinding.itemTextField)
        // Hides the divider under the final row so the list does not end with a line.
        if (isLast) {
            viewBinding.itemLine.visibility = View.GONE
        }
        return viewBinding.root
    }

    /**
     * Wires and styles the two matching-game rows. Both dismiss the dialog whatever happens, and
     * neither uses onDismiss.
     */
    fun initMatchingGame() {
        binding.layoutPreviewMatchingGame.setOnClickListener {
            Logger2.log("onClick PreviewMatchGame")
            Analytics.logEvent("preview_match_from_pigeon")
            // Preview does not start an activity here; it posts GameStartEvent(false) on the
            // default EventBus for whichever subscriber handles it.
            EventBus.getDefault().post(GameStartEvent(false))
            dismiss()
        }
        binding.layoutMatchingGame.setOnClickListener {
            Logger2.log("onClick MatchGame")
            // The history lookup runs on the main thread inside the click handler.
            val matchHistory = StudyReviewManager.getMonthAgoItems()
            // A null or empty history shows a long toast and opens nothing.
            if (matchHistory.isNullOrEmpty()) {
                Analytics.logEvent("match_empty_msg_from_dialog")
                ToastHelper.show(
                    getString(R.string.matching_game_history_empty_msg),
                    Toast.LENGTH_LONG
                )
            } else {
                Analytics.logEvent("match_from_pigeon")
                val intent = Intent(context, MatchingGameActivity::class.java)
                context?.startActivity(intent)
            }
            dismiss()
        }
        ThemeHelper.styleTextHex(binding.headerMatchingGame)
        ThemeHelper.styleSettingItem(
            binding.layoutPreviewMatchingGame,
            binding.textPreviewMatchingGame
        )
        ThemeHelper.styleSettingItem(binding.layoutMatchingGame, binding.textMatchingGame)
    }
}
