package unnamed

import android.text.TextUtils
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.quiz.QuizFragment
import lib.lannovik.quiz.result3.ResultData

/**
 * The result of the answer submitted on the quiz page: right when the user's answer
 * (ResultData.word) equals the expected one (ResultData.mean). showResult(data) brings up the
 * result sheet, which shows the result with its panel and, once put away, moves on (right) or
 * asks again (wrong) through the page.
 */
class ResultBlock(
    private val fragment: QuizFragment,
    private val sheet: QuizResultSheet,
    private val panel: QuizResultPanel,
    private val wrongAnswerView: BaseWrongAnswerView
) {

    lateinit var resultData: ResultData

    /** The item asked, as the result panel reads it. */
    fun interface ItemSource {
        fun currentItem(): Item2
    }

    fun showResult(data: ResultData) {
        resultData = data
        sheet.collapseSheet()
    }

    /**
     * Shows the result panel of the item asked (a right answer continues the combo) and, for a
     * wrong answer, the answer given with retry and answer.
     */
    fun showResult() {
        if (!::resultData.isInitialized) return
        panel.showResultLayout(isCorrect())
        wrongAnswerView.showResult(isCorrect())
    }

    fun isCorrect(): Boolean {
        if (!::resultData.isInitialized) return false
        return TextUtils.equals(resultData.word, resultData.mean)
    }

    fun currentItem(): CategoryItem2? = if (::resultData.isInitialized) resultData.category else null

    fun itemSource(): ItemSource = ItemSource { resultData.category.item }

    fun categoryPager(): QuizFragment = fragment

    fun quizController(): QuizBlock = fragment.mQuizBlock

    fun panelBehavior(): QuizResultSheet = sheet

    fun subscriber(): QuizFragment = fragment

    fun quizView(): QuizBlock = fragment.mQuizBlock

    fun answerPanel(): QuizBlock = fragment.mQuizBlock

    fun pagerView(): QuizBlock = fragment.mQuizBlock
}
