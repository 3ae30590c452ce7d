package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The wrong-answer part of the quiz result: the answer given and the combo that ends with it,
 * and the way on: retry asks the word again (the result sheet is put away), answer opens the
 * result's detail. Its views are bound by WrongAnswerView.
 */
open class BaseWrongAnswerView {

    @JvmField var container: LinearLayout? = null
    @JvmField var resultLayout: LinearLayout? = null
    @JvmField var mainContentText: TextView? = null
    @JvmField var comboText: TextView? = null
    @JvmField var navigator: LinearLayout? = null
    @JvmField var retryButton: LinearLayout? = null
    @JvmField var retryText: TextView? = null
    @JvmField var answerButton: LinearLayout? = null
    @JvmField var answerText: TextView? = null
    @JvmField var guideButtonRetry: View? = null

    private var resultBlock: ResultBlock? = null

    fun attachResultBlock(resultBlock: ResultBlock) {
        this.resultBlock = resultBlock
    }

    /** Shown for a wrong answer only, with the answer given. */
    open fun showResult(correct: Boolean) {
        container?.visibility = if (correct) View.GONE else View.VISIBLE
        if (!correct) {
            mainContentText?.text = resultBlock?.resultData?.getWord()
            comboText?.text = StudyReviewManager.getComboText()
        }
    }

    open fun onRetry() {
        resultBlock?.panelBehavior()?.setSheetState(BottomSheetBehavior.STATE_HIDDEN)
    }

    open fun onRetryClick() = onRetry()

    open fun onGuideRetryClick() = onRetry()

    open fun onAnswerClick(view: View) {
        resultBlock?.panelBehavior()?.setSheetState(BottomSheetBehavior.STATE_EXPANDED)
    }

    /** The buttons take the theme's style; the part starts hidden. */
    open fun bindListeners() {
        container?.visibility = View.GONE
        ThemeHelper.applyViewStyle(retryButton, retryText, null)
        ThemeHelper.applyViewStyle(answerButton, answerText, null)
    }
}
