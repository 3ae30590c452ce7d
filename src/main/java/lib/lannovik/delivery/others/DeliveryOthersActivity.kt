package lib.lannovik.delivery.others

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.gson.Gson
import java.util.Hashtable
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityDeliveryOthersBinding
import lib.lannovik.delivery.DialogSelectList
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel
import lib.lannovik.delivery.others.viewmodel.DeliveryOthersViewModel.FlowEvent
import lib.lannovik.setting.others.DialogDeliverySetting
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.ui.slidetounlock.SlideLayout
import unnamed.CategoryRepository
import unnamed.DeliCategoryData
import unnamed.DifficultyManager
import unnamed.Logger2
import unnamed.Prefs
import unnamed.SlideListener
import unnamed.StudyReviewManager
import unnamed.ThemeHelper

/**
 * The "delivery" cards of the content's own categories (four-word, talk, pattern, idiom, sound,
 * fun): one card at a time in the fragment that fits the category's UI type, with prev/next through
 * the category's contents and "done", which shows an ad and goes on to the next category or ends.
 *
 * Extra [getExtraKey]: Gson JSON of one DeliCategoryData (a category picked in
 * DialogSelectDelivery) or of a list of them (the due daily deliveries, read with
 * ItemListTypeToken). Extra "from_delivery": opened by the delivery over the lock screen, so the
 * screen is closed by sliding instead of the done button.
 *
 * The cards share the activity's DeliveryOthersViewModel; its events are collected while the screen
 * is started and handled in [handleEvent].
 */
class DeliveryOthersActivity : LockScreenActivity2() {

    lateinit var binding: ActivityDeliveryOthersBinding
    lateinit var viewModel: DeliveryOthersViewModel

    var fromDelivery = false

    /** The category on show (the last one given to [replaceFragment]). */
    var currentCategory: DeliCategoryData? = null

    /** Prev/next moves since the last "move" ad. */
    private var moveCount = 0

    companion object {
        private const val EXTRA_KEY = "delivery_category_data"

        /** The talk card's step while its quiz is open; a finished quiz moves on to [STEP_TWO]. */
        const val QUIZ_STEP = 1
        const val STEP_TWO = 2

        // The category UI types (deliv_category.type) and their cards.
        const val TYPE_FOUR_WORD = 1
        const val TYPE_TALK = 2
        const val TYPE_PATTERN = 3
        const val TYPE_IDIOM = 4
        const val TYPE_SOUND = 5
        const val TYPE_FUN = 6

        /** Prev/next moves after which an ad is asked for. */
        private const val MOVE_AD_COUNT = 5

        /** The Intent extra that carries the categories to show (Gson JSON). */
        @JvmStatic
        fun getExtraKey(): String = EXTRA_KEY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_delivery_others)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(DeliveryOthersViewModel::class.java)

        fromDelivery = intent.getBooleanExtra("from_delivery", false)

        initView()
        clickListener()
        collectEvents()
        observeContent()

        // On recreation the view model and the fragment manager still hold the cards.
        if (savedInstanceState == null) {
            val list = readCategories()
            Logger2.log("JDI_0330", "DeliveryOthers categories : $list")
            // Without a category there is no card to show.
            if (list.isEmpty()) {
                finish()
                return
            }
            list.firstOrNull()?.let { replaceFragment(it) }
            viewModel.initOthers(list)
            playIntroLottie()
        }
    }

    /** The categories of the extra: a JSON list or a single object; none when absent or unreadable. */
    private fun readCategories(): List<DeliCategoryData> {
        val json = intent.getStringExtra(getExtraKey()) ?: return emptyList()
        return try {
            if (json.trim().startsWith("[")) {
                Gson().fromJson<List<DeliCategoryData>>(json, ItemListTypeToken().type) ?: emptyList()
            } else {
                listOfNotNull(Gson().fromJson(json, DeliCategoryData::class.java))
            }
        } catch (e: Exception) {
            Logger2.error(e)
            emptyList()
        }
    }

    private fun collectEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flowEvent.collect(ViewModelEventCollector(this@DeliveryOthersActivity))
            }
        }
    }

    private fun observeContent() {
        viewModel.content.observe(this) { table ->
            updateHeader(table)
        }
    }

    private fun initView() {
        binding.bgSliderThumb.setImageResource(ThemeHelper.getMainSlideThumbDrawable())
        binding.txtCategoryTitle.setTextColor(ThemeHelper.getNorColor())

        // Over the lock screen the screen is closed by sliding; otherwise by the done button.
        binding.containerSlider.visibility = if (fromDelivery) View.VISIBLE else View.GONE
        binding.btnDone.visibility = if (fromDelivery) View.GONE else View.VISIBLE

        binding.lottieScroll.visibility = View.GONE
        binding.layoutLottieTalk.visibility = View.GONE
        binding.layoutBubbleToday.root.visibility = View.GONE
        // The talk lottie covers the card only while it plays.
        binding.lottieTalk.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                binding.layoutLottieTalk.visibility = View.GONE
            }
        })
        updateDifficultyIcons()
    }

    /** Plays the card lottie twice, then hides it (LottieAnimatorListener). */
    private fun playIntroLottie() {
        val playCount = AtomicReference<Int?>(1)
        binding.lottieView.visibility = View.VISIBLE
        binding.lottieView.removeAllAnimatorListeners()
        binding.lottieView.addAnimatorListener(LottieAnimatorListener(playCount, this))
        binding.lottieView.playAnimation()
    }

    private fun clickListener() {
        binding.btnPrev.setOnClickListener {
            viewModel.loadPrevIndex()
            countMove()
        }
        binding.btnNext.setOnClickListener {
            viewModel.loadNextIndex()
            countMove()
        }
        binding.btnDone.setOnClickListener {
            viewModel.categoryDone()
        }
        binding.containerUnit.setOnClickListener {
            showUnitList()
        }
        binding.btnSetting.setOnClickListener {
            val dialogDeliverySetting = DialogDeliverySetting()
            dialogDeliverySetting.show(supportFragmentManager, "DialogSettingDelivery")
            dialogDeliverySetting.settingDoneListener = {
                updateHeader(viewModel.content.value)
            }
        }
        binding.btnTalkType.setOnClickListener {
            // Down, up, random, and round again; the talk card reads the side when it reloads.
            val next = when (Prefs.get(DeliveryTalkFragment.KEY_TALK_UP_DOWN, DeliveryTalkFragment.DOWN_DIALOG)) {
                DeliveryTalkFragment.DOWN_DIALOG -> DeliveryTalkFragment.UP_DIALOG
                DeliveryTalkFragment.UP_DIALOG -> DeliveryTalkFragment.RANDOM_DIALOG
                else -> DeliveryTalkFragment.DOWN_DIALOG
            }
            Prefs.set(DeliveryTalkFragment.KEY_TALK_UP_DOWN, next)
            talkFragment()?.updateDifficultyButton()
        }
        binding.iconDifficultyEasy.setOnClickListener { changeDifficulty(DifficultyManager.Difficulty.EASY) }
        binding.iconDifficultyNormal.setOnClickListener { changeDifficulty(DifficultyManager.Difficulty.NORMAL) }
        binding.iconDifficultyHard.setOnClickListener { changeDifficulty(DifficultyManager.Difficulty.HARD) }

        binding.layoutSlider.addSlideListener(object : SlideListener {
            override fun onSlideStarted(slider: SlideLayout) {
                binding.bgSliderThumb.isPressed = true
                binding.layoutBubbleToday.textBubbleTodayCount.text = StudyReviewManager.getTodayLearnCount()
                binding.layoutBubbleToday.root.visibility = View.VISIBLE
            }

            override fun onSlideChanged(slider: SlideLayout, ratio: Float) {
                binding.textSliderThumb.alpha = 1f - ratio
            }

            override fun onSlideReleased(slider: SlideLayout, unlocked: Boolean) {
                binding.bgSliderThumb.isPressed = false
                binding.layoutBubbleToday.root.visibility = View.GONE
                if (unlocked) {
                    finish()
                } else {
                    binding.textSliderThumb.alpha = 1f
                    slider.reset()
                }
            }
        })
    }

    /**
     * The units of the category on show (DialogSelectList): the picked unit is shown from its first
     * card, and the category's next delivery goes on from there.
     */
    private fun showUnitList() {
        val table = viewModel.content.value ?: return
        val categoryCode = table["category_code"]?.toIntOrNull() ?: return
        val unitCode = table["unit_code"]?.toIntOrNull() ?: -1
        val dialog = DialogSelectList(categoryCode, table["category_name"] ?: "", unitCode)
        dialog.addDismissListener { pickedUnit ->
            viewModel.onUnitChanged(pickedUnit)
            viewModel.content.value?.let { StudyReviewManager.saveDeliveryTime(it["ID"], it["category_code"]) }
        }
        dialog.show(supportFragmentManager, "DialogSelectList")
    }

    /** Every MOVE_AD_COUNT moves through the contents the view model asks for a "move" ad. */
    private fun countMove() {
        moveCount++
        Logger2.debug("MoveCount : $moveCount")
        if (moveCount >= MOVE_AD_COUNT) {
            moveCount = 0
            viewModel.requestAd()
        }
    }

    private fun changeDifficulty(difficulty: DifficultyManager.Difficulty) {
        DifficultyManager.setDifficulty(difficulty)
        updateDifficultyIcons()
        talkFragment()?.updateDifficultyButton()
    }

    private fun updateDifficultyIcons() {
        val difficulty = DifficultyManager.difficulty()
        binding.iconDifficultyEasy.isSelected = difficulty == DifficultyManager.Difficulty.EASY
        binding.iconDifficultyNormal.isSelected = difficulty == DifficultyManager.Difficulty.NORMAL
        binding.iconDifficultyHard.isSelected = difficulty == DifficultyManager.Difficulty.HARD
    }

    private fun talkFragment(): DeliveryTalkFragment? =
        supportFragmentManager.findFragmentById(R.id.container_fragment) as? DeliveryTalkFragment

    /** The category name, the content's unit and index, and the category's delivery time. */
    private fun updateHeader(table: Hashtable<String, String>?) {
        binding.txtCategoryTitle.text = table?.get("category_name") ?: ""
        binding.txtUnitTitle.text = table?.get("unit_name") ?: ""
        binding.txtUnitIndex.text = table?.get("content_index") ?: ""
        val record = table?.get("category_code")?.let { CategoryRepository.getInstance().getRecordByKey(it) }
        val userTime = record?.get("user_setting")
        binding.txtDeliveryTime.text = if (userTime.isNullOrEmpty()) record?.get("default_time") ?: "" else userTime
    }

    /** Shows the card of the category's UI type in the fragment container. */
    fun replaceFragment(data: DeliCategoryData) {
        Logger2.log("JDI_0330", "replaceFragment $data")
        currentCategory = data
        val fragment: Fragment = when (data.uiType) {
            TYPE_TALK -> DeliveryTalkFragment()
            TYPE_PATTERN -> DeliveryPatternFragment()
            TYPE_IDIOM -> DeliveryIdiomFragment()
            TYPE_SOUND -> DeliverySoundFragment()
            TYPE_FUN -> DeliveryFunFragment()
            else -> DeliveryFourWordFragment()
        }
        // The talk card's controls (side of the answer, difficulty) show with the talk card only.
        val isTalk = data.uiType == TYPE_TALK
        binding.btnTalkType.visibility = if (isTalk) View.VISIBLE else View.GONE
        binding.layoutButtonDifficulty.visibility = if (isTalk) View.VISIBLE else View.GONE
        binding.layoutLottieTalk.visibility = View.GONE
        showScrollLottie(false)

        supportFragmentManager.beginTransaction()
            .replace(R.id.container_fragment, fragment)
            .commitAllowingStateLoss()
    }

    /** The "scroll down" hint over the card. */
    fun showScrollLottie(show: Boolean) {
        if (show) {
            binding.lottieScroll.visibility = View.VISIBLE
            binding.lottieScroll.playAnimation()
        } else {
            binding.lottieScroll.cancelAnimation()
            binding.lottieScroll.visibility = View.GONE
        }
    }

    /**
     * The talk quiz was answered: right moves the card on to its second step (answer shown, save
     * and share open) with the talk lottie; wrong leaves the quiz open to try again.
     */
    fun talkNextStepTwo(isCorrect: Boolean) {
        Logger2.log("DEVTAG", "talkNextStepTwo $isCorrect")
        if (isCorrect) {
            if (viewModel.step.value == STEP_TWO) return
            viewModel.setStep(STEP_TWO)
            binding.layoutLottieTalk.visibility = View.VISIBLE
            binding.lottieTalk.playAnimation()
        } else {
            Toast.makeText(this, R.string.wrong_text, Toast.LENGTH_SHORT).show()
        }
    }

    fun handleEvent(event: FlowEvent) {
        when (event) {
            is FlowEvent.ShowAdEvent -> {
                showNativeFullScreenAds(AdDismissListener(event, this), adAction(event.categoryCode, event.extra))
            }
            is FlowEvent.FinishEvent -> {
                if (event.finishWithAd) {
                    showNativeFullScreenAds(object : AdDialog.Listener {
                        override fun onDismiss() {
                            finish()
                        }

                        override fun onFail() {
                            finish()
                        }
                    }, adAction(event.categoryCode, ""))
                } else {
                    finish()
                }
            }
            is FlowEvent.ErrorEvent -> {
                Logger2.log("JDI_0330", "DeliveryOthers error event")
            }
        }
    }

    /** The ad placement of a category: "delivery_<code>", or "delivery_<code>_<extra>". */
    private fun adAction(categoryCode: Int, extra: String): String =
        if (extra.isEmpty()) "delivery_$categoryCode" else "delivery_${categoryCode}_$extra"

    override fun finish() {
        // As the other delivery screens: the lock-screen flow goes on whichever way this ends.
        val data = Intent()
        data.putExtra("delivery_done", true)
        setResult(RESULT_OK, data)
        super.finish()
    }
}
