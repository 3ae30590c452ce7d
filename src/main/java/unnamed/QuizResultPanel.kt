/*
 * Drives an Android quiz result panel: it shows the current item's sentence, meaning, voice text
 * and streak, switches between a compact summary and a detail layout, and runs a slide control
 * that finishes the current activity once unlocked. View fields are assigned from outside, except
 * the four slider views that bindViews looks up, and a ResultBlock must be attached before any
 * method reads the current item, category or sheet. showResultLayout shows a result, and
 * applyLayoutMode toggles detail mode, which rebinds the four detail views, restarts the skip
 * guide and applies theme colors.
 */
package unnamed

import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.google.firebase.crashlytics.FirebaseCrashlytics

import java.util.Timer
import java.util.TimerTask

import lib.page.core.ui.slidetounlock.SlideLayout
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.userdelivery.MyMemoDeliverySettingActivity

open class QuizResultPanel {

    /**
     * Supplies the current item, category pager, quiz controller and sheet; reading it before
     * attachResultBlock throws UninitializedPropertyAccessException.
     */
    lateinit var resultBlock: ResultBlock
    open lateinit var detailWordImage: WordImageDetailView
    open lateinit var detailWordSub: WordDetailView
    open lateinit var detailTalkSub: TalkDetailView
    open lateinit var detailPatternSub: ResultDetailView

    // 결과 패널 뷰 참조
    open lateinit var containerRight: LinearLayout
    open lateinit var layoutResultRight: LinearLayout
    open lateinit var iconDragHandleRight: ImageView
    open lateinit var layoutSimpleInfoRight: ConstraintLayout
    open lateinit var guideCheckSkipRight: TextView
    lateinit var bottomContainer: LinearLayout
    open lateinit var textMainContent: TextView
    open lateinit var textMainMean: TextView
    open lateinit var textTts: TextView
    open lateinit var textCombo: TextView
    open lateinit var checkSkipSimpleRight: CheckBox
    open lateinit var layoutDetailContent3: ConstraintLayout
    open lateinit var scrollDetail: ScrollView
    open lateinit var buttonFavorite: ImageButton
    open lateinit var buttonReportError: Button
    open lateinit var dividerOther: View

    // 버튼 뷰 참조
    open lateinit var navigatorRight: LinearLayout
    open lateinit var buttonNext3: LinearLayout
    open lateinit var textButtonNext3: TextView
    open lateinit var iconNext3: ImageView

    // 슬라이더 뷰 참조
    open lateinit var layoutSlider: SlideLayout
    open lateinit var sliderThumb: FrameLayout
    open lateinit var imgSliderThumb: ImageView
    open lateinit var bgSliderThumb: ImageButton

    // 말풍선 뷰 참조
    open lateinit var bubbleTodayCount: ConstraintLayout
    open lateinit var fieldMyMemo: ConstraintLayout

    /**
     * Set on every slide change once the thumb passes 70% of the track; on release it decides
     * between unlocking and snapping back.
     */
    open var slideUnlocked = false
    var hideTimer: Timer? = null

    /**
     * Stops the pending auto-hide and hides the guide at once instead of after the delay.
     */
    open fun cancelHideTimer() {
        hideTimer?.cancel()
        hideGuide()
    }

    /**
     * Slider views are looked up inside navigatorRight, so that field must be set first;
     * applyLayoutMode(false) then also needs containerRight, scrollDetail, buttonNext3 and the
     * other compact-mode views already assigned.
     */
    open fun bindViews() {
        layoutSlider = navigatorRight.findViewById(R.id.layout_slider)
        sliderThumb = navigatorRight.findViewById(R.id.slider_thumb)
        imgSliderThumb = navigatorRight.findViewById(R.id.img_slider_thumb)
        bgSliderThumb = navigatorRight.findViewById(R.id.bg_slider_thumb)
        setupSlider()
        applyLayoutMode(false)
    }

    open fun attachResultBlock(resultBlock: ResultBlock) {
        this.resultBlock = resultBlock
    }

    open fun hideGuide() {
        DimenConverter.fadeOut(guideCheckSkipRight)
        guideCheckSkipRight.isEnabled = false
    }

    fun startGuideTimer() {
        // Once hasRepeatOverTen is true the guide is just removed, with no fade or timer;
        // otherwise each showing adds to the repeat count behind that limit.
        if (StudyReviewManager.hasRepeatOverTen()) {
            guideCheckSkipRight.visibility = View.GONE
        } else {
            StudyReviewManager.incrementRepeatCount()
            DimenConverter.fadeIn(guideCheckSkipRight)
            try {
                hideTimer?.cancel()
            } catch (e: IllegalStateException) {}
            hideTimer = Timer()
            hideTimer?.schedule(object : TimerTask() {
                override fun run() {
                    // TimerTask runs on the timer's own thread, so the hide is posted to run on
                    // the view's UI thread, where views may be changed.
                    guideCheckSkipRight.post { hideGuide() }
                }
            }, 5000L)
            guideCheckSkipRight.visibility = View.VISIBLE
            guideCheckSkipRight.isEnabled = true
        }
    }

    /**
     * Shows the compact result at the two-line height with the ad gap as bottom padding, then
     * refreshes text, streak and skip box. When skip is on the sheet goes to state 3, and with
     * auto TTS on the display word is spoken.
     */
    open fun showResultLayout(needsInc: Boolean) {
        containerRight.visibility = View.VISIBLE
        navigatorRight.visibility = View.VISIBLE
        val layoutHeight = AppContext.getContext()!!.resources.getDimension(R.dimen.quiz_result_layout_height_2line).toInt()
        // A width of -1 is LayoutParams.MATCH_PARENT.
        layoutResultRight.layoutParams = LinearLayout.LayoutParams(-1, layoutHeight)
        val paddingPx = AppContext.getContext()!!.resources.getDimension(R.dimen.ad_gap_quiz_with_controller).toInt()
        layoutResultRight.setPadding(0, 0, 0, paddingPx)
        resultBlock.quizController().onResultShown()
        bindSummaryText()
        updateTodayCount(needsInc)
        if (updateSkipCheck()) {
            resultBlock.panelBehavior().setSheetState(3)
        }
        if (AppSettings.isAutoTts()) {
            SpeechPlayer.getInstance().speak(resultBlock.itemSource().currentItem().displayWord)
        }
    }

    open fun setNextClickable(enabled: Boolean) {
        buttonNext3.isClickable = enabled
    }

    fun isSkipEnabled(): Boolean = StudyReviewManager.isSkipSimple()

    fun bindTts() {
        textTts.text = ""
        val item = resultBlock.itemSource().currentItem()
        var ttsText: String? = item.voiceUsa
        // British voice text is used only for word items when the voice setting equals "uk"; every
        // other case keeps the US text, and null or empty text leaves the label blank.
        if (item.itemKind == Item2.ItemKind.WORD && AppSettings.voiceType.compareTo("uk") == 0) {
            ttsText = item.voiceEng
        }
        if (!ttsText.isNullOrEmpty()) {
            textTts.text = TextFormatter.formatPlain(ttsText)
        }
    }

    fun bindSummaryText() {
        val item = resultBlock.itemSource().currentItem()
        // Any exception here is sent to Crashlytics and skips the remaining steps, so labels set
        // later can keep the previous item's text.
        try {
            var sentence = item.wordTagOrWord
            val pattern = DimenConverter.getTagsOverride(item)
            if (pattern != null) {
                sentence = pattern
            }
            // The tag override, when getTagsOverride returns one, replaces wordTagOrWord as the
            // shown sentence.
            textMainContent.text = TextFormatter.formatWithHighlight(sentence, true, true)
            // Only the text before the first newline is shown; with no newline the whole concise
            // value is used.
            textMainMean.text = item.concise.split("\n")[0]
            bindTts()
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
    }

    /**
     * true advances the study index and false resets it; the combo text is read only after
     * DifficultyManager is updated.
     */
    fun updateTodayCount(needsInc: Boolean) {
        if (needsInc) {
            StudyReviewManager.increaseStudyIndex()
        } else {
            StudyReviewManager.resetStudyIndex()
        }
        DifficultyManager.update(false)
        textCombo.text = StudyReviewManager.getComboText()
    }

    /**
     * Syncs the check box with the stored skip setting and returns that same value for the caller
     * to act on.
     */
    fun updateSkipCheck(): Boolean {
        val skipEnabled = isSkipEnabled()
        checkSkipSimpleRight.isChecked = skipEnabled
        return skipEnabled
    }

    /**
     * Detail mode hides the drag handle, binds and shows detail content, lets the result area fill
     * its parent without padding and drops the summary block's weight to 0. Compact mode reverses
     * this with weight 1 and the white theme.
     */
    open fun applyLayoutMode(isDetailMode: Boolean) {
        if (isDetailMode) {
            iconDragHandleRight.visibility = View.INVISIBLE
            layoutDetailContent3.visibility = View.VISIBLE
            bindResultBlock()
            refreshSubViews()
            startGuideTimer()
            bindCategory(resultBlock.categoryPager().getCurrentItem())
            layoutResultRight.layoutParams = LinearLayout.LayoutParams(-1, -1)
            layoutResultRight.setPadding(0, 0, 0, 0)
            // The cast requires layoutSimpleInfoRight to sit in a LinearLayout; width and height
            // are kept and only the weight changes.
            val existingParams = layoutSimpleInfoRight.layoutParams as LinearLayout.LayoutParams
            layoutSimpleInfoRight.layoutParams = LinearLayout.LayoutParams(existingParams.width, existingParams.height, 0.0f)
            applyTheme()
        } else {
            iconDragHandleRight.visibility = View.VISIBLE
            layoutDetailContent3.visibility = View.GONE
            // 33 is View.FOCUS_UP, so the hidden detail scroll returns to its top.
            scrollDetail.fullScroll(33)
            val existingParams = layoutSimpleInfoRight.layoutParams as LinearLayout.LayoutParams
            layoutSimpleInfoRight.layoutParams = LinearLayout.LayoutParams(existingParams.width, existingParams.height, 1.0f)
            applyNoResultTheme()
        }
    }

    open fun bindCategory(item: CategoryItem2) {
        // The favorite button is hidden only for the category whose id matches Navigator's current
        // id; its selected state mirrors membership in the LEVEL_FIVE list.
        setFavoriteVisible(item.itemId != Navigator.getConstants().currentId)
        setFavoriteSelected(CategoryList.hasItem(ReviewContract.StageLevels.LEVELS.LEVEL_FIVE, item.itemId))
    }

    fun bindResultBlock() {
        detailWordImage.bindResultBlock(resultBlock)
        detailWordSub.bindResultBlock(resultBlock)
        detailTalkSub.bindResultBlock(resultBlock)
        detailPatternSub.bindResultBlock(resultBlock)
    }

    /**
     * Unlike bindSummaryText it uses getTagsWithFlag and speaks the display word on every call,
     * whatever the auto TTS setting, with no exception handling.
     */
    open fun bindWordContent() {
        val item = resultBlock.itemSource().currentItem()
        var sentence = item.wordTagOrWord
        val pattern = DimenConverter.getTagsWithFlag(item, true)
        if (pattern != null) {
            sentence = pattern
        }
        textMainContent.text = TextFormatter.formatWithHighlight(sentence, true, true)
        SpeechPlayer.getInstance().speak(item.displayWord)
    }

    open fun setFavoriteVisible(visible: Boolean) {
        buttonFavorite.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun applyTheme() {
        containerRight.setBackgroundColor(ThemeHelper.getPointColor())
        layoutDetailContent3.setBackgroundColor(ThemeHelper.getBgContentColor())
        buttonFavorite.setImageResource(ThemeHelper.getFavoriteIcon())
        buttonReportError.setTextColor(ThemeHelper.getErrorReportTextColor())
        FontHelper.setFont(buttonReportError, "font/Quicksand-Bold.ttf")
        dividerOther.setBackgroundResource(ThemeHelper.getDividerModuleDrawable())
        updateSliderColors()
        ThemeHelper.applyViewStyle(buttonNext3, textButtonNext3, iconNext3)
    }

    fun applyNoResultTheme() {
        containerRight.setBackgroundResource(R.drawable.quiz_result_bg_right)
        applyWhiteSlider()
        ThemeHelper.styleWhiteButton(buttonNext3, textButtonNext3, iconNext3)
    }

    fun updateSliderColors() {
        // Clears any tint left by applyWhiteSlider so the theme drawables show untinted.
        imgSliderThumb.clearColorFilter()
        if (ThemeHelper.isDarkTheme()) {
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_dark)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_dark)
        } else {
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_light)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_light)
        }
    }

    fun applyWhiteSlider() {
        imgSliderThumb.clearColorFilter()
        imgSliderThumb.setColorFilter(ThemeHelper.getPointColor())
        layoutSlider.setBackgroundResource(R.drawable.swipe_white_button_bg)
        bgSliderThumb.setBackgroundResource(R.drawable.swipe_white_button)
    }

    open fun setupSlider() {
        layoutSlider.addSlideListener(object : SlideListener {
            override fun onSlideChanged(slider: SlideLayout, ratio: Float) {
                // A Float ratio is compared with the Double 0.7: 0.75 unlocks, while 0.7f, stored
                // just below 0.7, does not.
                slideUnlocked = ratio > 0.7
                onSlideProgress(slideUnlocked)
            }

            override fun onSlideReleased(slider: SlideLayout, unlocked: Boolean) {
                bgSliderThumb.isPressed = false
                // The outcome comes from the last ratio seen, not the unlocked flag the slider
                // passes. Unlocking logs an event, resets the theme, removes the stored
                // "KEY_LEAREND_UNTILL" preference and finishes the current activity.
                if (slideUnlocked) {
                    Analytics.logEvent("action_slide_unlock")
                    ThemeHelper.resetTheme()
                    Prefs.remove("KEY_LEAREND_UNTILL")
                    Navigator.getCurrentActivity()?.finish()
                } else {
                    layoutSlider.reset()
                }
                // The bubble is hidden on every release, whatever the outcome.
                bubbleTodayCount.visibility = View.GONE
                fadeOutBubble(bubbleTodayCount, 0L)
            }

            override fun onSlideStarted(slider: SlideLayout) {
                bgSliderThumb.isPressed = true
                // Renders the memo field from its setting, with true passed as the default, each
                // time a slide begins.
                MemoRenderer.bind(fieldMyMemo, Prefs.get(MyMemoDeliverySettingActivity.memoSettingKey(), true))
                bubbleTodayCount.visibility = View.VISIBLE
                fadeInBubble(bubbleTodayCount, 0L)
            }
        })
    }

    /**
     * Subclass hook called with the unlock flag on every slide change; does nothing here.
     */
    open fun onSlideProgress(unlocked: Boolean) {}

    open fun fadeInBubble(target: View, delayMs: Long) {
        val anim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.show_today_record)
        // fillAfter keeps the animation's end frame applied once it finishes.
        anim.fillAfter = true
        anim.startOffset = delayMs
        target.animation = anim
        target.startAnimation(anim)
        // The memo field is shown here whatever view is passed as target.
        DimenConverter.showDelayed(fieldMyMemo, 0L)
    }

    open fun fadeOutBubble(target: View, delayMs: Long) {
        val anim = AnimationUtils.loadAnimation(AppContext.getContext(), R.anim.disappear_today_record)
        anim.fillAfter = true
        anim.startOffset = delayMs
        target.animation = anim
        target.startAnimation(anim)
        anim.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(p0: Animation?) {
                // Once the fade-out ends, the bubble's background is cleared to transparent.
                bubbleTodayCount.setBackgroundColor(AppContext.getContext()!!.resources.getColor(R.color.transparent, null))
            }

            override fun onAnimationStart(p0: Animation?) {}
            override fun onAnimationRepeat(p0: Animation?) {}
        })
        DimenConverter.hideDelayed(fieldMyMemo, 0L)
    }

    open fun applyBookmark(add: Boolean) {
        DimenConverter.playClickEffect(buttonFavorite)
        setFavoriteSelected(add)
        if (add) {
            ToastHelper.show(R.string.bookmark_saved, 0)
        } else {
            ToastHelper.show(R.string.bookmark_delete, 0)
        }
    }

    open fun setFavoriteSelected(isFavorite: Boolean) {
        buttonFavorite.isSelected = isFavorite
    }

    open fun hideResultPanel() {
        containerRight.visibility = View.GONE
        navigatorRight.visibility = View.GONE
    }

    fun refreshSubViews() {
        detailWordImage.refresh()
        detailWordSub.updateVisibility()
        detailTalkSub.refresh()
        detailPatternSub.refresh()
    }

    open fun onDetailClicked(view: View) {
        showDetailDialog()
    }

    open fun onBookmarkClicked(view: View) {
        toggleBookmark()
    }

    open fun onCheckSkipClicked(view: View) {
        // Flips the box from its state before this handler, then stores the new value and passes
        // it to ConfirmDialogHelper.
        val wasChecked = checkSkipSimpleRight.isChecked
        checkSkipSimpleRight.isChecked = !wasChecked
        StudyReviewManager.setSkipSimple(!wasChecked)
        ConfirmDialogHelper.onSkipSimpleChanged(!wasChecked)
    }

    /**
     * Unlike hideResultPanel, containerRight stays visible; the sheet is set to state 5.
     */
    open fun dismissResult() {
        navigatorRight.visibility = View.GONE
        resultBlock.panelBehavior().setSheetState(5)
    }

    open fun toggleBookmark() {
        // The value returned by toggleFavoriteCategory drives the selected state and whether the
        // saved or deleted message appears.
        applyBookmark(CategoryList.toggleFavoriteCategory(resultBlock.categoryPager().getCurrentItem()))
    }

    private fun showDetailDialog() {
        ReportErrorDialog().apply {
            setCategoryItem(resultBlock.categoryPager().getCurrentItem())
        }.show()
    }
}
