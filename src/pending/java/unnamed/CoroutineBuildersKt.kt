/*
 * Starts coroutines in a receiver scope and runs blocks under a merged context. launch picks a
 * coroutine class by start mode and begins it through M0. withCoroutineContext takes one of three
 * paths depending on how the merged context compares with the caller's context.
 */
package unnamed

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

public fun nj4.launch(context: bi3 = ci3, start: pj4 = pj4.DEFAULT, block: suspend nj4.() -> Unit): uk4 {
    val newContext = gj4.e(this, context)
    val coroutine = if (start.c()) dl4(newContext, block) else ml4(newContext, true)
    coroutine.M0(start, coroutine, block)
    return coroutine
}

public suspend fun <T> withCoroutineContext(context: bi3, block: suspend nj4.() -> T): T =
    suspendCoroutineUninterceptedOrReturn sc@ { uCont ->
        val oldContext = uCont.context
        val newContext = gj4.d(oldContext, context)
        yk4.e(newContext)
        // FAST PATH #1 -- new context is the same as the old one
        if (newContext === oldContext) {
            val coroutine = mp4(newContext, uCont)
            return@sc zp4.b(coroutine, coroutine, block)
        }
        // FAST PATH #2 -- both contexts hold the same zh3.c0 element
        if (newContext[zh3.c0] == oldContext[zh3.c0]) {
            val coroutine = sl4(newContext, uCont)
            // sp4.c's result is handed back to sp4.a in finally, so it is restored even if the
            // block throws.
            val oldValue = sp4.c(newContext, null)
            try {
                return@sc zp4.b(coroutine, coroutine, block)
            } finally {
                sp4.a(newContext, oldValue)
            }
        }
        // SLOW PATH
        val coroutine = zj4(newContext, uCont)
        yp4.d(block, coroutine, coroutine)
        // The value of O0 is returned from the lambda, so it may be the suspension marker instead
        // of a result.
        coroutine.O0()
    }
