/*
 * Builds the delivery section of a settings screen. It fills in rows for review settings, review
 * alarm receipt, learned-word statistics, the continuous-use overlay, the personal memo delivery
 * and the weather, then styles those rows and handles their clicks. Before setUpItems runs, the
 * caller must pass in the owning activity through initialize and assign the row containers and the
 * two headers, because all of them are lateinit. setUpItems looks up each row's child views and
 * sets its text and icons, and only afterwards applies theme colours, so the tint steps depend on
 * the bind steps. Click handlers read and write Prefs, open dialogs or start activities from the
 * stored activity.
 */
package lib.lannovik.setting
import unnamed.AppContext

import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.page.core.weather.DialogWeatherSettingCore
import lib.lannovik.R
import lib.lannovik.learnstatistics.LearnStatisticsActivity
import lib.lannovik.lockservice.DeliveryAlarmReceiver
import lib.lannovik.setting.others.DialogDeliverySetting
import lib.lannovik.userdelivery.MyMemoDeliverySettingActivity
import unnamed.AlarmPermissionHelper
import unnamed.ContinuousUseOverlay
import unnamed.OverlayDurationDialog
import unnamed.PermissionHelper
import unnamed.Prefs
import unnamed.ThemeHelper

/**
 * Declared open with open members, so a subclass can replace how rows are built or how clicks
 * behave.
 */
open class DeliverySub {
    /**
     * Used for strings, dialogs, the fragment manager and starting activities. Handlers that check
     * isInitialized do nothing if initialize was never called.
     */
    lateinit var baseActivity: SettingActivity2

    /**
     * Both headers are styled in applyTints. headerOverlay is also hidden by initOverlay whenever
     * the overlay row is hidden.
     */
    lateinit var headerDelivery: TextView
    lateinit var headerOverlay: TextView

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 복습알림
    lateinit var itemReviewSetting: LinearLayout
    /**
     * The children of each row are looked up with the same shared ids, so every row container must
     * inflate an item layout that has the icon, title, summary and underline ids.
     */
    lateinit var itemReviewSettingIcon: ImageView
    lateinit var itemReviewSettingTitle: TextView
    lateinit var itemReviewSettingSummary: TextView
    lateinit var itemReviewSettingUnderline: View

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 복습 알림 수신
    lateinit var itemReviewReceiveSetting: LinearLayout
    lateinit var itemReviewReceiveSettingIcon: ImageView
    lateinit var itemReviewReceiveSettingTitle: TextView
    lateinit var itemReviewReceiveSettingSummary: TextView
    /**
     * This is the only row with a toggle, and its checked state mirrors the stored receive
     * preference.
     */
    lateinit var itemReviewReceiveSettingToggle: CheckBox
    lateinit var itemReviewReceiveSettingUnderline: View

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 학습한단어통계
    lateinit var itemLearnedStatistics: LinearLayout
    lateinit var itemLearnedStatisticsIcon: ImageView
    lateinit var itemLearnedStatisticsTitle: TextView
    lateinit var itemLearnedStatisticsSummary: TextView
    lateinit var itemLearnedStatisticsUnderline: View

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 복습암기시 화면고정
    lateinit var itemOverlaySetting: LinearLayout
    lateinit var itemOverlaySettingIcon: ImageView
    lateinit var itemOverlaySettingTitle: TextView
    lateinit var itemOverlaySettingSummary: TextView
    lateinit var itemOverlaySettingUnderline: View

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 나만의 단어장 (마이메모)
    lateinit var userDeliveryPray: LinearLayout
    lateinit var userDeliveryPrayIcon: ImageView
    lateinit var userDeliveryPrayTitle: TextView
    lateinit var userDeliveryPraySummary: TextView
    lateinit var userDeliveryPrayUnderline: View

    ////////////////////////////////////////////////////////////////////////////////////////////////
    // 날씨
    lateinit var weatherSetting: LinearLayout
    lateinit var weatherSettingIcon: ImageView
    lateinit var weatherSettingTitle: TextView
    lateinit var weatherSettingSummary: TextView
    lateinit var weatherSettingUnderline: View



    /**
     * Must be called before setUpItems, because initOverlay reads strings from the activity.
     */
    open fun initialize(activity: SettingActivity2) {
        baseActivity = activity
    }


    /**
     * The bind steps run before applyTints because the tint methods touch child views that exist
     * only after the bind methods assign them. Reversing the order would throw on an uninitialized
     * lateinit property.
     */
    open fun setUpItems() {
        // 복습 설정 세팅
        bindReviewSettingItem()

        // 복습 알림 수신 세팅
        bindReviewReceiveItem()

        // 학습한단어통계
        bindLearnedStatisticsItem()

        // 복습암기시 화면고정 세팅
        initOverlay()

        // 나만의 단어장
        bindUserDeliveryPrayItem()

        // 날씨
        initWeather()

        applyTints()
    }


    /**
     * No icon is set here; tintReviewItems supplies it later.
     */
    fun bindReviewSettingItem() {
        itemReviewSettingIcon = itemReviewSetting.findViewById(R.id.image_item_setting_icon)
        itemReviewSettingTitle = itemReviewSetting.findViewById(R.id.text_item_setting_title)
        itemReviewSettingSummary = itemReviewSetting.findViewById(R.id.text_item_setting_summary)
        itemReviewSettingUnderline = itemReviewSetting.findViewById(R.id.underline)
        // 제목
        itemReviewSettingTitle.setText(R.string.delivery_settings)
        // 요약(summary) 숨김
        itemReviewSettingSummary.visibility = View.GONE

    }

    fun bindReviewReceiveItem() {
        itemReviewReceiveSettingIcon = itemReviewReceiveSetting.findViewById(R.id.image_item_setting_icon)
        itemReviewReceiveSettingTitle = itemReviewReceiveSetting.findViewById(R.id.text_item_setting_title)
        itemReviewReceiveSettingSummary = itemReviewReceiveSetting.findViewById(R.id.text_item_setting_summary)
        itemReviewReceiveSettingUnderline = itemReviewReceiveSetting.findViewById(R.id.underline)
        itemReviewReceiveSettingToggle = itemReviewReceiveSetting.findViewById(R.id.check_item_setting_toggle)
        // 제목
        itemReviewReceiveSettingTitle.setText(R.string.delivery_receive_settings)
        // 요약(summary) 표시
        itemReviewReceiveSettingSummary.visibility = View.VISIBLE
        itemReviewReceiveSettingSummary.setText(R.string.delivery_receive_settings_comment)

        itemReviewReceiveSettingTitle.setText(R.string.delivery_receive_settings)

        itemReviewReceiveSettingToggle.visibility = View.VISIBLE
        // The stored receive flag is read with true as the default argument, so a fresh install
        // shows the toggle checked.
        itemReviewReceiveSettingToggle.isChecked =
            Prefs.get(
                DeliveryAlarmReceiver.receiveKey(), true
            )

    }

    fun bindLearnedStatisticsItem() {
        itemLearnedStatisticsIcon = itemLearnedStatistics.findViewById(R.id.image_item_setting_icon)
        itemLearnedStatisticsTitle = itemLearnedStatistics.findViewById(R.id.text_item_setting_title)
        itemLearnedStatisticsSummary = itemLearnedStatistics.findViewById(R.id.text_item_setting_summary)
        itemLearnedStatisticsUnderline = itemLearnedStatistics.findViewById(R.id.underline)
        // 아이콘
        itemLearnedStatisticsIcon.setImageResource(R.drawable.setting_statistic)
        // 제목
        itemLearnedStatisticsTitle.setText(R.string.statistic_learned)
        // 요약
        itemLearnedStatisticsSummary.setText(R.string.statistic_learned_sub)
    }

    /**
     * Unlike the other bind methods, this one applies its own theme colours, because applyTints
     * has no step for this row.
     */
    fun bindUserDeliveryPrayItem() {
        userDeliveryPrayIcon = userDeliveryPray.findViewById(R.id.image_item_setting_icon)
        userDeliveryPrayTitle = userDeliveryPray.findViewById(R.id.text_item_setting_title)
        userDeliveryPraySummary = userDeliveryPray.findViewById(R.id.text_item_setting_summary)
        userDeliveryPrayUnderline = userDeliveryPray.findViewById(R.id.underline)

        userDeliveryPrayIcon.setImageResource(R.drawable.icon_memo_delivery)
        userDeliveryPrayTitle.setText(R.string.setting_my_delivery_title)
        userDeliveryPraySummary.setText(R.string.setting_my_delivery_ment)
        userDeliveryPraySummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())

        ThemeHelper.styleSettingItem(userDeliveryPray, userDeliveryPrayTitle)
        userDeliveryPrayUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }


    /**
     * Only the two review rows, the statistics row and the headers are tinted here. The overlay,
     * memo and weather rows style themselves while they are being bound.
     */
    fun applyTints() {
        tintReviewItems()
        tintLearnedStatisticsItems()
        // 헤더 스타일
        ThemeHelper.styleTextHex(headerDelivery)
        ThemeHelper.styleTextHex(headerOverlay)
    }



    fun tintLearnedStatisticsItems() {
        ThemeHelper.styleSettingItem(itemLearnedStatistics, itemLearnedStatisticsTitle)
        itemLearnedStatisticsSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        itemLearnedStatisticsUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())
    }

    fun tintReviewItems() {
        // 복습 설정: 아이콘 + 제목
        itemReviewSettingIcon.setImageResource(R.drawable.lannovik_delivery_total_icon_gray)
        ThemeHelper.styleSettingItem(itemReviewSetting, itemReviewSettingTitle)
        itemReviewSettingSummary.setTextColor(
            ThemeHelper.getSettingItemSummaryColor()
        )
        itemReviewSettingUnderline.setBackgroundColor(
            ThemeHelper.getDividerListColor()
        )


        itemReviewReceiveSettingIcon.setImageResource(R.drawable.ic_delivery_noti)
        ThemeHelper.styleSettingItem(itemReviewReceiveSetting, itemReviewReceiveSettingTitle)
        itemReviewReceiveSettingSummary.setTextColor(
            ThemeHelper.getSettingItemSummaryColor()
        )
        itemReviewReceiveSettingUnderline.setBackgroundColor(
            ThemeHelper.getDividerListColor()
        )
        // The checkbox drawable comes from the theme, so the toggle matches the current colour
        // scheme.
        itemReviewReceiveSettingToggle.setButtonDrawable( ThemeHelper.getCheckboxThemeDrawable())

    }

    /**
     * A row click flips the toggle by hand and then stores the new state, so the preference always
     * matches the checkbox. For example, if the toggle was checked, it becomes unchecked, false is
     * stored and no permission request is made. If it was unchecked, it becomes checked, true is
     * stored, and alarm permission is then requested if an activity was set.
     */
    internal open fun onClickReviewReceiveSetting() {
        val check = itemReviewReceiveSettingToggle.isChecked
        itemReviewReceiveSettingToggle.isChecked = !check
        Prefs.set(DeliveryAlarmReceiver.receiveKey(), itemReviewReceiveSettingToggle.isChecked)
        if (itemReviewReceiveSettingToggle.isChecked) {
            if (::baseActivity.isInitialized) {
                AlarmPermissionHelper.requestPermission(baseActivity)
            }
        }
    }

    /**
     * The tag identifies the dialog in the fragment manager. This reads baseActivity without
     * checking it, so initialize must have run first.
     */
    internal open fun onClickReviewSetting() {
        val dialog = DialogDeliverySetting()
        dialog.show(baseActivity.supportFragmentManager, "DialogSettingReview")
    }



    /**
     * The row appears only when PermissionHelper.canDraw returns false for the app context.
     * Otherwise the row and its header are both hidden, and the row's child views are never bound.
     */
    open fun initOverlay() {
        if (!PermissionHelper.canDraw(AppContext.getContext())) {
            itemOverlaySetting.setVisibility(View.VISIBLE)
            // Reads the delay stored under the ContinuousUseOverlay key, falling back to
            // OverlayDurationDialog.defaultValue.
            val duration = Prefs.get(
                ContinuousUseOverlay.getDelayTimeKey(), OverlayDurationDialog.defaultValue()
            )

            // The delay text from ContinuousUseOverlay.formatDelay is substituted into the title
            // resource, so the row's title shows the current duration.
            val label = String.format(
                baseActivity.getString(R.string.setting_overlay_continuous_use),
                ContinuousUseOverlay.formatDelay(baseActivity, duration)
            )


            itemOverlaySettingIcon = itemOverlaySetting.findViewById(R.id.image_item_setting_icon)
            itemOverlaySettingTitle = itemOverlaySetting.findViewById(R.id.text_item_setting_title)
            itemOverlaySettingSummary = itemOverlaySetting.findViewById(R.id.text_item_setting_summary)
            itemOverlaySettingUnderline = itemOverlaySetting.findViewById(R.id.underline)
            itemOverlaySettingIcon.setImageResource(R.drawable.overlay_alarm_setting)
            itemOverlaySettingTitle.setText(label)
            itemOverlaySettingSummary.setText(R.string.setting_overlay_continuous_use_ment)
            itemOverlaySettingSummary.setTextColor(ThemeHelper.getSettingItemSummaryColor())


            itemOverlaySettingUnderline.setBackgroundColor(ThemeHelper.getDividerListColor())

            ThemeHelper.styleSettingItem(itemOverlaySetting, itemOverlaySettingTitle)

        } else {
            itemOverlaySetting!!.visibility = View.GONE
            headerOverlay.visibility = View.GONE
        }
    }

    /**
     * Relies on initOverlay having bound itemOverlaySettingTitle, which happens only in its
     * visible branch. If this runs while the row is hidden, picking a duration reaches an
     * uninitialized property.
     */
    open fun showOverlayDurationPicker() {
        if (::baseActivity.isInitialized) {
            val dialog = OverlayDurationDialog(baseActivity)

            // 선택 후 저장된 값으로 제목 갱신
            dialog.setOnDurationSelected { _ ->
                val newValue = Prefs.get(
                    ContinuousUseOverlay.getDelayTimeKey(),
                    OverlayDurationDialog.defaultValue()
                )
                // The callback ignores its argument and rereads Prefs, so the title reflects
                // whatever value the dialog stored, formatted the same way as in initOverlay.
                val label = String.format(
                    baseActivity.getString(R.string.setting_overlay_continuous_use),
                    ContinuousUseOverlay.formatDelay(baseActivity, newValue)
                )
                itemOverlaySettingTitle.text = label
            }
            dialog.show()
        }
    }


    /**
     * The row is bound and styled in every case; only the Prefs check at the end decides whether
     * the row and its underline are shown.
     */
    open fun initWeather() {
        weatherSettingIcon = weatherSetting.findViewById(R.id.image_item_setting_icon)
        weatherSettingTitle = weatherSetting.findViewById(R.id.text_item_setting_title)
        weatherSettingSummary = weatherSetting.findViewById(R.id.text_item_setting_summary)
        weatherSettingUnderline = weatherSetting.findViewById(R.id.underline)
        weatherSettingIcon.setImageResource(R.drawable.ic_weather)
        weatherSettingTitle.setText(R.string.setting_weather_title)
        weatherSettingSummary.visibility = View.GONE
        ThemeHelper.styleSettingItem(weatherSetting, weatherSettingTitle)


        // The flag is read with false as the default argument, so the row stays hidden until true
        // is stored under this key.
        if (Prefs.get("show_weather_delivery", false)) {
            weatherSetting.visibility = View.VISIBLE
            weatherSettingUnderline.visibility = View.VISIBLE
        } else {
            weatherSetting.visibility = View.GONE
            weatherSettingUnderline.visibility = View.GONE
        }
    }

    /**
     * There is no try block here, so a failure to start the activity propagates to the caller,
     * unlike in startLearnStatisticsActivity.
     */
    open fun startMyMemoDeliverySettingActivity() {
        val context = baseActivity
        val intent = Intent(context, MyMemoDeliverySettingActivity::class.java)
        context.startActivity(intent)
    }

    /**
     * Any exception from building or starting the intent is swallowed, so a failed launch leaves
     * the settings screen unchanged and shows no message.
     */
    open fun startLearnStatisticsActivity() {
        try {
            val intent = Intent(baseActivity, LearnStatisticsActivity::class.java)
            baseActivity.startActivity(intent)
        } catch (ex: Exception) {
            // 실행 실패는 무시
        }
    }

    /**
     * The theme colour and checkbox drawable are passed in before show, so the dialog matches the
     * current theme. Nothing happens if initialize was never called.
     */
    open fun showWeatherSettingDialog() {
        if (::baseActivity.isInitialized) {
            DialogWeatherSettingCore(baseActivity).apply {
                setThemeColor(ThemeHelper.getNorColor())
                setCheckboxRes(ThemeHelper.getCheckboxThemeDrawable())
                show()
            }
        }
    }
}
