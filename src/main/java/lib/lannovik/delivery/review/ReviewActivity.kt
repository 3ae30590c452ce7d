package lib.lannovik.delivery.review

import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityReviewBinding
import lib.lannovik.delivery.review.viewmodel.ReviewViewModel
import lib.lannovik.delivery.review.viewmodel.ReviewViewModel.FlowEvent
import lib.lannovik.delivery.review.viewmodel.ReviewViewModel.UiState
import lib.lannovik.popup.DialogReviewGuide
import lib.lannovik.setting.noti.NotiReviewSettingActivity
import lib.page.core.ui.slidetounlock.SlideLayout
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AccountUtils
import unnamed.GameStartEvent
import unnamed.Navigator
import unnamed.AppSettings
import unnamed.DimenConverter
import unnamed.Logger2
import unnamed.Prefs
import unnamed.ReviewItemHolder as ReviewHolderItem
import unnamed.ReviewTypes
import unnamed.SlideListener
import unnamed.StudyReviewManager
import unnamed.ThemeHelper

/**
 * The review screen: the words studied on a day (today, yesterday, a week or a month ago, the
 * study list) or the interval review, a screen of covered rows at a time. Tapping a row uncovers it
 * and counts it as reviewed; "continue" counts the rest of the screen and loads the next one, and a
 * finished type moves on to the next or ends with the other reviews on offer.
 *
 * Extras: "type" (a ReviewTypes.DateType code; none: the due day reviews one after another) and
 * "is_noti" (opened from a review notification, maybe over the lock screen: closed by sliding).
 *
 * The view model works off the main thread, one call at a time, and answers through its event flow,
 * which is collected while the screen is started.
 */
class ReviewActivity : LockScreenActivity2() {

    lateinit var binding: ActivityReviewBinding
    lateinit var viewModel: ReviewViewModel

    var reviewType: Int = -1
    var isNoti = false

    /** One worker for the view model, so its calls never overlap. */
    private val worker = Dispatchers.IO.limitedParallelism(1)
    private val countHandler = Handler(Looper.getMainLooper())
    private val hideReviewCount = Runnable(HideReviewCountAction(this))

    /** Set while a move to the next screen or type is under way, so a done state starts only one. */
    private var moving = false

    companion object {
        private const val AUTO_PLAY_KEY = "review_auto_play"
        private const val REVIEW_COUNT_SHOW_TIME = 1500L
        private const val DONE_WAIT_TIME = 800L

        /** Prefs key (Boolean, default true): speak the word when its row is uncovered. */
        fun getAutoPlayKey(): String = AUTO_PLAY_KEY
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, R.layout.activity_review)
        binding.lifecycleOwner = this
        viewModel = ViewModelProvider(this).get(ReviewViewModel::class.java)

        reviewType = intent.getIntExtra("type", -1)
        isNoti = intent.getBooleanExtra("is_noti", false)
        Logger2.info("[uit] review type : $reviewType, is_noti : $isNoti")

        initView()
        clickListener()
        collectEvents()
    }

    override fun onResume() {
        super.onResume()
        initSettingTime()
        // The first resume loads the list; later ones find it filled and leave it.
        lifecycleScope.launch(block = LoadDataIfEmptyCoroutine(this))
    }

    override fun onDestroy() {
        countHandler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    private fun collectEvents() {
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.flowEvent.collect(ReviewEventCollector(this@ReviewActivity))
            }
        }
    }

    /** Loads the list of the screen's type from its start. */
    fun loadData() {
        moving = false
        if (reviewType == ReviewTypes.DateType.interval()) {
            lifecycleScope.launch(worker, block = LoadIntervalListCoroutine(this))
        } else {
            lifecycleScope.launch(worker, block = LoadTypeListCoroutine(this, reviewType))
        }
    }

    private fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.addItemDecoration(RecyclerMarginDecoration(DimenConverter.dpToPx(8), 0))

        binding.containerRoot.setBackgroundColor(ThemeHelper.getBgColor())
        binding.titleDelivery.setTextColor(ThemeHelper.getNorColor())
        binding.loopProgressbar.progressTintList = ColorStateList.valueOf(ThemeHelper.getNorColor())
        binding.loadingProgressBar.indeterminateTintList = ColorStateList.valueOf(ThemeHelper.getNorColor())
        binding.bgSliderThumb.setImageResource(ThemeHelper.getMainSlideThumbDrawable())

        binding.titleDelivery.text = getTypeTitle(reviewType)
        binding.txtType.text = getTypeTitle(reviewType)
        binding.txtMoreInterval.text = getString(R.string.txt_review_interval, AccountUtils.getIntervalReviewCount())

        // Over the lock screen the screen is closed by sliding; otherwise by the done button.
        binding.containerSlider.visibility = if (isNoti) View.VISIBLE else View.GONE
        binding.btnDone.visibility = if (isNoti) View.GONE else View.VISIBLE

        updateSoundButton()
        updateSwitchButton()
        setState(UiState.STATE_NOT_INIT)
    }

    /** The delivery time of the type's review, or the interval label. */
    private fun initSettingTime() {
        val type = if (reviewType >= 0) reviewType else ReviewTypes.DateType.today()
        binding.txtDeliveryTime.text = AppSettings.getReviewLabel(this, type)
    }

    private fun clickListener() {
        binding.btnSetting.setOnClickListener {
            startActivity(Intent(this, NotiReviewSettingActivity::class.java))
        }
        binding.btnHint.setOnClickListener {
            DialogReviewGuide().show(supportFragmentManager, "review_guide")
        }
        binding.btnResponseSound?.setOnClickListener {
            Prefs.set(getAutoPlayKey(), !Prefs.get(getAutoPlayKey(), true))
            updateSoundButton()
        }
        binding.btnSwitch.setOnClickListener {
            DimenConverter.playClickEffect(it)
            lifecycleScope.launch(worker) { viewModel.switchWordMean() }
        }
        binding.containerContinue.setOnClickListener {
            if (moving) return@setOnClickListener
            moving = true
            // The covers left on the screen count as reviewed, then the next screen is loaded.
            val clearJob = lifecycleScope.launch(worker) { viewModel.clearCovers() }
            lifecycleScope.launch(worker, block = MoveNextWithDefaultsCoroutine(clearJob, this))
        }
        binding.btnOthers.setOnClickListener {
            showSelectDelivery()
        }
        binding.btnMoreInterval.setOnClickListener {
            moving = false
            reviewType = ReviewTypes.DateType.interval()
            lifecycleScope.launch(worker, block = LoadIntervalListCoroutine(this))
        }
        binding.btnDone.setOnClickListener {
            finish()
        }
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

    /** The chooser of the other reviews; a chosen type is loaded here, the settings row opens them. */
    private fun showSelectDelivery() {
        val dialog = DialogSelectDelivery()
        dialog.addDismissListener { type, _ ->
            when (type) {
                null -> {}
                ReviewTypes.DateType.setting() -> startActivity(Intent(this, NotiReviewSettingActivity::class.java))
                else -> {
                    reviewType = type
                    binding.titleDelivery.text = getTypeTitle(type)
                    binding.txtType.text = getTypeTitle(type)
                    initSettingTime()
                    loadData()
                }
            }
        }
        dialog.show(supportFragmentManager, "select_delivery")
    }

    /** A row was uncovered (true: counted as reviewed) or tapped again to open its popup (false). */
    private fun onItemClick(uncovered: Boolean, position: Int) {
        // The popup (a second tap) is opened by the row itself.
        if (uncovered) {
            binding.lottieCatch.playAnimation()
            lifecycleScope.launch(worker) { viewModel.addSingleStudyCount(position) }
        }
    }

    fun handleEvent(event: FlowEvent) {
        when (event) {
            is FlowEvent.StateChanged -> setState(event.uiState)
            is FlowEvent.ListUpdated -> {
                moving = false
                updateList(event.reviewHolderItems)
            }
            is FlowEvent.ProgressChanged -> {
                binding.loopProgressbar.max = event.totalCount.coerceAtLeast(1)
                binding.loopProgressbar.progress = event.count
                binding.txtReviewCount.text = "${event.count} / ${event.totalCount}"
            }
            is FlowEvent.ScreenCountChanged -> showScreenCount(event.screenCount)
            is FlowEvent.TypeChanged -> {
                val dateItem = event.dateReview
                binding.txtType.text = getTypeTitle(dateItem.type)
                binding.txtDate.text = formatDate(dateItem.date)
                binding.txtSessionCount.text = "#${dateItem.count}"
                binding.btnMoreInterval.visibility =
                    if (dateItem.type == ReviewTypes.DateType.interval()) View.VISIBLE else View.GONE
            }
            is FlowEvent.MoveEvent -> {
                moving = false
                if (event.isFinish) {
                    setState(UiState.STATE_COMPLETE)
                } else if (event.isEndOfReview) {
                    // One type is done and the next one is on the screen.
                    binding.lottieCatch.playAnimation(withDiamond = true)
                }
            }
            is FlowEvent.ErrorEvent -> {
                moving = false
                setState(
                    if (reviewType == ReviewTypes.DateType.interval()) UiState.STATE_INTERVAL_EMPTY
                    else UiState.STATE_EMPTY
                )
            }
        }
    }

    private fun setState(state: UiState) {
        Logger2.debug("[uit] state : $state")
        when (state) {
            UiState.STATE_NOT_INIT -> {
                binding.containerEmpty.visibility = View.GONE
                binding.containerComplete.visibility = View.GONE
                binding.containerContinue.visibility = View.GONE
                binding.containerNext.visibility = View.GONE
            }
            UiState.STATE_PROGRESS_SHOW -> {
                binding.containerDim.visibility = View.VISIBLE
                binding.loadingProgressBar.show()
            }
            UiState.STATE_PROGRESS_HIDE -> hideProgress()
            UiState.STATE_EMPTY, UiState.STATE_INTERVAL_EMPTY -> {
                moving = false
                hideProgress()
                binding.emptyTitle.text = getTypeTitle(
                    if (state == UiState.STATE_INTERVAL_EMPTY) ReviewTypes.DateType.interval() else reviewType
                )
                binding.recyclerView.visibility = View.GONE
                binding.containerComplete.visibility = View.GONE
                binding.containerEmpty.visibility = View.VISIBLE
                binding.containerContinue.visibility = View.GONE
                binding.containerNext.visibility = View.VISIBLE
                binding.btnMoreInterval.visibility = View.GONE
            }
            UiState.STATE_COMPLETE -> {
                moving = false
                hideProgress()
                binding.recyclerView.visibility = View.GONE
                binding.containerEmpty.visibility = View.GONE
                binding.containerComplete.visibility = View.VISIBLE
                binding.lottieCongrat01.playAnimation()
                binding.lottieCongrat02.playAnimation()
                binding.containerContinue.visibility = View.GONE
                binding.containerNext.visibility = View.VISIBLE
                binding.btnMoreInterval.visibility =
                    if (viewModel.currentType == ReviewTypes.DateType.interval()) View.VISIBLE else View.GONE
            }
            UiState.STATE_LIST -> {
                hideProgress()
                binding.containerEmpty.visibility = View.GONE
                binding.containerComplete.visibility = View.GONE
                binding.recyclerView.visibility = View.VISIBLE
                binding.recyclerView.scrollToPosition(0)
                binding.containerContinue.visibility = View.VISIBLE
                binding.containerContinue.isSelected = false
                binding.containerNext.visibility = View.GONE
            }
            UiState.STATE_LIST_REFRESH -> {
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
            UiState.STATE_NEXT -> {
                // Every row of the screen is open: continue is the next step.
                binding.containerContinue.isSelected = true
            }
            UiState.STATE_DONE -> {
                // The type's last word was reviewed: after a moment the review moves on by itself.
                if (!moving) {
                    moving = true
                    val wait = lifecycleScope.launch { delay(DONE_WAIT_TIME) }
                    lifecycleScope.launch(worker, block = MoveNextAfterWaitCoroutine(wait, this))
                }
            }
        }
    }

    private fun hideProgress() {
        binding.loadingProgressBar.hide()
        binding.containerDim.visibility = View.GONE
    }

    private fun updateList(items: List<ReviewHolderItem>) {
        val adapter = binding.recyclerView.adapter as? ReviewItemAdapter
        if (adapter == null) {
            binding.recyclerView.adapter = ReviewItemAdapter(items, ::onItemClick)
        } else {
            adapter.replaceData(items)
        }
        updateSwitchButton()
    }

    private fun showScreenCount(screenCount: Int) {
        if (screenCount <= 0) return
        binding.txtScreenReviewCount.text = "+$screenCount"
        binding.containerReviewCount.visibility = View.VISIBLE
        countHandler.removeCallbacks(hideReviewCount)
        countHandler.postDelayed(hideReviewCount, REVIEW_COUNT_SHOW_TIME)
    }

    private fun updateSoundButton() {
        binding.btnResponseSound?.setImageResource(
            if (Prefs.get(getAutoPlayKey(), true)) R.drawable.match_volume_btn else R.drawable.match_mute_volume_btn
        )
    }

    private fun updateSwitchButton() {
        binding.imgSwitch.setImageResource(
            if (ThemeHelper.isDarkTheme()) R.drawable.ic_example_switch_dark else R.drawable.ic_example_switch_light
        )
    }

    private fun getTypeTitle(type: Int): String = getString(
        when (type) {
            ReviewTypes.DateType.today() -> R.string.review_today_history
            ReviewTypes.DateType.yesterday() -> R.string.review_yesterday_history
            ReviewTypes.DateType.week() -> R.string.review_week_history
            ReviewTypes.DateType.month() -> R.string.review_month_history
            ReviewTypes.DateType.study() -> R.string.review_study_history
            ReviewTypes.DateType.interval() -> R.string.review_interval
            else -> R.string.woridbit_review
        }
    )

    /** A yyyyMMdd date as the device shows dates; other text as it is. */
    private fun formatDate(date: String): String = try {
        val parsed = SimpleDateFormat("yyyyMMdd", Locale.ENGLISH).parse(date)
        if (parsed == null) date else android.text.format.DateFormat.getDateFormat(this).format(parsed)
    } catch (e: Exception) {
        date
    }

    /** The preview matching game row of the chooser of the other reviews. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameStart(event: GameStartEvent) {
        if (!event.isStart) Navigator.openPreviewMatchGame(this, null)
    }
}
