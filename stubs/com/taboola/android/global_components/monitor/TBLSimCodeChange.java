// Stand-in for the Taboola SDK's SIM country override (served only from Taboola's own repository,
// not reachable here). It is one of the monitors that the SDK's monitor app sends.
package com.taboola.android.global_components.monitor;

import unnamed.MonitorBase;

public class TBLSimCodeChange extends MonitorBase {
    private final String simCode;

    public TBLSimCodeChange(String simCode) {
        this.simCode = simCode;
    }

    public String getSimCode() {
        return simCode;
    }
}
