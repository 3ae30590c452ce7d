package unnamed

import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import lib.page.core.ad.nativead.rect.NativeAdmobView

/** Tells the rect ad view once the ads SDK has initialised. */
class InitListener(private val view: NativeAdmobView) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        view.setInit(true)
    }
}
