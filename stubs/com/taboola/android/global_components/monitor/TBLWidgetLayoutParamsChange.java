// Stand-in for the Taboola SDK's widget size override (served only from Taboola's own repository,
// not reachable here). It is one of the monitors that the SDK's monitor app sends.
package com.taboola.android.global_components.monitor;

import unnamed.MonitorBase;

public class TBLWidgetLayoutParamsChange extends MonitorBase {
    private final int width;
    private final int height;

    public TBLWidgetLayoutParamsChange(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
