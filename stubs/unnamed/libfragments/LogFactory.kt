package unnamed

import java.util.logging.Logger

/** Stand-in for the logger that okio's SocketAsyncTimeout writes to: okio's own java.util.logging logger. */
object LogFactory {
    fun getLogger(): Logger = Logger.getLogger("okio.Okio")
}
