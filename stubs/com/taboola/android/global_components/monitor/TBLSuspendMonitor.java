// Stand-in for the Taboola SDK's suspend switch: whether the monitor is paused (served only from Taboola's own repository, not reachable
// here). It is one of the monitors that the SDK's monitor app sends.
package com.taboola.android.global_components.monitor;

import unnamed.MonitorBase;

public class TBLSuspendMonitor extends MonitorBase {
    private final boolean value;

    public TBLSuspendMonitor(boolean value) {
        this.value = value;
    }

    public boolean isShouldSuspend() {
        return value;
    }
}
