// Stand-in for the Smaato SDK's supplier (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.util.fi;

public interface Supplier<T> {
    T get();
}
