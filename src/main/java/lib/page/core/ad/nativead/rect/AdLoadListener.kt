/*
 * Forwards one native rect ad's load, failure and click events to logging, to analytics events
 * suffixed with action, and to the optional LoadCallback.
 */
package lib.page.core.ad.nativead.rect

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import unnamed.Analytics
import unnamed.Logger2

class AdLoadListener(private val listener: NativeAdmobView.LoadCallback?, private val action: String, private val view: NativeAdmobView) : AdListener() {

    override fun onAdClicked() {
        Logger2.log("APP_NT_AD","AD ONCLICK!!")
        Analytics.logEvent("click_native_rect_$action")
    }

    override fun onAdFailedToLoad(adError: LoadAdError) {
        listener?.onFail()
        Logger2.log("APP_NT_AD","ERROR :: ${adError.message}")
        Analytics.logEvent("error_native_rect_$action")
        // requestAd ignores new requests while loading is true, so a failure must clear it here;
        // on success handleNativeAd clears it instead.
        view.loading = false
    }

    override fun onAdLoaded() {
        Logger2.log("APP_NT_AD","AD LOADED!!")
        Analytics.logEvent("load_native_rect_$action")
        listener?.onLoaded()
    }
}
