/*
 * Drives a quiz screen's bottom bar, where a slide-to-unlock control closes the activity and a
 * submit button records a wrong answer and shows the result. Call init with the fragment and set
 * navigator before bindViews, which finds the slider and button under navigator, themes them and
 * attaches listeners. Slide callbacks show and hide the today-count bubble with animations, and
 * isSlideUnlocked carries the slide state from onSlideChanged to onSlideReleased.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import java.util.NoSuchElementException
import lib.page.core.ui.slidetounlock.SlideLayout
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.quiz.QuizFragment
import lib.lannovik.quiz.result3.ResultData
import lib.lannovik.userdelivery.MyMemoDeliverySettingActivity
import org.greenrobot.eventbus.EventBus

open class ErrorHandler {


    open lateinit var layoutSlider: SlideLayout
    open lateinit var sliderThumb: FrameLayout
    open lateinit var imgSliderThumb: ImageView
    open lateinit var bgSliderThumb: ImageButton
    open var isSlideUnlocked = false

    /**
     * bindViews looks up buttonSubmit and textButtonSubmit, but the views from navigator to
     * fieldMyMemo must be assigned by the caller, or reading them throws
     * UninitializedPropertyAccessException.
     */
    open lateinit var buttonSubmit: LinearLayout
    open lateinit var textButtonSubmit: TextView
    open lateinit var navigator: LinearLayout
    open lateinit var bubbleTodayCount: ConstraintLayout
    open lateinit var onlyBubbleLayout: ConstraintLayout
    open lateinit var textBubbleTodayCount: TextView
    open lateinit var textBubbleUntillCount: TextView
    open lateinit var fieldMyMemo: ConstraintLayout

    open lateinit var mFragment: QuizFragment

    open fun bindListeners() {
        buttonSubmit.setOnClickListener {
            Analytics.logEvent("action_click_quiz_submit")
            submitAnswer()
        }
        layoutSlider.addSlideListener(object : SlideListener {
            override fun onSlideStarted(slider: SlideLayout) {

                bgSliderThumb.isPressed = true
                // Binds the memo field with the stored memo setting, which defaults to true when
                // nothing is saved, then dims the bubble while the show animation runs.
                MemoRenderer.bind(fieldMyMemo, Prefs.get(MyMemoDeliverySettingActivity.memoSettingKey(), true))
                bubbleTodayCount.visibility = View.VISIBLE
                bubbleTodayCount.setBackgroundColor(mFragment.resources.getColor(R.color.deem_color, null))
                showTodayRecord(onlyBubbleLayout, 0)
            }


            override fun onSlideChanged(slider: SlideLayout, progress: Float) {
                // sliding past 70% of the track counts as unlocked
                isSlideUnlocked = progress > 0.7
                // The test is strict, so a progress of exactly 0.7 stays locked and releasing at
                // that point resets the slider.
                updateSlideState(isSlideUnlocked)
            }

            override fun onSlideReleased(slider: SlideLayout, completed: Boolean) {
                bgSliderThumb.isPressed = false
                // On unlock, removes the KEY_LEAREND_UNTILL preference and resets the theme before
                // finishing the activity. The null check skips finish when the fragment has no
                // activity.
                if (isSlideUnlocked) {
                    Analytics.logEvent("action_slide_unlock")
                    Prefs.remove("KEY_LEAREND_UNTILL")
                    ThemeHelper.resetTheme()
                    if (mFragment.activity != null) mFragment.activity!!.finish()
                } else {
                    layoutSlider.reset()
                }


                // In both cases the bubble stays visible while it fades out, and its background
                // turns transparent only when that animation ends.
                bubbleTodayCount.visibility = View.VISIBLE
                disappearTodayRecord(onlyBubbleLayout, 0)
            }
        })
    }

    open fun init(fragment: QuizFragment) {
        mFragment = fragment
    }


    /**
     * Empty hook called on every slide change with the unlocked state.
     */
    open fun updateSlideState(unlocked: Boolean) {

    }


    open fun updateBubbleCounts(count: String) {
        // count must be an integer string, because a non-numeric value makes parseInt throw
        // NumberFormatException. The until-count defaults to 0.
        textBubbleTodayCount.text = Integer.parseInt(count).formatted
        textBubbleUntillCount.text = "+ " + Prefs.get("KEY_LEAREND_UNTILL", 0).formatted
    }

    open fun loadBubbleCounts() {

        val bubbleCount = StudyReviewManager.getTodayTotalCount()
        updateBubbleCounts(bubbleCount)
    }

    /**
     * The needHideBubble argument is ignored, so every call sets the bubble to GONE.
     */
    open fun hideBubble(needHideBubble: Boolean) {
        bubbleTodayCount.visibility = View.GONE
    }

    /**
     * i is the start offset in milliseconds, and fillAfter keeps the faded end state on screen.
     */
    open fun disappearTodayRecord(view: View, i: Long) {
        val set1 = AnimationUtils.loadAnimation(
                AppContext.getContext(), R.anim.disappear_today_record)
        set1.fillAfter = true
        view.animation = set1
        set1.startOffset = i
        view.startAnimation(set1)
        set1.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {

            }

            override fun onAnimationEnd(animation: Animation) {
                bubbleTodayCount.setBackgroundColor(mFragment.resources.getColor(R.color.transparent, null))
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })


        DimenConverter.hideDelayed(fieldMyMemo, 0)
    }

    open fun showTodayRecord(view: View, i: Long) {
        val set1 = AnimationUtils.loadAnimation(
                AppContext.getContext(), R.anim.show_today_record)
        set1.fillAfter = true
        set1.startOffset = i
        view.animation = set1
        view.startAnimation(set1)

        DimenConverter.showDelayed(fieldMyMemo, 0)
    }

    open fun updateSlideTheme() {
        imgSliderThumb.clearColorFilter()

        if (ThemeHelper.isDarkTheme()) {
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_dark)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_dark)
        } else {
            layoutSlider.setBackgroundResource(R.drawable.quiz_slide_bg_light)
            bgSliderThumb.setBackgroundResource(R.drawable.quiz_slide_thumb_light)
        }

        // 실제 뷰에 스타일 적용
        ThemeHelper.applyViewStyle(buttonSubmit, textButtonSubmit, null)
    }

    /**
     * TextUtils.equals counts two nulls as equal and a null against a non-null as different.
     */
    fun isSameString(s1: String?, s2: String?): Boolean {
        //문자가 같으면 true
        return TextUtils.equals(s1, s2)
    }

    /**
     * Reads the answer state from the fragment's quiz block, records a mismatch, then passes
     * everything to mResultBlock3 for display.
     */
    open fun submitAnswer() {
        val quizType = DifficultyManager.quizType()
        val userWord = mFragment.mQuizBlock.userWord
        val expectedWord = mFragment.mQuizBlock.expectedWord
        val quizItems = mFragment.mQuizBlock.quizItems
        // 사용자 매칭 관련 히스토리 기록
        recordAnswer(userWord, expectedWord)

        val data = ResultData(quizType, mFragment.getCurrentItem(), userWord, expectedWord, quizItems)
        mFragment.mResultBlock3.showResult(data)
    }

    /**
     * Only a mismatch, including a null against a non-null word, adds the current item to
     * CategoryList.
     */
    fun recordAnswer(userWord: String?, expectedWord: String?) {
        val item = mFragment.getCurrentItem()
        if (!isSameString(userWord, expectedWord)) {
            CategoryList.addCategoryIfAbsent(item)
        }
    }

    /**
     * With the OK-button-next setting on, this advances before finishing. A HOLDER match saves the
     * next repository item, and any other result moves the edit index forward. The activity is
     * finished either way.
     */
    open fun completeQuiz() {
        if (AppSettings.isOkButtonNext()) {
            val categoryItem2 = StudyReviewManager.editLevels()
            if (categoryItem2 == ReviewContract.ActiveFlags.HOLDER.value) {
                try {
                    // A NoSuchElementException from next() marks the last item and is only logged.
                    val next: CategoryItem2? = CategoryRepository2.next()
                    StudyReviewManager.saveCategoryIds("", next!!.categoryId, next.itemId)
                } catch (e: NoSuchElementException) {
                    Logger2.debug("saveNextItem() fail cause last item")
                }

            } else {
                // 범위 limit
                val nextIndex = StudyReviewManager.getEditIndex() + 1
                // Example: with 5 cached ids and edit index 4, nextIndex 5 is out of range, so the
                // index stays unchanged.
                if (nextIndex < CategoryList.getCachedItemIds().size) {
                    StudyReviewManager.setEditLevels("", nextIndex)
                }
            }
            EventBus.getDefault().post(EventHolder("category_show"))
        }

        ThemeHelper.resetTheme()
        if (mFragment.activity != null) mFragment.activity!!.finish()
    }


    /**
     * Theming runs before listeners are attached, and every lookup goes through navigator, so
     * navigator must be set first.
     */
    open fun bindViews() {
        layoutSlider = navigator.findViewById(R.id.layout_slider)
        sliderThumb = navigator.findViewById(R.id.slider_thumb)
        imgSliderThumb = navigator.findViewById(R.id.img_slider_thumb)
        bgSliderThumb = navigator.findViewById(R.id.bg_slider_thumb)
        buttonSubmit = navigator.findViewById(R.id.button_submit)
        textButtonSubmit = navigator.findViewById(R.id.text_button_submit)
        updateSlideTheme()
        bindListeners()
    }
}
