/*
 * Coroutine body that logs the display text of userContent, then writes whatever the
 * AtomicReference holds to the repository; the reference must be filled before invocation, or !!
 * throws.
 */
package lib.lannovik.userdelivery

import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import unnamed.Logger2
import unnamed.UserContent

class UpdateUserContentAction(
    private val userContent: UserContent,
    private val model: UserContentViewModel,
    private val updated: AtomicReference<UserContent?>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        Logger2.info("update User Content : ${userContent.getDisplayText()}")
        model.repository.update(updated.get()!!)
    }
}
