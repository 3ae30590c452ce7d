/*
 * Exposes UcxConfig.NATIVE_HOST as a static constant for other classes.
 */
package unnamed;

import com.velsavia.ucx.UcxConfig;

public class HostConfig {
    public static final String nativeHost = UcxConfig.NATIVE_HOST;

    static {
        String positioningHost = UcxConfig.POSITIONING_HOST;
    }
}
