// Stand-in for the Taboola SDK's network monitoring switch: whether the monitor hears the SDK's requests (served only from Taboola's own repository, not reachable
// here). It is one of the monitors that the SDK's monitor app sends.
package com.taboola.android.global_components.monitor;

import unnamed.MonitorBase;

public class TBLNetworkMonitoring extends MonitorBase {
    private final boolean value;

    public TBLNetworkMonitoring(boolean value) {
        this.value = value;
    }

    public boolean isShouldMonitor() {
        return value;
    }
}
