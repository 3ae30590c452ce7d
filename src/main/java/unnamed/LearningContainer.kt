/*
 * Runs the top bar, icon banner, floating memo menu, favorite button, match-game entry and nudge
 * animations of a LearningFragment page, which it reaches through the `fragment` field. onAttach
 * must run first: it sets `fragment` and subscribes to EventBus, and nearly every method reads
 * `fragment`. All view fields must then be assigned before init(), which applies the action bar
 * flag, banner, theme, icons, game bubble, floating button and result launcher in that order.
 * fetchRemoteConfig fills the banner fields that updateCoupangBanner and the two banner click
 * handlers read. isExpanded is shared by toggleFabMenu and hideFabMenu, and onDetach must pair
 * with onAttach to end the EventBus subscription.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast
import android.animation.ObjectAnimator

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope

import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.page.core.BaseActivity2
import lib.page.core.weather.WeatherActivity
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.delivery.matching.MatchingGameActivity
import lib.lannovik.learning.LearningFragment
import lib.lannovik.popup.ReviewDialog
import lib.lannovik.userdelivery.MemoDeliveryActivity
import lib.lannovik.userdelivery.MyMemoDeliverySettingActivity
import lib.lannovik.userdelivery.UserEditActivity

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class LearningContainer {

    /**
     * Banner state filled by fetchRemoteConfig; it stays at these defaults until that call
     * succeeds.
     */
    var remoteConfig: FirebaseRemoteConfig? = null
    var isShowicon = false
    var showDay = 0
    var showCount = 0
    var iconImg = ""
    var iconUrl = ""
    var iconTxt = ""

    lateinit var todoLayout: LinearLayout
    lateinit var noteLayout: LinearLayout
    lateinit var mylistLayout: LinearLayout
    lateinit var mylistImage: ImageView
    lateinit var wishLayout: LinearLayout
    lateinit var wishImage: ImageView
    lateinit var todoImage: ImageView
    lateinit var noteImage: ImageView
    lateinit var motherButton: ImageButton

    // ActivityResultLauncher (registerResultLauncher에서 초기화)
    lateinit var activityResultLauncher: ActivityResultLauncher<Intent>

    // Fragment 참조 (onAttach에서 설정)
    lateinit var fragment: LearningFragment

    lateinit var learningBg: LinearLayout
    lateinit var coverLayout: RelativeLayout
    lateinit var contentContainer: CoordinatorLayout
    lateinit var learnLevelButtons: LinearLayout
    lateinit var learningNavigator: LinearLayout
    lateinit var contentScroll: ScrollView
    lateinit var wordImageContainer: LinearLayout
    lateinit var wordContainer: LinearLayout
    lateinit var talkContainer: LinearLayout
    lateinit var patternContainer: LinearLayout
    lateinit var simpleActionbarButton: ImageButton
    lateinit var favoriteButton: ImageButton
    lateinit var coupangButton: ImageButton
    lateinit var previewGameButton: ImageButton
    lateinit var weatherLayout: LinearLayout
    lateinit var weatherButton: ImageView
    lateinit var gameButton: ImageButton
    lateinit var gameMotherButton: ImageView
    lateinit var coupangNotice: TextView
    lateinit var bubbleGameHelp: LinearLayout
    lateinit var nudgeStartAnim: LottieAnimationView
    lateinit var nudgeEndAnim: LottieAnimationView
    lateinit var prevNudgeStartAnim: LottieAnimationView
    lateinit var prevNudgeEndAnim: LottieAnimationView

    lateinit var fabMotherLayout: LinearLayout

    /**
     * True while the four memo shortcut rows are open; only toggleFabMenu and hideFabMenu flip it.
     */
    var isExpanded = false

    fun onAttach(fragment: Fragment) {
        // Throws ClassCastException when the fragment is not a LearningFragment.
        this.fragment = fragment as LearningFragment
        // EventBus rejects a second register of the same object, so onAttach must not run twice
        // without onDetach between.
        EventBus.getDefault().register(this)
    }

    fun onDetach() {
        EventBus.getDefault().unregister(this)
    }

    fun registerResultLauncher() {
        // registerForActivityResult has to be called before the fragment reaches STARTED, which is
        // why init, and so this call, must run early.
        val launcher = fragment
            .registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data: Intent? = result.data
                    val userContent: UserContent? = data?.let { IntentExtraHelper.getExtra(it, "user_content", UserContent::class.java) }
                    // On RESULT_OK from an editor started by one of the onFloating*Add methods, a
                    // save toast is shown, but only while the fragment still has a context.
                    if (fragment.context != null) {
                        ToastHelper.show(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                    }
                }
            }
        this.activityResultLauncher = launcher
    }

    fun init() {
        setSimpleActionBar(ThemeHelper.isSimpleActionBar())
        updateCoupangBanner()
        applyTheme()
        updateButtonIcons()
        showGamePopup()
        CommonUtils.setUpFloatingButton(motherButton)
        registerResultLauncher()
    }

    fun fetchRemoteConfig() {
        try {
            // fetchAndActivate is asynchronous, so the getString below reads the values already
            // active (from an earlier activation or defaults), not the ones fetched by this call.
            remoteConfig = FirebaseRemoteConfig.getInstance()

            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig!!.setConfigSettingsAsync(configSettings)
            remoteConfig!!.fetchAndActivate()

            val configName = "${Navigator.getNavigator().getAppId()}_icon"
            val config = remoteConfig!!.getString(configName)

            Logger2.log("jsmith", "bannerConfigure    ${config}")

            // Copies config one character at a time, so content ends up equal to config.
            var content = ""
            var i = 0
            while (i <= config.length - 1) {
                content += config[i]
                i++
            }

            Logger2.log("jsmith", "configName   ::   [${configName}]   " + "내용 ::  " + content)
            // When Gson yields null, the else branch turns the banner off and clears the stored
            // count.
            val adConfig = Gson().fromJson(content, IconBannerConfig::class.java)
            if (adConfig != null) {
                Logger2.log(
                    "jsmith",
                    "adConfig.is_show_icon   ${adConfig.isShowIcon()}\nadConfig.icon_img   ${adConfig.getIconImg()}\nadConfig.icon_url   ${adConfig.getIconUrl()}\nadConfig.icon_txt     ${adConfig.getIconTxt()}\nadConfig.txt_want_day     ${adConfig.getTxtWantDay()}\nadConfig.txt_max_count    ${adConfig.getTxtMaxCount()}"
                )

                // isShowicon is set before the non-null assertions below; if any getter returns
                // null the NullPointerException lands in the catch, which sets it back to false.
                isShowicon = adConfig.isShowIcon()
                iconImg = adConfig.getIconImg()!!
                iconUrl = adConfig.getIconUrl()!!
                iconTxt = adConfig.getIconTxt()!!
                showDay = adConfig.getTxtWantDay()
                showCount = adConfig.getTxtMaxCount()

                // The URL is saved so onCoupangBannerClicked can still open it when iconUrl is
                // empty.
                AccountUtils.saveIconUrl(iconUrl)
                if (!isShowicon) AccountUtils.clearCoupangCount()
            } else {
                isShowicon = false
                AccountUtils.clearCoupangCount()
            }
        } catch (e: Exception) {
            Log.d("MainActionbar", "FirebaseRemoteConfig  error   :::   ${e}")
            isShowicon = false
            AccountUtils.clearCoupangCount()
        }
    }

    /**
     * Decides whether the banner icon and its notice show, from the remote flag and the stored
     * count; it calls fetchRemoteConfig itself, so callers do not.
     */
    fun updateCoupangBanner() {
        fetchRemoteConfig()

        // The count is raised on each call until it reaches 2; below 2 the banner stays hidden
        // (see the check further down), so the banner can first appear on the call that finds the
        // count already at 2.
        if (AccountUtils.getFirstCoupangCount() < 2) {
            AccountUtils.plusCoupangCount()
        }

        Logger2.log("jsmith", "isShowicon   $isShowicon")

        if (!isShowicon) {
            coupangButton.visibility = View.GONE
            coupangNotice.visibility = View.GONE
        } else {
            // The transparent drawable stands in during loading, on a load error and for a null
            // URL, so the button never shows a broken image.
            Glide.with(fragment)
                .load(iconImg)
                .placeholder(R.drawable.transparent)
                .error(R.drawable.transparent)
                .fallback(R.drawable.transparent)
                .into(coupangButton)

            coupangNotice.text = "$iconTxt "

            // A stored want day of 0 is treated as unset and replaced by the remote value.
            if (AccountUtils.getWantDay() == 0) AccountUtils.saveWantDay(showDay)

            AccountUtils.saveFirstDay(showDay)
            AccountUtils.saveMaxCount(showCount)

            if (AccountUtils.getWantDay() != showDay) AccountUtils.saveWantDay(showDay)

            if (AccountUtils.getFirstCoupangCount() < showCount) {
                // yyyyMMdd digits run from year down to day, so comparing them as integers orders
                // days correctly.
                val today = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).format(Date())
                if (today.toInt() > AccountUtils.getFirstDay().toInt()) {
                    // Once the stored first day has passed and the count is still below showCount,
                    // the count jumps straight to showCount.
                    AccountUtils.setCoupangCount(showCount)
                }
            }
            Logger2.log("PreferenceUtils.showFirstAdCoupang()   ${AccountUtils.getFirstCoupangCount()}")

            // Only at a count of 2 or more does the button appear; the notice also needs
            // showCoupangAd().
            if (AccountUtils.getFirstCoupangCount() < 2) {
                coupangButton.visibility = View.GONE
                coupangNotice.visibility = View.GONE
            } else {
                coupangButton.visibility = View.VISIBLE

                Logger2.log("PreferenceUtils.showAdCoupang()   ${AccountUtils.showCoupangAd()}")
                if (AccountUtils.showCoupangAd()) {
                    Logger2.log("noti_coupang.visibility = View.VISIBLE")
                    coupangNotice.visibility = View.VISIBLE
                    // Handler() binds to the calling thread's Looper, so this must run on the main
                    // thread; the notice hides itself after 7000 ms.
                    Handler().postDelayed({
                        coupangNotice.visibility = View.GONE
                    }, 7000)
                } else coupangNotice.visibility = View.GONE
            }
        }
    }

    /**
     * Each click raises the stored count, then opens the remote URL, falling back to the saved
     * one; with neither, nothing opens.
     */
    fun onCoupangBannerClicked(view: View) {
        AccountUtils.plusCoupangCount()
        if (iconUrl == "") {
            iconUrl = AccountUtils.getIconUrl()
        }
        if (iconUrl != "") {
            Navigator.openUrl(iconUrl)
        }
    }

    /**
     * Unlike the icon click, no fallback to the saved URL here.
     */
    fun onCoupangNoticeClicked(view: View) {
        AccountUtils.plusCoupangCount()
        if (iconUrl != "") {
            Navigator.openUrl(iconUrl)
        }
    }

    /**
     * Opens the four memo shortcut rows when closed and closes them when open; opening also marks
     * the memo guide as done.
     */
    fun toggleFabMenu() {
        Prefs.set(MyMemoDeliverySettingActivity.KEY_MY_MEMO_MAIN_GUIDE_DONE, java.lang.Boolean.TRUE)
        // Rows are made visible before animating in both directions; when closing, the toBottom
        // listener hides them again at the end.
        mylistLayout.visibility = View.VISIBLE
        wishLayout.visibility = View.VISIBLE
        todoLayout.visibility = View.VISIBLE
        noteLayout.visibility = View.VISIBLE

        val fromBottom = AnimationUtils.loadAnimation(fragment.context, R.anim.from_bottom_ani)
        val toBottom = AnimationUtils.loadAnimation(fragment.context, R.anim.to_bottom_ani)
        val motherAnim = AnimationUtils.loadAnimation(fragment.context, R.anim.ani_floating_mother)

        // Throws ClassCastException unless fabMotherLayout sits in a ConstraintLayout.
        val fabMotherLayoutParam = fabMotherLayout.layoutParams as ConstraintLayout.LayoutParams

        val fabAniListener = object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {}

            override fun onAnimationEnd(animation: Animation) {
                todoLayout.visibility = View.GONE
                mylistLayout.visibility = View.GONE
                wishLayout.visibility = View.GONE
                noteLayout.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {}
        }
        // One Animation instance drives all four rows, so its end listener hides all four at once.
        toBottom.setAnimationListener(fabAniListener)

        if (isExpanded) {
            fabMotherLayoutParam.setMarginStart(DimenConverter.dpToPx(0))
            fabMotherLayout.setBackgroundResource(ThemeHelper.getMemoFloatingBtnBg())
            motherButton.setImageResource(R.drawable.icon_memo_delivery)

            mylistLayout.startAnimation(toBottom)
            wishLayout.startAnimation(toBottom)
            todoLayout.startAnimation(toBottom)
            noteLayout.startAnimation(toBottom)

            val objectAnimator6 = ObjectAnimator.ofFloat(mylistImage, View.ROTATION, 180f, 0f)
            objectAnimator6.start()
            val objectAnimator7 = ObjectAnimator.ofFloat(wishImage, View.ROTATION, 180f, 0f)
            objectAnimator7.start()
            val objectAnimator8 = ObjectAnimator.ofFloat(todoImage, View.ROTATION, 180f, 0f)
            objectAnimator8.start()
            val objectAnimator9 = ObjectAnimator.ofFloat(noteImage, View.ROTATION, 180f, 0f)
            objectAnimator9.start()
        } else {
            // Open state: 10 dp start margin, themed background and the close icon.
            fabMotherLayoutParam.setMarginStart(DimenConverter.dpToPx(10))
            fabMotherLayout.setBackgroundResource(R.drawable.bg_floating_theme)
            motherButton.setImageResource(R.drawable.ic_memo_close)

            motherButton.startAnimation(motherAnim)
            mylistLayout.startAnimation(fromBottom)
            wishLayout.startAnimation(fromBottom)
            todoLayout.startAnimation(fromBottom)
            noteLayout.startAnimation(fromBottom)
        }

        // Reassigning the params applies the margin change.
        fabMotherLayout.layoutParams = fabMotherLayoutParam
        isExpanded = !isExpanded
    }

    /**
     * Closing path used after each shortcut tap; it does nothing when the menu is already closed
     * and, unlike toggleFabMenu, leaves the guide flag alone.
     */
    fun hideFabMenu() {
        if (isExpanded) {
            val fabMotherLayoutParam =
                fabMotherLayout.layoutParams as ConstraintLayout.LayoutParams

            fabMotherLayoutParam.setMarginStart(DimenConverter.dpToPx(0))
            fabMotherLayout.layoutParams = fabMotherLayoutParam
            fabMotherLayout.setBackgroundResource(
                ThemeHelper.getMemoFloatingBtnBg()
            )
            val toBottom = AnimationUtils.loadAnimation(fragment.context, R.anim.to_bottom_ani)
            val animationListener = object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {}

                override fun onAnimationEnd(animation: Animation) {
                    todoLayout.visibility = View.GONE
                    mylistLayout.visibility = View.GONE
                    wishLayout.visibility = View.GONE
                    noteLayout.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animation) {}
            }

            toBottom.setAnimationListener(animationListener)
            motherButton.setImageResource(R.drawable.icon_memo_delivery)

            mylistLayout.startAnimation(toBottom)
            wishLayout.startAnimation(toBottom)
            todoLayout.startAnimation(toBottom)
            noteLayout.startAnimation(toBottom)

            val objectAnimator6 = ObjectAnimator.ofFloat(mylistImage, View.ROTATION, 180f, 0f)
            objectAnimator6.start()

            val objectAnimator7 = ObjectAnimator.ofFloat(wishImage, View.ROTATION, 180f, 0f)
            objectAnimator7.start()

            val objectAnimator8 = ObjectAnimator.ofFloat(todoImage, View.ROTATION, 180f, 0f)
            objectAnimator8.start()

            val objectAnimator9 = ObjectAnimator.ofFloat(noteImage, View.ROTATION, 180f, 0f)
            objectAnimator9.start()

            isExpanded = !isExpanded
        }
    }

    fun onPlaceholderClick(view: View) {
    }

    fun onBookmarkClicked(view: View) {
        toggleFavorite()
    }

    open fun toggleFavorite() {
        // With no current item, nothing changes and no toast is shown.
        val item = fragment.getCurrentItem()
        if (item != null) {
            val result = CategoryList.toggleFavoriteCategory(item)
            applyFavoriteState(result)
        }
    }

    /**
     * Plays the click effect, sets the button's selected state and toasts; saving a favorite may
     * also open the review dialog through showHelpIfNeeded.
     */
    open fun applyFavoriteState(isFavorite: Boolean) {
        DimenConverter.playClickEffect(favoriteButton)
        setBookmarkSelected(isFavorite)
        if (isFavorite) {
            ToastHelper.show(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            showHelpIfNeeded()
        } else {
            ToastHelper.show(R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }
    }

    fun onMatchGameClicked(view: View) {
        // Setting the count to 15 makes showGamePopup's "below 15" check fail from now on, so the
        // game bubble stops appearing once the game was opened this way.
        Prefs.set("SHOW_GAME_DIALOG_POPUP_COUNT", 15)

        val learningItems = StudyReviewManager.getMonthAgoItems()
        // A null or empty list of items from a month ago only toasts; the game is not started.
        if (learningItems == null || learningItems.isEmpty()) {
            Analytics.logEvent("match_empty_msg_from_main")
            ToastHelper.show(R.string.matching_game_history_empty_msg, Toast.LENGTH_LONG)
        } else {
            try {
                Analytics.logEvent("match_from_user")
                if (::fragment.isInitialized) {
                    val intent = Intent(fragment.activity, MatchingGameActivity::class.java)
                    intent.putExtra("from_icon", true)
                    fragment.startActivity(intent)
                }
            } catch (e: Exception) {
                // A failure to start the game is logged and reported to Crashlytics instead of
                // crashing.
                e.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * The four on*Clicked shortcuts open MemoDeliveryActivity with their own "type" extra and log
     * a matching event, then close the menu.
     */
    fun onTodoClicked() {
        Analytics.logEvent("my_delivery_click_todo")
        val intent = Intent(fragment.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "todo")
        fragment.startActivity(intent)
        hideFabMenu()
    }

    fun onNoteClicked() {
        Analytics.logEvent("my_delivery_click_note")
        val intent = Intent(fragment.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "note")
        fragment.startActivity(intent)
        hideFabMenu()
    }

    fun onGoalClicked() {
        Analytics.logEvent("my_delivery_click_goal")
        val intent = Intent(fragment.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "goal")
        fragment.startActivity(intent)
        hideFabMenu()
    }

    fun onWishClicked() {
        Analytics.logEvent("my_delivery_click_wish")
        val intent = Intent(fragment.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "wish")
        fragment.startActivity(intent)
        hideFabMenu()
    }

    /**
     * The onFloating*Add methods open UserEditActivity through activityResultLauncher, so its
     * result reaches the callback set in registerResultLauncher; calling one before init throws
     * UninitializedPropertyAccessException.
     */
    fun onFloatingGoalAdd() {
        Analytics.logEvent("my_delivery_goal_add_in_floating")
        val intent = Intent(fragment.context, UserEditActivity::class.java)
        intent.putExtra("type", "goal")
        activityResultLauncher.launch(intent)
        hideFabMenu()
    }

    fun onFloatingWishAdd() {
        Analytics.logEvent("my_delivery_wish_add_in_floating")
        val intent = Intent(fragment.context, UserEditActivity::class.java)
        intent.putExtra("type", "wish")
        activityResultLauncher.launch(intent)
        hideFabMenu()
    }

    fun onFloatingTodoAdd() {
        Analytics.logEvent("my_delivery_todo_add_in_floating")
        val intent = Intent(fragment.context, UserEditActivity::class.java)
        intent.putExtra("type", "todo")
        activityResultLauncher.launch(intent)
        hideFabMenu()
    }

    fun onFloatingNoteAdd() {
        Analytics.logEvent("my_delivery_note_add_in_floating")
        val intent = Intent(fragment.context, UserEditActivity::class.java)
        intent.putExtra("type", "note")
        activityResultLauncher.launch(intent)
        hideFabMenu()
    }

    /**
     * Starting the game is left to whichever subscriber handles GameStartEvent on the default bus.
     */
    fun onGameButtonClicked(view: View) {
        // 이벤트 버스로 전달
        EventBus.getDefault().post(GameStartEvent(true))
    }

    // === 이벤트 버스 구독 ===
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NudgeEvent) {
        // ThreadMode.MAIN delivers on the main thread; the event is ignored until onAttach has set
        // fragment.
        Logger2.log("JDOE", "good! bus 받음")
        if (::fragment.isInitialized) {
            // "cancel" stops both nudge pairs and rewinds them to frame 0; any type other than the
            // three handled is ignored.
            if (event.getType() == "cancel") {
                nudgeStartAnim.cancelAnimation()
                nudgeEndAnim.cancelAnimation()
                prevNudgeStartAnim.cancelAnimation()
                prevNudgeEndAnim.cancelAnimation()
                nudgeEndAnim.progress = 0f
                nudgeStartAnim.progress = 0f
                prevNudgeEndAnim.progress = 0f
                prevNudgeStartAnim.progress = 0f
            } else if (event.getType() == "match") {
                // The coroutine runs in the activity's lifecycleScope, so it is dropped if the
                // activity is destroyed first; no activity means no nudge.
                val scope = fragment.activity?.lifecycleScope
                if (scope != null) {
                    scope.launch(Dispatchers.Main) {
                        playNudgeStart()
                    }
                }
            } else if (event.getType() == "prev_match") {
                val scope = fragment.activity?.lifecycleScope
                if (scope != null) {
                    scope.launch(Dispatchers.Main) {
                        playPrevNudgeStart()
                    }
                }
            }
        }
    }


    /**
     * Flips the stored simple action bar flag and tells the fragment the new value.
     */
    fun onSimpleActionbarToggle(view: View) {
        val isVisible = ThemeHelper.isSimpleActionBar()
        setSimpleActionBar(!isVisible)
        fragment.showSimpleActionBar(!isVisible)
    }

    fun onWeatherClicked(view: View) {
        // Theme values go with the intent for WeatherActivity to use; without an activity nothing
        // opens.
        val activity = fragment.activity
        if (activity != null) {
            val intent = Intent(activity, WeatherActivity::class.java)
            intent.putExtra("bg_color", Color.parseColor("#323232"))
            intent.putExtra("btn_bg_res", ThemeHelper.getRoundColorButtonBg())
            intent.putExtra("theme_color", ThemeHelper.getNorColor())
            intent.putExtra("checkbox_res", ThemeHelper.getCheckboxThemeDrawable())
            activity.startActivity(intent)
        }
    }

    /**
     * The category and learn-level choice: chosen categories holding words, or a learn level, become
     * what the page studies, and the page shows its word.
     */
    fun onCategoryClicked() {
        val dialog = CategoryDialog()
        dialog.setSelectionValidator { categoryIds -> studyCategories(categoryIds) }
        dialog.setLevelListener { level -> studyLearnLevel(level) }
        dialog.show()
    }

    /** The study mode choice; MainActivity2 puts the page of the chosen mode in place. */
    fun onModeClicked() {
        val activity = fragment.activity as? BaseActivity2 ?: return
        ModeChangeDialog(activity).show()
    }

    /**
     * Refuses categories without words. Otherwise they are stored as the category choice, with the
     * flag of category study, and the page goes to their first word unless it shows one of them.
     */
    private fun studyCategories(categoryIds: List<Int>): Boolean {
        // Item counts are summed, with null counted as 0; for ids 3 and 7 with counts 0 and null
        // the sum is 0, so the choice is refused.
        if (categoryIds.sumOf { CategoryRepository2.getItemCount(it) ?: 0 } == 0) return false
        // For ids 3 and 7 the stored choice is the text "3, 7".
        StudyReviewManager.database.studyInfoStore.updateProgressCategory(categoryIds.joinToString(", "))
        StudyReviewManager.loadStudyState()
        CategoryRepository2.loadCategoriesForSelection()
        val current = CategoryRepository2.getCurrentItem()
        // The current item is kept when it belongs to a chosen category; otherwise the first item
        // of the selection replaces it.
        if (current == null || current.categoryId !in categoryIds) {
            CategoryRepository2.setCurrentItem(CategoryRepository2.getFirstItemOfMask())
        }
        fragment.subscribeItem(CategoryPagerPresenter.Move.CURRENT)
        return true
    }

    /** Studies the words of a learn level ("1".."6", "4" for unknown and uncertain), from its first. */
    private fun studyLearnLevel(level: String) {
        StudyReviewManager.database.studyInfoStore.updateProgressEdited(level)
        CategoryList.loadItemIds(level)
        // The study position is reset to index 0 of the new level.
        StudyReviewManager.setEditLevels(level, 0)
        fragment.subscribeItem(CategoryPagerPresenter.Move.CURRENT)
    }

    fun scrollToTop() {
        contentScroll.fullScroll(ScrollView.FOCUS_UP)
    }

    open fun setBookmarkSelected(selected: Boolean) {
        favoriteButton.isSelected = selected
    }

    open fun setFavoriteVisible(visible: Boolean) {
        favoriteButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setSimpleActionBar(isVisible: Boolean) {
        ThemeHelper.setSimpleActionBar(isVisible)
    }

    fun setCoverVisible(visible: Boolean) {
        if (visible) {
            coverLayout.visibility = View.VISIBLE
        } else {
            coverLayout.visibility = View.GONE
        }
    }

    // 현재 항목의 유형에 맞는 컨테이너만 표시
    fun updateContentContainer() {
        // All four containers hide first, so a null current item leaves none shown.
        wordImageContainer.visibility = View.GONE
        wordContainer.visibility = View.GONE
        talkContainer.visibility = View.GONE
        patternContainer.visibility = View.GONE
        val currentItem = fragment.getCurrentItem()
        if (currentItem != null) {
            val type = currentItem.getItem().getItemKind()
            // Word items in an image category take the image container; this check must stay ahead
            // of the plain word check or image words would land in wordContainer.
            if (type == Item2.ItemKind.WORD && currentItem.getCategory().isWordImage()) {
                wordImageContainer.visibility = View.VISIBLE
            } else if (type == Item2.ItemKind.WORD) {
                wordContainer.visibility = View.VISIBLE
            } else if (type == Item2.ItemKind.TALK) {
                talkContainer.visibility = View.VISIBLE
            } else if (type == Item2.ItemKind.PATTERN) {
                patternContainer.visibility = View.VISIBLE
            }
        }
    }

    fun applyTheme() {
        favoriteButton.setImageResource(ThemeHelper.getFavoriteIcon())
        simpleActionbarButton.setImageResource(ThemeHelper.getSimpleActionbarIcon())
        coupangNotice.setTextColor(ThemeHelper.getTextColorStateList())
        learningBg.setBackgroundColor(ThemeHelper.getActionbarColor())
        contentContainer.setBackgroundResource(ThemeHelper.getDetailBgDrawable())
        fabMotherLayout.setBackgroundResource(ThemeHelper.getMemoFloatingBtnBg())
        // Dark theme pairs the dark floating background with ic_weather, and light theme pairs the
        // plain background with ic_weather_dark.
        weatherLayout.setBackgroundResource(if (ThemeHelper.isDarkTheme()) lib.lannovik.R.drawable.bg_weather_floating_btn_dark else lib.lannovik.R.drawable.bg_weather_floating_btn)
        weatherButton.setImageResource(if (ThemeHelper.isDarkTheme()) lib.lannovik.R.drawable.ic_weather else lib.lannovik.R.drawable.ic_weather_dark)
    }

    fun updateButtonIcons() {
        previewGameButton.setImageResource(ThemeHelper.getPreviewMatchSelector())
        gameButton.setImageResource(ThemeHelper.getMatchGameIcon())
    }

    open fun showHelpDialog() {
        ReviewDialog().show(fragment.parentFragmentManager, "ReviewDialog")
    }

    open fun showHelpIfNeeded() {
        // The dialog shows only when the level-five count is above the edit level index and below
        // 900; with 12 items and an index of 5 it shows, with 900 items it never does.
        val statistics = CategoryList.countLevelItems(ReviewContract.StageLevels.LEVELS.LEVEL_FIVE)
        if (statistics > StudyReviewManager.getEditLevelIndex() && statistics < 900) {
            showHelpDialog()
        }
    }

    open fun updateForCategory(category: CategoryItem2) {
        // The favorite button hides on the category whose item id equals the current favorite item
        // id.
        setFavoriteVisible(category.itemId != Navigator.getCurrentState().getFavoriteItemId())
        // The bookmark is selected when level five already holds the category's item.
        val isFavorite = CategoryList.hasItem(ReviewContract.StageLevels.LEVELS.LEVEL_FIVE, category.itemId)
        setBookmarkSelected(isFavorite)
    }

    fun showGamePopup() {
        // The game bubble shows only while the count is below 15 and more than 18,000,000 ms (5
        // hours) passed since the stored time; the default of 0 lets the first check pass.
        if (Prefs.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0) < 15) {
            val storedTime = Prefs.get("SHOW_GAME_DIALOG_POPUP_TIME", 0L)
            val now = System.currentTimeMillis()
            if (now - storedTime > 18000000L) {
                bubbleGameHelp.visibility = View.VISIBLE
                if (::fragment.isInitialized) {
                    val activity = fragment.activity
                    if (activity != null) {
                        val scope = activity.lifecycleScope
                        if (scope != null) {
                            // The display time is written in the activity's lifecycle scope; with
                            // no activity the bubble is shown but the time is not stored.
                            scope.launch(Dispatchers.Main) {
                                // 팝업 표시 시각 저장
                                Prefs.set("SHOW_GAME_DIALOG_POPUP_TIME", now)
                            }
                        }
                    }
                } else {
                    // Without a fragment the bubble, already made visible above, is hidden again
                    // along with the game mother button.
                    bubbleGameHelp.visibility = View.GONE
                    gameMotherButton.visibility = View.INVISIBLE
                    gameButton.isSelected = false
                }
            }
        }
    }

    fun playNudgeStart() {
        // Old listeners are removed first, so repeated nudges do not stack callbacks that would
        // replay the end animation several times.
        nudgeStartAnim.removeAllAnimatorListeners()
        nudgeEndAnim.removeAllAnimatorListeners()
        nudgeStartAnim.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            // Chains the nudge: the start animation ending restores the game icon, hides itself
            // and plays the end animation from frame 0.
            override fun onAnimationEnd(animation: android.animation.Animator) {
                gameButton.setImageResource(ThemeHelper.getMatchGameIcon())
                nudgeStartAnim.visibility = View.GONE
                nudgeEndAnim.progress = 0f
                nudgeEndAnim.visibility = View.VISIBLE
                nudgeEndAnim.playAnimation()
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        nudgeEndAnim.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                nudgeEndAnim.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        nudgeStartAnim.progress = 0f
        nudgeStartAnim.visibility = View.VISIBLE
        // The no-paw icon stays on the game button until the start animation ends.
        gameButton.setImageResource(ThemeHelper.getGameIconNoPaw())
        nudgeStartAnim.playAnimation()
    }

    /**
     * Same chain as playNudgeStart, but on the prev_match pair of animations.
     */
    fun playPrevNudgeStart() {
        prevNudgeStartAnim.removeAllAnimatorListeners()
        prevNudgeEndAnim.removeAllAnimatorListeners()
        prevNudgeStartAnim.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                gameButton.setImageResource(ThemeHelper.getMatchGameIcon())
                prevNudgeStartAnim.visibility = View.GONE
                prevNudgeEndAnim.progress = 0f
                prevNudgeEndAnim.visibility = View.VISIBLE
                prevNudgeEndAnim.playAnimation()
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        prevNudgeEndAnim.addAnimatorListener(object : android.animation.Animator.AnimatorListener {
            override fun onAnimationStart(animation: android.animation.Animator) {}
            override fun onAnimationEnd(animation: android.animation.Animator) {
                prevNudgeEndAnim.visibility = View.GONE
            }
            override fun onAnimationCancel(animation: android.animation.Animator) {}
            override fun onAnimationRepeat(animation: android.animation.Animator) {}
        })
        prevNudgeStartAnim.progress = 0f
        prevNudgeStartAnim.visibility = View.VISIBLE
        // As in playNudgeStart, the game icon is restored when the prev start animation ends.
        gameButton.setImageResource(ThemeHelper.getGameIconNoPaw())
        prevNudgeStartAnim.playAnimation()
    }

}
