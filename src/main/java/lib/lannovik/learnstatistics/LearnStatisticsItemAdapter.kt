/*
 * RecyclerView adapter that shows each StatisticsItem in searchItems as a row inflated from
 * item_statisitc_recycler. It gives every view holder the click callback, which receives the
 * item's id when a row is tapped.
 */
package lib.lannovik.learnstatistics

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import unnamed.StatisticsItem

class LearnStatisticsItemAdapter(val searchItems: ArrayList<StatisticsItem>,
                        val onItemClick: (wordId: Int) -> Unit
                        ) : RecyclerView.Adapter<LearnStatisticsItemViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LearnStatisticsItemViewHolder {
        val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_statisitc_recycler, parent, false)
        return LearnStatisticsItemViewHolder(view, onItemClick)
    }

    override fun getItemCount(): Int {
       // The size is read live from the list, so RecyclerView shows changes to searchItems only
       // after the adapter is notified.
       return searchItems.size
    }

    override fun onBindViewHolder(holder: LearnStatisticsItemViewHolder, position: Int) {
        holder.bindwithView(searchItems[position])
    }
}
