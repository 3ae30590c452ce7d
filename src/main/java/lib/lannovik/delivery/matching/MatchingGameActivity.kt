package lib.lannovik.delivery.matching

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
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.LottieAnimationView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityMatchingGameBinding
import lib.lannovik.databinding.ItemMatchingGameBinding
import lib.lannovik.editedlist.ContentPopupActivity_
import lib.page.core.ad.nativead.AdDialog
import unnamed.AccountUtils
import unnamed.Analytics
import unnamed.CategoryRepository2
import unnamed.DimenConverter
import unnamed.CategoryList
import unnamed.WordStore
import unnamed.Logger2
import unnamed.MatchingGameData
import unnamed.Prefs
import unnamed.TextConverter

/**
 * The matching game of the words seen in the last month: the words stand in one column and their
 * meanings, in another order, in the other; the user taps a word and a meaning to pair them. A
 * wrong pair shows the word's card (stage "random_game_wrong"); when every pair is solved a
 * completion ad is shown and the screen closes. Opened from the main screen's game icon
 * (extra from_icon) and from the delivery chooser; the pieces in this package do the work of the
 * view model's events.
 */
class MatchingGameActivity : LockScreenActivity2() {
    lateinit var binding: ActivityMatchingGameBinding
    lateinit var viewModel: MatchingViewModel
    var inflateviewList = arrayListOf<ItemMatchingGameBinding>()
    var problemCount = 0
    var isUserOnResponseSound = Prefs.get(USER_SETTING_RESPONSE_MATCHING_GAME, true)
    var isUserOnVisibleMylistBtn = Prefs.get(USER_SETTING_MYLIST_VISBIBLE, false)

    var soundPool: SoundPool? = null
    var soundIds = arrayListOf<Int>()
    var vibrator: Vibrator? = null

    companion object {
        // The same keys as the preview game, so the sound and my-list choices hold for both games.
        private val USER_SETTING_RESPONSE_MATCHING_GAME = "USER_SETTING_RESPONSE_MATCHING_GAME"
        private val USER_SETTING_MYLIST_VISBIBLE = "USER_SETTING_MYLIST_VISBIBLE"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_matching_game)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(MatchingViewModel::class.java)
        initView()
        observeContent()
        clickListener()
        getEventFlow()
        prepareSoundPool()
        preloadAds()
    }

    override fun onDestroy() {
        super.onDestroy()
        for (i in soundIds.indices) {
            soundIds[i] = 0
        }
        soundPool?.release()
        soundPool = null
    }

    fun prepareSoundPool() {
        try {
            val audioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build()
            val temPool = SoundPool.Builder()
                .setAudioAttributes(audioAttributes)
                .setMaxStreams(4)
                .build()
            soundPool = temPool
            // The order of loading fixes the index of PlaySoundpoolsWithCororutine: 0 clear,
            // 1 wrong answer, 2 right answer, 3 click.
            soundIds.add(temPool.load(this, R.raw.match_right_clear, 1))
            soundIds.add(temPool.load(this, R.raw.match_wrong_answer, 1))
            soundIds.add(temPool.load(this, R.raw.match_right_answer3, 1))
            soundIds.add(temPool.load(this, R.raw.match_click, 1))
        } catch (exception: Exception) {
            Logger2.error(exception)
        }
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        Analytics.logEvent("match_leave")
    }

    private fun initView() {
        userSoundSetting()
        viewModel.solveCount.observe(this) {
            binding.txtScreenReviewCount.text = "+$it"
        }
        binding.checkMatchGame.isChecked = isUserOnVisibleMylistBtn
        checkboxListener()

        binding.imgDelivery.setImageResource(R.drawable.matching_game_setting_icon)
        binding.textDelivery.text = resources.getString(R.string.title_matching_game)
        binding.recyclerHint.layoutManager = LinearLayoutManager(this)
    }

    fun checkboxListener() {
        binding.checkMatchGame.setOnCheckedChangeListener { _, isChecked ->
            Prefs.set(USER_SETTING_MYLIST_VISBIBLE, isChecked)
            isUserOnVisibleMylistBtn = isChecked
            for (i in 0 until inflateviewList.size) {
                // The my-list buttons show only on the rows already solved.
                inflateviewList[i].layoutMylistBtnMother.visibility =
                    if (isChecked && viewModel.solvedIndexList.indexOf(i) != -1) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Lays out one row per word: the meanings in the view model's order, the words in a shuffled
     * copy of shuffledMainContent, so a row's word and meaning are rarely a pair. The view model
     * judges a pair by the meaning each button carries, not by the row.
     */
    fun observeContent() {
        viewModel.content.observe(this, Observer { item ->
            if (item.size == 0) {
                Analytics.logEvent("match_empty")
                finish()
                return@Observer
            }
            binding.layoutMainProblem.removeAllViews()
            inflateviewList.clear()
            problemCount = 0
            val shuffledAnswer = viewModel.shuffledMainContent.value?.shuffled()
            for (i in item.indices) {
                problemCount++
                val inflate = inflateProblemLayout(item[i], shuffledAnswer?.getOrNull(i), i)
                inflateviewList.add(inflate)
                binding.layoutMainProblem.addView(inflate.root)
            }
            binding.recyclerHint.adapter = MatchingHintItemAdapter(shuffledAnswer ?: item) { itemId ->
                binding.recyclerHint.visibility = View.GONE
                openContentPopup(itemId, "random_game_hint", activityResult)
            }
        })
    }

    fun inflateProblemLayout(
        gamedata: MatchingGameData,
        current: MatchingGameData?,
        curInt: Int,
    ): ItemMatchingGameBinding {
        val binding = ItemMatchingGameBinding.inflate(layoutInflater)
        // Word on the left and meaning on the right, in right-to-left locales too.
        binding.root.layoutDirection = View.LAYOUT_DIRECTION_LTR

        val layoutContentBtn = binding.btnMatchContent.layoutParams as ConstraintLayout.LayoutParams
        layoutContentBtn.setMargins(DimenConverter.dpToPx(10), DimenConverter.dpToPx(8), 0, 0)
        val layoutMeanBtn = binding.btnMatchMean.layoutParams as ConstraintLayout.LayoutParams
        layoutMeanBtn.setMargins(0, DimenConverter.dpToPx(8), DimenConverter.dpToPx(10), 0)

        binding.layoutMylistBtnMother.visibility = View.GONE
        binding.textMatchContentCategory.visibility = View.GONE

        var englishWord = ""
        var itemID = 0
        if (current != null) {
            itemID = current.item_id
            englishWord = TextConverter.toDisplayText(current.mainContent)
            binding.textMatchContent.text = englishWord
            // The item id rides on the word's view: the wrong-answer popup and the status icons
            // read it back from there.
            binding.textMatchContent.tag = current.item_id
            updateButtons(binding, current.item_id)
        }

        if (viewModel.bigLanguage) {
            binding.textMatchMean.setLineSpacing(0f, 0.8f)
        }
        binding.textMatchMean.text = gamedata.meaning

        binding.lottieContent2.addAnimatorListener(HideContentCorrectListener(binding))
        binding.lottieContent.addAnimatorListener(ContentToContent2Listener(binding, this))
        binding.lottieMean.addAnimatorListener(MeanToMean2Listener(binding, this))
        binding.lottieMean2.addAnimatorListener(HideMean2Listener(binding))

        binding.btnMatchContent.setOnClickListener {
            binding.lottieContent.progress = 0f
            binding.lottieContent2.progress = 0f
            binding.lottieContent.visibility = View.VISIBLE
            startAnimationWithCoroutine(binding.lottieContent)

            PlaySoundpoolsWithCororutine(3)
            val ttsWord = CategoryRepository2.findItemById(itemID)?.item?.displayWord ?: englishWord
            playTTSWithCoroutine(ttsWord)

            // The word's button carries its meaning, which the view model compares with the
            // meaning picked in the other column.
            viewModel.nowSelectContentWord = current?.meaning
            viewModel.userDoingSelectBtn(curInt, null)
        }
        binding.btnMatchMean.setOnClickListener {
            binding.lottieMean.progress = 0f
            binding.lottieMean2.progress = 0f
            binding.lottieMean.visibility = View.VISIBLE
            startAnimationWithCoroutine(binding.lottieMean)

            PlaySoundpoolsWithCororutine(3)
            viewModel.nowSelectMeanWord = gamedata.meaning
            viewModel.userDoingSelectBtn(null, curInt)
        }

        // Status codes: 1 unknown, 2 uncertain, 3 known; a second tap takes the status off.
        binding.btnMatchContentUnknown.setOnClickListener {
            DimenConverter.playClickEffect(binding.imgMatchContentUnknown)
            toggleStatus(binding.imgMatchContentUnknown.isSelected, 1, itemID, "unknown")
            updateButtons(binding, itemID)
        }
        binding.btnMatchContentUncertain.setOnClickListener {
            DimenConverter.playClickEffect(binding.imgMatchContentUncertain)
            toggleStatus(binding.imgMatchContentUncertain.isSelected, 2, itemID, "uncertain")
            updateButtons(binding, itemID)
        }
        binding.btnMatchContentKnown.setOnClickListener {
            DimenConverter.playClickEffect(binding.imgMatchContentKnown)
            toggleStatus(binding.imgMatchContentKnown.isSelected, 3, itemID, "learned")
            updateButtons(binding, itemID)
        }
        binding.btnMatchContentBookmark.setOnClickListener {
            CategoryRepository2.findItemById(itemID)?.let { categoryItem ->
                val status = CategoryList.toggleFavoriteItem(categoryItem.categoryId, categoryItem.item)
                DimenConverter.playClickEffect(binding.imgMatchContentBookmark)
                binding.imgMatchContentBookmark.isSelected = status
            }
        }
        return binding
    }

    private fun toggleStatus(isSelected: Boolean, status: Int, itemID: Int, name: String) {
        if (isSelected) {
            WordStore.removeLearnLevelItem(status, itemID)
            Analytics.logEvent("action_click_delete_$name")
        } else {
            CategoryRepository2.findItemById(itemID)?.let { categoryItem ->
                CategoryList.saveItem(status, categoryItem.categoryId, categoryItem.item)
                Analytics.logEvent("action_click_add_$name")
            }
        }
    }

    /** Clears the four icons, then selects the item's status icon (if any) and its bookmark. */
    fun updateButtons(view: ItemMatchingGameBinding, itemId: Int) {
        view.imgMatchContentUncertain.isSelected = false
        view.imgMatchContentBookmark.isSelected = false
        view.imgMatchContentKnown.isSelected = false
        view.imgMatchContentUnknown.isSelected = false
        when (CategoryList.getLevelOf(itemId)) {
            1 -> view.imgMatchContentUnknown.isSelected = true
            2 -> view.imgMatchContentUncertain.isSelected = true
            3 -> view.imgMatchContentKnown.isSelected = true
        }
        view.imgMatchContentBookmark.isSelected = CategoryList.hasFavorite(itemId)
    }

    fun getEventFlow() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flowEvent.collect(MatchingEventCollector(this@MatchingGameActivity))
            }
        }
    }

    fun startAnimationWithCoroutine(animation: LottieAnimationView) {
        lifecycleScope.launch(Dispatchers.Main, block = PlayAnimationCoroutine(animation))
    }

    fun doVibrate() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibrator = vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            vibrator = getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        vibrator?.vibrate(VibrationEffect.createOneShot(500, VibrationEffect.DEFAULT_AMPLITUDE))
    }

    fun clickListener() {
        binding.textDelivery.setOnClickListener {
            binding.layoutHintDialog.visibility = View.VISIBLE
            binding.textDelivery.isSelected = true
            lifecycleScope.launch(Dispatchers.IO) {
                // The explanation hides itself after 2 seconds.
                delay(2000)
                withContext(Dispatchers.Main, HideHintDialogCoroutine(this@MatchingGameActivity))
            }
        }
        binding.btnHint.setOnClickListener {
            Analytics.logEvent("match_hint_list")
            binding.recyclerHint.visibility =
                if (binding.recyclerHint.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.containerBottom.setOnClickListener {
            Analytics.logEvent(if (intent.getBooleanExtra("from_icon", false)) "icon_match_done" else "match_done")
            showNativeFullScreenAds(
                object : AdDialog.Listener {
                    override fun onDismiss() {
                        finish()
                    }

                    override fun onFail() {
                        finish()
                    }
                },
                "match_done",
                R.raw.matching_game_postpone,
                ""
            )
        }
        binding.btnResponseSound.setOnClickListener {
            isUserOnResponseSound = !isUserOnResponseSound
            Prefs.set(USER_SETTING_RESPONSE_MATCHING_GAME, isUserOnResponseSound)
            userSoundSetting()
        }
    }

    fun userSoundSetting() {
        if (isUserOnResponseSound) {
            binding.btnResponseSound.setImageResource(R.drawable.match_volume_btn)
        } else {
            binding.btnResponseSound.setImageResource(R.drawable.match_mute_volume_btn)
        }
    }

    private fun openContentPopup(itemId: Int, stage: String, launcher: ActivityResultLauncher<Intent>) {
        val bundle = Bundle()
        bundle.putInt("item_id", itemId)
        bundle.putInt("icon", R.drawable.menu_bookmark_icon)
        bundle.putString("stage", stage)
        val intent = Intent(this, ContentPopupActivity_::class.java)
        intent.putExtras(bundle)
        launcher.launch(intent)
    }

    /** Back from a hint card: the card may have changed a status or the bookmark. */
    private val activityResult = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult ->
        for (row in inflateviewList) {
            updateButtons(row, row.textMatchContent.tag as Int)
        }
    }

    /**
     * Back from the card of a wrong pair (WrongAnimationListener opens it): the status icons are
     * refreshed, and 300 ms later the unsolved rows take clicks again and the selection is cleared.
     */
    val activityResultForWrong: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { _: ActivityResult ->
        for (row in inflateviewList) {
            updateButtons(row, row.textMatchContent.tag as Int)
        }
        lifecycleScope.launch(Dispatchers.IO) {
            delay(300)
            withContext(Dispatchers.Main, RefreshMatchItemsCoroutine(this@MatchingGameActivity))
            viewModel.resetSelectVariable()
        }
    }

    fun checkSolveAllProblem(): Boolean = problemCount == 0

    /**
     * Every pair is solved: after the last pair's animations, the completion ad is shown and the
     * screen closes; when the game came as a delivery, its next time moves past now by whole
     * intervals.
     */
    fun finishMatchingGame() {
        val fromDelivery = intent.getBooleanExtra("from_delivery", false)
        if (fromDelivery) {
            do {
                if (AccountUtils.getMatchingDeliveryTime() > System.currentTimeMillis()) break
                AccountUtils.saveMatchingDeliveryTime(
                    AccountUtils.getMatchingDeliveryTime() + AccountUtils.getMatchingIntervalTime()
                )
            } while (true)
        }
        Analytics.logEvent(
            when {
                fromDelivery -> "delivery_match_complete"
                intent.getBooleanExtra("from_icon", false) -> "icon_match_complete"
                else -> "match_complete"
            }
        )
        lifecycleScope.launch(Dispatchers.Main) {
            delay(1500)
            showNativeFullScreenAds(
                object : AdDialog.Listener {
                    override fun onDismiss() {
                        finish()
                    }

                    override fun onFail() {
                        finish()
                    }
                },
                "match_complete",
                R.raw.match_finish_lottie,
                ""
            )
        }
    }

    private fun preloadAds() {
        val animation = R.raw.match_finish_lottie
        preloadAd("match_complete", animation)
        preloadAd("match_done", animation)
    }

    fun playTTSWithCoroutine(ttsData: String) {
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO, block = SpeakTtsCoroutine(ttsData))
        }
    }

    /** Plays nothing when the response sounds are off; i indexes soundIds (0 clear, 1 wrong, 2 right, 3 click). */
    fun PlaySoundpoolsWithCororutine(i: Int) {
        if (isUserOnResponseSound) {
            lifecycleScope.launch(Dispatchers.IO) {
                soundPool?.play(soundIds[i], 1f, 1f, 0, 0, 1f)
            }
        }
    }

    override fun finish() {
        val intent = Intent()
        intent.putExtra("delivery_done", true)
        setResult(RESULT_OK, intent)
        super.finish()
    }
}
