/*
 * Shows a settings screen that switches a set of notification options stored in Prefs on and off,
 * with a preview at the top. onCreate creates the binding, initViews fills each row from Prefs and
 * wires its click handler, and applyTheme then styles everything. Each of the seven review rows
 * writes its own boolean key; checkAtLeastOne undoes a change that would turn all seven off, and
 * setTopNotiImage then picks the preview icon from the same keys. The matching-game row shows or
 * cancels its own notification at once and is outside that rule. Destroying the activity sends a
 * settings-changed broadcast.
 */
package lib.lannovik.setting.noti

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityReviewNotifySettingBinding

import unnamed.Analytics
import unnamed.AppContext
import unnamed.CategoryRepository2
import unnamed.NotiKeys
import unnamed.Prefs
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.WordNotifier

/**
 * Every row uses the same included item layout with icon, title, summary, checkbox and underline
 * views, so initViews and applyTheme treat all eight rows the same way, with small differences
 * noted per row.
 */
class NotiReviewSettingActivity : LockScreenActivity2() {

    /**
     * Assigned once in onCreate. Reading it before then throws
     * UninitializedPropertyAccessException, so initViews, applyTheme and setTopNotiImage may only
     * run after that assignment.
     */
    lateinit var binding: ActivityReviewNotifySettingBinding

    /**
     * Styles the headers, title bar, background and all eight rows through ThemeHelper. It runs
     * after initViews, so any property it sets on a view replaces what initViews set there.
     */
    private fun applyTheme(){
        ThemeHelper.styleTextHex(binding.headerNoti01)
        ThemeHelper.styleTextHex(binding.headerNoti02)
        // Replaces the second header's text with the header_noti_panel string, formatted with the
        // argument "2".
        binding.headerNoti02.text = resources.getString(R.string.header_noti_panel,"2")

        binding.layoutTitle.setBackgroundColor(ThemeHelper.getNorColor())
        binding.root.setBackgroundColor(ThemeHelper.getBgContentColor())

        // Each row takes the same two steps: applyThemeButton styles its title, summary and
        // checkbox, then its divider gets a color. A new row needs both calls here as well as its
        // setup in initViews.
        binding.itemUnknownCertain.root.applyThemeButton(
            binding.itemUnknownCertain.textItemSettingTitle,
            binding.itemUnknownCertain.textItemSettingSummary,
            binding.itemUnknownCertain.checkItemSettingToggle
        )
        binding.itemUnknownCertain.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        binding.itemInterval.root.applyThemeButton(
            binding.itemInterval.textItemSettingTitle,
            binding.itemInterval.textItemSettingSummary,
            binding.itemInterval.checkItemSettingToggle
        )
        binding.itemInterval.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        binding.itemToday.root.applyThemeButton(
            binding.itemToday.textItemSettingTitle,
            binding.itemToday.textItemSettingSummary,
            binding.itemToday.checkItemSettingToggle
        )
        binding.itemToday.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        binding.itemYesterday.root.applyThemeButton(
            binding.itemYesterday.textItemSettingTitle,
            binding.itemYesterday.textItemSettingSummary,
            binding.itemYesterday.checkItemSettingToggle
        )
        binding.itemYesterday.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        binding.itemWeek.root.applyThemeButton(
            binding.itemWeek.textItemSettingTitle,
            binding.itemWeek.textItemSettingSummary,
            binding.itemWeek.checkItemSettingToggle
        )
        binding.itemWeek.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        binding.itemMonth.root.applyThemeButton(
            binding.itemMonth.textItemSettingTitle,
            binding.itemMonth.textItemSettingSummary,
            binding.itemMonth.checkItemSettingToggle
        )
        binding.itemMonth.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        binding.itemStudy.root.applyThemeButton(
            binding.itemStudy.textItemSettingTitle,
            binding.itemStudy.textItemSettingSummary,
            binding.itemStudy.checkItemSettingToggle
        )
        binding.itemStudy.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        binding.itemMatchingGame.root.applyThemeButton(
            binding.itemMatchingGame.textItemSettingTitle,
            binding.itemMatchingGame.textItemSettingSummary,
            binding.itemMatchingGame.checkItemSettingToggle
        )
        binding.itemMatchingGame.underline.setBackgroundColor(ThemeHelper.getDividerListColor())

        ThemeHelper.styleButton(binding.btnDone)
    }

    /**
     * An extension on a row's root view, so this is the row itself. It is passed to
     * styleSettingItem together with the row's title.
     */
    private fun View.applyThemeButton(titleText: TextView, summaryText:TextView, checkboxToggle:CheckBox){
        // Sets the shared container background on every call, not only the row's own views. With
        // eight rows, it is set eight times to the same color.
        binding.container.setBackgroundColor(ThemeHelper.getBgContentColor())
        ThemeHelper.styleSettingItem(this, titleText)
        summaryText.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        checkboxToggle.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
    }

    /**
     * Shows a toast and returns false only when all seven review keys read false. A key that was
     * never written counts as on because of the true default. The matching-game key is not
     * checked. Callers must save their new value to Prefs before calling, because the check reads
     * Prefs rather than the checkboxes.
     */
    private fun checkAtLeastOne():Boolean{
        if(
            !Prefs.get(NotiKeys.keyUnknownCertain(), true) &&
            !Prefs.get(NotiKeys.keyInterval(), true) && !Prefs.get(NotiKeys.keyToday(), true) && !Prefs.get(NotiKeys.keyYesterday(), true) &&
            !Prefs.get(NotiKeys.keyWeek(), true) && !Prefs.get(NotiKeys.keyMonth(), true) && !Prefs.get(NotiKeys.keyStudy(), true)
        ){
            //토스트로 표시한다.
            ToastHelper.show(getString(R.string.msg_noti_at_least_one))
            return false
        }

        return true
    }

    /**
     * Fills the preview and the eight rows. setTopNotiImage runs first so the preview icon matches
     * the saved keys before any click.
     */
    private fun initViews(){
        with(binding){
            setTopNotiImage()

            // Finishing leads to onDestroy, which sends the change broadcast.
            btnDone.setOnClickListener {
                finish()
            }


            // The preview always looks up this same item id, whatever the saved settings are.
            val testItemNum = 100
            val item = CategoryRepository2.findItemById(testItemNum)
            // If findItemById returns null, the two preview texts keep the values the layout gives
            // them.
            item?.let {
                textMainContent.text = WordNotifier.maskContent(it.item.displayWord,it.item.itemType)
                textMean.text = it.item.plainMeaning
            }

            // Tints the bottom preview field's background with the color saved under
            // KEY_NOTI_COLOR. The parsed default is used when nothing is saved. The background
            // must be non-null, or this call throws.
            fieldNotiBottom.background.setTint(
                Prefs.get(
                    "KEY_NOTI_COLOR",
                    Color.parseColor("#fefdcf")
                )
            )

            itemUnknownCertain.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_category_both)
            val headerText = getString(R.string.unknown_certain)
            val subText = getString(R.string.txt_noti_origin)
            // The title is the header followed directly by the sub text, and the span below
            // shrinks only the sub text to three quarters size. For example, a 5-character header
            // and a 4-character sub text give a span from 5 to 9. Exclusive edges keep text
            // inserted at either end out of the span.
            val unknownCategory = SpannableString(headerText + subText)
            unknownCategory.setSpan(
                RelativeSizeSpan(0.75f),
                headerText.length,
                headerText.length + subText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            itemUnknownCertain.textItemSettingTitle.text = unknownCategory
            // The summary is hidden on this row and the next four; only the study and
            // matching-game rows show a summary line.
            itemUnknownCertain.checkItemSettingToggle.visibility = View.VISIBLE
            itemUnknownCertain.textItemSettingSummary.visibility = View.GONE
            // The checkbox starts from the saved key with the same true default that
            // checkAtLeastOne and setTopNotiImage use, so a key never saved shows as checked.
            itemUnknownCertain.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyUnknownCertain(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemUnknownCertain.checkItemSettingToggle.isEnabled = false

            // The order is flip, save, then check, because the new value must be in Prefs before
            // checkAtLeastOne reads it. If the change would leave all seven review keys off, the
            // flip is undone on both the checkbox and Prefs. Example: only this row is on. Tapping
            // it writes false, the check finds seven false keys and shows the toast, and the row
            // is written back to true.
            itemUnknownCertain.root.setOnClickListener {
                itemUnknownCertain.checkItemSettingToggle.isChecked = !itemUnknownCertain.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyUnknownCertain(), itemUnknownCertain.checkItemSettingToggle.isChecked)
                if(!checkAtLeastOne()){
                    itemUnknownCertain.checkItemSettingToggle.isChecked = !itemUnknownCertain.checkItemSettingToggle.isChecked
                    Prefs.set(NotiKeys.keyUnknownCertain(), itemUnknownCertain.checkItemSettingToggle.isChecked)
                }
                // Runs whether or not the change was undone, so the preview icon always follows
                // the current keys.
                setTopNotiImage()
            }

            itemInterval.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_interval)
            itemInterval.textItemSettingTitle.text = getString(R.string.review_interval)
            itemInterval.checkItemSettingToggle.visibility = View.VISIBLE
            itemInterval.textItemSettingSummary.visibility = View.GONE
            itemInterval.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyInterval(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemInterval.checkItemSettingToggle.isEnabled = false

            // Same flip, save, check and undo sequence as the row above, here for the interval
            // key. The today, yesterday, week, month and study rows below repeat it with their own
            // keys.
            itemInterval.root.setOnClickListener {
                itemInterval.checkItemSettingToggle.isChecked = !itemInterval.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyInterval(), itemInterval.checkItemSettingToggle.isChecked)
                if(!checkAtLeastOne()){
                    itemInterval.checkItemSettingToggle.isChecked = !itemInterval.checkItemSettingToggle.isChecked
                    Prefs.set(NotiKeys.keyInterval(), itemInterval.checkItemSettingToggle.isChecked)
                }
                setTopNotiImage()
            }

            itemToday.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_today)
            itemToday.textItemSettingTitle.text = getString(R.string.review_today_history)
            itemToday.checkItemSettingToggle.visibility = View.VISIBLE
            itemToday.textItemSettingSummary.visibility = View.GONE
            itemToday.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyToday(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemToday.checkItemSettingToggle.isEnabled = false

            itemToday.root.setOnClickListener {
                itemToday.checkItemSettingToggle.isChecked = !itemToday.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyToday(), itemToday.checkItemSettingToggle.isChecked)
                if(!checkAtLeastOne()){
                    itemToday.checkItemSettingToggle.isChecked = !itemToday.checkItemSettingToggle.isChecked
                    Prefs.set(NotiKeys.keyToday(), itemToday.checkItemSettingToggle.isChecked)
                }
                setTopNotiImage()
            }

            itemYesterday.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_yesterday)
            itemYesterday.textItemSettingTitle.text = getString(R.string.review_yesterday_history)
            itemYesterday.checkItemSettingToggle.visibility = View.VISIBLE
            itemYesterday.textItemSettingSummary.visibility = View.GONE
            itemYesterday.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyYesterday(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemYesterday.checkItemSettingToggle.isEnabled = false

            itemYesterday.root.setOnClickListener {
                itemYesterday.checkItemSettingToggle.isChecked = !itemYesterday.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyYesterday(), itemYesterday.checkItemSettingToggle.isChecked)
                if(!checkAtLeastOne()){
                    itemYesterday.checkItemSettingToggle.isChecked = !itemYesterday.checkItemSettingToggle.isChecked
                    Prefs.set(NotiKeys.keyYesterday(), itemYesterday.checkItemSettingToggle.isChecked)
                }
                setTopNotiImage()
            }

            itemWeek.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_week)
            itemWeek.textItemSettingTitle.text = getString(R.string.review_week_history)
            itemWeek.checkItemSettingToggle.visibility = View.VISIBLE
            itemWeek.textItemSettingSummary.visibility = View.GONE
            itemWeek.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyWeek(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemWeek.checkItemSettingToggle.isEnabled = false

            itemWeek.root.setOnClickListener {
                itemWeek.checkItemSettingToggle.isChecked = !itemWeek.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyWeek(), itemWeek.checkItemSettingToggle.isChecked)
                if(!checkAtLeastOne()){
                    itemWeek.checkItemSettingToggle.isChecked = !itemWeek.checkItemSettingToggle.isChecked
                    Prefs.set(NotiKeys.keyWeek(), itemWeek.checkItemSettingToggle.isChecked)
                }
                setTopNotiImage()
            }

            itemMonth.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_month)
            itemMonth.textItemSettingTitle.text = getString(R.string.review_month_history)
            itemMonth.checkItemSettingToggle.visibility = View.VISIBLE
            itemMonth.textItemSettingSummary.visibility = View.GONE
            itemMonth.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyMonth(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemMonth.checkItemSettingToggle.isEnabled = false

            itemMonth.root.setOnClickListener {
                itemMonth.checkItemSettingToggle.isChecked = !itemMonth.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyMonth(), itemMonth.checkItemSettingToggle.isChecked)
                if(!checkAtLeastOne()){
                    itemMonth.checkItemSettingToggle.isChecked = !itemMonth.checkItemSettingToggle.isChecked
                    Prefs.set(NotiKeys.keyMonth(), itemMonth.checkItemSettingToggle.isChecked)
                }
                setTopNotiImage()
            }

            itemStudy.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_study)
            itemStudy.textItemSettingTitle.text = getString(R.string.review_study_history)
            itemStudy.checkItemSettingToggle.visibility = View.VISIBLE
            // Unlike the five rows above, this summary stays visible and shows the study kinds
            // text.
            itemStudy.textItemSettingSummary.text = getString(R.string.txt_study_kinds)
            itemStudy.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyStudy(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemStudy.checkItemSettingToggle.isEnabled = false

            itemStudy.root.setOnClickListener {
                itemStudy.checkItemSettingToggle.isChecked = !itemStudy.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyStudy(), itemStudy.checkItemSettingToggle.isChecked)
                if(!checkAtLeastOne()){
                    itemStudy.checkItemSettingToggle.isChecked = !itemStudy.checkItemSettingToggle.isChecked
                    Prefs.set(NotiKeys.keyStudy(), itemStudy.checkItemSettingToggle.isChecked)
                }
                setTopNotiImage()
            }

            // The icon comes from ThemeHelper rather than a fixed drawable like the other rows.
            itemMatchingGame.imageItemSettingIcon.setImageResource(ThemeHelper.getMatchingGameNotiIcon())
            itemMatchingGame.textItemSettingTitle.text = getString(R.string.title_matching_game)
            itemMatchingGame.checkItemSettingToggle.visibility = View.VISIBLE
            itemMatchingGame.textItemSettingSummary.text = getString(R.string.comment_matching_game)
            itemMatchingGame.checkItemSettingToggle.isChecked =
                Prefs.get(NotiKeys.keyMatchingGame(), true)
            //버튼은 막고, 뷰만 클릭가능하게....
            itemMatchingGame.checkItemSettingToggle.isEnabled = false

            // This row has no at-least-one check and does not refresh the preview icon, so it can
            // be off while only one review row is on.
            itemMatchingGame.root.setOnClickListener {
                itemMatchingGame.checkItemSettingToggle.isChecked = !itemMatchingGame.checkItemSettingToggle.isChecked
                Prefs.set(NotiKeys.keyMatchingGame(), itemMatchingGame.checkItemSettingToggle.isChecked)
                // Logs the new checked state on each tap, before the notification is shown or
                // cancelled.
                Analytics.logSignedEvent("noti_count_match_0523",itemMatchingGame.checkItemSettingToggle.isChecked)
                // Acts on the notification right away rather than relying on the broadcast sent
                // from onDestroy.
                if(itemMatchingGame.checkItemSettingToggle.isChecked){
                    //show
                    WordNotifier.showMatchNotification(this@NotiReviewSettingActivity)
                }else{
                    //cancel
                    WordNotifier.cancelMatchNotification(this@NotiReviewSettingActivity)
                }
            }
        }
    }

    /**
     * Picks the preview icon from the first enabled key, in a fixed order: unknown-certain,
     * interval, today, yesterday, week, month, study. Example: with unknown-certain and interval
     * off and today on, the today icon is shown. If all seven are off, no branch runs and the icon
     * stays as it was. The row clicks prevent that state through checkAtLeastOne.
     */
    private fun setTopNotiImage(){
        with(binding){
            if(Prefs.get(NotiKeys.keyUnknownCertain(), true)){
                imgType.setImageResource(R.drawable.ic_noti_category_both)
            }else if(Prefs.get(NotiKeys.keyInterval(), true)){
                imgType.setImageResource(R.drawable.ic_noti_interval)
            }else if(Prefs.get(NotiKeys.keyToday(), true)){
                imgType.setImageResource(R.drawable.ic_noti_today)
            }else if(Prefs.get(NotiKeys.keyYesterday(), true)){
                imgType.setImageResource(R.drawable.ic_noti_yesterday)
            }else if(Prefs.get(NotiKeys.keyWeek(), true)){
                imgType.setImageResource(R.drawable.ic_noti_week)
            }else if(Prefs.get(NotiKeys.keyMonth(), true)){
                imgType.setImageResource(R.drawable.ic_noti_month)
            }else if(Prefs.get(NotiKeys.keyStudy(), true)){
                imgType.setImageResource(R.drawable.ic_noti_study)
            }
        }
    }

    /**
     * The binding must exist before initViews and applyTheme run. applyTheme runs last so its
     * styling lands on top of the content that initViews sets.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflates the layout, sets it as the content view and returns the generated binding in
        // one call.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_notify_setting)

        initViews()
        applyTheme()
    }

    /**
     * The broadcast is sent on every destroy, whether or not a setting changed.
     */
    override fun onDestroy() {
        super.onDestroy()
        // The intent carries only the action and no extras, so the changed values themselves stay
        // in Prefs.
        sendBroadcast(Intent(AppContext.ACTION_NOTI_SETTING_CHANGED))
    }
}
