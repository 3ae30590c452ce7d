// Stand-in for the Smaato SDK's flow base: subscribing hands the subscriber to the operator's subscribeActual (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public abstract class Flow<T> implements Publisher<T> {
    @Override
    public final void subscribe(Subscriber<? super T> subscriber) {
        if (subscriber == null) {
            throw new NullPointerException("subscriber");
        }
        try {
            subscribeActual(subscriber);
        } catch (Throwable t) {
            Exceptions.throwIfFatal(t);
            FlowPlugins.onError(t);
        }
    }

    protected abstract void subscribeActual(Subscriber<? super T> subscriber);
}
