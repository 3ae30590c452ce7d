// Stand-ins for the rolling-banner providers that AdController.createProvider names and the
// first commit does not hold (PubMatic, InMobi, Adpie, Pangle, Vungle,
// ExelBid image banner, Amazon APS banner, MAN, Tnk, AdMob banner, Cauly, PubNative,
// Audience Network native, MobWith): their networks' SDKs are not served here. Each
// one's load fails with "no fill", answered on the main thread as an SDK answers, through the same
// report a real provider's failure takes (AdProvider.log), so the banner rolls to the next unit.
package unnamed

import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup

/** A provider whose network is not served: every load reports "no fill". */
abstract class UnservedBanner(unit: String, model: AdConfig.AdKeySet, private val network: String) :
    AdProvider(unit, model) {

    override fun attachView(container: ViewGroup?): View? {
        super.attachView(container)
        Handler(Looper.getMainLooper()).post { log("$network: no fill") }
        return null
    }

    override fun getNetworkName(): String = network
}

class PubmaticBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "pubmatic_banner")
class InmobiBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "inmobi")
class AdpieNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "adpie_n")
class PangleBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "pangle")
class VungleBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "a_vungle")
class ExelbidImageBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "exelbid_banner")
class ApsBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "aps")
class ManBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "man")
class TnkBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "tnk")
class AdmobBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "admob")
class AdpieBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "adpie")
class CaulyBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "cauly")
class PubnativeNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "pubnative_n")
class TnkNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "tnk_n")
class InmobiNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "inmobi_n")
class FacebookNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "facebook_n")
class MobwithNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "mobwith_n")
class PangleNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "pangle_n")
class MobwithBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "mobwith")
class PubnativeBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "pubnative")
class VungleNBanner(unit: String, model: AdConfig.AdKeySet) : UnservedBanner(unit, model, "a_vungle_n")
