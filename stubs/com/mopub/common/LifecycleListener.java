// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.common;

public interface LifecycleListener {
}
