// Stand-in for the Smaato SDK's dependency factory (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.di;

public interface ClassFactory<T> {
    T get(DiConstructor diConstructor);
}
