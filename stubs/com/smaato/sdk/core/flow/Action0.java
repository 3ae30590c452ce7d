// Stand-in for the Smaato SDK's flow action (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.flow;

public interface Action0 {
    void invoke() throws Throwable;
}
