package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;

/**
 * Stand-in for RxJava 2's Completable under the name that ReportingSubscriber extends, where the
 * subscribeActual step is named report: subscribing hands the observer to report.
 */
public abstract class CompletableBase extends Completable {

    public abstract void report(CompletableObserver observer);

    @Override
    protected void subscribeActual(CompletableObserver observer) {
        report(observer);
    }
}
