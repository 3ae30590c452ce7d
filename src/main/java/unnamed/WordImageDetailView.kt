package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

/**
 * The word detail of a quiz result for words of an image category: the word and its meaning
 * (image categories show no separate word detail). Its views come from NavigatorPanelFactory.
 */
open class WordImageDetailView {

    @JvmField var containerDetailWordImage: LinearLayout? = null
    @JvmField var textWordImage: TextView? = null

    private var item: CategoryItem2? = null

    open fun bindResultBlock(resultBlock: ResultBlock) {
        item = resultBlock.currentItem()
    }

    open fun refresh() {
        val current = item
        if (current != null && current.item.itemKind == Item2.ItemKind.WORD && current.category.isWordImage()) {
            containerDetailWordImage?.visibility = View.VISIBLE
            textWordImage?.text = current.item.displayWord + "\n" + current.item.meaningFirstLine
        } else {
            containerDetailWordImage?.visibility = View.GONE
        }
    }
}
