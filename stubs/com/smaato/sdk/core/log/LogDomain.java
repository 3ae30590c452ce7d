// Stand-in for the Smaato SDK's log domains (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.log;

public enum LogDomain {
    CORE, VAST
}
