// Stand-in for the Smaato SDK's flow mapping function (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public interface Function1<T, R> {
    R apply(T t) throws Throwable;
}
