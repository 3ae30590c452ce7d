/*
 * Supplies CreationExtras for a view model, using the caller's producer when one is given and the
 * host activity's default extras otherwise.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
	private val extrasProducer:(() -> CreationExtras)?,
	private val fragment:Fragment
) : ()-> CreationExtras {
	
	override fun invoke(): CreationExtras {
		extrasProducer?.invoke()?.let{
			return it
		}
		return fragment.requireActivity().defaultViewModelCreationExtras
	}
}
