/*
 * Returns the host activity's ViewModelStore, so view models built from it share the activity's
 * lifetime.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment:Fragment) : ()->ViewModelStore{
	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}
}
