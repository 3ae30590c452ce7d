package unnamed

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts one of the app's coroutine jobs (a class that is a suspend function of its scope). */
object CoroutineLauncher {

    /** Runs [coroutine] in [scope] on [dispatcher]; the job ends with the scope (e.g. the screen's lifecycle). */
    fun launch(scope: CoroutineScope, dispatcher: CoroutineDispatcher, coroutine: suspend (CoroutineScope) -> Unit): Job =
        scope.launch(dispatcher) { coroutine(this) }
}
