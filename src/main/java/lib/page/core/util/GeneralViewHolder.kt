package lib.page.core.util

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import unnamed.BindingVariables

/** Holds the data binding of one row; the view model goes in the vm variable, the item in data. */
class GeneralViewHolder(val binding: ViewDataBinding, private val viewModel: Any?) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(item: Any?) {
        binding.setVariable(BindingVariables.vm, viewModel)
        binding.setVariable(BindingVariables.data, item)
        binding.executePendingBindings()
    }

    companion object {
        /** Inflates the layout whose id is [viewType] as a data-bound row. */
        fun viewHolder(parent: ViewGroup, viewType: Int, viewModel: Any?): GeneralViewHolder {
            val binding = DataBindingUtil.inflate<ViewDataBinding>(
                LayoutInflater.from(parent.context), viewType, parent, false
            )
            return GeneralViewHolder(binding, viewModel)
        }
    }
}
