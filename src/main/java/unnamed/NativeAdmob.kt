/*
 * Loads a Google native ad through AdLoader and renders it into a caller-supplied ViewGroup,
 * reporting events to an AdDialog. There are two paths. initialize preloads an ad and only stores
 * it in nativeAd, so that showNativeAd can render it later. showInstantAd requests an ad and
 * renders it as soon as it arrives, muting video according to a stored preference. A shared
 * loading flag makes later requests return early while one is in flight. The flag is cleared when
 * an ad arrives or a load fails. Any exception during rendering destroys the ad and dismisses the
 * dialog.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.databinding.ViewFullAdmobTypeCBinding

/**
 * action appears only in the preload log lines here; activity, dialog and duration are handed to
 * AdModule unchanged.
 */
class NativeAdmob(activity: BaseActivity2, dialog: AdDialog, duration: Long, action: String?) :
    AdModule(activity, dialog, duration, action) {
    private var nativeAd: NativeAd? = null
    /**
     * This id is never read; both load paths take the unit id from the model's adUnitIds.
     */
    private val adUnitId = "ca-app-pub-3940256099942544/1044960115"
    /**
     * Shared by both load paths: it is set before a request is built and cleared in the
     * forNativeAd callback, in onAdFailedToLoad or by the delayed coroutine.
     */
    private var loading: Boolean = false

    init {
        // Runs once per instance; the completion callback calls onSdkReady(true).
        MobileAds.initialize(activity, OnInitializationCompleteListener {
            onSdkReady(true)
        })
    }

    fun onSdkReady(loaded: Boolean) {

    }

    /**
     * nativeAd is not set back to null here, so isAdLoaded keeps returning true and initialize
     * will not load a replacement on this instance.
     */
    override fun destroyAd() {
        nativeAd?.destroy()
    }


    /**
     * Does nothing when the model has no "ad_unit_id" entry, while a load is in flight, or once an
     * ad is held; nativeAd is never cleared, so this path loads at most one ad per instance.
     */
    override fun initialize(adModel: AdModels.AdModel) {
        Logger2.log(
            "ADTRACE_NT_AD",
            "PRELOAD!! :: $action"
        )
        // The safe call makes a null adUnitIds map behave like a map without the key.
        val unitId = adModel.adUnitIds?.get("ad_unit_id")
        if(unitId != null) {
            if(!loading && nativeAd == null) {
                Logger2.log(
                    "ADTRACE_NT_AD",
                    "LOADING!! :: $action"
                )
                // Set before the loader is built, so a second call made during the request returns
                // early.
                loading = true
                val adOptions = NativeAdOptions.Builder()
                    .setMediaAspectRatio(3)
                    .build()

                // The forNativeAd callback only stores the ad and clears loading; rendering waits
                // for showNativeAd.
                val adLoader = AdLoader.Builder(activity, unitId)
                    .withNativeAdOptions(adOptions)
                    .forNativeAd { ad ->
                        nativeAd = ad
                        Logger2.log(
                            "ADTRACE",
                            "HAS VIDEO CONTENT :: ${nativeAd?.mediaContent?.hasVideoContent()}, hasController : ${nativeAd?.mediaContent?.videoController}"
                        )
                        loading = false;
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            dialog?.onClick()
                        }

                        // nativeAd stays null on failure, so a later initialize call can retry
                        // once loading has been cleared.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Logger2.log(
                                "ADTRACE_NT_AD",
                                error.message
                            )
                            dialog?.onLoadFail()
                            // for error codes 1 and 3, wait two seconds before allowing another load
                            if (error.code != 1 &&
                                error.code != 3
                            ) {
                                setLoading(false)
                            } else {
                                // The coroutine runs in GlobalScope, so it is not cancelled with
                                // the activity and clears the flag after 2000 ms regardless.
                                GlobalScope.launch {
                                    delay(2000)
                                    setLoading(false)
                                }
                            }
                        }

                        override fun onAdLoaded() {
                            Logger2.log(
                                "ADTRACE_NT_AD",
                                "AD LOADED!!"
                            )
                            dialog?.onLoaded()
                        }
                    })
                    .withNativeAdOptions(
                        adOptions
                    )
                    .build()
                // mediationType 1 goes through loadAd; any other value goes through loadAds with a
                // count of 1, so both branches request a single ad.
                if (adModel.mediationType == 1) {
                    Logger2.log(
                        "ADTRACE_NT_AD",
                        "MEDIATION :: USE"
                    )
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    Logger2.log(
                        "ADTRACE_NT_AD",
                        "MEDIATION :: UNUSE"
                    )
                    adLoader.loadAds(
                        AdRequest.Builder().build(),
                        1
                    )
                }
            }
        }
    }

    /**
     * Becomes true once either load path has delivered an ad.
     */
    override fun isAdLoaded(): Boolean {
        return nativeAd != null
    }

    /**
     * Has no effect until an ad has arrived; each call inflates and appends another ad view to
     * parent.
     */
    override fun showNativeAd(parent: ViewGroup) {
        nativeAd?.let {
            populateAdView(parent, it)
        }
    }

    /**
     * Checks only loading, not nativeAd, so it starts a new request even when a preloaded ad is
     * held and then replaces that ad with the new one.
     */
    override fun showInstantAd(adModel: AdModels.AdModel, parent: ViewGroup) {
        val unitId = adModel.adUnitIds?.get("ad_unit_id")
        if(unitId != null) {
            if (!loading) {
                loading = true
                // Video starts muted unless the "native_admob_video_mute" preference is false,
                // because the default is true when the preference is unset.
                val videoOptions = VideoOptions.Builder()
                    .setStartMuted(
                        Prefs.get(
                            "native_admob_video_mute",
                            true
                        )
                    )
                    .setCustomControlsRequested(false)
                    .build()
                val adOptions = NativeAdOptions.Builder()
                    .setMediaAspectRatio(3)
                    .setVideoOptions(videoOptions)
                    .build()

                val adLoader = AdLoader.Builder(activity, unitId)
                    .withNativeAdOptions(adOptions)
                    .forNativeAd { ad ->
                        nativeAd = ad
                        Logger2.log(
                            "ADTRACE",
                            "HAS VIDEO CONTENT :: ${nativeAd?.mediaContent?.hasVideoContent()}, hasController : ${nativeAd?.mediaContent?.videoController}"
                        )
                        // Rendering happens before loading is cleared; populateAdView catches its
                        // own exceptions, so the next line still runs if rendering fails.
                        populateAdView(parent, ad)
                        loading = false;
                    }
                    .withAdListener(object : AdListener() {
                        override fun onAdClicked() {
                            Logger2.log(
                                "ADTRACE_NT_AD",
                                "AD ONCLICK!!"
                            )
                            // Disables the cta and info_field views that populateAdView added to
                            // parent; a view that cannot be found is skipped by the safe call.
                            parent.findViewById<View>(R.id.cta)?.let {
                                it.isEnabled = false
                            }
                            parent.findViewById<View>(R.id.info_field)?.let {
                                it.isEnabled = false
                            }
                            dialog?.onClick()
                        }

                        // Unlike the preload path, every error code clears loading at once, and
                        // the dialog is dismissed because nothing will be rendered.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            Logger2.log(
                                "ADTRACE_NT_AD",
                                "ERROR :: ${error.message}"
                            )
                            dialog?.onLoadFail()
                            setLoading(false)
                            dialog?.dismissAllowingStateLoss()
                        }

                        override fun onAdLoaded() {
                            Logger2.log(
                                "ADTRACE_NT_AD",
                                "AD LOADED!!"
                            )
                            dialog?.onLoaded()
                        }
                    })
                    .withNativeAdOptions(
                        adOptions
                    )
                    .build()
                if (adModel.mediationType == 1) {
                    Logger2.log(
                        "ADTRACE_NT_AD",
                        "MEDIATION :: USE"
                    )
                    adLoader.loadAd(AdRequest.Builder().build())
                } else {
                    adLoader.loadAds(
                        AdRequest.Builder().build(),
                        1
                    )
                    Logger2.log(
                        "ADTRACE_NT_AD",
                        "MEDIATION :: UNUSE"
                    )
                }
            }
        }
    }

    /**
     * Called from the listeners and from the delayed coroutine to clear the shared flag.
     */
    fun setLoading(value: Boolean) {
        loading = value
    }

    /**
     * Inflates a fresh layout on each call and appends it to parent. It registers the asset views
     * with NativeAdView before setNativeAd so that the SDK binds them.
     */
    fun populateAdView(parent: ViewGroup, nativeAd: NativeAd) {
        try {
            val inflater: LayoutInflater =
                activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Inflated without a parent and then attached explicitly by addView on the next line.
            val binding = ViewFullAdmobTypeCBinding.inflate(inflater)
            parent.addView(binding.root)

            val store = nativeAd.store
            var advertiser = nativeAd.advertiser
            val headline = nativeAd.headline
            val body = nativeAd.body
            val cta = nativeAd.callToAction
            val starRating = nativeAd.starRating
            val icon = nativeAd.icon
            // The media view stays disabled while it is being wired and is enabled again after
            // setNativeAd.
            binding.mediaView.isEnabled = false
            binding.nativeAdView.callToActionView = binding.cta
            binding.nativeAdView.headlineView = binding.primary
            binding.nativeAdView.mediaView = binding.mediaView
            binding.secondary.visibility = View.VISIBLE

            // The store wins only when the advertiser is empty; for example, store "S" with
            // advertiser "A" shows "A" as the advertiser view. When both are empty, the text is ""
            // and no secondary view is registered.
            val secondaryText: String
            if (isStoreOnly(nativeAd)) {
                binding.nativeAdView.storeView = binding.secondary
                secondaryText = store.toString()
            } else if (!TextUtils.isEmpty(advertiser)) {
                binding.nativeAdView.advertiserView = binding.secondary
                secondaryText = advertiser.toString()
            } else {
                secondaryText = ""
            }

            binding.primary.text = headline
            binding.cta.text = cta

            // For a rating of 4.5 the secondary line is hidden. For a null or 0 rating it is
            // shown, even when its text is "". Any store or advertiser view that was registered
            // stays registered either way.
            if (starRating != null && starRating > 0) {
                binding.secondary.visibility = View.GONE
            } else {
                binding.secondary.text = secondaryText
                binding.secondary.visibility = View.VISIBLE
            }

            if (icon != null) {
                binding.icon.visibility = View.VISIBLE
                binding.icon.setImageDrawable(icon.drawable)
            } else {
                binding.icon.visibility = View.GONE
            }


            // The body text goes into the body view when the layout provides one, while infoField
            // is registered as the body view.
            if(binding.body != null) {
                binding.body!!.text = body;
                binding.nativeAdView.bodyView = binding.infoField
            }

            binding.nativeAdView.setNativeAd(nativeAd)
            binding.mediaView.isEnabled = true

            // The close button is switched to enabled text and colour only when the ad has media
            // content. Otherwise it keeps the state it has in the layout, though the click
            // listener below is still attached.
            if (nativeAd.mediaContent != null) {
                this.dialog?.activeClose()
                activity?.let {
                    binding.adClose.setText(R.string.close)
                    binding.adClose.setTextColor(ContextCompat.getColor(it, R.color.nt_ad_enable_close));
                    binding.adClose.isEnabled = true
                }
            }

            binding.adClose.setOnClickListener { view ->
                this.dialog?.dismissAllowingStateLoss()
            }
        } catch (e: Exception) {
            // Destroys the field, which both callers have already set to the ad being rendered,
            // but leaves it non-null.
            e.printStackTrace()
            this.nativeAd?.destroy()
            dialog?.dismissAllowingStateLoss()
        }

    }

    /** Returns true if the ad is store-only. */
    fun isStoreOnly(nativeAd: NativeAd): Boolean {
        // TextUtils.isEmpty treats null as empty, so a null advertiser with a non-empty store
        // counts as store-only.
        val store = nativeAd.store
        val advertiser = nativeAd.advertiser
        return !TextUtils.isEmpty(store) && TextUtils.isEmpty(advertiser)
    }
}
