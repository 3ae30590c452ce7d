package unnamed

import java.util.concurrent.CancellationException
import kotlinx.coroutines.Job

/**
 * Exposes the CancellationException that this job's children are cancelled with, as a read-only
 * property.
 */
internal interface CancellableJob : Job {

    val childJobCancellationCause: CancellationException
}
