// Stand-in for the Smaato SDK's native ad tracker: a tracking URL and what it tracks (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.nativead;

public abstract class NativeAdTracker {
    public enum Type {
        IMPRESSION, CLICK, VIEWABLE_IMPRESSION
    }

    public abstract Type type();

    public abstract String url();
}
