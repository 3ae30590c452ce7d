/*
 * Wraps a source publisher so that three side-effect callbacks run on each signal before it goes
 * on to the subscriber. subscribeActual subscribes one DoOnEachSubscriber per downstream
 * subscriber, and that subscriber reads the callbacks from the parent flow. The subscription is
 * handed straight down, so requests and cancels from downstream reach the source unchanged. When a
 * callback throws a non-fatal error, the subscriber sends that error downstream in place of the
 * original signal.
 */
package unnamed;

import androidx.annotation.NonNull;

import com.smaato.sdk.core.flow.Action0;
import com.smaato.sdk.core.flow.Action1;
import com.smaato.sdk.core.flow.Exceptions;
import com.smaato.sdk.core.flow.Flow;
import com.smaato.sdk.core.flow.Publisher;
import com.smaato.sdk.core.flow.Subscriber;
import com.smaato.sdk.core.flow.Subscription;

public class DoOnEachFlow<T> extends Flow<T> {
    public final Publisher<T> source;
    public final Action1<? super T> onNext;
    public final Action1<? super Throwable> onError;
    public final Action0 onComplete;

    public DoOnEachFlow(Publisher<T> source, Action1<? super T> onNext, Action1<? super Throwable> onError, Action0 onComplete) {
        this.source = source;
        this.onNext = onNext;
        this.onError = onError;
        this.onComplete = onComplete;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> s) {
        source.subscribe(new DoOnEachSubscriber<>(s, this));
    }

    /**
     * Calls the matching parent callback first and only then forwards the signal, so the callback
     * always sees a value before downstream does.
     */
    public static class DoOnEachSubscriber<T> implements Subscriber<T> {
        public final Subscriber<? super T> downstream;
        public final DoOnEachFlow<T> parent;

        public DoOnEachSubscriber(Subscriber<? super T> downstream, DoOnEachFlow<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        @Override
        public void onSubscribe(@NonNull Subscription s) {
            downstream.onSubscribe(s);
        }

        @Override
        public void onNext(@NonNull T t) {
            // If the callback throws, the value is not delivered. throwIfFatal rethrows errors
            // that the flow library treats as fatal, and any other error reaches downstream as
            // onError.
            try {
                parent.onNext.invoke(t);
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                downstream.onError(throwable);
                return;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(@NonNull Throwable t) {
            // A failing error callback replaces the original error, so downstream gets the
            // callback's exception and never sees t.
            try {
                parent.onError.invoke(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            try {
                parent.onComplete.invoke();
            } catch (Throwable throwable) {
                Exceptions.throwIfFatal(throwable);
                downstream.onError(throwable);
                return;
            }
            downstream.onComplete();
        }
    }
}
