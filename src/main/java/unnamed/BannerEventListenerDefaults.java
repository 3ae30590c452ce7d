/*
 * Static bodies for the five BannerView.EventListener callbacks. Each takes the listener as _this
 * and the banner view, plus the error for a failed load, and each does nothing and returns.
 */
package unnamed;

import com.smaato.sdk.banner.widget.BannerError;
import com.smaato.sdk.banner.widget.BannerView;

public final class BannerEventListenerDefaults { public static void $default$onAdLoaded(BannerView.EventListener _this, BannerView bannerView) { }
 public static void $default$onAdFailedToLoad(BannerView.EventListener _this, BannerView bannerView, BannerError bannerError) { }
 public static void $default$onAdImpression(BannerView.EventListener _this, BannerView bannerView) { }
 public static void $default$onAdClicked(BannerView.EventListener _this, BannerView bannerView) { }
 public static void $default$onAdTTLExpired(BannerView.EventListener _this, BannerView bannerView) { } }
