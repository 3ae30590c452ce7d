package unnamed

import lib.lannovik.data.Item2
import lib.lannovik.data.user.ReviewItem

/**
 * One row of the review list (the holderItem of layout_review_item): the review row it comes from,
 * the item's content, the label of its last review time, and whether its answer is still covered.
 * position is the study index the row was loaded at.
 */
class ReviewItemHolder(
    val reviewItem: ReviewItem.Item,
    val item: Item2,
    val date: String,
    var isShow: Boolean,
    val position: Int
) {
    /** The word the row shows. */
    fun text(): String = item.displayWord ?: item.word ?: ""
}
