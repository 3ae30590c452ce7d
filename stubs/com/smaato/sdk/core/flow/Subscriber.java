// Stand-in for the Smaato SDK's flow subscriber (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public interface Subscriber<T> {
    void onSubscribe(Subscription subscription);

    void onNext(T item);

    void onError(Throwable t);

    void onComplete();
}
