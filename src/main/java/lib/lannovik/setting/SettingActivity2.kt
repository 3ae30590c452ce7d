/*
 * Settings screen activity that hands itself to a set of sub-panels on creation, refreshes
 * learning counts on resume and on count-refresh events, and runs a slide-up review popup and the
 * exit path. initView builds the popup through getPopup and then applies theme colors to the fixed
 * views, so every lateinit view must be assigned before it runs. The "CLICK_ICON" intent extra
 * picks one of two modes. When it is true, the popup, dim layer and lockscreen button show, and
 * back opens the main screen in app mode. Otherwise the close button shows, a "close_setting" ad
 * is preloaded, and back shows a full-screen native ad before finishing.
 */
package lib.lannovik.setting

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import java.text.DecimalFormat

import lib.page.core.ad.nativead.AdDialog
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.data.Item2
import lib.lannovik.databinding.PopupReviewItemBinding
import lib.lannovik.databinding.PopupSlideMainBinding

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import unnamed.AdController
import unnamed.AppContext
import unnamed.AppInfoSub
import unnamed.AdUnitStatus
import unnamed.CategoryRepository2
import unnamed.CountRefreshEvent
import unnamed.FontHelper
import unnamed.Logger2
import unnamed.MeaningFormatter
import unnamed.Navigator
import unnamed.Prefs
import unnamed.SettingItemsBinder
import unnamed.SettingItemsController
import unnamed.SettingPresenter
import unnamed.StudyReviewManager
import unnamed.TextFormatter
import unnamed.ThemeHelper
import unnamed.TtsSettingsPanel
import unnamed.WordStore

/**
 * 설정 화면
 */
open class SettingActivity2 : LockScreenActivity2() {
    val TAG = "gmlgmldus"

    private var isOpenAD = false

    lateinit var scroll: ScrollView

    /**
     * getPopup binds the first child of this layout as a PopupSlideMainBinding, so child 0 must be
     * the root of that popup layout.
     */
    lateinit var popup_slide_main: RelativeLayout
    /**
     * Shown and hidden together with popup_slide_main, both in getPopup and in the mainField click
     * handler.
     */
    lateinit var popup_dim: FrameLayout
    lateinit var bg: LinearLayout
    lateinit var button_close: Button
    lateinit var btn_lockscreen_container: LinearLayout
    lateinit var btn_lockscreen: Button
    lateinit var ad_layout: RelativeLayout
    lateinit var open_ad_status: TextView

    /**
     * Set to false when a review row is tapped, just before Navigator.openPopup is called.
     */
    var canOpenAdEvent = true

    lateinit var mAppInfoSub: AppInfoSub

    /**
     * The sub-panel properties below are read in onCreate right after super.onCreate. If any is
     * still unassigned at that point, Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var mLearnInfoSub: LearnInfoSub
    lateinit var mDeliverySub: DeliverySub
    lateinit var mSelectMode: SelectModeSub

    lateinit var mSupportSub: SettingPresenter
    lateinit var mGeneralSub: SettingItemsBinder
    lateinit var mPronunciationSub: TtsSettingsPanel
    lateinit var mOthersSub: SettingItemsController

    /**
     * Each sub-panel receives this activity through its own initialize or attach call. mAppInfoSub
     * is the last to receive it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ThemeHelper.applyStatusBarTheme(this)

        mLearnInfoSub.initialize(this)
        mDeliverySub.initialize(this)
        mSelectMode.initialize(this)

        mSupportSub.attachActivity(this)

        mGeneralSub.attach(this)

        mPronunciationSub.attach(this)

        mOthersSub.attach(this)

        mAppInfoSub.initialize(this)
    }

    override fun onStart() {
        super.onStart()
    }

    /**
     * Tells Navigator the activity resumed and refreshes the level count. Because of the !!,
     * adController must be non-null here or a NullPointerException is thrown.
     */
    override fun onResume() {
        super.onResume()
        Navigator.onActivityResumed(this)

        mLearnInfoSub.updateLearnLevelCount()


        adController!!.setContainerColor(ThemeHelper.getNorColor())

        // The status label's visibility follows the stored flag on every resume. onAppOpenEvent
        // writes text into the label only while it is visible.
        if(Prefs.get(AdController.openAdStatusKey, false)){
            open_ad_status.visibility = View.VISIBLE
        }else{
            open_ad_status.visibility = View.GONE
        }
    }

    /**
     * Refreshes both learning counts and scrolls back to the top.
     */
    fun resetUi(){
        mLearnInfoSub.updateLearnCount()

        mLearnInfoSub.updateLearnLevelCount()

        scroll.fullScroll(ScrollView.FOCUS_UP)
    }

    /**
     * getPopup runs before applyTheme. Both touch lateinit views that must already be set.
     */
    fun initView() {
        getPopup()
        applyTheme()
    }

    /**
     * The cast of button_close is a widening one, since Button extends TextView.
     */
    private fun applyTheme(){
        bg.setBackgroundColor(ThemeHelper.getBgContentColor())
        button_close.setBackgroundResource(ThemeHelper.getBackgroundRectSelector())
        FontHelper.setFont(button_close as TextView, "font/Quicksand-Bold.ttf")
        btn_lockscreen_container.setBackgroundColor(ThemeHelper.getNorColor())
    }

    /**
     * EventBus delivers this on the main thread. Only the learn count is refreshed, not the level
     * count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCountRefresh(event: CountRefreshEvent) {
        mLearnInfoSub.updateLearnCount()
    }

    /**
     * Builds "<unitId>\n<STATE>" from the status code, for example unit "X" with status 1 gives
     * "X\nLOADED". Any other code leaves the text empty. Status 2 also pauses the banner before
     * the text is built.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOpenEvent(event: AdUnitStatus){
        var statusText = ""
        // -1: idle, 0: fail, 1: loaded, 2: shown
        when(event.getStatus()){
            -1 ->{
                statusText = event.getUnitId() + "\n" + "IDLE"
            }
            0 ->{
                statusText = event.getUnitId() + "\n" + "FAIL"
            }
            1 ->{
                statusText = event.getUnitId() + "\n" + "LOADED"
            }
            2 ->{
                adController?.pauseBanner()

                statusText = event.getUnitId() + "\n" + "SHOW"
            }
        }
        // A hidden label is not written, so it keeps its previous text until it becomes visible
        // and the next event arrives.
        if(open_ad_status != null && open_ad_status.visibility == View.VISIBLE) {
            open_ad_status.text = statusText
        }
    }

    /**
     * Without CLICK_ICON, a native ad for the "close_setting" placement is shown. Both the dismiss
     * and the fail callbacks call finishAdFlow and then finish, so the screen closes whether or
     * not the ad appears. With CLICK_ICON, it goes straight to the main screen.
     */
    override fun onBackPressed() {
        Logger2.log("JDOE", "SETTING ONBACKPRESSED")
        if(intent.getBooleanExtra("CLICK_ICON", false) == false){
            showNativeFullScreenAds(object : AdDialog.Listener {
                override fun onDismiss() {
                    Navigator.finishAdFlow(this@SettingActivity2, true)
                    this@SettingActivity2.finish()
                }

                override fun onFail() {
                    Navigator.finishAdFlow(this@SettingActivity2, true)
                    this@SettingActivity2.finish()
                }
            }, "close_setting")
        } else {
            Navigator.openMainInAppMode(this)
            finish()
        }
    }

    /**
     * Goes through the same path as the back key.
     */
    fun onClickButtonClose(){
        onBackPressed()
    }

    fun getPopup() {
        // Same action as the popup's start button: finish this screen and open the main screen in
        // app mode.
        btn_lockscreen.setOnClickListener {
            finish()
            Navigator.openMainInAppMode(this@SettingActivity2)
        }

        val binding = PopupSlideMainBinding.bind(popup_slide_main.getChildAt(0))

        // SRC_IN keeps the background's shape and alpha but replaces its color with the theme
        // color.
        binding.popupTitle.getBackground().setColorFilter(
            PorterDuffColorFilter(
                ThemeHelper.getNorColor(),
                PorterDuff.Mode.SRC_IN
            )
        )

        setReviewContents(binding)

        setCountText(binding)

        binding.popupMain.getBackground().setColorFilter(
            PorterDuffColorFilter(
                ThemeHelper.getBgContentColor(),
                PorterDuff.Mode.SRC_IN
            )
        )
        binding.btnStart.setBackgroundResource(ThemeHelper.getStartLockscreenBg())

        Logger2.log("JDOE", "btnStartLockscreen :: " + binding.btnStart.getVisibility())

        // Tapping the area around the popup hides both the popup and the dim layer.
        binding.mainField.setOnClickListener(View.OnClickListener {
            popup_slide_main.setVisibility(View.GONE)
            popup_dim.setVisibility(View.GONE)
        })
        binding.btnStart.setOnClickListener(View.OnClickListener {
            finish()
            Navigator.openMainInAppMode(this@SettingActivity2)
        })

        // swallow clicks so they don't reach mainField and close the popup
        binding.popupMain.setOnClickListener(View.OnClickListener {  })


        // In icon-launch mode the popup opens at once. In the other mode it stays hidden and the
        // ad is preloaded under the same placement name that onBackPressed shows.
        if(intent.getBooleanExtra("CLICK_ICON",false) == true) {
            btn_lockscreen_container.setVisibility(View.VISIBLE)
            button_close.setVisibility(View.GONE)
            popup_slide_main.setVisibility(View.VISIBLE)
            popup_dim.setVisibility(View.VISIBLE)
        } else{
            btn_lockscreen_container.setVisibility(View.GONE)
            button_close.setVisibility(View.VISIBLE)
            popup_slide_main.setVisibility(View.GONE)
            popup_dim.setVisibility(View.GONE)
            preloadAd("close_setting")
        }
    }

    /**
     * "###,###" groups digits by thousands with the locale's separator, for example 12345 becomes
     * "12,345". The yesterdayCount view is filled from getTodayLearnCount.
     */
    fun setCountText(binding: PopupSlideMainBinding) {
        val formatter = DecimalFormat("###,###")

        val studyReviewManager = StudyReviewManager
        val todayCountText = studyReviewManager.getTodayTotalCount()
        binding.todayCount.text = formatter.format(todayCountText.toInt())
        binding.yesterdayCount.text = formatter.format(studyReviewManager.getTodayLearnCount().toInt())
    }

    fun setReviewContents(binding: PopupSlideMainBinding) {
        // The number of review items requested comes from a stored preference and defaults to 3.
        val contents = WordStore.loadReviewItems(Prefs.get("KEY_REVIEW_POPUP_ITEM_LIMIT",3))

        Logger2.log("JDOE", "REVIEW CONTENTS :: " + contents.size)

        // With items present, the list gets a vertical layout manager and a fresh adapter. With
        // none, the empty view shows and its four labels take the theme's title color.
        if(contents.size > 0) {
            binding.empty.visibility = View.GONE

            binding.listField.layoutManager = LinearLayoutManager(this)
            binding.listField.adapter = ItemAdapter(contents)

            binding.listField.visibility = View.VISIBLE
        }
        else {
            binding.listField.visibility = View.GONE
            binding.empty.visibility = View.VISIBLE

            binding.emptyTitle.setTextColor(ThemeHelper.getSettingItemTitleColor())
            binding.emptyFavorite.setTextColor(ThemeHelper.getSettingItemTitleColor())
            binding.emptyUnknown.setTextColor(ThemeHelper.getSettingItemTitleColor())
            binding.emptyUncertain.setTextColor(ThemeHelper.getSettingItemTitleColor())
        }
    }

    /**
     * Builds one row per review item in the given list, and the item count is simply the list
     * size.
     */
    inner class ItemAdapter(val list: ArrayList<WordStore.ReviewItem>) :
        RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        /**
         * attachToParent is false because RecyclerView adds the row view itself.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding: PopupReviewItemBinding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.popup_review_item,
                parent,
                false
            )
            return ItemViewHolder(binding)
        }

        /**
         * Looks up the stored item by the review's word id. When the lookup returns null or the
         * item has no word, nothing is bound and no click listener is set.
         */
        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val review = list[position]
            val item = CategoryRepository2.findItemById(review.wordId())
            if (item != null && item.item != null && item.item.wordTagOrWord != null) {
                Logger2.log("JDOE", "POPUP ITEM :: " + item.item.word)

                val itemBinding = holder.itemBinding

                val eventBundle = Bundle()
                // The kind code picks the title, the icon and the analytics "stage". Codes 1, 2
                // and 5 have their own branch, and any other code, including UNKNOWN_UNCERTAIN
                // (3), takes the combined unknown-and-uncertain branch.
                when (review.kind()) {
                    UNKNOWN -> {
                        itemBinding.title
                            .setText(R.string.dialog_category_toplevel_unknown_title)

                        itemBinding.iconField.setImageResource(R.drawable.category_dontknow_icon)
                        itemBinding.iconField2.setImageResource(R.drawable.category_dontknow_icon)
                        eventBundle.putString(
                            "stage",
                            "report_unknown_popup"
                        )
                    }

                    UNCERTAIN -> {
                        itemBinding.title
                            .setText(R.string.dialog_category_toplevel_uncertain_title)

                        itemBinding.iconField.setImageResource(R.drawable.category_confused_icon)
                        itemBinding.iconField2.setImageResource(R.drawable.category_confused_icon)
                        eventBundle.putString(
                            "stage",
                            "report_uncertain_popup"
                        )
                    }

                    FAVORITE -> {
                        itemBinding.title
                            .setText(R.string.favorite_text)
                        // The bookmark icon is tinted with the theme color. The same drawable
                        // instance is then set on both icon views.
                        val tempCompat4 = ContextCompat.getDrawable(
                            AppContext.getContext(),
                            R.drawable.category_bookmark_icon
                        )
                        tempCompat4?.setColorFilter(
                            PorterDuffColorFilter(
                                ThemeHelper.getNorColor(),
                                PorterDuff.Mode.SRC_IN
                            )
                        )

                        itemBinding.iconField.setImageDrawable(tempCompat4)
                        itemBinding.iconField2.setImageDrawable(tempCompat4)
                        eventBundle.putString(
                            "stage",
                            "report_favorite_popup"
                        )
                    }

                    else -> {
                        itemBinding.title
                            .setText(R.string.dialog_category_toplevel_unknown_uncertain_title)
                        val tempCompat3 = ContextCompat.getDrawable(
                            AppContext.getContext(),
                            R.drawable.noti_category_both_icon
                        )

                        itemBinding.iconField.setImageDrawable(tempCompat3)
                        itemBinding.iconField2.setImageDrawable(tempCompat3)
                        eventBundle.putString(
                            "stage",
                            "report_popup"
                        )
                    }
                }
                // The second argument to TextFormatter.format is true. Its effect is defined
                // inside TextFormatter.
                itemBinding.textMainContent.text = TextFormatter.format(item.item.wordTagOrWord, true)
                itemBinding.textMainContent.setTextColor(
                    ThemeHelper.getMainContentNorColor())

                itemBinding.textMean.setTextColor(ThemeHelper.getTextNorColor())
                // formatWordSpacing is applied only to items of kind WORD. Other kinds show their
                // meaning as stored.
                itemBinding.textMean.text =
                    if (item.item.itemKind === Item2.ItemKind.WORD)
                        MeaningFormatter.formatWordSpacing(if (item.item != null)  item.item.meaning else null)
                    else
                        (if (item.item != null)  item.item.meaning else null)

                // The bundle captured from this bind already holds the stage. The click adds the
                // item id, icon and title, then asks Navigator to open the popup.
                holder.itemBinding.root.setOnClickListener {
                    eventBundle.putInt("item_id", item.itemId)
                    eventBundle.putInt("icon", R.drawable.search_white)
                    eventBundle.putInt("title", R.string.setting_is_support_eng_title)
                    canOpenAdEvent = false
                    Navigator.openPopup(eventBundle)
                }
            }
        }
    }

    /**
     * Keeps the data binding so onBindViewHolder can reach the row's views directly.
     */
    inner class ItemViewHolder(val itemBinding: PopupReviewItemBinding) :
        RecyclerView.ViewHolder(itemBinding.root)

    /**
     * Kind codes compared against review.kind() in onBindViewHolder. Code 4 is not defined, and
     * any unlisted code takes the adapter's else branch.
     */
    companion object {
        const val UNKNOWN: Int = 1
        const val UNCERTAIN: Int = 2
        const val UNKNOWN_UNCERTAIN: Int = 3
        const val FAVORITE: Int = 5
    }

}
