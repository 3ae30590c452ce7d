/*
 * Returns the producer's CreationExtras when a producer exists, else the host activity's defaults;
 * requireActivity throws when detached.
 */
package lib.lannovik.delivery.others

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class TalkCreationExtras(
	private val extrasProducer:(() -> CreationExtras)?,
	private val fragment:Fragment
) : () -> CreationExtras {
	
	override fun invoke(): CreationExtras {
		extrasProducer?.invoke()?.let{
			return it
		}
		return fragment.requireActivity().defaultViewModelCreationExtras
	}
}
