package unnamed;

/**
 * Stand-in for the R8-renamed RxJava 2 Flowable that ObservableFromIterable extends: a source whose
 * subscribeActual step is named I.
 */
public abstract class oz2<T> {
    public abstract void I(by5<? super T> subscriber);
}
