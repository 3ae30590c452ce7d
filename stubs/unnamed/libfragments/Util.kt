package unnamed

/**
 * Stand-in for the okio/OkHttp Util check that SocketTimeout calls: an AssertionError is ignorable
 * when it is Android's "getsockname failed" error (OkHttp's isAndroidGetsocknameError).
 */
object Util {
    fun isIgnorableAssertionError(e: AssertionError): Boolean = okhttp3.internal.Util.isAndroidGetsocknameError(e)
}
