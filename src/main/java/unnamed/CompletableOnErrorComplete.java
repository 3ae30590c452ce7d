/*
 * Wraps a Completable source so that any error the predicate accepts reaches the subscriber as
 * normal completion, while other errors and all completions pass through unchanged. Each
 * subscription wraps the downstream observer in OnErrorCompleteObserver and subscribes that
 * wrapper to the source.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;

/**
 * Swallows a (subset) of failures based on a predicate.
 */
public final class CompletableOnErrorComplete extends Completable {

    public final CompletableSource source;

    public final Predicate<? super Throwable> predicate;

    public CompletableOnErrorComplete(CompletableSource source, Predicate<? super Throwable> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(CompletableObserver s) {
        source.subscribe(new OnErrorCompleteObserver(s));
    }

    public final class OnErrorCompleteObserver implements CompletableObserver {

        public final CompletableObserver downstream;

        public OnErrorCompleteObserver(CompletableObserver actual) {
            this.downstream = actual;
        }

        @Override
        public void onComplete() {
            downstream.onComplete();
        }

        @Override
        public void onError(Throwable e) {
            boolean b;
            // If the predicate itself throws, fatal errors are rethrown. Any other failure goes
            // downstream as a CompositeException that holds the original error first and the
            // predicate's failure second, so neither is lost.
            try {
                b = predicate.test(e);
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                downstream.onError(new CompositeException(e, ex));
                return;
            }

            if (b) {
                downstream.onComplete();
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onSubscribe(Disposable d) {
            downstream.onSubscribe(d);
        }
    }
}
