// Stand-in for the Smaato SDK's banner errors (a vendor SDK that no registry reachable here serves).
package com.smaato.sdk.banner.widget;

public enum BannerError {
    NO_AD_AVAILABLE, NETWORK_ERROR, INTERNAL_ERROR
}
