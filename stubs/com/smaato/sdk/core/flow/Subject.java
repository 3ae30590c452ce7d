// Stand-in for the Smaato SDK's subject: a flow that is fed its items directly (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

import com.smaato.sdk.core.util.Optional;

public abstract class Subject<T> extends Flow<T> {
    public abstract Optional<T> lastValue();

    public abstract void onNext(T value);

    public abstract void onError(Throwable t);

    public abstract void onComplete();
}
