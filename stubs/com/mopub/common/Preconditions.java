// Stand-in for part of MoPub's mediation SDK, the host that loads the AdPopcorn SSP adapters (not served by any registry here).
package com.mopub.common;

public class Preconditions {
    public static void checkNotNull(Object object) {
        if (object == null) {
            throw new NullPointerException("Object can not be null.");
        }
    }
}
