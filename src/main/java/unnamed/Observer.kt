package unnamed

/**
 * Receives what an Observable emits (RxJava's Observer). onSubscribe hands over the subscription;
 * observers that never cancel need not override it.
 */
interface Observer<T> {
    fun onSubscribe(d: Disposable3) {}

    fun onNext(t: T)

    fun onError(e: Throwable)

    fun onComplete()
}
