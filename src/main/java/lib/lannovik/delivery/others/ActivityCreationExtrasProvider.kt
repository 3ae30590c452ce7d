/*
 * Gives view-model creation extras, preferring the producer's and falling back to the host
 * activity's defaults.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras?)?,
    private val fragment: Fragment
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // A null producer and a producer that returns null both lead to the fallback.
        val extras = extrasProducer?.invoke()
        return extras ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
