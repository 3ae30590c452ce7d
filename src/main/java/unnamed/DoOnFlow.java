/*
 * Wraps a source publisher so that each subscription runs one action when the upstream
 * subscription arrives and another when the stream ends by error or completion. subscribeActual
 * wraps every downstream subscriber in a DoOnSubscriber, which reads both actions from the parent
 * flow. Items pass through untouched.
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
import com.smaato.sdk.core.flow.Subscriptions;

public class DoOnFlow<T> extends Flow<T> {
    public final Publisher<T> source;
    public final Action1<? super Subscription> onSubscribeAction;
    public final Action0 onFinallyAction;

    public DoOnFlow(
            final Publisher<T> source,
            final Action1<? super Subscription> onSubscribeAction,
            final Action0 onFinallyAction) {
        this.source = source;
        this.onSubscribeAction = onSubscribeAction;
        this.onFinallyAction = onFinallyAction;
    }

    @Override
    public void subscribeActual(@NonNull Subscriber<? super T> subscriber) {
        source.subscribe(new DoOnSubscriber<>(subscriber, this));
    }

    public static class DoOnSubscriber<T> implements Subscriber<T> {
        public final Subscriber<? super T> downstream;
        public final DoOnFlow<T> parent;

        public DoOnSubscriber(Subscriber<? super T> downstream, DoOnFlow<T> parent) {
            this.downstream = downstream;
            this.parent = parent;
        }

        /**
         * If the subscribe action throws a non-fatal error, downstream gets that error through
         * Subscriptions.error and never receives the upstream subscription.
         */
        @Override
        public void onSubscribe(@NonNull Subscription s) {
            try {
                parent.onSubscribeAction.invoke(s);
            } catch (Throwable t) {
                Exceptions.throwIfFatal(t);
                Subscriptions.error(downstream, t);
                return;
            }
            downstream.onSubscribe(s);
        }

        @Override
        public void onNext(@NonNull T t) {
            downstream.onNext(t);
        }

        /**
         * The finally action runs before the error is forwarded; if it throws, its error replaces
         * the original one, which is then not delivered.
         */
        @Override
        public void onError(@NonNull Throwable t) {
            try {
                parent.onFinallyAction.invoke();
            } catch (Throwable finallyError) {
                Exceptions.throwIfFatal(finallyError);
                downstream.onError(finallyError);
                return;
            }
            downstream.onError(t);
        }

        /**
         * A failing finally action turns completion into onError, so downstream gets the action's
         * error instead of onComplete.
         */
        @Override
        public void onComplete() {
            try {
                parent.onFinallyAction.invoke();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }
            downstream.onComplete();
        }
    }
}
