package unnamed

import java.util.concurrent.CancellationException

/**
 * Exposes this job's CancellationException as a read-only property.
 */
internal interface CancellableJob : uk4 {

    val cancellationException: CancellationException
}
