/*
 * A stateless CompletableBase that immediately completes each observer through
 * EmptyDisposable.complete, shared through INSTANCE.
 */
package unnamed;

import io.reactivex.CompletableObserver;
import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * A {@link CompletableBase} which calls {@link EmptyDisposable#complete(CompletableObserver)}.
 */
public final class ReportingSubscriber extends CompletableBase {
    /** Shared instance. */
    public static final CompletableBase INSTANCE = new ReportingSubscriber();

    @Override
    public void report(CompletableObserver z) {
        // Signals onSubscribe with an empty disposable, then onComplete, without ever emitting an
        // error.
        EmptyDisposable.complete(z);
    }
}
