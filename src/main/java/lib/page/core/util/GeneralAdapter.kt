package lib.page.core.util

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter

/**
 * A list adapter whose view type is the item's layout id ([layoutProvider]); the holders come from
 * [holderFactory] and bind the item as the layout's data variable.
 */
class GeneralAdapter<T : Any>(
    diffUtil: DiffUtil.ItemCallback<T>,
    private val holderFactory: (viewType: Int, parent: ViewGroup) -> GeneralViewHolder,
    private val layoutProvider: (T) -> Int
) : ListAdapter<T, GeneralViewHolder>(diffUtil) {

    override fun getItemViewType(position: Int): Int = layoutProvider(getItem(position))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeneralViewHolder =
        holderFactory(viewType, parent)

    override fun onBindViewHolder(holder: GeneralViewHolder, position: Int) {
        holder.bind(getItem(position))
    }
}
