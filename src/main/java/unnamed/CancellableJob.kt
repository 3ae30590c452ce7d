package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job as uk4

/**
 * Exposes the CancellationException that this job's children are cancelled with, as a read-only
 * property.
 */
internal interface CancellableJob : uk4 {

    val childJobCancellationCause: CancellationException
}
