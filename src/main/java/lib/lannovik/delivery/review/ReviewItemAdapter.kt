/*
 * RecyclerView adapter that binds review holder items to ReviewItemHolder views. Each view is
 * built from an inflated item layout and shares one click callback. The whole list can be swapped,
 * and every item's isShow flag can be turned off or on. Each of these changes refreshes all rows.
 */
package lib.lannovik.delivery.review

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import lib.lannovik.databinding.LayoutReviewItemBinding

import unnamed.ReviewItemHolder as ReviewItem

class ReviewItemAdapter(
    var mReviewHolderItems: List<ReviewItem>,
    val onItemClick: (Boolean, Int) -> Unit,
) : RecyclerView.Adapter<ReviewItemHolder>() {
    fun clearCoverItems() {
        for (mReviewHolderItem in mReviewHolderItems) {
            mReviewHolderItem.isShow = false
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = mReviewHolderItems.size

    /**
     * Ids come from each item's hashCode, and a position past the end of the list yields 0.
     */
    override fun getItemId(position: Int): Long = mReviewHolderItems.getOrNull(position)?.hashCode()?.toLong() ?: 0

    fun recoverItems() {
        for (mReviewHolderItem in mReviewHolderItems) {
            mReviewHolderItem.isShow = true
        }
        notifyDataSetChanged()
    }

    /**
     * Keeps the given list by reference and redraws every row, with no diffing.
     */
    fun replaceData(reviewHolderItems: List<ReviewItem>) {
        mReviewHolderItems = reviewHolderItems
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(
        holder: ReviewItemHolder,
        position: Int,
    ) {
        holder.bind(mReviewHolderItems[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ReviewItemHolder =
        ReviewItemHolder(
            LayoutReviewItemBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onItemClick,
        )
}
