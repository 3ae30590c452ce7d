package unnamed

import android.text.TextUtils
import android.widget.TextView
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.quiz.QuizFragment
import lib.lannovik.quiz.result3.ResultData

/**
 * The result of the answer submitted on the quiz page: right when the user's answer
 * (ResultData.word) equals the expected one (ResultData.mean). showResult(data) brings up the
 * result sheet, which shows the result and, once put away, moves on (right) or asks again
 * (wrong) through the page.
 */
class ResultBlock(private val fragment: QuizFragment, private val sheet: QuizResultSheet) {

    var resultData: ResultData? = null

    fun showResult(data: ResultData) {
        resultData = data
        sheet.collapseSheet()
    }

    /** Fills the sheet with the item asked: its word and meaning. */
    fun showResult() {
        val item = currentItem() ?: return
        val view = fragment.view ?: return
        view.findViewById<TextView>(R.id.text_quiz_result_word).text = item.item.displayWord
        view.findViewById<TextView>(R.id.text_quiz_result_mean).text = item.item.meaningFirstLine
    }

    fun isCorrect(): Boolean {
        val data = resultData ?: return false
        return TextUtils.equals(data.word, data.mean)
    }

    fun currentItem(): CategoryItem2? = resultData?.category

    fun subscriber(): QuizFragment = fragment

    fun quizView(): QuizBlock = fragment.mQuizBlock

    fun answerPanel(): QuizBlock = fragment.mQuizBlock

    fun pagerView(): QuizBlock = fragment.mQuizBlock
}
