package unnamed;

public interface Subscriber2<T>
{
    void onSubscribe(Subscription2 subscription);
    void onNext(T item);
    void onError(Throwable throwable);
    /**
     * Signals normal end of the stream; no further calls follow.
     */
    void onComplete();
}
