/*
 * Sets up an activity base that reads Firebase Remote Config values into preferences and fields,
 * builds two ad controllers with a shared timeout, and ties them to the lifecycle. The controllers
 * are paused in onPause and resumed through startAds, either from onResume or after the consent
 * form reports consent obtained. Native full-screen ads are held in adDialogMap, keyed by action
 * string. An action is served only when it appears in the comma-separated adList of openAdConfig's
 * interstitial section and has an entry in its adMap. Preload mode loads dialogs early and shows
 * them later, while instant mode builds and shows a dialog in one step.
 */
package lib.page.core

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.display.DisplayManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.PowerManager
import android.util.Log
import android.view.Display
import android.view.WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
import android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.google.android.ump.ConsentForm
import com.google.android.ump.ConsentInformation
import com.google.android.ump.ConsentRequestParameters
import com.google.android.ump.UserMessagingPlatform
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.widget.OverlayViewUtils
import lib.lannovik.AdCompleteListener
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import unnamed.AdController
import unnamed.AdUnitStatus
import unnamed.AdInfoEvent
import unnamed.AdModels
import unnamed.AdStartEvent
import unnamed.Analytics
import unnamed.AppContext
import unnamed.DeliveryConfig
import unnamed.Logger2
import unnamed.NotificationPermissionDialog
import unnamed.OverlayConfig
import unnamed.PermissionDialog.PermissionCallback
import unnamed.PermissionHelper
import unnamed.PreAdConfig.PreAdModel
import unnamed.Prefs
import unnamed.ReadPhoneStatePermissionDialog
import unnamed.RectAdController
import unnamed.RemoteAdConfig
import unnamed.UserRepository

abstract class BaseActivity2 : AppCompatActivity(), LifecycleOwner {

    /**
     * ================== consent information for GDPR ==============
     * */
    private lateinit var consentInformation: ConsentInformation
    private lateinit var consentForm: ConsentForm
    var checkGDPR = false

    /**
     * ================== remote config for Firebase ==============
     * */
    private var mFirebaseRemoteConfig: FirebaseRemoteConfig? = null
    var crrAppVersion: String? = null
    var emergencyAppVersion: String? = null
    /**
     * Parsed in initialize from the remote key formed from the last package segment plus
     * "_open_ad". It stays null when that key is empty or unparsable, and every ad method then
     * treats the action as unavailable.
     */
    var openAdConfig: AdModels? = null
    /**
     * Copied from RemoteAdConfig and handed to both controllers in initialize, so it must be set
     * before they are built.
     */
    var preAdModel:PreAdModel? = null
    val SAMPLE_AD_VIDEO_KEY:String = "ca-app-pub-3940256099942544/1044960115"
    val SAMPLE_AD_IMAGE_KEY:String = "ca-app-pub-3940256099942544/2247696110"
    /**
     * Aliases the image key.
     */
    val SAMPLE_AD_KEY:String = SAMPLE_AD_IMAGE_KEY
    /**
     * Created in initialize and released and nulled in onDestroy. onPause and onDestroy
     * dereference it with !!, so initialize must have run first.
     */
    var adController: AdController? = null
    var rectAdController: RectAdController? = null
    /**
     * Taken from openAd.isAlwaysOpen, and left false when there is no open-ad section.
     */
    var alwaysOpen: Boolean = false
    /**
     * Holds one dialog per action. While an action has an entry, the instant show methods return
     * at once. releaseAd or releaseAllAdMap must remove the entry before that action can be shown
     * instantly again.
     */
    lateinit var adDialogMap:HashMap<String,AdDialog>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The bundle is emptied only after super.onCreate has already consumed it.
        savedInstanceState?.clear()
        EventBus.getDefault().register(this)
        // Builds both controllers, which onResume, onPause and onDestroy rely on, so this must
        // precede the first resume.
        initialize()
        adDialogMap = HashMap<String,AdDialog>()
        // Bound to the main looper so that the delayed resume posted by startAds runs on the UI
        // thread.
        handler = Handler(Looper.getMainLooper())
        setLockFlag()
        // Needed by launchWithMemo for background user loading, and closed in onDestroy.
        userRepository = UserRepository.create()
    }


    override fun onDestroy() {
        super.onDestroy()
        // Matches the register call in onCreate, so the destroyed activity no longer receives
        // AdStartEvent or AdInfoEvent.
        EventBus.getDefault().unregister(this)
        adController!!.release()
        adController = null
        rectAdController!!.release()
        rectAdController = null
        userRepository.close()
    }

    override fun onPause() {
        // Cleared before pausing, so a resume that startAds has already scheduled sees false and
        // does nothing.
        isResume = false
        super.onPause()
        Logger2.verbose("ad Pause")
        Logger2.log("JHCHOI", "ad stopOnPause")
        adController!!.pause()
        rectAdController!!.pause()
    }

    override fun onResume() {
        super.onResume()
        Log.d("JHCHOI", "onResume()")
        // Sets isResume and resumes both controllers, at once or after a 200 ms retry when the
        // screen is off.
        startAds()
        OverlayViewUtils.closeOverlayView()
    }

    override fun onStart() {
        super.onStart()
    }


    override fun onStop() {
        super.onStop()
        Logger2.verbose("ad stopOnPause")
        try {
            // Any exception thrown by Glide here is swallowed, so stopping never fails because of
            // image loading.
            Glide.with(this).onStop()
        } catch (e: Exception) {

        }

    }


    /**
     * Reads only the values already active on the device; no fetch is started here. Each section
     * is parsed separately, and the controllers are always built after the outer try, even when
     * parsing fails.
     */
    private fun initialize() {
        // load remote config
        var time: Long = DEFAULT_AD_TIME
        try {

            // FETCH RC SETTINGS
            mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            mFirebaseRemoteConfig?.setConfigSettingsAsync(configSettings)
            var delivery_configure: String? = null
            // Three delivery preferences come from one JSON entry. A parse error is only printed,
            // and the remaining sections still run.
            mFirebaseRemoteConfig?.let {
                delivery_configure =
                    it.getString("delivery_configure")
            }
            Logger2.debug("FETCH RC SETTINGS :: $delivery_configure" )
            delivery_configure?.let {
                if (it.isNotEmpty()){
                    try {
                        val configModel =
                            Gson().fromJson(
                                it,
                                DeliveryConfig::class.java
                            )
                        Prefs.set("delivery_queue", configModel.queue)
                        Prefs.set("delivery_queue_enable", configModel.deliveryQueueEnable)
                        Prefs.set("delivery_configure_with_memo", configModel.isConfigureWithMemo)
                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            var overlay_configure: String? = null
            mFirebaseRemoteConfig?.let {
                overlay_configure =
                    it.getString("overlay_configure")
            }
            Logger2.debug("FETCH RC SETTINGS :: $overlay_configure" )
            // SPECIFIC_OS_NOT_SHOW_AD, stored here, is what the instant show methods check before
            // showing anything.
            overlay_configure?.let {
                if (it.isNotEmpty()){
                    try {
                        val overlayConfig =
                            Gson().fromJson(
                                it,
                                OverlayConfig::class.java
                            )
                        Prefs.set("SPECIFIC_OS_NOT_SHOW_AD", overlayConfig.isSpecificOsNotShowAd)
                        Prefs.set("OVERLAY_POPUP_REPEAT",overlayConfig.isOverlayPopupRepeat)
                    } catch (e:Exception){
                        e.printStackTrace()
                    }
                }
            }
            // The key is the package name with dots swapped for underscores, so a.b.c reads the
            // entry a_b_c.
            val packageApp = AppContext.getContext().packageName.replace(".", "_")
            var remoteString: String? = null
            remoteString = mFirebaseRemoteConfig?.getString(packageApp);

            Logger2.verbose(remoteString.toString())
            // Gson returns null for an empty input, which takes the else branch and keeps the
            // default time.
            val adRemoteConfig = Gson().fromJson(remoteString, RemoteAdConfig::class.java)
            if (adRemoteConfig != null) {
                time = adRemoteConfig.adTime
                crrAppVersion = adRemoteConfig.crrVersion
                emergencyAppVersion = adRemoteConfig.emergencyVersion
                preAdModel = adRemoteConfig.preAdModel
                // Copied into a static flag on AppContext, where code outside this activity can
                // read it.
                AppContext.writeHistoryFlag = adRemoteConfig.writeHistoryFlag
                Log.d("JHCHOI_AD", "FLAG_WRITE_HISTORY :: ${adRemoteConfig.writeHistoryFlag}")
            } else {
                time = DEFAULT_AD_TIME
            }
            // FETCH AD_CONFIGURE
            try {
                // Parsed with JSONObject, and each missing flag defaults to true. A malformed
                // entry is ignored without touching the other sections.
                mFirebaseRemoteConfig?.let {
                    it.getString("ad_configure")?.let { string ->
                        val adConfig = JSONObject(string)
                        val adRefreshTime = adConfig.optLong("ad_refresh_time")
                        adConfig.optBoolean("native_admob_video_mute", true).let { flag ->
                            Prefs.set("native_admob_video_mute", flag)
                        }
                        adConfig.optBoolean("active_preload", true).let { flag ->
                            Prefs.set("active_preload", flag)
                        }
                        adConfig.optBoolean("install_ad_day_off", true).let { flag ->
                            Prefs.set("install_ad_day_off", flag)
                        }
                    }
                }
            } catch (ex: Exception) {
            }
            // For a package a.b.weather, the last segment gives the key weather_open_ad.
            val appPackage = AppContext.getContext().packageName
            val packageInfos = appPackage.split("\\.".toRegex()).toTypedArray()
            val activityName = packageInfos[packageInfos.size - 1]
            activityName.replace("2", "")
            val openAdConfigName = activityName + "_open_ad"
            val key = mFirebaseRemoteConfig!!.getString(openAdConfigName)
            Logger2.log("gmldus", "openAdConfigure    " + key.length)
            openAdConfig = Gson().fromJson(key, AdModels::class.java)
            openAdConfig?.let {
                val compatibleAndroidGo = it.isCompatibleAndroidGo

                val packagesName = "compatible_android_go"
                // Compared against the stored value, which falls back to
                // AppContext.compatibleAndroidGo when nothing has been stored yet.
                val lastCompatibleAndroidGo = Prefs.get(packagesName, AppContext.compatibleAndroidGo)

                // The pref is written only when the value actually changes, compared against
                // AppContext.compatibleAndroidGo when nothing has been stored yet.
                if (compatibleAndroidGo != lastCompatibleAndroidGo) {
                    Prefs.set(packagesName, compatibleAndroidGo)
                }
                // Unlike compatible_android_go, these two are written on every start, whether or
                // not they changed.
                Prefs.set("only_rectangle", it.onlyRectangle)
                Prefs.set("show_weather_delivery", it.isShowWeatherDelivery)
            }
            // When openAdConfig is null, this !! throws, and the catch resets time to
            // DEFAULT_AD_TIME even if RemoteAdConfig supplied a value.
            openAdConfig!!.openAd?.let { alwaysOpen = it.isAlwaysOpen }
        } catch (e: Exception) {
            time = DEFAULT_AD_TIME
        }
        // Both controllers get the same setup: the current time as start time, no pending ad, the
        // shared preAdModel and timeout, and this activity as owner.
        adController = AdController()
        adController!!.startTime = System.currentTimeMillis()
        adController?.setPendingAd(null)
        adController?.preAdModel = preAdModel
        adController!!.setTimeout(time)
        adController!!.register(this)
        rectAdController = RectAdController()
        rectAdController!!.startTime = System.currentTimeMillis()
        rectAdController?.setPendingAd(null)
        rectAdController?.preAdModel = preAdModel
        rectAdController!!.setTimeout(time)
        rectAdController!!.register(this)
    }

    /**
     * Written in initialize from ad_configure. It defaults to true, which selects the preload path
     * in showNativeFullScreenAds.
     */
    fun isPreload(): Boolean {
        return Prefs.get("active_preload", true);
    }

    /**
     * When memo loading is enabled, stores the current user info in prefs in the background
     * and then runs [c] on the main thread; otherwise runs [c] right away.
     * */
    private fun launchWithMemo(c: (() -> Unit)) {
        // The preference key comes from AdDialog and defaults to true, so memo loading is on
        // unless explicitly turned off.
        if (Prefs.get(AdDialog.getMyMemoAdLoadingKey(), true)) {
            lifecycleScope.launch(Dispatchers.IO) {
                // Runs on the IO dispatcher. A null user leaves the previously stored JSON
                // unchanged.
                val userInfo = userRepository.loadUser()
                userInfo?.let { Prefs.set(AdDialog.getMyMemoAdLoadingValue(), Gson().toJson(it)) }

                // The callback shows fragments, so it is switched back to the main thread. Because
                // lifecycleScope cancels with the activity, c never runs after destruction.
                withContext(Dispatchers.Main) { c() }
            }
        } else {
            c()
        }
    }

    private fun setLockFlag() {
        // API 27 and later use setShowWhenLocked. Older versions add the window flags, which also
        // dismiss the keyguard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            // show this activity over the lock screen
            setShowWhenLocked(true)
        } else {
            window.addFlags(
                FLAG_SHOW_WHEN_LOCKED or
                        FLAG_DISMISS_KEYGUARD
            )
        }
    }
    /**
     * Requests a consent status update and loads the form only when one is available. A failed
     * update is logged to analytics as gdpr_not_required.
     */
    fun callUMPGDPR() {
        val params =
            ConsentRequestParameters.Builder()
                .setTagForUnderAgeOfConsent(false)
                .build()

        consentInformation = UserMessagingPlatform.getConsentInformation(this)
        consentInformation.requestConsentInfoUpdate(
            this, params, {
                Logger2.log("JHCHOI_GDPR", "OnConsentInfoUpdateSuccess")
                if (consentInformation.isConsentFormAvailable) {
                    loadForm()
                }
            }
        ) { formError ->
            // Handle the error.
            Logger2.log("JHCHOI_GDPR", "OnConsentInfoUpdateFailure")
            Analytics.logEvent("gdpr_not_required")
        }

    }
    fun checkNotificationPermission(inBackground: Boolean = true, listener: PermissionCallback) {
        if (!inBackground) listener.onSkipped()

        // Below API 33 there is no runtime notification permission, so the listener gets onGranted
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // The permission callback is handed to this dialog, so "Later" reaches the caller
                // as onSkipped.
                val i = NotificationPermissionDialog(this, listener)
                i.show()
            } else {
                listener.onGranted()
            }
        } else {
            listener.onGranted()
        }
    }

    /**
     * Shows the rationale dialog only while READ_PHONE_STATE is missing; otherwise onGranted is
     * called right away.
     */
    fun checkPhoneStatePermission(listener: PermissionCallback) {
        if (ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.READ_PHONE_STATE,
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            ReadPhoneStatePermissionDialog(this, listener).show()
        } else {
            listener.onGranted()
        }
    }

    /**
     * Each path where the open ad cannot start posts AdUnitStatus with an empty id and 4.
     */
    fun getOpenAD() {
        try {
            openAdConfig?.openAd?.let{
                if (it.adId.isNullOrEmpty()){
                    // AdUnitStatus("", 4) is posted on every path where the open ad cannot start: no
                    // config, an empty id, or an exception.
                    EventBus.getDefault().post(AdUnitStatus("", 4))
                }else{
                    try {
                        Log.d("JHCHOI", "APP OPEN AD START ")
                        (application as? AppContext)?.showOpenAd(this, AdCompleteListener(), openAdConfig!!.openAd)
                    } catch (e: Exception) {
                        EventBus.getDefault().post(AdUnitStatus("", 4))
                        e.printStackTrace()
                    }
                }
                // Makes the let block evaluate to Unit. This keeps the elvis below from firing
                // when an open-ad section exists but the show call's safe cast yields null.
                Unit
            }?:EventBus.getDefault().post(AdUnitStatus("", 4))
        } catch (ex: Exception) {
            EventBus.getDefault().post(AdUnitStatus("", 4))
            Log.d("JHCHOI", "onShowAdComplete error  $ex")
        }
    }

    /**
     * Runs again after every dismissal, so the form is shown repeatedly while the status stays
     * REQUIRED. It stops once the status is anything else.
     */
    fun loadForm() {
        // Loads a consent form.
        UserMessagingPlatform.loadConsentForm(this, { consentForm ->
            this.consentForm = consentForm
            Logger2.log(
                "JHCHOI_GDPR", "OnConsentFormLoadSuccess :: "
                        + consentInformation.consentStatus
            )
            if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.REQUIRED) {
                // Ads are paused while the form covers the screen, and startAds resumes them only
                // when consent ends up OBTAINED.
                adController?.pause()
                rectAdController?.pause()
                this.consentForm.show(this@BaseActivity2) { dismiss ->
                    if (consentInformation.consentStatus == ConsentInformation.ConsentStatus.OBTAINED) {
                        startAds()
                    }
                    loadForm()
                }
                Analytics.logEvent("gdpr_required")
            }
        }, { loadError ->
            // Handle the error
            Logger2.log("JHCHOI_GDPR", "OnConsentFormLoadFailure")
            Analytics.logEvent("gdpr_load_form_fail")
        })
    }

    /**
     * Does nothing outside preload mode. A non-null animation selects the animation dialog
     * variant.
     */
    fun preloadAd(action: String, animation: Int? = null, text: String? = null){
        if (isPreload()){
            animation?.let {
                loadInterstitialAd(action, animation, text)
            }?:run{
                loadInterstitialAd(action)
            }
        }
    }

    /**
     * Forwards with delivery set to false.
     */
    fun showInterstitialAdInstant(listener: AdDialog.Listener?, action: String){
        showInterstitialAdInstant(listener, action ,false)
    }

    fun showNativeFullScreenAds(listener: AdDialog.Listener?, action: String, animation
    : Int? = null, memo: String? = null) {
        // 설치 후 24시간이 지나지 않은 경우에는 광고 출현하지 않는다.
        if (Prefs.get("install_ad_day_off", true) && System.currentTimeMillis() - packageManager.getPackageInfo(packageName,0).firstInstallTime < 1000 * 60 * 60 * 24){
            listener?.onFail()
            return
        }
        if (isPreload()){
            // Preload mode shows only a dialog already loaded for the action, and the animation
            // and memo arguments are ignored.
            showInterstitialAd(listener, action)
        }else{
            animation?.let {
                // A null memo is passed as an empty text.
                showInterstitialAdInstant(listener, action, it, memo?:"")
            }?:run{
                showInterstitialAdInstant(listener, action)
            }
        }
    }

    /**
     *  start displaying Ads
     */
    fun startAds() {
        try {
            // Set before the screen check, so a delayed runnable posted below still finds it true
            // unless onPause runs in between.
            isResume = true
            if (isScreenOn(this)){
                adController?.resume(this)
                rectAdController?.resume(this)
            }
            else{
                // Clears every pending message on the handler, so only the newest delayed resume
                // remains. The retry 200 ms later does not check the screen again.
                handler.removeCallbacksAndMessages(null)
                handler.postDelayed({
                    Logger2.log("JHCHOI", "ad start")
                    if (isResume) {
                        adController?.resume(this)
                        rectAdController?.resume(this)
                    }
                }, 200)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Matches action exactly against the adList entries, so "home, exit" yields " exit" and does
     * not match "exit". Only enabled admob models load, and an existing dialog for the action is
     * reused and loaded again.
     */
    fun loadInterstitialAd(action: String) {
        openAdConfig?.let {
            it.interstitial?.let {
                val adActions = it.adList
                if (adActions != null && adActions.split(",").contains(action)) {
                    it.adMap?.let {
                        val adModel = it[action]
                        adModel?.let {
                            if (it.provider == "admob" && it.isEnabled){
                                var adDialog = adDialogMap[action]
                                if (adDialog == null){
                                    adDialog = AdDialog.newInstanceDelivery(action)
                                    adDialogMap[action] = adDialog
                                }
                                adDialog.load(it, this)
                            }
                        }
                    }
                }
            }
        }
    }

    fun loadInterstitialAd(action: String, animation: Int, text: String?) {
        openAdConfig?.let {
            it.interstitial?.let {
                val adActions = it.adList
                if (adActions != null && adActions.split(",").contains(action)) {
                    it.adMap?.let {
                        val adModel = it[action]
                        adModel?.let {
                            if (it.provider == "admob" && it.isEnabled){
                                var adDialog = adDialogMap[action]
                                if (adDialog == null){
                                    // Animation and text apply only when no dialog exists yet. An
                                    // entry made earlier by the other load variant is reused
                                    // unchanged.
                                    adDialog = AdDialog.newInstanceAnimation(action, animation, text?:"")
                                    adDialogMap[action] = adDialog
                                }
                                adDialog.load(it, this)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows only a dialog loaded earlier by loadInterstitialAd. If the action has a dialog but has
     * since left adList, nothing is shown and the listener gets no callback.
     */
    fun showInterstitialAd(listener: AdDialog.Listener?, action: String?) {
        if (action == null){
            listener?.onFail()
            return
        }
        val adDialog = adDialogMap[action]
        if (adDialog != null){
            try {
                openAdConfig?.let {
                    it.interstitial?.let {
                        val adActions = it.adList
                        if (adActions != null && adActions.split(",").contains(action)) {
                            adDialog.show(supportFragmentManager, "ADMOB_NATIVE", listener)
                        }
                    }
                }
            } catch (e:Exception){
                listener?.onFail()
            }
        }else{
            listener?.onFail()
        }
    }

    fun showInterstitialAdInstant(
        listener: AdDialog.Listener?,
        action: String,
        delivery: Boolean = false
    ) {
        Logger2.debug("NativeAdmob :: ${adDialogMap.containsKey(action)}, action, size : ${adDialogMap.size}")
        // Returns without calling the listener when the action already has a dialog, so callers
        // get no callback in that case.
        if (adDialogMap.containsKey(action)) return

        // 특정 단말기의 경우 광고 노출 금지
        if (PermissionHelper.isXiaomiOrHuawei() && Prefs.get("SPECIFIC_OS_NOT_SHOW_AD", true)){
            listener?.onFail()
            return
        }
        // The adList and adMap checks run after memo loading, inside the callback, and each miss
        // ends in onFail. Unlike loading, this path does not check the provider or enabled flag.
        launchWithMemo {
            openAdConfig?.interstitial?.let {
                val adActions = it.adList
                if (adActions != null && adActions.split(",")
                        .contains(action)
                ){
                    Logger2.log("JHCHOI_NT_AD", "ACTION CONTAIN!! $action")
                    it.adMap?.let {
                        val adModel = it[action]
                        adModel?.let {
                            val dialog = AdDialog.newInstanceDelivery(
                                action,
                                delivery
                            )
                            // Registered before show, so a second call for the same action returns
                            // early until the entry is released.
                            adDialogMap[action] = dialog
                            dialog.show(it, supportFragmentManager, "ADMOB_NATIVE", listener)
                        }?: run {
                            listener?.onFail()
                        }
                    }
                }else{
                    listener?.onFail()
                }
            }?: listener?.onFail()
        }
    }


    fun showInterstitialAdInstant(
        listener: AdDialog.Listener?,
        action: String,
        animation: Int,
        text: String = ""
    ) {
        Logger2.debug("NativeAdmob :: ${adDialogMap.containsKey(action)}, action, size : ${adDialogMap.size}")
        // The same early return as the delivery variant: an existing entry means no callback at
        // all.
        if (adDialogMap.containsKey(action)) return

        // 특정 단말기의 경우 광고 노출 금지
        if (PermissionHelper.isXiaomiOrHuawei() && Prefs.get("SPECIFIC_OS_NOT_SHOW_AD", true)){
            listener?.onFail()
            return
        }
        // Follows the delivery variant's steps but builds the dialog with an animation and text.
        launchWithMemo {
            openAdConfig?.interstitial?.let{
                val adActions = it.adList
                if (adActions != null && adActions.split(",")
                        .contains(action)
                ){
                    Logger2.log("JHCHOI_NT_AD", "ACTION CONTAIN!! $action")
                    it.adMap?.let {
                        val adModel = it[action]
                        adModel?.let {
                            val dialog = AdDialog.newInstanceAnimation(
                                action,
                                animation,
                                text
                            )
                            adDialogMap[action] = dialog
                            dialog.show(it, supportFragmentManager, "ADMOB_NATIVE", listener)
                        }?: run {
                            listener?.onFail()
                        }
                    }
                }else{
                    listener?.onFail()
                }
            }?: listener?.onFail()
        }
    }

    fun showInterstitialAdInstant(
        listener: AdDialog.Listener?,
        action: String,
        animation: Int,
        repeatCnt: Int,
        text: String)
    {
        Logger2.debug("NativeAdmob :: ${adDialogMap.containsKey(action)}, action, size : ${adDialogMap.size}")
        // Blocks the action while its dialog is still in the map, exactly like the other instant
        // variants.
        if (adDialogMap.containsKey(action)) return

        // 특정 단말기의 경우 광고 노출 금지
        if (PermissionHelper.isXiaomiOrHuawei() && Prefs.get("SPECIFIC_OS_NOT_SHOW_AD", true)){
            listener?.onFail()
            return
        }
        launchWithMemo {
            openAdConfig?.interstitial?.let{
                val adActions = it.adList
                if (adActions != null && adActions.split(",")
                        .contains(action)
                ){
                    Logger2.log("JHCHOI_NT_AD", "ACTION CONTAIN!! $action")
                    it.adMap?.let {
                        val adModel = it[action]
                        adModel?.let {
                            // Like the animation variant, but the dialog also receives repeatCnt.
                            val dialog = AdDialog.newInstanceRepeat(
                                action,
                                animation,
                                repeatCnt,
                                text
                            )
                            adDialogMap[action] = dialog
                            dialog.show(it, supportFragmentManager, "ADMOB_NATIVE", listener)
                        }?: run {
                            listener?.onFail()
                        }
                    }
                }else{
                    listener?.onFail()
                }
            }?: listener?.onFail()
        }
    }

    /**
     * Runs on the main thread and only logs the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAdStart(event: AdStartEvent) {
        Logger2.log("JHCHOI", "AD ON/OFF EVENT!!")
    }

    fun releaseAd(action: String){
        // Removes the entry without dismissing the dialog, which re-enables the instant show
        // methods for that action.
        adDialogMap.remove(action)
    }

    fun releaseAllAdMap(){
        try {
            // Removing through the iterator avoids modifying the map while iterating over it. Only
            // dialogs still attached are destroyed and dismissed, yet every entry is removed.
            val iterator = adDialogMap.iterator()
            while (iterator.hasNext()) {
                val adDialog = iterator.next().value
                if (adDialog.isAdded) {
                    adDialog.destroy()
                    adDialog.dismissAllowingStateLoss()
                }
                iterator.remove()
            }
        } catch (e:Exception){
        }
    }

    @Subscribe(
        threadMode = ThreadMode.MAIN
    )
    fun onAdInfoEvent(event: AdInfoEvent) {
    }

    /**
     * Counts the screen as on when any display is not STATE_OFF and the device is interactive. A
     * dozing display alone therefore returns false, because isInteractive is false.
     */
    fun isScreenOn(context: Context): Boolean {
        val displayManager: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val powerManager: PowerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

        val displays: Array<Display> = displayManager.getDisplays()
        var screenOn: Boolean = false

        for (display in displays) {
            if (display.state != Display.STATE_OFF) {
                screenOn = true
                break
            }
        }

        return screenOn && powerManager.isInteractive()
    }

    companion object {
        /**
         * Used as the controller timeout whenever RemoteAdConfig is absent or initialize throws.
         */
        private var DEFAULT_AD_TIME: Long = 20000
    }

    /**
     * Assigned in onCreate, read on the IO dispatcher in launchWithMemo, and closed in onDestroy.
     */
    lateinit var userRepository: UserRepository
    lateinit var handler: Handler

    /**
     * True from startAds until onPause. The delayed resume in startAds reads it to decide whether
     * to run.
     */
    var isResume = false
    var isRunning = false
}
