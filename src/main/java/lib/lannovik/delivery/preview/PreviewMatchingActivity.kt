/*
 * Runs a preview word-matching game in which each row pairs a meaning on the right with a word
 * taken from a shuffled copy of the same list on the left, and the user taps one of each to match
 * them. PreviewViewModel supplies the items and the selection state. This activity rebuilds every
 * row whenever the view model's content LiveData changes, and it handles flowEvent through
 * PreviewEventCollector while the screen is started. Hearts are kept in Prefs and refilled to
 * three once per calendar day or after an ad. The bottom exit button and game completion both show
 * a full-screen ad before finishing with a result intent.
 */
package lib.lannovik.delivery.preview

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.media.AudioAttributes
import android.media.SoundPool
import android.os.Build
import android.os.Bundle
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.ad.nativead.AdDialog
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityPreviewMatchingGameBinding
import lib.lannovik.databinding.ItemMatchingGameBinding
import lib.lannovik.delivery.matching.DialogMatchHint
import android.text.format.DateUtils
import lib.lannovik.editedlist.ContentPopupActivity_
import lib.lannovik.setting.others.DialogDeliverySetting
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale
import unnamed.Analytics
import unnamed.Logger2
import unnamed.AccountUtils
import unnamed.CategoryRepository2
import unnamed.ContentItem
import unnamed.DimenConverter
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import unnamed.CategoryList
import unnamed.WordStore
import unnamed.MatchEvent
import unnamed.MatchingGameData
import unnamed.Prefs
import unnamed.TextConverter

class PreviewMatchingActivity : LockScreenActivity2() {
    lateinit var binding: ActivityPreviewMatchingGameBinding
    lateinit var viewModel: PreviewViewModel
    var selectAnim: Animation? = null
    var wrongAnim: Animation? = null
    /**
     * One binding per row, in the same order as the content list, so a list index doubles as the
     * row index used by solvedIndexList and the select callbacks.
     */
    var inflateviewList = arrayListOf<ItemMatchingGameBinding>()
    /**
     * Number of rows built by the latest non-empty content update; checkSolveAllProblem treats
     * zero as every problem solved.
     */
    var problemCount = 0
    /**
     * Read from Prefs once at construction; the sound button flips it and writes it back, and it
     * gates both the tap sounds and TTS.
     */
    var isUserOnResponseSound = Prefs.get(USER_SETTING_RESPONSE_MATCHING_GAME, true)
    /**
     * Whether solved rows show their word-list button; the checkbox listener mirrors it to Prefs.
     */
    var isUserOnVisibleMylistBtn = Prefs.get(USER_SETTING_MYLIST_VISBIBLE, false)

    var soundPool: SoundPool? = null
    /**
     * Sample ids in load order: 0 clear, 1 wrong answer, 2 right answer, 3 click.
     * PlaySoundpoolsWithCororutine indexes this list directly, so the load order in
     * prepareSoundPool must stay as it is.
     */
    var soundIds = arrayListOf<Int>()
    /**
     * Assigned again on each doVibrate call rather than once.
     */
    var vibrator: Vibrator? = null

    companion object {
        private val USER_SETTING_RESPONSE_MATCHING_GAME = "USER_SETTING_RESPONSE_MATCHING_GAME"
        private val USER_SETTING_MYLIST_VISBIBLE = "USER_SETTING_MYLIST_VISBIBLE"

        /**
         * Hearts left today; initView resets it to 3 when a new day starts.
         */
        val USER_HEART_COUNT = "USER_HEART_COUNT"
        /**
         * Last day the hearts were reset, stored as a yyyy-MM-dd string.
         */
        private val LAST_HEART_TIME = "LAST_HEART_TIME"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding =
            DataBindingUtil.setContentView(this, R.layout.activity_preview_matching_game)
        binding.lifecycleOwner = this
        // The provider is scoped to this activity, so the view model survives configuration
        // changes and the rows are rebuilt from its LiveData.
        viewModel = ViewModelProvider(this).get(PreviewViewModel::class.java)
        // Views, observers and listeners are all set up before any data is requested below.
        initView()
        observeContent()
        clickListener()
        getEventFlow()
        // Without a cur_idx extra, no data is requested here and no rows are built.
        if (intent.hasExtra("cur_idx")) {
            val curIndex = intent.getIntExtra("cur_idx", 0)
            Logger2.log("JDOE", "cur idx -> $curIndex")
            viewModel.getPreviewMatchingData(curIndex)
        }
        prepareSoundPool()
        preloadAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The ids are cleared and the pool is released and nulled, so the soundPool?.let in
        // PlaySoundpoolsWithCororutine does nothing after destruction.
        for (i in soundIds.indices) {
            soundIds[i] = 0
        }
        soundPool?.release()
        soundPool = null

    }

    /**
     * Builds a pool with four streams and queues four samples. Loading is asynchronous, so a sound
     * played before its sample has loaded may not be heard. An exception leaves soundPool and
     * soundIds as far as they had got.
     */
    fun prepareSoundPool() {
        try {
            val temPool: SoundPool
            // The Builder API needs API 21; older devices use the deprecated constructor with the
            // same stream count.
            if (Build.VERSION.SDK_INT >= 21) {
                val audioAttributes =
                    AudioAttributes
                        .Builder()
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .build()
                temPool = SoundPool.Builder()
                    .setAudioAttributes(audioAttributes)
                    .setMaxStreams(4)
                    .build()
            } else {
                @Suppress("DEPRECATION")
                temPool = SoundPool(4, 5, 0)
            }
            soundPool = temPool
            soundIds.add(temPool.load(this, R.raw.match_right_clear, 1))
            soundIds.add(temPool.load(this, R.raw.match_wrong_answer, 1))
            soundIds.add(temPool.load(this, R.raw.match_right_answer3, 1))
            soundIds.add(temPool.load(this, R.raw.match_click, 1))
        } catch (exception: Exception) {

        }
    }

    /**
     * Called when the user leaves by Home or a similar action, not when the activity finishes
     * itself.
     */
    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Analytics.logEvent("preview_match_leave")
    }

    /**
     * Refreshes the interval text in case the setting changed while this screen was in the
     * background.
     */
    override fun onResume() {
        super.onResume()
        initSettingTime()
    }

    private fun initView() {
        initSettingTime()
        userSoundSetting()
        // solveCount feeds the +N counter; observeContent also reads it to tell a reload after a
        // correct answer apart from the first load.
        viewModel.solveCount.observe(this, {
            binding.txtScreenReviewCount.setText("+$it")
        })
        binding.checkMatchGame.isChecked = isUserOnVisibleMylistBtn
        checkboxListener()

        selectAnim = AnimationUtils.loadAnimation(this, R.anim.match_select_ani)
        wrongAnim = AnimationUtils.loadAnimation(this, R.anim.match_wrong_ani)

        binding.btnSwitch.visibility = View.INVISIBLE
        binding.btnSwitch.isEnabled = false


        binding.layoutHeart.visibility = View.VISIBLE

        // Hearts refill once per local calendar day. The stored day is compared with today's
        // formatted day as a string, so any difference resets the count to 3, even if hearts were
        // left.
        val dayformat = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val lastHeartTime = Prefs.get(LAST_HEART_TIME, "")
        Logger2.log("JDOE", "dayformat.format(Date()) " + dayformat.format(Date()))
        // No stored day means first use, so the hearts start full.
        if (lastHeartTime == "") {
            Prefs.set(USER_HEART_COUNT, 3)
            Prefs.set(LAST_HEART_TIME, dayformat.format(Date()))
        } else if (dayformat.format(Date()) != lastHeartTime) {
            Prefs.set(LAST_HEART_TIME, dayformat.format(Date()))
            Prefs.set(USER_HEART_COUNT, 3)
        }
        // Draws the count as stored, after any reset above.
        initHeart(Prefs.get(USER_HEART_COUNT, 3))
        binding.imgDelivery.setImageResource(R.drawable.ic_preview_match)
        binding.textDelivery.setText(resources.getString(R.string.title_preview_matching_game))
    }

    /**
     * Checking shows the word-list button only on rows whose index is in solvedIndexList;
     * unchecking hides it on every row. The choice persists across launches.
     */
    fun checkboxListener() {
        binding.checkMatchGame.setOnCheckedChangeListener { compoundButton, b ->
            Prefs.set(USER_SETTING_MYLIST_VISBIBLE, b)
            isUserOnVisibleMylistBtn = b

            if (b) {
                for (i in 0 until inflateviewList.size) {
                    val binding = inflateviewList.get(i)
                    // indexOf returns -1 for unsolved rows, so their button stays hidden.
                    if (viewModel.solvedIndexList.indexOf(i) != -1) {
                        Logger2.log("JDOE", "널이 아닌 푼 문제임")
                        binding.layoutMylistBtnMother.visibility = View.VISIBLE
                    }
                }
            } else {
                for (binding in inflateviewList) {
                    binding.layoutMylistBtnMother.visibility = View.GONE
                }
            }
        }
    }

    fun observeContent() {
        // Each emission replaces all rows; an empty list ends the screen at once with no
        // end_game_id in the result.
        viewModel.content.observe(this, Observer { item ->
            if (item.size == 0) {
                finish(false)
            } else {
                binding.layoutMainProblem.removeAllViews()
                // Clearing the binding list keeps its indexes aligned with the new rows.
                inflateviewList.clear()
                problemCount = 0
                val shuffledAnswer = viewModel.shuffledMainContent
                // Row i pairs the meaning of item[i] with the word of shuffledMainContent[i]; if
                // the shuffled list is null, that row gets no word.
                for (i in item.indices) {
                    // After the loop problemCount equals item.size, e.g. 5 for five items.
                    problemCount++
                    val inflate = inflateProblemLayout(item[i], shuffledAnswer.value?.get(i), i)
                    inflateviewList.add(inflate)
                    binding.layoutMainProblem.addView(inflate.root)
                }

                // 초기화가 아닌 유저가 정답을 맞춘 곳에서만 동작한다.
                if (viewModel.solveCount.value != 0) {
                    // The banner shows how many items the new list holds and hides itself when its
                    // animation ends.
                    val nextWordAnimation = AnimationUtils.loadAnimation(
                        this,
                        R.anim.ani_flag_wide_match_fast
                    )
                    nextWordAnimation.setAnimationListener(object : Animation.AnimationListener {
                        override fun onAnimationStart(p0: Animation?) {
                        }

                        override fun onAnimationEnd(p0: Animation?) {
                            binding.textItemCount.visibility = View.GONE
                        }

                        override fun onAnimationRepeat(p0: Animation?) {
                        }
                    })
                    binding.textItemCount.visibility = View.VISIBLE
                    binding.textItemCount.text =
                        getString(R.string.txt_next_word_count, item.size)
                    binding.textItemCount.startAnimation(nextWordAnimation)
                }
            }
        })
    }

    /**
     * Builds one row. The left button carries the shuffled word, tagged with its item id and
     * backed by level and bookmark buttons. The right button carries the meaning of gamedata.
     * curInt is the row index passed to the view model on either tap.
     */
    fun inflateProblemLayout(
        gamedata: ContentItem,
        current: ContentItem?,
        curInt: Int,
    ): ItemMatchingGameBinding {
        val inflater = layoutInflater
        val binding = ItemMatchingGameBinding.inflate(inflater)
        // Forced left-to-right so the word stays on the left and the meaning on the right in
        // right-to-left locales.
        binding.root.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)

        // Margins are set in code: 10dp on the outer side and 8dp on top, mirrored between the two
        // buttons.
        val layoutContentBtn = binding.btnMatchContent.layoutParams as ConstraintLayout.LayoutParams
        layoutContentBtn.setMargins(
            DimenConverter.dpToPx(10),
            DimenConverter.dpToPx(8),
            0,
            0
        )
        val layoutMeanBtn = binding.btnMatchMean.layoutParams as ConstraintLayout.LayoutParams
        layoutMeanBtn.setMargins(
            0,
            DimenConverter.dpToPx(8),
            DimenConverter.dpToPx(10),
            0
        )

        // 나의 단어장 버튼 안보여주기
        binding.layoutMylistBtnMother.visibility = View.GONE

        // Without a current item, itemID stays 0 and the level and bookmark handlers look up id 0.
        var englishWord = ""
        var itemID = 0

        if (current != null) {
            itemID = current.itemId

            englishWord = TextConverter.toDisplayText(current.content)
            binding.textMatchContent.text = englishWord
            // The tag lets the activity-result callbacks refresh this row by id; they cast it to
            // Int.
            binding.textMatchContent.tag = current.itemId
            updateButtons(binding, current.itemId)

            binding.textMatchContentCategory.visibility = View.VISIBLE
            binding.textMatchContentCategory.text = "${current.category} - ${current.subCategory}"
        }

        // When getBigLanguage is true, meaning lines are drawn at 0.8 of normal line spacing.
        if (viewModel.getBigLanguage()) {
            binding.textMatchMean.setLineSpacing(0f, 0.8f)
        }
        binding.textMatchMean.text = gamedata.mean

        // Rows are rebuilt on every content update, so these listeners are attached once per fresh
        // binding and do not stack.
        binding.lottieContent2.addAnimatorListener(HideContent2Listener(binding))
        binding.lottieContent.addAnimatorListener(ContentLottieChainListener(binding, this))
        binding.lottieMean.addAnimatorListener(MeanLottieChainListener(binding, this))
        binding.lottieMean2.addAnimatorListener(HideMean2Listener(binding))
        // Progress is reset before starting, so a repeated tap replays the effect from the
        // beginning.
        binding.btnMatchContent.setOnClickListener {
            binding.lottieContent.progress = 0f
            binding.lottieContent2.progress = 0f
            binding.lottieContent.visibility = View.VISIBLE
            startAnimationWithCoroutine(binding.lottieContent)

            PlaySoundpoolsWithCororutine(3)
            // TTS prefers the display word of the stored record and falls back to the shown text
            // when no record exists for the id.
            val ttsWord = CategoryRepository2.findItemRecord(itemID)?.getDisplayWord() ?: englishWord
            playTTSWithCoroutine(ttsWord)

            // A word tap stores the meaning of the chosen word, so it can be compared with the
            // meaning chosen on the right. The row index goes in the first slot for a word tap and
            // in the second for a meaning tap.
            viewModel.nowSelectContentWord = current?.mean
            viewModel.userDoingSelectBtn(curInt, null)
        }
        binding.btnMatchMean.setOnClickListener {
            binding.lottieMean.progress = 0f
            binding.lottieMean2.progress = 0f
            binding.lottieMean.visibility = View.VISIBLE
            startAnimationWithCoroutine(binding.lottieMean)

            PlaySoundpoolsWithCororutine(3)
            viewModel.nowSelectMeanWord = gamedata.mean
            viewModel.userDoingSelectBtn(null, curInt)
        }

        // 모르겠어요 버튼!
        binding.btnMatchContentUnknown.setOnClickListener {
            // Each level button toggles. If it is lit, the item is removed from that level;
            // otherwise the item is saved at that level under its category, but only when both the
            // item and its record are found. Levels are 1 unknown, 2 uncertain and 3 known.
            DimenConverter.playClickEffect(binding.imgMatchContentUnknown)
            if (binding.imgMatchContentUnknown.isSelected) {
                WordStore.removeLearnLevelItem(1, itemID)
                Analytics.logEvent("action_click_delete_unknown")
            } else {
                val gameIndex = CategoryRepository2.findItemById(itemID)?.categoryId
                gameIndex?.let { id ->
                    CategoryRepository2.findItemRecord(itemID)?.let { item ->
                        CategoryList.saveItem(1, id, item)
                        Analytics.logEvent("action_click_add_unknown")
                    }
                }
            }
            // The buttons are redrawn from stored state rather than flipped locally, so a failed
            // lookup leaves them as they were.
            updateButtons(binding, itemID)
        }
        // 헷갈려요 버튼
        binding.btnMatchContentUncertain.setOnClickListener {
            // Same toggle at level 2.
            DimenConverter.playClickEffect(binding.imgMatchContentUncertain)
            if (binding.imgMatchContentUncertain.isSelected) {
                WordStore.removeLearnLevelItem(2, itemID)
                Analytics.logEvent("action_click_delete_uncertain")
            } else {
                val gameIndex = CategoryRepository2.findItemById(itemID)?.categoryId
                gameIndex?.let { id ->
                    CategoryRepository2.findItemRecord(itemID)?.let { item ->
                        CategoryList.saveItem(2, id, item)
                        Analytics.logEvent("action_click_add_uncertain")
                    }
                }
            }
            updateButtons(binding, itemID)
        }
        // 알고있어요 버튼
        binding.btnMatchContentKnown.setOnClickListener {
            // Same toggle at level 3.
            DimenConverter.playClickEffect(binding.imgMatchContentKnown)
            if (binding.imgMatchContentKnown.isSelected) {
                WordStore.removeLearnLevelItem(3, itemID)
                Analytics.logEvent("action_click_delete_unknown")
            } else {
                val gameIndex = CategoryRepository2.findItemById(itemID)?.categoryId
                gameIndex?.let { id ->
                    CategoryRepository2.findItemRecord(itemID)?.let { item ->
                        CategoryList.saveItem(3, id, item)
                        Analytics.logEvent("action_click_add_unknown")
                    }
                }
            }
            updateButtons(binding, itemID)
        }

        // 북마크 토글 버튼
        binding.btnMatchContentBookmark.setOnClickListener {
            // toggleFavoriteItem returns the new bookmark state, which sets the icon directly;
            // nothing changes if the item or its record is not found.
            val gameIndex = CategoryRepository2.findItemById(itemID)?.categoryId
            gameIndex?.let { id ->
                CategoryRepository2.findItemRecord(itemID)?.let { item ->
                    val status = CategoryList.toggleFavoriteItem(id, item)
                    DimenConverter.playClickEffect(binding.imgMatchContentBookmark)
                    binding.imgMatchContentBookmark.isSelected = status
                }
            }
        }
        return binding

    }

    /**
     * gameIndex here is the item id of the row. All four icons are cleared, then at most one level
     * icon is lit; a level other than 1, 2 or 3 leaves every level icon off. The bookmark icon
     * follows hasFavorite on its own.
     */
    fun updateButtons(view: ItemMatchingGameBinding, gameIndex: Int) {
        view.imgMatchContentUncertain.isSelected = false
        view.imgMatchContentBookmark.isSelected = false
        view.imgMatchContentKnown.isSelected = false
        view.imgMatchContentUnknown.isSelected = false
        when (CategoryList.getLevelOf(gameIndex)) {
            1 -> {
                view.imgMatchContentUnknown.isSelected = true
            }
            2 -> {
                view.imgMatchContentUncertain.isSelected = true
            }
            3 -> {
                view.imgMatchContentKnown.isSelected = true
            }
            else -> {
                // 미리 기본 값이 결정되어있으므로
            }
        }
        view.imgMatchContentBookmark.isSelected = CategoryList.hasFavorite(gameIndex)
    }

    /**
     * Runs after the heart animation. After 300 ms the row reset runs on the main thread, and the
     * view model's selections are cleared only once that reset returns.
     */
    fun wrongEvent(wrongOrder: Int) {
        Analytics.logEvent("preview_match_wrong")
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main, ResetMatchingCoroutine(this@PreviewMatchingActivity, wrongOrder))
            viewModel.resetSelectVariable()
        }
    }

    fun getEventFlow() {
        // Collection stops when the screen drops below STARTED and restarts when it returns, so
        // events are handled only while the screen is visible.
        lifecycleScope.launch { repeatOnLifecycle(Lifecycle.State.STARTED) {
            viewModel.flowEvent.collect(PreviewEventCollector(this@PreviewMatchingActivity))
        } }
    }

    fun startAnimationWithCoroutine(animation: LottieAnimationView) {
        // Uses the main dispatcher because Lottie views must be driven from the UI thread.
        lifecycleScope.launch(Dispatchers.Main, block = PlayAnimationCoroutine(animation))
    }

    /**
     * VibratorManager exists from API 31, and earlier versions use the vibrator service. The 500
     * ms pulse uses VibrationEffect from API 26 and the deprecated duration call before that.
     */
    fun doVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager: VibratorManager =
                getSystemService(Context.VIBRATOR_MANAGER_SERVICE)
                        as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator!!.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            vibrator!!.vibrate(500)
        }
    }

    /********************************************* 사용자 액션 핸들링 부분  */
    // 레이어 핸들링
    fun clickListener() {
        binding.btnHint.setOnClickListener { showHintDialog() }
        // Tapping the title shows the hint layout, and HideHintDialog hides it again on the main
        // thread 2 seconds later.
        binding.textDelivery.setOnClickListener {
            binding.layoutHintDialog.visibility = View.VISIBLE
            binding.textDelivery.isSelected = true
            lifecycleScope.launch(Dispatchers.IO) {
                delay(2000)
                withContext(Dispatchers.Main, HideHintDialog(this@PreviewMatchingActivity))
            }
        }
        binding.btnSetting.setOnClickListener {
            val dialogDeliverySetting = DialogDeliverySetting()
            dialogDeliverySetting.show(supportFragmentManager, "DialogSettingReview")
            // The listener is set after show; it refreshes the interval text when the dialog
            // reports done.
            dialogDeliverySetting.settingDoneListener = {
                initSettingTime()
            }
        }

        // Exit button: logs a source-specific event, shows the done ad, and then finishes without
        // end_game_id whether the ad closes or fails.
        binding.containerBottom.setOnClickListener {
            val fromDelivery = intent.getBooleanExtra("from_delivery", false)
            val fromNoti = intent.getBooleanExtra("from_noti", false)
            val fromIcon = intent.getBooleanExtra("from_icon", false)
            var finalNoti: String

            // For delivery launches, the next delivery time moves forward in whole intervals until
            // it is in the future. For example, with a stored 9:00, a 3 h interval and a current
            // time of 14:00, it moves to 12:00 and then 15:00, which stops the loop.
            if (fromDelivery) {
                do {
                    if (AccountUtils.getPreviewMatchingDeliveryTime() > System.currentTimeMillis()) break
                    AccountUtils.savePreviewMatchingDeliveryTime(
                        AccountUtils.getPreviewMatchingDeliveryTime() +
                                AccountUtils.getPreviewMatchingIntervalTime().toLong()
                    )
                } while (true)
                // Sources are checked in the order delivery, notification, icon, so a launch with
                // several flags counts as the first one.
                finalNoti = "preview_delivery_match_done"
            } else if (fromNoti) {
                finalNoti = "preview_noti_match_done"
            } else if (fromIcon) {
                finalNoti = "preview_icon_match_done"
            } else {
                finalNoti = "preview_match_done"
            }
            Analytics.logEvent(finalNoti)

            showNativeFullScreenAds(
                object : AdDialog.Listener {
                    override fun onDismiss() {
                        // finish는 인텐트로 넣어서
                        finish(false)
                    }

                    override fun onFail() {
                        // finish는 인텐트로 넣어서
                        finish(false)
                    }
                },
                "preview_match_done",
                R.raw.matching_game_postpone,
                ""
            )
        }

        binding.btnResponseSound.setOnClickListener {
            if (isUserOnResponseSound) {
                isUserOnResponseSound = false
                Prefs.set(USER_SETTING_RESPONSE_MATCHING_GAME, false)
            } else {
                isUserOnResponseSound = true
                Prefs.set(USER_SETTING_RESPONSE_MATCHING_GAME, true)
            }
            userSoundSetting()
        }
    }

    /**
     * Completion path, reached from the correct-answer result once no problems remain. It applies
     * the same delivery-time advance as the exit button but logs different event names, then shows
     * the complete ad; closing it or failing both lead to checkEndGame.
     */
    fun continueWithAds() {
        val fromDelivery = intent.getBooleanExtra("from_delivery", false)
        val fromNoti = intent.getBooleanExtra("from_noti", false)
        val fromIcon = intent.getBooleanExtra("from_icon", false)
        var finalNoti: String
        if (fromDelivery) {
            do {
                if (AccountUtils.getPreviewMatchingDeliveryTime() > System.currentTimeMillis()) break
                AccountUtils.savePreviewMatchingDeliveryTime(
                    AccountUtils.getPreviewMatchingDeliveryTime() +
                            AccountUtils.getPreviewMatchingIntervalTime().toLong()
                )
            } while (true)
            finalNoti = "delivery_preview_match_complete"
        } else if (fromNoti) {
            finalNoti = "noti_preview_match_complete"
        } else if (fromIcon) {
            finalNoti = "icon_preview_match_complete"
        } else {
            finalNoti = "preview_match_complete"
        }
        Analytics.logEvent(finalNoti)

        playTTSWithCoroutine("")
        showNativeFullScreenAds(
            object : AdDialog.Listener {
                override fun onDismiss() {
                    checkEndGame()
                }

                override fun onFail() {
                    checkEndGame()
                }
            },
            "preview_match_complete",
            R.raw.match_finish_lottie,
            ""
        )
    }

    /**
     * Posts the completion event before finishing; finish() routes to finish(true), so the result
     * carries end_game_id.
     */
    fun checkEndGame() {
        EventBus.getDefault()
            .post(MatchEvent("prev_match"))
        finish()
    }

    /**********************************************************************************************  Tts 및 Sound 효과 */
    fun playTTSWithCoroutine(ttsData: String) {
        // TTS runs on the IO dispatcher and only while response sound is on.
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO, block = PlayTtsCoroutine(ttsData))
        }
    }

    /**
     * i indexes soundIds: 3 for taps and 0 once all problems are solved. Playback uses full volume
     * on both channels, rate 1 and no loop.
     */
    fun PlaySoundpoolsWithCororutine(i: Int) {
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO) {
                soundPool?.let {
                    it.play(
                        soundIds.get(i),    /*soundid*/
                        1f, /*leftVolumn*/
                        1f, /*rightVolumn*/
                        0, /*우선순위*/
                        0,/*반복 횟수*/
                        1f
                    ) /*재생 속도*/
                }
            }
        }
    }

    /**
     * Lists the shuffled words with their meanings and ids. Choosing one opens its content popup,
     * and the popup's result refreshes the buttons on every row.
     */
    fun showHintDialog() {
        val listData = ArrayList<MatchingGameData>()
        viewModel.shuffledMainContent.value?.let {
            for (item in it) {
                listData.add(MatchingGameData(item.content, item.mean, item.itemId))
            }
        }
        val dialogGamePause = DialogMatchHint(listData)
        dialogGamePause.addDismissListener { listener ->
            val bundle = Bundle()
            bundle.putInt("item_id", listener)
            bundle.putInt("icon", R.drawable.menu_bookmark_icon)
            bundle.putString("stage", "preview_game_correct")
            val intent =
                Intent(
                    this@PreviewMatchingActivity, ContentPopupActivity_::class.java
                )
            intent.putExtras(bundle)
            activityResult.launch(intent)
        }
        dialogGamePause.show(supportFragmentManager, "DialogMatchHintSelect")
    }

    /**
     * Registered as a property initializer, so it runs at construction, before the activity
     * starts, as the result API requires. The popup may change levels or bookmarks, so every row
     * is redrawn from its tagged id.
     */
    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        for (binding in inflateviewList) {
            updateButtons(binding, binding.textMatchContent.tag as Int)
        }
    }
    /**
     * Public. After redrawing the rows, it plays the clear sound and starts the completion path
     * only when checkSolveAllProblem is true.
     */
    val activityResultForCorrect = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        for (binding in inflateviewList) {
            updateButtons(binding, binding.textMatchContent.tag as Int)
        }
        if (checkSolveAllProblem()) {
            PlaySoundpoolsWithCororutine(0)
            continueWithAds()
        }
    }
    /**
     * After a wrong-answer popup, the rows are redrawn, RefreshUnsolvedItems runs on the main
     * thread after 300 ms, and then the selections are cleared.
     */
    private val activityResultForWrong = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        for (binding in inflateviewList) {
            updateButtons(binding, binding.textMatchContent.tag as Int)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main, RefreshUnsolvedItems(this@PreviewMatchingActivity))
            viewModel.resetSelectVariable()
        }
    }

    /**
     * 남은 문제가 없는지
     */
    fun checkSolveAllProblem(): Boolean = problemCount == 0

    /**
     * Back does nothing, so the screen ends only through the exit button, an empty list or
     * completion.
     */
    override fun onBackPressed() {
        // 뒤로가기 막기 , 억지로 끝나는 행동을 피하기
    }

    /**
     * Plays the heart overlay over a dimmed screen and calls wrongEvent when it ends. Old
     * listeners are removed first, so end handlers from earlier calls do not fire again.
     */
    fun heartLottie(isFull: Boolean, wrongOrder: Int) {
        binding.lottiePreviewMatch.visibility = View.VISIBLE
        binding.layoutDeem.visibility = View.VISIBLE
        binding.lottieWrongStart.visibility = View.GONE
        binding.lottiePreviewMatch.removeAllAnimatorListeners()
        // isFull picks the refill animation; otherwise the out-of-hearts one plays.
        if (isFull) {
            binding.lottiePreviewMatch.setAnimation(R.raw.preview_heart_full)
        } else {
            binding.lottiePreviewMatch
                .setAnimation(R.raw.preview_heart_unable)
        }
        binding.lottiePreviewMatch.addAnimatorListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(p0: Animator) {}
            override fun onAnimationEnd(p0: Animator) {
                binding.layoutDeem.visibility = View.GONE
                binding.lottiePreviewMatch.visibility = View.GONE
                wrongEvent(wrongOrder)
            }

            override fun onAnimationCancel(p0: Animator) {}
            override fun onAnimationRepeat(p0: Animator) {}
        })
        startAnimationWithCoroutine(binding.lottiePreviewMatch)
    }

    /**
     * Any plain finish() call, including the one in checkEndGame, reports an ended game.
     */
    override fun finish() {
        finish(true)
    }

    /**
     * Always returns RESULT_OK with delivery_done; end_game_id holds viewModel.lastId only when
     * isEndGame is true.
     */
    fun finish(isEndGame: Boolean = true) {
        val intent = Intent()
        if (isEndGame) {
            intent.putExtra("end_game_id", viewModel.lastId)
        }
        intent.putExtra("delivery_done", true)

        setResult(RESULT_OK, intent)

        super.finish()
    }

    /**
     * Loads the three ad placements used on this screen ahead of time, all with the same
     * animation.
     */
    private fun preloadAds() {
        val animation = R.raw.match_finish_lottie
        // 정답 끝난후 넘어가는 광고
        preloadAd("preview_match_complete", animation)
        preloadAd("preview_match_done", animation)
        // 하트 3개 보카되돌리기
        preloadAd("preview_match_heal", animation)
    }

    /**
     * The interval is shown in whole hours by integer division. For example, 10,800,000 ms gives 3
     * and the plural string, while 5,400,000 ms (90 minutes) gives 1 and the singular one.
     */
    fun initSettingTime() {
        val getTime = AccountUtils.getPreviewMatchingIntervalTime()
        val unitValue = DateUtils.HOUR_IN_MILLIS
        if ((getTime / unitValue).toInt() == 1) {
            binding.txtDeliveryTime.text = resources.getString(
                R.string.one_hour_repeat_setence,
                (AccountUtils.getPreviewMatchingIntervalTime().toLong() / DateUtils.HOUR_IN_MILLIS)
            )
        } else {
            binding.txtDeliveryTime.text = resources.getString(
                R.string.hour_repeat_setence,
                (AccountUtils.getPreviewMatchingIntervalTime().toLong() / DateUtils.HOUR_IN_MILLIS)
            )
        }
    }

    fun userSoundSetting() {
        // The icon reflects isUserOnResponseSound, which the sound button has just flipped.
        if (isUserOnResponseSound) {
            binding.btnResponseSound.setImageResource(R.drawable.match_volume_btn)
        } else {
            binding.btnResponseSound.setImageResource(R.drawable.match_mute_volume_btn)
        }
    }

    /**
     * Lights hearts from the left; for example, 2 lights heart1 and heart2. Counts outside 0 to 3
     * leave the icons as they were.
     */
    fun initHeart(heartCount: Int) {
        when (heartCount) {
            0 -> {
                binding.heart1.isSelected = false
                binding.heart2.isSelected = false
                binding.heart3.isSelected = false
            }
            1 -> {
                binding.heart1.isSelected = true
                binding.heart2.isSelected = false
                binding.heart3.isSelected = false
            }
            2 -> {
                binding.heart1.isSelected = true
                binding.heart2.isSelected = true
                binding.heart3.isSelected = false
            }
            3 -> {
                binding.heart1.isSelected = true
                binding.heart2.isSelected = true
                binding.heart3.isSelected = true
            }
        }
    }

    /**
     * Out-of-hearts path. The count is refilled to 3 before the ad and again when the ad closes or
     * fails; then the full-heart animation runs, and its end triggers wrongEvent(3). The heal ad
     * is released and preloaded again for the next use.
     */
    fun noHeartAd() {
        Analytics.logEvent("preview_match_empty_heart")
        Prefs.set(USER_HEART_COUNT, 3)
        showNativeFullScreenAds(
            object : AdDialog.Listener {
                override fun onDismiss() {
                    Prefs.set(USER_HEART_COUNT, 3)
                    heartLottie(true, 3)
                    // 끝났으니 광고 릴리즈
                    releaseAd("preview_match_heal")
                    preloadAd("preview_match_heal")
                }

                override fun onFail() {
                    Prefs.set(USER_HEART_COUNT, 3)
                    heartLottie(true, 3)
                    // 끝났으니 광고 릴리즈
                    releaseAd("preview_match_heal")
                    preloadAd("preview_match_heal")
                }
            },
            "preview_match_heal",
            R.raw.preview_three_wrong,
            ""
        )
    }
}
