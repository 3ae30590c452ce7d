// Stand-in for the Smaato SDK's logger (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.log;

public interface Logger {
    void warning(LogDomain domain, String message, Object... args);
}
