package unnamed

/** A subscription that can be cancelled (RxJava's Disposable). */
interface Disposable3 {
    fun dispose()

    fun isDisposed(): Boolean
}
