package unnamed

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import lib.lannovik.data.CategoryItem2

/**
 * The quiz result panel as its view binder (RightPaneScreen) fills it: the bound views and detail
 * blocks under the binder's names, handed to QuizResultPanel by initViews, and the binder's
 * handlers leading to the panel's own.
 */
open class RightPaneBase : QuizResultPanel() {

    @JvmField var infoPanel: WordDetailView? = null
    @JvmField var resultPanel: ResultDetailView? = null
    @JvmField var talkDetail: TalkDetailView? = null
    @JvmField var navigatorPanel: WordImageDetailView? = null

    @JvmField var rightContainer: LinearLayout? = null
    @JvmField var resultLayout: LinearLayout? = null
    @JvmField var dragHandleIcon: ImageView? = null
    @JvmField var simpleInfoLayout: ConstraintLayout? = null
    @JvmField var skipGuideText: TextView? = null
    @JvmField var mainContentLayout: LinearLayout? = null
    @JvmField var mainContentText: TextView? = null
    @JvmField var mainMeanText: TextView? = null
    @JvmField var ttsText: TextView? = null
    @JvmField var comboText: TextView? = null
    @JvmField var skipCheckBox: CheckBox? = null
    @JvmField var detailContentLayout: ConstraintLayout? = null
    @JvmField var detailScroll: ScrollView? = null
    @JvmField var favoriteButton: ImageButton? = null
    @JvmField var reportErrorButton: Button? = null
    @JvmField var otherDivider: View? = null
    @JvmField var navigatorLayout: LinearLayout? = null
    @JvmField var nextButtonLayout: LinearLayout? = null
    @JvmField var nextButtonText: TextView? = null
    @JvmField var nextIcon: ImageView? = null
    @JvmField var todayCountBubble: ConstraintLayout? = null
    @JvmField var memoField: ConstraintLayout? = null

    /** Hands the bound views to the panel, then binds its slider and starts in simple mode. */
    open fun initViews() {
        detailWordSub = infoPanel!!
        detailPatternSub = resultPanel!!
        detailTalkSub = talkDetail!!
        detailWordImage = navigatorPanel!!
        containerRight = rightContainer!!
        layoutResultRight = resultLayout!!
        iconDragHandleRight = dragHandleIcon!!
        layoutSimpleInfoRight = simpleInfoLayout!!
        guideCheckSkipRight = skipGuideText!!
        textMainContent = mainContentText!!
        textMainMean = mainMeanText!!
        textTts = ttsText!!
        textCombo = comboText!!
        checkSkipSimpleRight = skipCheckBox!!
        layoutDetailContent3 = detailContentLayout!!
        scrollDetail = detailScroll!!
        buttonFavorite = favoriteButton!!
        buttonReportError = reportErrorButton!!
        dividerOther = otherDivider!!
        navigatorRight = navigatorLayout!!
        buttonNext3 = nextButtonLayout!!
        textButtonNext3 = nextButtonText!!
        iconNext3 = nextIcon!!
        bubbleTodayCount = todayCountBubble!!
        fieldMyMemo = memoField!!
        bindViews()
    }

    /** A tap on the word reads it again. */
    open fun onMainContentClicked() {
        bindWordContent()
    }

    open fun onSkipClicked(view: View) = onCheckSkipClicked(view)

    open fun onFavoriteClicked(view: View) = onBookmarkClicked(view)

    open fun onNextClicked() = dismissResult()

    open fun onSkipGuideClicked() = cancelHideTimer()

    open fun onReportErrorClicked(view: View) = onDetailClicked(view)

    /** Shows the result (true: a right answer continues the combo) or takes it away. */
    open fun setRevealed(revealed: Boolean) {
        if (revealed) showResultLayout(resultBlock.isCorrect()) else hideResultPanel()
    }

    open fun showWord(item: CategoryItem2) = bindCategory(item)

    open fun refreshLayout() = refreshSubViews()

    /** The detail mode (true) or the simple one. */
    open fun setHighlighted(detail: Boolean) = applyLayoutMode(detail)

    open fun clearAnswer() = hideResultPanel()

    open fun setChecked(checked: Boolean) {
        checkSkipSimpleRight.isChecked = checked
    }
}
