// Stand-in for the Smaato SDK's log levels (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.log;

public enum LogLevel {
    DEBUG, INFO, WARNING, ERROR
}
