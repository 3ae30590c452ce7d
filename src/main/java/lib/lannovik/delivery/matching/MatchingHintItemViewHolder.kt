/*
 * Holds one hint row; bindwithView shows the formatted main content and makes the row report the
 * entry's item_id to the shared click callback.
 */
package lib.lannovik.delivery.matching

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView
import lib.lannovik.R
import unnamed.MatchingGameData
import unnamed.TextFormatter

class MatchingHintItemViewHolder(itemView: View, val onItemClick: (Int) -> Unit) : RecyclerView.ViewHolder(itemView) {
    var root: ConstraintLayout = itemView.findViewById(R.id.layout_matching_recycler)
    var title: TextView = itemView.findViewById(R.id.text_matching_game)

    fun bindwithView(data: MatchingGameData) {
        title.text = TextFormatter.formatPlain(data.mainContent)
        // The listener is set again on every bind, so a recycled row reports only its latest
        // entry.
        root.setOnClickListener {
            onItemClick(data.item_id)
        }
    }
}
