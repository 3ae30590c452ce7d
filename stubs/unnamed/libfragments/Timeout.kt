package unnamed

import okio.AsyncTimeout

/**
 * Stand-in for okio's AsyncTimeout under the name SocketTimeout extends, where the step that runs
 * when the timeout fires (timedOut) is named closeTimedOutSocket.
 */
abstract class Timeout : AsyncTimeout() {
    abstract fun closeTimedOutSocket()

    override fun timedOut() = closeTimedOutSocket()
}
