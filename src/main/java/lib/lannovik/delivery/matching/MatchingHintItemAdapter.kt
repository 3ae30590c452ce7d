/*
 * RecyclerView adapter with one row per hint entry; each holder is inflated from
 * item_matching_recycler and given the click callback, so a tapped row passes its item id back.
 */
package lib.lannovik.delivery.matching

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import unnamed.MatchingGameData

class MatchingHintItemAdapter(
    val hintData: List<MatchingGameData>,
    val onItemClick: (Int) -> Unit,
) : RecyclerView.Adapter<MatchingHintItemViewHolder>() {
    override fun getItemCount() = hintData.size

    override fun onBindViewHolder(holder: MatchingHintItemViewHolder, position: Int) {
        holder.bindwithView(hintData[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MatchingHintItemViewHolder {
        // attachToRoot is false because RecyclerView attaches the view itself.
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_matching_recycler, parent, false)
        return MatchingHintItemViewHolder(itemView, onItemClick)
    }
}
