/*
 * Drives the controls around a quiz screen: a remote-configured icon with a timed notice,
 * difficulty and study-mode toggles that reload the current quiz item, the favorite and sound
 * buttons, nudge animations on the game button, and a floating menu of four memo entries.
 * setFragment must run before most other calls, because it stores the QuizFragment that many paths
 * read and registers this object with EventBus; unregisterEventBus undoes that registration. All
 * lateinit views must be assigned before initViews, which sets the icons, sound state, banner,
 * theme, game hint, result launcher and floating button in that order. menuOpen is the state that
 * toggleFabMenu and closeFabMenu share.
 */
package unnamed

import android.animation.Animator
import android.animation.Animator.AnimatorListener
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Handler
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.Animation.AnimationListener
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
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
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.page.core.weather.WeatherActivity
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.delivery.matching.MatchingGameActivity
import lib.lannovik.popup.ReviewDialog
import lib.lannovik.quiz.QuizFragment
import lib.lannovik.userdelivery.MemoDeliveryActivity
import lib.lannovik.userdelivery.UserEditActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Open so that subclasses can replace the six open methods, which cover favorite visibility,
 * favorite state, the rating prompt, the review dialog and bookmark toggling.
 */
open class ProgressListener {

    /**
     * This field and the five below start empty, zero or false and are filled only by
     * setupRemoteConfigDefault. An empty iconUrl makes both click handlers skip opening a link.
     */
    var iconImage: String = ""
    var iconUrl: String = ""
    var iconText: String = ""
    /**
     * Used as both the stored want day and the stored first day in refreshAdBanner.
     */
    var wantDay = 0
    /**
     * Upper bound for the stored shown count. Once the count is below it and a new day has begun,
     * the count is set straight to this value.
     */
    var maxCount = 0
    var showIcon = false

    lateinit var quizContentContainer: LinearLayout
    lateinit var quiz4x1Layout: ConstraintLayout
    lateinit var quiz4x1SwitchLayout: ConstraintLayout
    lateinit var spellingLayout: ConstraintLayout
    lateinit var orderingTalkLayout: ConstraintLayout
    lateinit var orderingPatternLayout: ConstraintLayout
    lateinit var easyIcon: ImageView
    lateinit var normalIcon: ImageView
    lateinit var hardIcon: ImageView
    lateinit var switchButton: ImageButton
    lateinit var difficultyLayout: FrameLayout
    lateinit var switchLayout: FrameLayout
    lateinit var favoriteButton: ImageButton
    lateinit var gameButton: ImageButton
    lateinit var gameMotherButton: ImageView
    lateinit var coupangLayout: ConstraintLayout
    lateinit var coupangButton: ImageButton
    lateinit var bannerButton: Button
    /**
     * Reassigned to the shared instance on every refreshAdBanner call.
     */
    private var remoteConfig: FirebaseRemoteConfig? = null
    lateinit var notiCoupang: TextView
    lateinit var navigator: LinearLayout
    lateinit var bubbleGameHelp: LinearLayout
    lateinit var simpleActionbarButton: ImageButton

    lateinit var weatherLayout: LinearLayout
    lateinit var weatherButton: ImageView

    lateinit var fabMotherButton: ImageButton
    lateinit var fabMotherLayout: LinearLayout
    lateinit var myListLayout: LinearLayout
    lateinit var wishLayout: LinearLayout
    lateinit var todoLayout: LinearLayout
    lateinit var noteLayout: LinearLayout
    lateinit var myListIcon: ImageView
    lateinit var wishIcon: ImageView
    lateinit var todoIcon: ImageView
    lateinit var noteIcon: ImageView

    /**
     * True after toggleFabMenu opens the menu. closeFabMenu does nothing while it is false.
     */
    private var menuOpen = false
    /**
     * Assigned by registerActivityLauncher. The four "add" methods launch through it, so they need
     * initViews to have run first.
     */
    lateinit var resultLauncher: ActivityResultLauncher<Intent>


    /**
     * Set by setFragment through a cast. Passing a Fragment that is not a QuizFragment throws
     * ClassCastException there.
     */
    private lateinit var baseFragment: QuizFragment
    /**
     * Read only by onClickSimpleActionbar. Clicking the sound button before setQuizSub throws the
     * uninitialized lateinit exception.
     */
    private lateinit var quizBlock: PlayerComponents

    /**
     * Each start view hands over to its end view when it finishes. See playNudgeStart and
     * playPrevNudge.
     */
    lateinit var nudgeStart: LottieAnimationView
    lateinit var nudgeEnd: LottieAnimationView
    lateinit var prevNudgeStart: LottieAnimationView
    lateinit var prevNudgeEnd: LottieAnimationView

    fun setQuizSub(quizSub: PlayerComponents) {
        quizBlock = quizSub
    }

    /**
     * Reloads the remote values, then decides whether the icon button and its notice text show.
     * Count trace: with a stored count of 0, this call bumps it to 1, which stays under 2 and
     * hides the button. The next call bumps it to 2 and shows the button, as long as showIcon is
     * still true.
     */
    fun refreshAdBanner() {
        setupRemoteConfigDefault()
        if (AccountUtils.getFirstCoupangCount() < 2) {
            AccountUtils.plusCoupangCount()
        }
        Logger2.log("gmldus" ,"isShowicon   $showIcon")

        // When remote config hides the icon, setupRemoteConfigDefault has already cleared the
        // stored count. Returning here skips all the day and count bookkeeping below.
        if (!showIcon) {
            coupangButton.visibility = View.GONE
            notiCoupang.visibility = View.GONE
            return
        }
        // Every failure case (placeholder, load error, null URL) draws a transparent image, so a
        // bad iconImage leaves an empty button rather than a broken one.
        Glide.with(baseFragment)
            .load(iconImage)
            .placeholder(R.drawable.transparent)
            .error(R.drawable.transparent)
            .fallback(R.drawable.transparent)
            .into(coupangButton)
        notiCoupang.text = iconText.plus(" ")
        // After these three saves the stored want day always equals wantDay. The first write
        // covers an unset (0) value and the second covers a changed one.
        if (AccountUtils.getWantDay() == 0) {
            AccountUtils.saveWantDay(wantDay)
        }
        AccountUtils.saveFirstDay(wantDay)
        AccountUtils.saveMaxCount(maxCount)
        if (AccountUtils.getWantDay() != wantDay) {
            AccountUtils.saveWantDay(wantDay)
        }
        if (AccountUtils.getFirstCoupangCount() < maxCount) {
            // The yyyyMMdd pattern gives eight digits. As an Int, a later calendar day is always a
            // larger number, so the > test below works as a day comparison.
            val dateFormat = SimpleDateFormat("yyyyMMdd")
            val currentDate = dateFormat.format(Date())
            val today: Int = currentDate.toInt()
            // getFirstDay() must return digits only; anything else makes toInt() throw here, and
            // nothing in this method catches it.
            val lastDay: Int = AccountUtils.getFirstDay().toInt()
            if (today > lastDay) {
                AccountUtils.setCoupangCount(maxCount)
            }
        }

        Logger2.log("PreferenceUtils.showFirstAdCoupang()   ${AccountUtils.getFirstCoupangCount()}")
        // The icon button stays hidden until the shown count reaches 2, even when remote config
        // enables it. Calling plusCoupangCount() at the top while the count is under 2 moves it toward
        // that threshold.
        if (AccountUtils.getFirstCoupangCount() < 2) {
            coupangButton.visibility = View.GONE
            notiCoupang.visibility = View.GONE
        } else {
            coupangButton.visibility = View.VISIBLE
            Logger2.log("PreferenceUtils.showAdCoupang()   ${AccountUtils.showCoupangAd()}")
            if (AccountUtils.showCoupangAd()) {
                Logger2.log("noti_coupang.visibility = View.VISIBLE")
                notiCoupang.visibility = View.VISIBLE
                // Handler() binds to the calling thread's Looper, so this call has to be made on
                // the main thread. After 7000 ms (seven seconds) the notice hides again.
                Handler().postDelayed({
                    notiCoupang.visibility = View.GONE
                }, 7000)
            } else {
                notiCoupang.visibility = View.GONE
            }
        }
    }

    /**
     * Reads the "<prefix>_icon" remote key as JSON into IconBannerConfig. A null result or any thrown
     * exception turns the icon off and clears the stored config, so showIcon falls back to false.
     */
    private fun setupRemoteConfigDefault() {
        // Any exception in this block lands in the catch below, including a Gson syntax error or
        // the !! unwrapping of a missing field.
        try {
            remoteConfig = FirebaseRemoteConfig.getInstance();
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            remoteConfig!!.setConfigSettingsAsync(configSettings)
            // fetchAndActivate runs asynchronously, and getString below reads the values that are
            // active right now. A newly fetched configuration therefore takes effect only on a
            // later refreshAdBanner call.
            remoteConfig!!.fetchAndActivate()
            val configName = Navigator.getConstants().remoteKeyPrefix() + "_icon"
            val bannerConfigure: String = remoteConfig!!.getString(configName)
            Logger2.log("gmldus" ,"bannerConfigure    $bannerConfigure")

            var adConfigure = ""
            // Copies bannerConfigure character by character, so adConfigure ends up equal to it.
            for (i in bannerConfigure.indices) {
                adConfigure += bannerConfigure[i]
            }

            Logger2.log("gmldus" ,   "configName   ::   [$configName]   내용 ::  "+ adConfigure)
            // Gson returns null for an empty string, which leads to the else branch. Malformed
            // JSON throws instead and is handled by the catch.
            val adConfig = Gson().fromJson(adConfigure, IconBannerConfig::class.java)

            if (adConfig != null) {
                Logger2.log(
                    "gmldus" , "adConfig.is_show_icon   "+ adConfig.isShowIcon +    "\n" +
                            "adConfig.icon_img   "+ adConfig.iconImg +    "\n" +
                            "adConfig.icon_url   "+ adConfig.iconUrl +   "\n" +
                            "adConfig.icon_txt     "+ adConfig.iconTxt +     "\n" +
                            "adConfig.txt_want_day     "+ adConfig.txtWantDay +      "\n" +
                            "adConfig.txt_max_count    "+ adConfig.txtMaxCount)
                showIcon = adConfig.isShowIcon
                iconImage = adConfig.iconImg!!
                iconUrl = adConfig.iconUrl!!
                iconText = adConfig.iconTxt!!
                wantDay = adConfig.txtWantDay
                maxCount = adConfig.txtMaxCount

                // Turning the icon off remotely also resets the stored count, so turning it back
                // on starts the threshold count from scratch.
                if (!showIcon) AccountUtils.clearCoupangCount()
            } else {
                showIcon = false
                AccountUtils.clearCoupangCount()
            }
        } catch (e: Exception) {
            Log.d("MainActionbar", "FirebaseRemoteConfig  error   :::   " + e)
            showIcon = false
            AccountUtils.clearCoupangCount()
        }

    }

    /**
     * Slides the four menu entries down and restores the closed look of the main button. The
     * entries stay visible during the slide and are hidden and disabled only in onAnimationEnd.
     */
    fun closeFabMenu() {
        Logger2.log("GHLEETT", "cloase " + menuOpen)
        if (menuOpen) {
            // marginStart goes back to 0 while closing and to dpToPx(10) in toggleFabMenu while
            // opening. Reassigning layoutParams below applies the change.
            val param = fabMotherLayout.layoutParams as LinearLayout.LayoutParams
            val animation = AnimationUtils.loadAnimation(
                myListLayout.context,
                R.anim.to_bottom_ani
            )
            param.marginStart = 0
            // Only this listener hides and disables the entries. Until the animation ends they can
            // still receive touches.
            animation.setAnimationListener(object : AnimationListener {
                override fun onAnimationStart(animation: Animation) {}
                override fun onAnimationEnd(animation: Animation) {
                    myListLayout.visibility = View.GONE
                    todoLayout.visibility = View.GONE
                    noteLayout.visibility = View.GONE
                    wishLayout.visibility = View.GONE

                    myListLayout.isEnabled = false
                    todoLayout.isEnabled = false
                    noteLayout.isEnabled = false
                    wishLayout.isEnabled = false
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            fabMotherLayout.layoutParams = param
            fabMotherLayout.setBackgroundResource(ThemeHelper.getMemoFloatingBtnBg())

            fabMotherButton.setImageResource(R.drawable.icon_memo_delivery)

            myListLayout.startAnimation(animation)
            wishLayout.startAnimation(animation)
            todoLayout.startAnimation(animation)
            noteLayout.startAnimation(animation)

            // Turns each entry icon from 180° back to 0° while the entries slide away.
            ObjectAnimator.ofFloat(myListIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(noteIcon, View.ROTATION, 180f, 0f).start()


            // Cleared right away rather than at the end of the animation. A toggleFabMenu call
            // during the slide-out therefore takes its opening branch.
            menuOpen = false
        }
    }


    /**
     * Shows the difficulty selector only for the spelling and two ordering quiz types, and hides
     * it for every other type.
     */
    private fun updateSpellingVisibility() {
        val type = DifficultyManager.quizType()

        if (type == DifficultyManager.QuizType.SPELLING || type == DifficultyManager.QuizType.ORDERING_TALK || type == DifficultyManager.QuizType.ORDERING_PATTERN) {
            difficultyLayout.visibility = View.VISIBLE
        } else {
            difficultyLayout.visibility = View.GONE
        }
    }

    open fun updateFavoriteVisibility(visible: Boolean) {
        favoriteButton.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Shows the switch control only for the two 4x1-choice quiz types.
     */
    private fun updateSwitchVisibility() {
        val type = DifficultyManager.quizType()

        if (type == DifficultyManager.QuizType.x1CHOICE || type == DifficultyManager.QuizType.x1CHOICE_SWITCH) {
            switchLayout.visibility = View.VISIBLE
        } else {
            switchLayout.visibility = View.GONE
        }
    }

    /**
     * Hides the favorite button when the item's id equals the current id from Navigator's
     * constants. The selected state comes from a favorite lookup at LEVEL_FIVE for that item's id.
     */
    open fun updateFavorite(categoryItem: CategoryItem2) {
        updateFavoriteVisibility(categoryItem.itemId != Navigator.getConstants().currentId)

        setFavoriteSelected(
            WordStore.isFavoriteInCategory(
                ReviewContract.StageLevels.LEVELS.LEVEL_FIVE,
                categoryItem.itemId
            )
        )
    }

    fun updateGameButton() {
        gameButton.setImageResource(ThemeHelper.getMatchGameIcon())
    }

    /**
     * Hides all five quiz layouts, then shows at most the one that matches the type. A type not
     * listed here leaves all five hidden. The difficulty and switch controls are then updated for
     * the same type.
     */
    fun updateQuizTypeVisibility() {
        val type = DifficultyManager.quizType()

        quiz4x1Layout.visibility = View.GONE
        quiz4x1SwitchLayout.visibility = View.GONE
        spellingLayout.visibility = View.GONE
        orderingTalkLayout.visibility = View.GONE
        orderingPatternLayout.visibility = View.GONE
        if (type == DifficultyManager.QuizType.x1CHOICE) {
            quiz4x1Layout.visibility = View.VISIBLE
        } else if (type == DifficultyManager.QuizType.x1CHOICE_SWITCH) {
            quiz4x1SwitchLayout.visibility = View.VISIBLE
        } else if (type == DifficultyManager.QuizType.SPELLING) {
            spellingLayout.visibility = View.VISIBLE
        } else if (type == DifficultyManager.QuizType.ORDERING_TALK) {
            orderingTalkLayout.visibility = View.VISIBLE
        } else if (type == DifficultyManager.QuizType.ORDERING_PATTERN) {
            orderingPatternLayout.visibility = View.VISIBLE
        }

        updateSpellingVisibility()
        updateSwitchVisibility()
    }

    /**
     * registerForActivityResult on a Fragment throws IllegalStateException once the fragment is
     * past its created state, so this call, made through initViews, must happen early. Results
     * other than RESULT_OK do nothing.
     */
    fun registerActivityLauncher() {
        resultLauncher = baseFragment.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                val data = result.data
                val userContent =
                    data?.let { it1 ->
                        IntentExtraHelper.getExtra(
                            it1,
                            "user_content",
                            UserContent::class.java
                        )
                    }
                // A null context means the fragment is detached. The save toast is skipped in that
                // case.
                if (baseFragment.context != null) {
                    ToastHelper.show(R.string.my_delivery_edit_save_toast, Toast.LENGTH_SHORT)
                }
            }
        }
    }

    /**
     * A failure while setting up the floating button is sent to Crashlytics and swallowed, so
     * initViews still completes.
     */
    fun initNotification() {
        try {
            CommonUtils.setUpFloatingButton(fabMotherButton)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * All three tints are cleared before one is applied, so at most one icon shows the highlight
     * colour.
     */
    private fun updateDifficultyIcons(difficulty: DifficultyManager.Difficulty) {
        easyIcon.clearColorFilter()
        normalIcon.clearColorFilter()
        hardIcon.clearColorFilter()
        if (difficulty == DifficultyManager.Difficulty.EASY) {
            easyIcon.setColorFilter(ThemeHelper.getMainContentPreColor())
        } else if (difficulty == DifficultyManager.Difficulty.NORMAL) {
            normalIcon.setColorFilter(ThemeHelper.getMainContentPreColor())
        } else if (difficulty == DifficultyManager.Difficulty.HARD) {
            hardIcon.setColorFilter(ThemeHelper.getMainContentPreColor())
        }
    }

    /**
     * NORMAL and SWITCH use the same drawable and differ only by the tint. This method never
     * clears an existing tint, which is why rotateSwitchButton clears it before calling here.
     */
    private fun updateSwitchIcon(b: DifficultyManager.StudyMode) {
        if (b === DifficultyManager.StudyMode.NORMAL) {
            switchButton.setImageResource(R.drawable.switching_icon)
        } else if (b === DifficultyManager.StudyMode.SWITCH) {
            switchButton.setImageResource(R.drawable.switching_icon)
            switchButton.setColorFilter(ThemeHelper.getMainContentPreColor())
        } else if (b === DifficultyManager.StudyMode.RANDOM) {
            switchButton.setImageResource(R.drawable.random_icon)
        }
    }

    fun setQuizSoundEnabled(enabled: Boolean) {
        setQuizSoundOn(enabled)
    }

    /** The sound button's state: whether the quiz reads each question aloud (off by default). */
    fun isQuizSoundOn(): Boolean = Prefs.get("KEY_QUIZ_SOUND_ON", false)

    /**
     * Stores the flag and mirrors it onto the button's selected state, so the stored value and the
     * button's look change together.
     */
    fun setQuizSoundOn(on: Boolean) {
        Prefs.set("KEY_QUIZ_SOUND_ON", on)
        simpleActionbarButton.isSelected = on
    }

    /**
     * registerActivityLauncher reads baseFragment, so setFragment has to come first.
     */
    fun initViews() {
        updateDifficultyIcons(DifficultyManager.difficulty())
        updateSwitchIcon(DifficultyManager.studyMode())
        setQuizSoundEnabled(isQuizSoundOn())
        refreshAdBanner()
        updateGameButton()


        applyTheme()
        showGameDialogIfNeeded()
        registerActivityLauncher()
        initNotification()
    }

    fun setFragment(fgm: Fragment) {
        baseFragment = fgm as QuizFragment
        // greenrobot EventBus throws if the same subscriber registers twice. Call this once per
        // registration and pair it with unregisterEventBus.
        EventBus.getDefault().register(this)
    }

    fun unregisterEventBus() {
        EventBus.getDefault().unregister(this)
    }

    fun applyTheme() {
        favoriteButton.setImageResource(ThemeHelper.getFavoriteIcon())
        simpleActionbarButton.setImageResource(ThemeHelper.getSimpleActionbarIcon())
        quizContentContainer.setBackgroundResource(ThemeHelper.getQuizContentBg())
        navigator.setBackgroundColor(ThemeHelper.getNavigatorColor())
        val navigatorHolder = Navigator
        // The icon layout is shown only for these six language codes and hidden for any other
        // code.
        if (navigatorHolder.getLanguageCode() != "enkr" && navigatorHolder.getLanguageCode() != "jpkr"
            && navigatorHolder.getLanguageCode() != "chkr" && navigatorHolder.getLanguageCode() != "krvn"
            && navigatorHolder.getLanguageCode() != "kren" && navigatorHolder.getLanguageCode() != "krru"
        ) {
            coupangLayout.visibility = View.GONE
        } else {
            coupangLayout.visibility = View.VISIBLE
        }
        fabMotherLayout.setBackgroundResource(ThemeHelper.getMemoFloatingBtnBg())
        // Both the weather background and the weather icon are chosen from the same dark-theme
        // flag.
        weatherLayout.setBackgroundResource(
            if (ThemeHelper.isDarkTheme()) R.drawable.bg_weather_floating_btn_dark
            else R.drawable.bg_weather_floating_btn
        )
        weatherButton.setImageResource(if (ThemeHelper.isDarkTheme()) R.drawable.ic_weather else R.drawable.ic_weather_dark)
    }

    /**
     * Example: with getEditLevelIndex() returning 10, a favorite count of 11 shows the dialog.
     * Counts of 10 or less, or of 900 and above, do not.
     */
    open fun checkRatingPrompt() {
        val favoriteCount = WordStore.favoriteCount()
        if (favoriteCount > StudyReviewManager.getEditLevelIndex() && favoriteCount < 900) {
            showReviewDialog()
        }
    }

    /**
     * Shown on the fragment's parent FragmentManager under the tag "ReviewDialog".
     */
    open fun showReviewDialog() {
        ReviewDialog().show(baseFragment.parentFragmentManager, "ReviewDialog")
    }

    /**
     * Cycles EASY → NORMAL → HARD → EASY, saves the choice, re-tints the icons, then reloads the
     * current item so the new difficulty takes effect at once.
     */
    fun onClickDifficulty() {
        val manager = DifficultyManager
        var difficulty = manager.difficulty()
        if (difficulty == DifficultyManager.Difficulty.EASY) {
            difficulty = DifficultyManager.Difficulty.NORMAL
        } else if (difficulty == DifficultyManager.Difficulty.NORMAL) {
            difficulty = DifficultyManager.Difficulty.HARD
        } else if (difficulty == DifficultyManager.Difficulty.HARD) {
            difficulty = DifficultyManager.Difficulty.EASY
        }
        manager.setDifficulty(difficulty)
        updateDifficultyIcons(difficulty)
        val itemController = baseFragment.mItemContoller
        itemController.reloadItem(baseFragment.getCurrentItem(), true)
    }

    fun onClickSwitch() {
        rotateSwitchButton()
    }

    fun onClickFavorite(v: View) {
        toggleBookmark()
    }

    /**
     * toggleFavorite's result is taken as the new saved state and passed on unchanged.
     */
    open fun toggleBookmark() {
        val currentItem = baseFragment.getCurrentItem()
        onBookmarkToggled(WordStore.toggleFavorite(currentItem))
    }

    /**
     * Plays the click effect and updates the button before the toast. The rating prompt is checked
     * only when an item has just been saved.
     */
    open fun onBookmarkToggled(saved: Boolean) {
        DimenConverter.playClickEffect(favoriteButton)
        setFavoriteSelected(saved)
        if (saved) {
            ToastHelper.show(R.string.bookmark_saved, Toast.LENGTH_SHORT)
            checkRatingPrompt()
        } else {
            ToastHelper.show(R.string.bookmark_delete, Toast.LENGTH_SHORT)
        }
    }

    /**
     * Shows the game hint while the stored popup count is below 15 and more than five hours
     * (1000·60·60·5 = 18,000,000 ms) have passed since the stored time. The stored time defaults
     * to 0, so the first check passes. Nothing here raises the count; onMatchGameClick sets it to
     * 15, which stops the hint.
     */
    fun showGameDialogIfNeeded() {
        val popupCount = Prefs.get("SHOW_GAME_DIALOG_POPUP_COUNT", 0)
        if (popupCount < 15) {
            val lastTime = Prefs.get("SHOW_GAME_DIALOG_POPUP_TIME", 0L)
            val now = System.currentTimeMillis()
            val diff = now - lastTime
            // at most once every five hours
            if (diff > 1000 * 60 * 60 * 5) {
                // The bubble is shown before the fragment check. The else branch hides it again
                // when setFragment has not run yet.
                bubbleGameHelp.visibility = View.VISIBLE
                if (this::baseFragment.isInitialized) {
                    // The timestamp is saved only inside this launch. If the activity is null,
                    // nothing is saved and the hint can show again on the next call.
                    baseFragment.activity?.lifecycleScope?.launch(
                        context = Dispatchers.Main, block = {
                            Prefs.set("SHOW_GAME_DIALOG_POPUP_TIME", now)
                            gameMotherButton.visibility = View.VISIBLE
                            gameButton.isSelected = true
                        }
                    )
                } else {
                    bubbleGameHelp.visibility = View.GONE
                    gameMotherButton.visibility = View.INVISIBLE
                    gameButton.isSelected = false
                }
            }
        }
    }

    /**
     * Chains two Lottie views. The start view plays while the game button shows its no-paw icon.
     * When it ends, the normal icon comes back and the start view hides. The end view is then
     * rewound, shown and played, and hides itself when it finishes.
     */
    fun playNudgeStart() {
        val listener: AnimatorListener = object : AnimatorListener {
            override fun onAnimationEnd(param1: Animator) {
                gameButton.setImageResource(ThemeHelper.getMatchGameIcon())
                nudgeStart.visibility = View.GONE
                nudgeEnd.progress = 0f
                nudgeEnd.visibility = View.VISIBLE
                nudgeEnd.playAnimation()
            }

            override fun onAnimationCancel(param : Animator) {}

            override fun onAnimationRepeat(param: Animator) {}

            override fun onAnimationStart(param: Animator) {}
        }
        val listener2: AnimatorListener = object : AnimatorListener {
            override fun onAnimationEnd(param1: Animator) {
                nudgeEnd.visibility = View.GONE
            }

            override fun onAnimationCancel(param: Animator) {
            }

            override fun onAnimationRepeat(param: Animator) {}

            override fun onAnimationStart(param: Animator) {}
        }
        // Clearing old listeners first keeps repeated calls from stacking handlers and starting
        // the end view more than once.
        nudgeStart.removeAllAnimatorListeners()
        nudgeEnd.removeAllAnimatorListeners()

        nudgeStart.addAnimatorListener(listener)
        nudgeEnd.addAnimatorListener(listener2)
        // Rewinding to frame 0 makes each call play the animation from the beginning.
        nudgeStart.progress = 0f
        nudgeStart.visibility = View.VISIBLE
        gameButton.setImageResource(ThemeHelper.getGameIconNoPaw())
        nudgeStart.playAnimation()
    }

    /**
     * Same chaining as playNudgeStart, but with the prev pair of views and its own listeners.
     */
    fun playPrevNudge() {
        val prevListener: AnimatorListener = object : AnimatorListener {
            override fun onAnimationEnd(param1: Animator) {
                gameButton.setImageResource(ThemeHelper.getMatchGameIcon())

                prevNudgeStart.visibility = View.GONE

                prevNudgeEnd.progress = 0f
                prevNudgeEnd.visibility = View.VISIBLE
                prevNudgeEnd.playAnimation()
            }

            override fun onAnimationCancel(param: Animator) {}

            override fun onAnimationRepeat(param: Animator) {}

            override fun onAnimationStart(param: Animator) {}
        }
        val prevListener2: AnimatorListener = object : AnimatorListener {
            override fun onAnimationEnd(param1: Animator) {
                prevNudgeEnd.visibility = View.GONE
            }

            override fun onAnimationCancel(param: Animator) {}

            override fun onAnimationRepeat(param: Animator) {}

            override fun onAnimationStart(param: Animator) {}
        }
        prevNudgeStart.removeAllAnimatorListeners()
        prevNudgeEnd.removeAllAnimatorListeners()
        prevNudgeStart.addAnimatorListener(prevListener)
        prevNudgeEnd.addAnimatorListener(prevListener2)
        prevNudgeStart.progress = 0f
        prevNudgeStart.visibility = View.VISIBLE
        gameButton.setImageResource(ThemeHelper.getGameIconNoPaw())
        prevNudgeStart.playAnimation()
    }

    /**
     * Flips the stored sound flag and the button, then passes the same new value to quizBlock.
     */
    internal fun onClickSimpleActionbar(v: View) {
        val isNext = isQuizSoundOn()
        setQuizSoundEnabled(!isNext)
        quizBlock.setSoundOn(!isNext)
    }

    /**
     * The count is raised on every click, even when iconUrl is empty and no link opens.
     */
    fun dClickGameHelp2(v: View) {
        AccountUtils.plusCoupangCount()
        if (iconUrl != "") {
            Navigator.openUrl(iconUrl);
        }
    }

    /**
     * Does the same as dClickGameHelp2: raises the count, then opens iconUrl if it is not empty.
     */
    fun onClickGameHelp(v: View) {
        AccountUtils.plusCoupangCount()
        if (iconUrl != "") {
            Navigator.openUrl(iconUrl);
        }
    }

    /**
     * Delivered on the main thread. Events are ignored until setFragment has run. "cancel" stops
     * all four animations and rewinds them to frame 0. "match" and "prev_match" start the matching
     * nudge through the activity's lifecycleScope, and any other type does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: NudgeEvent) {
        Logger2.log("GHLEE", "good! bus 받음")
        if (this::baseFragment.isInitialized) {
            if (event.getType() == "cancel") {
                nudgeStart.cancelAnimation()
                nudgeEnd.cancelAnimation()
                prevNudgeStart.cancelAnimation()
                prevNudgeEnd.cancelAnimation()
                nudgeEnd.progress = 0f
                nudgeStart.progress = 0f
                prevNudgeEnd.progress = 0f
                prevNudgeStart.progress = 0f
            } else if (event.getType() == "match") {
                // When the activity is null the launch is skipped and no nudge plays. Using
                // lifecycleScope ties the play to the activity's lifecycle.
                baseFragment.activity?.lifecycleScope?.launch(
                    context = Dispatchers.Main, block = { playNudgeStart() })
            } else if (event.getType() == "prev_match") {
                baseFragment.activity?.lifecycleScope?.launch(
                    context = Dispatchers.Main, block = { playPrevNudge() })
            }
        }
    }

    fun setFavoriteSelected(selected: Boolean) {
        favoriteButton.isSelected = selected
    }

    /**
     * Setting the popup count to 15 stops showGameDialogIfNeeded from showing the hint again. A
     * null or empty list of month-old items shows a long toast instead of opening the game.
     */
    fun onMatchGameClick(view: View) {
        Prefs.set("SHOW_GAME_DIALOG_POPUP_COUNT", 15)
        val quizMonthAgoItems =
            StudyReviewManager.getMonthAgoItems()
        if (quizMonthAgoItems != null && !quizMonthAgoItems.isEmpty()) {
            try {
                // The click is logged before the fragment check, so it is counted even when no
                // activity starts.
                Analytics.logEvent("user_click_match_game")
                if (!this::baseFragment.isInitialized) {
                    return
                }
                val intent = Intent(
                    baseFragment.activity,
                    MatchingGameActivity::class.java
                )
                intent.putExtra("from_icon", true)
                baseFragment.startActivity(intent)
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        } else {
            Analytics.logEvent("match_empty_msg_from_main")
            ToastHelper.show(
                R.string.matching_game_history_empty_msg,
                Toast.LENGTH_LONG
            )
        }
    }

    fun onShowFabLayout(v: View) {
        // Only posts the event. Whatever subscribes to ShowFabEvent does the showing.
        EventBus.getDefault().post(ShowFabEvent(true))
    }


    fun onWeatherClick(view: View) {
        // Returns when the fragment is detached. Otherwise it passes a fixed background colour and
        // three theme values to the weather screen.
        val activity = baseFragment.activity ?: return
        val i = Intent(activity, WeatherActivity::class.java)
        i.putExtra("bg_color", Color.parseColor("#323232"))
        i.putExtra("btn_bg_res", ThemeHelper.getRoundColorButtonBg())
        i.putExtra("theme_color", ThemeHelper.getNorColor())
        i.putExtra("checkbox_res", ThemeHelper.getCheckboxThemeDrawable())
        activity.startActivity(i)
    }

    /**
     * Opens or closes the menu depending on menuOpen. Both branches first make the four entries
     * visible and enabled. On close this keeps them on screen for the slide-down, and the
     * toBottomAnimation listener hides them at its end.
     */
    fun toggleFabMenu() {
        // Opening or closing the menu marks the memo guide as done.
        Prefs.set("MY_MEMO_MAIN_GUIDE_DONE", true)
        myListLayout.visibility = View.VISIBLE
        wishLayout.visibility = View.VISIBLE
        todoLayout.visibility = View.VISIBLE
        noteLayout.visibility = View.VISIBLE
        myListLayout.isEnabled = true
        todoLayout.isEnabled = true
        noteLayout.isEnabled = true
        wishLayout.isEnabled = true
        val param = fabMotherLayout.layoutParams as LinearLayout.LayoutParams
        val myListAnimation = AnimationUtils.loadAnimation(
            myListLayout.context,
            R.anim.from_bottom_ani
        )
        val toBottomAnimation = AnimationUtils.loadAnimation(
            myListLayout.context,
            R.anim.to_bottom_ani
        )

        val motherAnimation = AnimationUtils.loadAnimation(
            myListLayout.context,
            R.anim.ani_floating_mother
        )
        toBottomAnimation.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {}
            override fun onAnimationEnd(animation: Animation) {
                myListLayout.visibility = View.GONE
                todoLayout.visibility = View.GONE
                noteLayout.visibility = View.GONE
                wishLayout.visibility = View.GONE

                myListLayout.isEnabled = false
                todoLayout.isEnabled = false
                noteLayout.isEnabled = false
                wishLayout.isEnabled = false
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        if (menuOpen) {
            param.marginStart = 0
            fabMotherLayout.setBackgroundResource(ThemeHelper.getMemoFloatingBtnBg())

            fabMotherButton.setImageResource(R.drawable.icon_memo_delivery)

            myListLayout.startAnimation(toBottomAnimation)
            wishLayout.startAnimation(toBottomAnimation)
            todoLayout.startAnimation(toBottomAnimation)
            noteLayout.startAnimation(toBottomAnimation)

            ObjectAnimator.ofFloat(myListIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(wishIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(todoIcon, View.ROTATION, 180f, 0f).start()
            ObjectAnimator.ofFloat(noteIcon, View.ROTATION, 180f, 0f).start()
        } else {
            // dpToPx(10) converts 10 density-independent pixels to pixels for the open state's inset.
            param.marginStart = DimenConverter.dpToPx(10)
            fabMotherLayout.setBackgroundResource(R.drawable.bg_floating_theme)

            fabMotherButton.setImageResource(R.drawable.ic_memo_close)
            // In the opening branch the main button also plays its own animation while the entries
            // slide up.
            fabMotherButton.startAnimation(motherAnimation)
            myListLayout.startAnimation(myListAnimation)
            wishLayout.startAnimation(myListAnimation)
            todoLayout.startAnimation(myListAnimation)
            noteLayout.startAnimation(myListAnimation)
        }
        fabMotherLayout.layoutParams = param

        // Flipped after either branch, so each call alternates between opening and closing.
        menuOpen = !menuOpen
    }

    /**
     * Turns the switch button 180°. The button stays disabled while it turns, so repeated taps
     * cannot start overlapping rotations. The mode changes only in onAnimationEnd.
     */
    private fun rotateSwitchButton() {
        val rotate = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.rotate_180)
        rotate.setAnimationListener(object : AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                switchButton.isEnabled = false
            }

            override fun onAnimationEnd(animation: Animation) {
                switchButton.isEnabled = true
                val modeManager = DifficultyManager
                // The tint is cleared before updateSwitchIcon so that a SWITCH tint does not
                // remain on the NORMAL or RANDOM icon.
                switchButton.clearColorFilter()
                var mode = modeManager.studyMode()
                // Cycles NORMAL → SWITCH → RANDOM → NORMAL, saves the mode, then moves to the
                // current item again so the new mode applies.
                if (mode === DifficultyManager.StudyMode.NORMAL) {
                    mode = DifficultyManager.StudyMode.SWITCH
                } else if (mode === DifficultyManager.StudyMode.SWITCH) {
                    mode = DifficultyManager.StudyMode.RANDOM
                } else if (mode === DifficultyManager.StudyMode.RANDOM) {
                    mode = DifficultyManager.StudyMode.NORMAL
                }
                modeManager.setStudyMode(mode)
                updateSwitchIcon(mode)
                val itemController = baseFragment.mItemContoller
                itemController.moveToItem(baseFragment.getCurrentItem())
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        switchButton.startAnimation(rotate)
    }


    fun openNoteDelivery() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_click_note")
        val intent = Intent(noteLayout.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "note")
        noteLayout.context.startActivity(intent)
    }

    /**
     * The add methods go through resultLauncher instead, so a RESULT_OK return shows the save
     * toast from registerActivityLauncher.
     */
    fun openNoteAddFloating() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_note_add_in_floating")
        val intent = Intent(noteLayout.context, UserEditActivity::class.java)
        intent.putExtra("type", "note")
        resultLauncher.launch(intent)
    }

    fun openTodoDelivery() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_click_todo")
        val intent = Intent(todoLayout.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "todo")
        todoLayout.context.startActivity(intent)
    }

    fun openTodoAddFloating() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_todo_add_in_floating")
        val intent = Intent(todoLayout.context, UserEditActivity::class.java)
        intent.putExtra("type", "todo")
        resultLauncher.launch(intent)
    }

    fun openWishDelivery() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_click_wish")
        val intent = Intent(myListLayout.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "wish")
        myListLayout.context.startActivity(intent)
    }

    fun openWishAddFloating() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_wish_add_in_floating")
        val intent = Intent(wishLayout.context, UserEditActivity::class.java)
        intent.putExtra("type", "wish")
        resultLauncher.launch(intent)
    }

    /**
     * Uses myListLayout's context, as openWishDelivery does.
     */
    fun openGoalDelivery() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_click_goal")
        val intent = Intent(myListLayout.context, MemoDeliveryActivity::class.java)
        intent.putExtra("type", "goal")
        myListLayout.context.startActivity(intent)
    }

    /**
     * Launches the goal editor through resultLauncher, so the save toast also follows a successful
     * goal edit.
     */
    fun openFloatingGoalAdd() {
        closeFabMenu()
        Analytics.logEvent("my_delivery_goal_add_in_floating")
        val intent = Intent(myListLayout.context, UserEditActivity::class.java)
        intent.putExtra("type", "goal")
        resultLauncher.launch(intent)
    }
}
