package lib.lannovik.learnstatistics

import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import unnamed.StatisticsItem
import unnamed.TextFormatter

class LearnStatisticsItemViewHolder (itemView: View,
                                     val onItemClick: (wordId: Int) -> Unit
) : RecyclerView.ViewHolder(itemView) {
    var root: ConstraintLayout = itemView.findViewById(R.id.layout_statistics_recycler)
    var title: TextView = itemView.findViewById(R.id.text_statistics_recycler_title)
    var mean: TextView = itemView.findViewById(R.id.text_statistics_recycler_mean)


    /**
     * Each StatisticsItem fills one row, with its title and mean passed through
     * TextFormatter.formatPlain.
     */
    fun bindwithView(data:StatisticsItem){
        title.text = TextFormatter.formatPlain(data.title)
        mean.text = TextFormatter.formatPlain(data.mean)

        // The listener is reset on every bind because recycled holders must report the id of the
        // item shown now, not of an earlier one.
        root.setOnClickListener{
            onItemClick.invoke(data.id)
        }

    }
}
