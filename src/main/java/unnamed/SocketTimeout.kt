/*
 * A Timeout tied to one socket. When it expires, the socket is closed, and timeouts are raised as
 * SocketTimeoutException, chaining the cause when one is given.
 */
package unnamed

import java.io.IOException
import java.net.Socket
import java.net.SocketTimeoutException
import java.util.logging.Level

class SocketTimeout(private val socket: Socket) : Timeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
        val ioe = SocketTimeoutException("timeout")
        if (cause != null) {
            ioe.initCause(cause)
        }
        return ioe
    }

    /**
     * Errors while closing are logged, not thrown. An AssertionError is rethrown unless
     * Util.isIgnorableAssertionError accepts it, in which case it is logged the same way.
     */
    override fun closeTimedOutSocket() {
        try {
            socket.close()
        } catch (e: Exception) {
            LogFactory.getLogger().log(Level.WARNING, "Failed to close timed out socket " + socket, e)
        } catch (e2: AssertionError) {
            if (Util.isIgnorableAssertionError(e2)) {
                LogFactory.getLogger().log(Level.WARNING, "Failed to close timed out socket " + socket, e2)
            } else {
                throw e2
            }
        }
    }
}
