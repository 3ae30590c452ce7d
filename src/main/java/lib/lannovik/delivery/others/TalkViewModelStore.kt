/*
 * Returns the host activity's ViewModelStore, so view models built from it live as long as that
 * activity.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class TalkViewModelStore(private val fragment:Fragment): ()->ViewModelStore {
	override fun invoke(): ViewModelStore {
		return fragment.requireActivity().viewModelStore
	}
}
