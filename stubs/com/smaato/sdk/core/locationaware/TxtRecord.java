// Stand-in for the Smaato SDK's DNS TXT record (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.core.locationaware;

public abstract class TxtRecord {
    public abstract String data();

    public abstract int ttl();
}
