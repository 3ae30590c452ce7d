package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

/**
 * The talk detail of a quiz result: the sentence's explanation, shown for talk items only. Its
 * views are bound by TalkDetailView.
 */
open class TalkDetailBlock {

    @JvmField var containerDetailTalk: LinearLayout? = null
    @JvmField var layoutDescription: LinearLayout? = null
    @JvmField var headerDescription: TextView? = null
    @JvmField var textDescription: TextView? = null

    private var item: CategoryItem2? = null

    open fun bindResultBlock(resultBlock: ResultBlock) {
        item = resultBlock.currentItem()
    }

    open fun refresh() {
        val current = item
        val explanation = current?.item?.concise
        if (current?.item?.itemKind == Item2.ItemKind.TALK && !TextUtils.isEmpty(explanation)) {
            containerDetailTalk?.visibility = View.VISIBLE
            textDescription?.text = explanation
        } else {
            containerDetailTalk?.visibility = View.GONE
        }
    }
}
