// Stand-in for the Smaato SDK's consumer of a value that is never null (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.video.fi;

public interface NonNullConsumer<T> {
    void accept(T value);
}
