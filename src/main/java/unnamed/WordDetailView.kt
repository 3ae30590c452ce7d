/*
 * Fills a word-detail panel from a result block. bindResultBlock stores the block, its ResultData
 * and its category item, hides the optional sections and applies theme colours. updateVisibility
 * then either hides the whole container or shows it and reveals each section that has content.
 * bindResultBlock must run before updateVisibility, which reads the lateinit fields it sets, and
 * all view fields must be assigned before either call. Sections only ever go from GONE to VISIBLE
 * here, so hideSections on each bind resets them. The others section shows three other quiz items
 * and marks those whose word or first meaning line contains the answer word.
 */
package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.moreinfo.WLLayoutMoreInfo
import lib.lannovik.quiz.result3.ResultData

open class WordDetailView {

    lateinit var mResultBlock: ResultBlock
    /**
     * Its items feed the three others rows, and its word is the answer that isAnswerContained
     * looks for.
     */
    lateinit var mData: ResultData
    lateinit var mCategoryItem: CategoryItem2

    // 상세 단어 컨테이너
    open lateinit var container_detail_word: LinearLayout

    // 단어 뜻 (의미)
    open lateinit var layout_definition: LinearLayout
    open lateinit var header_definition: TextView
    open lateinit var text_definition: TextView

    // 단어 예제
    open lateinit var layout_example: LinearLayout
    /**
     * Bound only when the category item has a non-empty default example summary.
     */
    open lateinit var mWordExamples: ExampleWordStore

    // 더 볼 수 있는 것들
    open lateinit var layout_more_info: LinearLayout

    // 문제로 출제된 다른 단어들
    open lateinit var layout_others: LinearLayout
    open lateinit var header_others: TextView
    // 다른1
    open lateinit var text_word_other1: TextView
    open lateinit var text_grammar_other1: TextView
    open lateinit var mark_my_answer1: LinearLayout
    open lateinit var text_mean_other1: TextView
    // 다른2
    open lateinit var text_word_other2: TextView
    open lateinit var text_grammar_other2: TextView
    open lateinit var mark_my_answer2: LinearLayout
    open lateinit var text_mean_other2: TextView
    // 다른3
    open lateinit var text_word_other3: TextView
    open lateinit var text_grammar_other3: TextView
    open lateinit var mark_my_answer3: LinearLayout
    open lateinit var text_mean_other3: TextView

    /**
     * The panel shows only for word items still listed (delete_flag 1, as the content queries
     * select them); otherwise the whole container is hidden.
     */
    open fun updateVisibility() {
        if (mCategoryItem.item.itemKind == Item2.ItemKind.WORD && mCategoryItem.item.deleteFlag == 1) {
            container_detail_word.visibility = View.VISIBLE
            // 1. Definition
            showDefinition()
            // 2. Example
            showExample()
            // 3. MoreInfo
            showMoreInfo()
            // 4. Others
            showOthers()
        } else {
            container_detail_word.visibility = View.GONE
        }
    }

    /**
     * If the formatted meaning is null or empty, the definition section stays GONE, as
     * hideSections left it.
     */
    private fun showDefinition() {
        val meaning = DimenConverter.formatMeaning(mCategoryItem.item.concise)
        if (!TextUtils.isEmpty(meaning)) {
            layout_definition.visibility = View.VISIBLE
            text_definition.text = meaning
        }
    }

    /**
     * Only the summary decides visibility; the example store is then bound from the full category
     * item.
     */
    private fun showExample() {
        if (!TextUtils.isEmpty(mCategoryItem.item.defaultExampleSummary)) {
            layout_example.visibility = View.VISIBLE
            mWordExamples.bindItem(mCategoryItem)
        }
    }

    /**
     * Runs with no visibility check, filling the layout that hideMoreInfo passed to clearViews on
     * bind.
     */
    private fun showMoreInfo() {
        val activity = Navigator.getCurrentActivity()
        WLLayoutMoreInfo.fillMoreInfo(activity, mCategoryItem, layout_more_info)
    }

    /**
     * Needs exactly three items. With any other count the others section stays hidden, and the row
     * views keep whatever text they had.
     */
    private fun showOthers() {
        val list = mData.items
        if (list.size != 3)
            return

        // 1
        layout_others.visibility = View.VISIBLE
        val item1 = list[0].item
        val word1 = item1.word
        text_word_other1.text = word1
        text_grammar_other1.text = item1.grammarDefaultSummary
        val sb = StringBuffer()
        val value = item1.concise
        // Splits the meaning into lines and drops trailing empty ones. For example, "a\nb\nc\n"
        // gives [a, b, c], which the loop shows as "a, b" because it stops at index 2.
        val data = value.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in data.indices) {
            if (i == 2)
                break
            if (i == 1)
                sb.append(", ")
            sb.append(data[i])
        }
        text_mean_other1.text = sb.toString()
        // An empty meaning, or one made only of newlines, gives an empty split array and is
        // matched as "".
        if (isAnswerContained(word1, data.firstOrNull() ?: "")) {
            mark_my_answer1.visibility = View.VISIBLE
        } else {
            mark_my_answer1.visibility = View.GONE
        }

        // 2
        val item2 = list[1].item
        val word2 = item2.word
        text_word_other2.text = word2
        text_grammar_other2.text = item2.grammarDefaultSummary
        val sb2 = StringBuffer()
        val value2 = item2.concise
        val data2 = value2.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in data2.indices) {
            if (i == 2)
                break
            if (i == 1)
                sb2.append(", ")
            sb2.append(data2[i])
        }
        text_mean_other2.text = sb2.toString()
        // Same check as the first row, with the same handling of an empty meaning.
        if (isAnswerContained(word2, data2.firstOrNull() ?: "")) {
            mark_my_answer2.visibility = View.VISIBLE
        } else {
            mark_my_answer2.visibility = View.GONE
        }

        // 3
        val item3 = list[2].item
        val word3 = item3.word
        text_word_other3.text = word3
        text_grammar_other3.text = item3.grammarDefaultSummary
        val sb3 = StringBuffer()
        val value3 = item3.concise
        val data3 = value3.split("\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        for (i in data3.indices) {
            if (i == 2)
                break
            if (i == 1)
                sb3.append(", ")
            sb3.append(data3[i])
        }
        text_mean_other3.text = sb3.toString()
        // Same check as the first row, with the same handling of an empty meaning.
        if (isAnswerContained(word3, data3.firstOrNull() ?: "")) {
            mark_my_answer3.visibility = View.VISIBLE
        } else {
            mark_my_answer3.visibility = View.GONE
        }
    }

    /**
     * Only the headers, the definition text and the three word views are coloured here; the
     * grammar and meaning rows are not touched.
     */
    private fun applyTextColors() {
        ThemeHelper.styleDetailHeader(header_definition)
        text_definition.setTextColor(ThemeHelper.getTextNorColor())
        ThemeHelper.styleDetailHeader(header_others)
        text_word_other1.setTextColor(ThemeHelper.getTextNorColor())
        text_word_other2.setTextColor(ThemeHelper.getTextNorColor())
        text_word_other3.setTextColor(ThemeHelper.getTextNorColor())
    }

    /**
     * A case-sensitive substring test: the answer "run" matches the word "running" or the meaning
     * "to run". A null or empty answer never marks a row.
     */
    private fun isAnswerContained(word: String, meaning: String): Boolean {
        val answer = mData.word
        if (TextUtils.isEmpty(answer))
            return false
        return word.contains(answer) || meaning.contains(answer)
    }

    /**
     * Resetting the sections here means content from an earlier bind stays hidden unless the new
     * item supplies it again.
     */
    open fun bindResultBlock(resultBlock: ResultBlock) {
        mResultBlock = resultBlock
        mData = mResultBlock.resultData
        mCategoryItem = mData.category
        hideSections()
        applyTextColors()
    }

    private fun hideMoreInfo() {
        WLLayoutMoreInfo.clearViews(layout_more_info)
    }

    /**
     * Leaves container_detail_word and the answer marks alone; only updateVisibility and
     * showOthers set those.
     */
    fun hideSections() {
        layout_definition.visibility = View.GONE
        layout_example.visibility = View.GONE
        layout_others.visibility = View.GONE
        hideMoreInfo()
    }
}
