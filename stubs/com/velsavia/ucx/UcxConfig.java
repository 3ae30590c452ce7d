// Stand-in for the velsavia UCX SDK's host names (the SDK is not served by any registry here).
// Its ad requests go to these hosts as the app's server setting maps them (BaseAdLoader), so no
// request leaves this machine unless that setting says so.
package com.velsavia.ucx;

public class UcxConfig {
    public static final String NATIVE_HOST = "ad.ucx.example";
    public static final String POSITIONING_HOST = "pos.ucx.example";
}
