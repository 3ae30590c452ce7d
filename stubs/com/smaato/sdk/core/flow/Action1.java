// Stand-in for the Smaato SDK's flow action on a value (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public interface Action1<T> {
    void invoke(T t) throws Throwable;
}
