/*
 * Shows the current weather for the device location or, without a location permission, for a
 * geo-IP or sample position, and manages the permission flow and the onboarding guides around it.
 * onCreate chooses the source: with a permission it adds the GPS weather fragment, otherwise it
 * asks the geo-IP service and falls back to sample coordinates. Each source posts an EventBus
 * location event that this activity also handles to update the address label and buttons.
 * locationType records which source is active, and refreshWeather uses it to choose between
 * re-requesting permission and fetching a new GPS fix. finish stores the next delivery arrival
 * time and always returns RESULT_OK with "delivery_done".
 */
package lib.page.core.weather

import android.Manifest
import android.animation.Animator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.RequiresApi
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.Timer
import java.util.TimerTask

import lib.page.core.BaseActivity2
import lib.page.core.R
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.databinding.ActivityWeatherBinding

import org.greenrobot.eventbus.ThreadMode

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import unnamed.Analytics
import unnamed.Logger2
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus
import unnamed.PermissionHelper
import unnamed.AppContext
import unnamed.Prefs

/**
 * Hosts one weather fragment under WEATHER_TAG. Much of its state lives in Prefs, so the guides
 * and denial counts persist across launches.
 */
class WeatherActivity : BaseActivity2() {
    lateinit var binding: ActivityWeatherBinding
    /**
     * Location source codes stored in locationType. TYPE_SAMPLE and the initial locationType are
     * both -1, so before any source is chosen, refreshWeather treats the screen as showing sample
     * data.
     */
    val TYPE_GEO_IP = 0
    var permissionDialog: DialogLocationPermission? = null
    val PERMISSION_TAG = "LOCATION_PERMISSION_FRAGMENT"
    val WEATHER_TAG = "WEATHER_FRAGMENT"
    var locationType: Int = -1
    val TYPE_SAMPLE = -1
    val TYPE_GPS = 1
    /**
     * Stay -1.0 until one of the getLocationEvent handlers stores the coordinates of the latest
     * event.
     */
    var lon: Double = -1.0
    var lat: Double = -1.0
    /**
     * Both come from intent extras. -1 means no theme was passed, and the settings dialog then
     * keeps its own look.
     */
    var themeColor: Int = -1
    var checkBoxRes: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_weather)

        // Seeds the temperature unit only once; -1 marks a missing preference, so a unit the user
        // already chose is kept.
        if (Prefs.get("WEATHER_USER_SETTING_IS_CELSIUS", -1) == -1)
            Prefs.set("WEATHER_USER_SETTING_IS_CELSIUS", LocationUtils.tempType)
        // Either fine or coarse permission counts as GPS mode. The fragment is added at once and
        // the coordinates arrive later through LocationEvent.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
        ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED){
            locationType = TYPE_GPS
            showCurrentWeather()
        }else{
            // Without a permission the position comes from the geo-IP service. Every outcome below
            // ends in one show call plus one location event, so the fragment and the labels always
            // get a source.
            val service =
                    WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)
            service.getGeoIp().enqueue(object : Callback<IpApiModel>{
                override fun onResponse(call: Call<IpApiModel>, response: Response<IpApiModel>) {
                            val data = response.body()
                            data?.apply {
                                // Only a "success" status is trusted. Any other status, a null
                                // body or a network failure falls through to the sample
                                // coordinates.
                                if (status.equals("success")){
                                    Analytics.logEvent("weather_get_geoIp")
                                    EventBus.getDefault().post(GeoIpLocationEvent(lat!!, lon!!))
                                    showCurrentWeatherGeoIp(lat!!, lon!!)
                                }else{//GeoIp가 정상적으로 일을 안한 상황에서 Sample 호출
                                    // Sample coordinates come from openAdConfig when it is
                                    // non-null, otherwise from the fixed pair below. The same
                                    // choice is repeated in the null-body and onFailure paths.
                                    openAdConfig?.let {
                                        EventBus.getDefault().post(SampleLocationEvent(it.sampleLat, it.sampleLon))
                                        showCurrentWeather(it.sampleLat, it.sampleLon)
                                    } ?: run {
                                        EventBus.getDefault().post(SampleLocationEvent(21.280693, -157.834549))
                                        showCurrentWeather(21.280693, -157.834549)
                                    }
                                }
                            } ?: run {
                                openAdConfig?.let {
                                    EventBus.getDefault().post(SampleLocationEvent(it.sampleLat, it.sampleLon))
                                    showCurrentWeather(it.sampleLat, it.sampleLon)
                                } ?: run {
                                    EventBus.getDefault().post(SampleLocationEvent(21.280693, -157.834549))
                                    showCurrentWeather(21.280693, -157.834549)
                                }
                            }
                }
                override fun onFailure(call: Call<IpApiModel>, t: Throwable) {
                    openAdConfig?.let {
                        EventBus.getDefault().post(SampleLocationEvent(it.sampleLat, it.sampleLon))
                        showCurrentWeather(it.sampleLat, it.sampleLon)
                    } ?: run {
                        EventBus.getDefault().post(SampleLocationEvent(21.280693, -157.834549))
                        showCurrentWeather(21.280693, -157.834549)
                    }
                }
            })
        }

        // Runs after the fragment decision, so the buttons are wired even while the geo-IP request
        // is still pending.
        initView()

        intent?.apply {
            val isDelivery = getBooleanExtra("isDelivery", false)
            // A launch from the icon, with "isDelivery" absent or false, asks for a location fix
            // here; a delivery launch leaves that to onResume's once-a-day check.
            if (!isDelivery) {//앱 진입시에만 요청
                Logger2.log("DEV_WEATHER", "ICON_CLICK")
                LocationUtils.getLocation(this@WeatherActivity)
            }
            // For each extra, -1 means it was not passed, so the view keeps its layout default.
            if (getIntExtra("bg_color", -1) != -1)
                binding.fieldRoot.setBackgroundColor(
                        getIntExtra(
                                "bg_color",
                                -1
                        )
                )
            if (getIntExtra("btn_bg_res", -1) != -1)
                binding.btnPrayCheck.setBackgroundResource(
                        getIntExtra(
                                "btn_bg_res",
                                -1
                        )
                )
            themeColor = getIntExtra("theme_color", -1)
            checkBoxRes = getIntExtra("checkbox_res", -1)
        }

        // themeColor only acts as a switch here. The gradient is always the fixed #323232 gray,
        // with a first stop at alpha 128 (about half) and an opaque second stop.
        if (themeColor != -1) {
            val background = binding.bottomGradient.background
            if (background is GradientDrawable) {
                val color = Color.parseColor("#323232")
                val endColor = Color.argb(
                        128,
                        Color.red(color),
                        Color.green(color),
                        Color.blue(color)
                )
                background.colors = intArrayOf(endColor, color)
            }
        }
    }

    override fun onResume() {
        super.onResume()

        // Restores the last geocoded street name that getAddress saved, so the label is filled
        // before a new lookup finishes.
        val address = Prefs.get("CRR_ADDRESS", null as String?)
        address?.let {
            binding.areaName.text = address
        }

        // Nothing below runs unless PermissionHelper.isPrivacy passes, and that includes the guide
        // animation.
        if (PermissionHelper.isPrivacy(this)) {

            val locHasPermission =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
            val locHasPermission2 =
                    ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED

            showGuide((locHasPermission || locHasPermission2))

            Logger2.log("DEV_WEATHER", "onResume!!")

            // Both branches update the weather at most once per calendar day. The date is stamped
            // as "yyyyMMdd" (for example "20240502"), and the update is skipped while
            // DELIVERY_WEATHER_DATE equals today's stamp.
            intent?.apply {
                if (getBooleanExtra("isDelivery", false)) {
                    //배송으로 체크될 경우 위치 권한만 있으면 바로 행동 취하도록 해야함
                    val sdfToday = SimpleDateFormat("yyyyMMdd").format(Date())
                    val deliveryDay = Prefs.get("DELIVERY_WEATHER_DATE", null as String?)
                    Logger2.log("DEV_WEATHER", "DILIVERY_TODAY :: $sdfToday :: $deliveryDay")

                    if (locHasPermission || locHasPermission2) {
                        if (deliveryDay == null || !deliveryDay.equals(sdfToday)) {
                            showCurrentWeather()
                            Prefs.set("DELIVERY_WEATHER_DATE", sdfToday)
                            LocationUtils.getLocation(this@WeatherActivity)
                        }
                    }

                } else {
                    // checkLocationPermission can only return true for a non-delivery launch that
                    // has a permission. It also adds the fragment itself, and the inner permission
                    // test repeats its check.
                    if (checkLocationPermission()) {
                        val sdfToday = SimpleDateFormat("yyyyMMdd").format(Date())
                        val deliveryDay = Prefs.get("DELIVERY_WEATHER_DATE", null as String?)
                        Logger2.log("DEV_WEATHER", "DILIVERY_TODAY :: $sdfToday :: $deliveryDay")

                        if (locHasPermission || locHasPermission2) {
                            if (deliveryDay == null || !deliveryDay.equals(sdfToday)) {
                                showCurrentWeather()
                                Prefs.set("DELIVERY_WEATHER_DATE", sdfToday)
                                LocationUtils.getLocation(this@WeatherActivity)
                            }
                        }
                    }
                }
            }
        }
    }

    fun initView() {
        // initView also runs again after a permission is granted, which preloads the ad again and
        // rebinds every listener.
        preloadAd("delivery_weather_complete")

        // The delivery time shown is the user's interval time, falling back to
        // DEFAULT_WEATHER_TIME and then to "09:00".
        val defaultTime = Prefs.get("DEFAULT_WEATHER_TIME", "09:00")
        var arriveTime = Prefs.get(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, defaultTime)
        binding.textWeatherDelivery.setText(arriveTime)

        // Both finishing buttons show a full-screen native ad and close the activity whether the
        // ad fails or is dismissed.
        binding.btnPraySkip.setOnClickListener {
            Analytics.logEvent("weather_sample_complete")
            showNativeFullScreenAds(object : AdDialog.Listener { override fun onFail() { finish() }; override fun onDismiss() { finish() } }, "delivery_weather_complete")
        }

        binding.btnPrayCheck.setOnClickListener {
            Analytics.logEvent("weather_user_complete")
            showNativeFullScreenAds(object : AdDialog.Listener { override fun onFail() { finish() }; override fun onDismiss() { finish() } }, "delivery_weather_complete")
        }

        binding.btnWeatherDelivery.setOnClickListener {
            val dialog = DialogWeatherSettingCore(this@WeatherActivity)
            // Lets the settings dialog update the label as soon as the user picks a new delivery
            // time.
            dialog.onTimeChangedToWeather = { time ->
                binding.textWeatherDelivery.text = time
            }
            if (themeColor != -1) {
                dialog.setThemeColor(themeColor)
                dialog.setCheckboxRes(checkBoxRes)
            }
            dialog.show()
        }

        binding.btnWeatherRefresh.setOnClickListener {
            Analytics.logEvent("weather_press_addr")

            // Tapping refresh counts as having seen the location guide, so it is hidden now and
            // its pref is cleared.
            Prefs.set("LOCATION_GUIDE_VISIBLE", false)
            binding.locationGuide1.gone()
            binding.locationGuidePointer.gone()
            refreshWeather()
        }
    }

    /**
     * Only requests a new location fix through LocationUtils; it does nothing else.
     */
    fun getInterstitialAd() {
        LocationUtils.getLocation(this@WeatherActivity)
    }

    fun refreshWeather() {
        Logger2.log("DEV_WEATHER", "REFRESH_CLICK!! :: $locationType")
        // Sample or geo-IP mode means there is no permission yet, so refresh asks for one through
        // PermissionLocationEvent, which showLocationPermission(PermissionLocationEvent) handles.
        // GPS mode fetches a new fix.
        if (locationType == TYPE_SAMPLE || locationType == TYPE_GEO_IP) {
            Analytics.logEvent("weather_press_permission_refresh")
            EventBus.getDefault().post(PermissionLocationEvent())
        } else {
            Analytics.logEvent("weather_refresh_gps")
            getInterstitialAd()
        }
    }

    /**
     * The first-run guide runs once per install, gated by FIRST_LOCATION_RECV2. It plays the
     * refresh animation, then shows the settings guide for 3 seconds, then hands over to
     * showLocationGuide.
     */
    fun showGuide(hasPermission: Boolean) {
        if (Prefs.get("FIRST_LOCATION_RECV2", true)) {
            Prefs.set("FIRST_LOCATION_RECV2", false)

            binding.refreshGuideLayout.visible()
            // The animation plays once and then repeats four more times, unless the user taps to
            // cancel it.
            binding.refreshAnimation.repeatCount = 4
            binding.refreshAnimation.addAnimatorListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                // onAnimationEnd and onAnimationCancel both run the same next step, so a tap that
                // skips the animation still leads to the settings and location guides.
                override fun onAnimationEnd(animation: Animator) {
                    binding.refreshGuideLayout.gone()

                    binding.settingGuide1.visible()
                    binding.settingGuidePointer.visible()
                    // The TimerTask runs on a timer thread, so the view changes are posted back
                    // with runOnUiThread.
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                binding.settingGuide1.gone()
                                binding.settingGuidePointer.gone()
                                showLocationGuide(hasPermission)
                            }
                        }
                    }, 3000)
                }

                override fun onAnimationCancel(animation: Animator) {
                    binding.refreshGuideLayout.gone()

                    binding.settingGuide1.visible()
                    binding.settingGuidePointer.visible()
                    Timer().schedule(object : TimerTask() {
                        override fun run() {
                            runOnUiThread {
                                binding.settingGuide1.gone()
                                binding.settingGuidePointer.gone()
                                showLocationGuide(hasPermission)
                            }
                        }
                    }, 3000)
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })

            binding.refreshGuideLayout.setOnClickListener {
                binding.refreshAnimation.cancelAnimation()
            }

            binding.refreshAnimation.playAnimation()
        } else {
            // After the first run, the location guide is considered only when no permission is
            // held. With a permission the guide flag is cleared for good.
            if (!hasPermission) {
                showLocationGuide(hasPermission)
            } else
                Prefs.set("LOCATION_GUIDE_VISIBLE", false)
        }
    }

    /**
     * Shows the location guide only within 10 days of the first time it was considered.
     * LOCATION_DENIED holds that first timestamp and is written once.
     */
    fun showLocationGuide(hasPermission: Boolean) {
        if (Prefs.get("LOCATION_GUIDE_VISIBLE", true) || !hasPermission) {
            var locationThreshold = Prefs.get("LOCATION_DENIED", -1L)
            if (locationThreshold == -1L) {
                locationThreshold = System.currentTimeMillis()
                Prefs.set("LOCATION_DENIED", locationThreshold)
            }

            // The window is 1000*60*60*24*10 = 864,000,000 ms, which is 10 days. For example, with
            // a stamp at T the guide shows at T+3 days, and at T+11 days the flag is set false and
            // the guide stays hidden, even without a permission.
            if (System.currentTimeMillis() - locationThreshold < 1000 * 60 * 60 * 24 * 10) {
                Prefs.set("LOCATION_GUIDE_VISIBLE", true)
                binding.locationGuide1.visible()
                binding.locationGuidePointer.visible()
            } else
                Prefs.set("LOCATION_GUIDE_VISIBLE", false)
        }
    }

    /**
     * Posted by CurrentWeatherFragment. It hides the settings guide early, before the 3-second
     * timer fires.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getHideEvent(event: CurrentWeatherFragment.GuideHideEvent) {
        Logger2.log("DEV_WEATHER", "HIDE_GUIDE")
        binding.settingGuide1.gone()
        binding.settingGuidePointer.gone()
    }

    /**
     * Unlike the PermissionLocationEvent handler, this one ignores the denial count and launches
     * the system request directly, then closes any open permission dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: CallPermissionLocationEvent) {
        // The request is launched only above API 24 (N). Otherwise only the dismiss below runs.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
            locationPermissionLauncher.launch(
                    arrayOf(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                    )
            )

        permissionDialog?.dismiss()
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires.
     */
    @RequiresApi(Build.VERSION_CODES.N)
    private val locationPermissionLauncher: ActivityResultLauncher<Array<String>> = registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
    ) { permission ->
        if (permission.getOrDefault(Manifest.permission.ACCESS_FINE_LOCATION, false)) {
            showCurrentWeather()
            LocationUtils.getLocation(this@WeatherActivity)
            Analytics.logEvent("granted_permission_location")
            initView()
        } else if (permission.getOrDefault(Manifest.permission.ACCESS_COARSE_LOCATION, false)) {
            showCurrentWeather()
            LocationUtils.getLocation(this@WeatherActivity)
            Analytics.logEvent("granted_permission_location")
            initView()
        } else {
            // The first two denials only increment the counter, from 0 to 1 and then from 1 to 2,
            // and show a toast. From the third denial on, when the count is already 2, the app
            // details settings screen opens.
            var deniedCount = Prefs.get("DENIED_LOCATION_PERMISSION", 0)
            if (deniedCount < 2) {
                deniedCount++
                Prefs.set("DENIED_LOCATION_PERMISSION", deniedCount)
                Toast.makeText(this@WeatherActivity, getString(R.string.new_weather_permision), Toast.LENGTH_SHORT).show()
                Analytics.logEvent("denied_permission_location")
            } else {
                Logger2.log("DEV_WEATHER", "PERMISSION 거절했음")
                // The settings screen is opened for this package in a new task, kept out of
                // history and recents.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                val uri = Uri.fromParts("package", AppContext.getContext().packageName, null)
                intent.data = uri
                intent.addCategory(Intent.CATEGORY_DEFAULT)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                startActivity(intent)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun showLocationPermission(event: PermissionLocationEvent) {
        // Below two denials the system dialog is used. At two or more the app's own
        // DialogLocationPermission is shown first, and its allow button launches the request.
        if (Prefs.get("DENIED_LOCATION_PERMISSION", 0) < 2) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                locationPermissionLauncher.launch(
                        arrayOf(
                                Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                )
        } else
            showPermissionDialog()
    }

    /**
     * Returns true only for a non-delivery launch that holds fine or coarse permission. In that
     * case it adds the GPS weather fragment before returning.
     */
    fun checkLocationPermission(): Boolean {
        intent?.apply {
            if (!getBooleanExtra("isDelivery", false))
                if (ContextCompat.checkSelfPermission(this@WeatherActivity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
                        this@WeatherActivity,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                ) == PackageManager.PERMISSION_GRANTED
                ) {
                    showCurrentWeather()
                    return true
                }
        }

        return false
    }

    fun showPermissionDialog() {
        permissionDialog = DialogLocationPermission(this@WeatherActivity)
        // If launching the request throws ActivityNotFoundException, the app list settings screen
        // opens instead.
        permissionDialog?.setOnClickAllowBtn {
            try {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.N)
                    locationPermissionLauncher.launch(
                            arrayOf(
                                    Manifest.permission.ACCESS_FINE_LOCATION,
                                    Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                    )
            } catch (e: ActivityNotFoundException) {
                e.printStackTrace()
                val intent = Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS)
                startActivity(intent)
            }
        }
        permissionDialog?.apply {
            show()
        }
    }

    /**
     * All three show methods add a fragment only when none is tagged WEATHER_TAG, so the first
     * source wins. A later call still changes locationType but does not replace the fragment.
     */
    fun showCurrentWeather() {
        if (supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null) {
            val fragment = CurrentWeatherFragment.newInstance()
            // commitAllowingStateLoss lets the transaction go through even when it is called from
            // a network callback after the state has been saved.
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container_weather,
                            fragment,
                            WEATHER_TAG
                    ).commitAllowingStateLoss()
        }
    }

    fun showCurrentWeatherGeoIp(lat: Double, lon: Double) {
        locationType = TYPE_GEO_IP
        if (supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null) {
            val fragment = CurrentWeatherFragment.newInstanceGeoIp(lat, lon)
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container_weather,
                            fragment,
                            WEATHER_TAG
                    ).commitAllowingStateLoss()
        }
    }

    fun showCurrentWeather(lat: Double, lon: Double) {
        locationType = TYPE_SAMPLE
        if (supportFragmentManager.findFragmentByTag(WEATHER_TAG) == null) {
            val fragment = CurrentWeatherFragment.newInstanceSample(lat, lon)
            supportFragmentManager.beginTransaction()
                    .replace(
                            R.id.container_weather,
                            fragment,
                            WEATHER_TAG
                    ).commitAllowingStateLoss()
        }
    }

    /**
     * A real fix switches to GPS mode, so later refresh taps fetch a new location instead of
     * asking for permission.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: LocationEvent) {
        locationType = TYPE_GPS
        lon = event.longitude
        lat = event.latitude
        getAddress(lat, lon)

        if (intent.getBooleanExtra("isDelivery", false))
            Analytics.logEvent("weather_user_location_delivery")
        else
            Analytics.logEvent("weather_user_location_icon")

        // In GPS mode only the confirm button is shown. The skip listener set here is the same one
        // initView sets.
        binding.btnPraySkip.gone()
        binding.btnPrayCheck.visible()
        binding.btnPermissionCheck.gone()
        binding.btnPraySkip.setOnClickListener {
            Analytics.logEvent("weather_sample_complete")
            showNativeFullScreenAds(object : AdDialog.Listener { override fun onFail() { finish() }; override fun onDismiss() { finish() } }, "delivery_weather_complete")
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: GeoIpLocationEvent) {
        lon = event.longitude
        lat = event.latitude
        getAddress(lat, lon)

        if (intent.getBooleanExtra("isDelivery", false))
            Analytics.logEvent("weather_sample_location_delivery")
        else
            Analytics.logEvent("weather_sample_location_icon")

        binding.btnPraySkip.gone()
        binding.btnPrayCheck.visible()
        binding.btnPermissionCheck.gone()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: SampleLocationEvent) {
        lon = event.longitude
        lat = event.latitude
        getAddress(lat, lon)

        if (intent.getBooleanExtra("isDelivery", false))
            Analytics.logEvent("weather_sample_location_delivery")
        else
            Analytics.logEvent("weather_sample_location_icon")

        binding.btnPraySkip.visible()
        binding.btnPrayCheck.gone()
        binding.btnPermissionCheck.visible()
        binding.btnPermissionCheck.setOnClickListener {
            Analytics.logEvent("weather_press_sample_bottom_btn")
            EventBus.getDefault().post(PermissionLocationEvent())
        }
    }

    /**
     * Back presses are consumed without calling super, so the screen can only be left through the
     * buttons that call finish.
     */
    override fun onBackPressed() {

    }

    override fun finish() {
        // 배송으로 들어온 경우 다음 날 도착 시각을 저장
        val sdfCheck = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val sdfDay = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val cal = Calendar.getInstance()
        // Adds 24 hours to the current time rather than setting a fixed clock time, so only the
        // date part of the result is used below.
        cal.add(Calendar.HOUR_OF_DAY, 24)
        val now = cal.time
        val tomorrowDayString = sdfDay.format(now)

        // The default here matches initView, which falls back to "09:00".
        val defaultTime = Prefs.get("DEFAULT_WEATHER_TIME", "09:00")
        var arriveTime = Prefs.get(DialogWeatherSettingCore.WEATHER_DELIVERY_INTERVAL_TIME, defaultTime)

        if (intent.getBooleanExtra("isDelivery", false))
            // For a delivery launch, the next arrival is stored as epoch millis for tomorrow at
            // the delivery time. For example, "2024-05-02" plus "09:00" is parsed with "yyyy-MM-dd
            // HH:mm". If neither preference is set, "09:00" is used.
            Prefs.set(DialogWeatherSettingCore.WEATHER_DELIVERY_ARRIVE_TIME, sdfCheck.parse("$tomorrowDayString $arriveTime").time)

        // Every finish returns RESULT_OK with delivery_done=true, whichever path led here.
        val intent = Intent()
        intent.putExtra("delivery_done", true)

        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Looks up to 10 addresses for the point and keeps the first one with a non-empty
     * thoroughfare. It shows that name and saves it as CRR_ADDRESS for onResume. Any exception
     * leaves the label unchanged.
     */
    fun getAddress(lat: Double, lon: Double) {
        try {
            val context = AppContext.getContext()
            val curLocale = LocationUtils.getLocale(context)
            val geoCoder = Geocoder(context, curLocale)

            // API 33+ uses the asynchronous listener; older versions run the blocking, deprecated
            // call on a worker thread. In both, the result arrives off the main thread, so text
            // updates are posted with runOnUiThread.
            if (Build.VERSION.SDK_INT >= 33) {
                geoCoder.getFromLocation(lat, lon, 10, object : Geocoder.GeocodeListener {
                    @SuppressLint("SetTextI18n")
                    override fun onGeocode(addresses: MutableList<Address>) {
                        // An empty list or one where no address has a thoroughfare changes
                        // nothing, so the previous label stays.
                        if (addresses.size != 0) {
                            for (address in addresses) {
                                Logger2.log("DEV_WEATHER", "ADDR1 :: ${address.getAddressLine(0)}")
                                if (address.thoroughfare != null && address.thoroughfare.isNotEmpty()) {
                                    runOnUiThread {
                                        binding.areaName.text = address.thoroughfare
                                    }
                                    Prefs.set("CRR_ADDRESS", address.thoroughfare)
                                    break
                                }
                            }
                        }
                    }
                })
            } else {
                Thread {
                    try {
                        @Suppress("DEPRECATION")
                        val addresses = geoCoder.getFromLocation(lat, lon, 10)
                        if (addresses != null) {
                            if (addresses.size != 0) {
                                for (address in addresses) {
                                    if (address.thoroughfare != null && address.thoroughfare.isNotEmpty()) {
                                        Logger2.log("DEV_WEATHER", "ADDR2 :: ${address.thoroughfare}")
                                        runOnUiThread {
                                            binding.areaName.text = address.thoroughfare
                                        }
                                        Prefs.set("CRR_ADDRESS", address.thoroughfare)
                                        break
                                    }
                                }
                            }
                        }
                    } catch (t: Exception) {
                    }
                }.start()
            }
        } catch (t: Exception) {
        }
    }
}
