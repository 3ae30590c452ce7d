package unnamed

/**
 * A source of values run on subscribe, on the caller's thread. Whatever the source throws, and a
 * null passed to onNext, reaches the observer's onError; nothing is delivered after an error or
 * after onComplete.
 */
class Observable<T> private constructor(private val source: (Emitter<T>) -> Unit) {

    interface Emitter<T> {
        fun onNext(value: T?)

        fun onComplete()
    }

    fun subscribe(observer: Observer<T>) {
        val emitter = object : Emitter<T>, Disposable3 {
            var done = false

            override fun onNext(value: T?) {
                if (done) return
                if (value == null) throw NullPointerException("onNext called with null")
                observer.onNext(value)
            }

            override fun onComplete() {
                if (done) return
                done = true
                observer.onComplete()
            }

            override fun dispose() {
                done = true
            }

            override fun isDisposed(): Boolean = done
        }
        observer.onSubscribe(emitter)
        try {
            source(emitter)
        } catch (e: Throwable) {
            if (!emitter.done) {
                emitter.done = true
                observer.onError(e)
            }
        }
    }

    companion object {
        @JvmStatic
        fun <T> create(source: (Emitter<T>) -> Unit): Observable<T> = Observable(source)
    }
}
