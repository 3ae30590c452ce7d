// Stand-in for the Smaato SDK's flow source (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public interface Publisher<T> {
    void subscribe(Subscriber<? super T> subscriber);
}
