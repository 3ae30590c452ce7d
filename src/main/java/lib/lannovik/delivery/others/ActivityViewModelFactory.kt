/*
 * Returns the host activity's default view model factory; requireActivity throws if the fragment
 * is not attached.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment:Fragment) : ()->ViewModelProvider.Factory{
	override fun invoke():ViewModelProvider.Factory{
		return fragment.requireActivity().defaultViewModelProviderFactory
	}
}
