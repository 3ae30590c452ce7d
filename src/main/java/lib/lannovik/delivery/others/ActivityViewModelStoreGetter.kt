/*
 * Each invoke looks up the activity's store at call time.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the hosting activity's ViewModelStore.
class ActivityViewModelStoreGetter(private val fragment : Fragment) :
    () -> ViewModelStore {
    /**
     * Throws if the fragment is unattached.
     */
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
