/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept there are shared across that
 * activity's fragments.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FunActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // Throws if the fragment is not attached to an activity.
        val viewModelStore = fragment.requireActivity().viewModelStore
        return viewModelStore
    }
}
