/*
 * Resolution waits until invoke, so construction needs no attached activity.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

// Supplies the hosting activity's default ViewModelProvider.Factory.
class ActivityViewModelFactoryGetter(private val fragment : Fragment) :
    () -> ViewModelProvider.Factory {
    /**
     * requireActivity throws IllegalStateException if the fragment is detached at that point.
     */
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
