// Stand-in for the Smaato SDK's flow subscription: how many items a subscriber asks for (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public interface Subscription {
    void request(long n);

    void cancel();
}
