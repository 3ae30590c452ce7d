// Stand-in for the Adlib SDK's ad manager base (com.mocoplex.adlib, a vendor SDK that no registry
// reachable here serves), with the members that AdlibSettings calls: it takes the schedule and the
// settings that the SDK's config brings.
package com.mocoplex.adlib;

import unnamed.AdlibConfig;

public abstract class AdlibManagerCore {
    protected String schedule;
    protected AdlibConfig config;

    /** Takes the ad schedule of the config. */
    public void m(String schedule) {
        this.schedule = schedule;
    }

    /** Takes the settings of the config. */
    public void i(AdlibConfig config) {
        this.config = config;
    }
}
