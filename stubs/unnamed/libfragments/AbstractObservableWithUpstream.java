package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * Stand-in for RxJava 2's AbstractObservableWithUpstream, which RxJava keeps package-private: an
 * Observable built on an upstream source, held in source.
 */
public abstract class AbstractObservableWithUpstream<T, U> extends Observable<U> {

    protected final ObservableSource<T> source;

    public AbstractObservableWithUpstream(ObservableSource<T> source) {
        this.source = source;
    }
}
