// Stand-in for part of the tappx SDK (not served by any registry here).
package com.tappx.ads;

public class InstallReferrerRequest {
    public boolean debug;
    public boolean forced;
    public boolean ephemeral;
    public String referrer;
}
