/*
 * Shows a weather forecast screen for a longitude and latitude passed in through the fragment
 * arguments, with a native ad placed in its middle. The ad setup is read from Firebase Remote
 * Config as JSON while the view is created, and initView then uses it once the view exists.
 * getForecast runs once the fragment is started and fills in the yesterday temperature row from a
 * stored preference string. The nested adapters bind hourly and daily forecast models into their
 * item layouts. EventBus registration runs from onStart until onDestroy.
 */
package lib.page.core.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import lib.page.core.R
import lib.page.core.ad.nativead.rect.NativeAdmobView
import lib.page.core.databinding.FragmentForecastBinding
import lib.page.core.databinding.ItemWeatherDailyBinding
import lib.page.core.databinding.ItemWeatherHourlyBinding
import unnamed.AdModels
import unnamed.AppContext
import unnamed.Logger2
import unnamed.Prefs
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.EventBus

class ForecastWeatherFragment : Fragment() {

    companion object {
        /**
         * The bundle keys "lon" and "lat" must match the keys onCreateView reads back.
         */
        fun newInstance(lon: Double, lat: Double): ForecastWeatherFragment {
            val fragment = ForecastWeatherFragment()
            val bundle = Bundle()
            bundle.putDouble("lon", lon)
            bundle.putDouble("lat", lat)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * No arguments are set, so lat and lon keep their 0.0 defaults.
         */
        fun newInstance(): ForecastWeatherFragment {
            return ForecastWeatherFragment()
        }
    }

    lateinit var binding: FragmentForecastBinding
    /**
     * Filled from the arguments in onCreateView and passed to getForecast in onViewCreated.
     */
    var lat = 0.0
    var lon = 0.0
    /**
     * Stays null until initAd runs, and may still be null afterwards; initView reads it only
     * through safe calls.
     */
    var openAdConfig: AdModels? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is inflated without a parent and not attached, and the fragment returns the
        // root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forecast, null, false)
        // initAd must run here, before onViewCreated calls initView, so that openAdConfig is
        // already set when the ad slot is set up.
        initAd()
        arguments?.let {
            lon = it.getDouble("lon")
            lat = it.getDouble("lat")
        }

        return binding.root
    }

    override fun onDestroy() {
        // The register call in onStart is paired with this unregister in onDestroy, and onStart
        // skips registering when this instance is already registered, so a restart does not
        // register it twice.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onStart() {
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
        super.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        getForecast(lat, lon)
    }

    fun getForecast(lat: Double, lon: Double) {
        // The block is suspended until the lifecycle is at least STARTED, so the binding writes
        // below happen only once the view is visible.
        lifecycleScope.launchWhenStarted {
            Logger2.log("startJob")

            // The stored value is a colon-separated string that must hold at least four fields:
            // index 2 is shown as the maximum and index 3 as the minimum.
            val yesterdayWeather: String? = Prefs.get("YESTERDAY_WEATHER", null)
            if(yesterdayWeather != null) {
                with(yesterdayWeather.split(":")) {
                    binding.minTempField.text = this[3]
                    binding.maxTempField.text = this[2]
                }
            } else {
                // With nothing stored, the whole yesterday row is hidden rather than left empty.
                binding.yesterdayLayout.visibility = View.GONE
            }
            try {
                Logger2.log("DEV_WEATHER", "LAT :: $lat, LON :: $lon")
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    fun initAd() {
        // Get Remote Config instance.
        val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()

        // The settings are built with defaults only, and the call is not awaited, so getString
        // below reads whatever values are active at that moment.
        val configSettings = FirebaseRemoteConfigSettings.Builder().build()
        mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

        // Config key is built from the last package segment
        val packageName = AppContext.getContext().packageName
        val parts = packageName.split(".")
        val currentPackage = parts[parts.size-1]
        currentPackage.replace("2", "")

        // For a package such as a.b.forecast, the last segment is "forecast", so the key becomes
        // "forecast_open_ad".
        val adkey = currentPackage + "_open_ad"
        val openAdConfigure = mFirebaseRemoteConfig.getString(adkey)
        Logger2.log("devlog","openAdConfigure    ${openAdConfigure.length}")
        // The JSON text is parsed into AdModels and replaces any earlier value of openAdConfig.
        openAdConfig = Gson().fromJson(
            openAdConfigure,
            AdModels::class.java
        )
    }

    fun initView() {
        binding.run {
            // Sets the hourly list to scroll sideways, one item after another.
            hourlyForecastList.layoutManager =
                LinearLayoutManager(requireContext()).apply {
                    orientation = LinearLayoutManager.HORIZONTAL
                }
        }

        // The same placement name is used both to look up the ad unit in the config map and as the
        // first argument when loading.
        var code_rect = openAdConfig?.config?.models?.get("delivery_weather_mid")
        if(code_rect != null) {
            binding.rectNativeAdView.loadAdWithListener("delivery_weather_mid", code_rect, object : NativeAdmobView.LoadCallback{
                override fun onLoaded() {
                    // The ad view is shown only after a load succeeds, and is hidden on failure or
                    // when no code is configured.
                    binding.rectNativeAdView.visibility = View.VISIBLE
                }

                override fun onFail() {
                    binding.rectNativeAdView.visibility = View.GONE
                }

            })
        } else {
            binding.rectNativeAdView.visibility = View.GONE
        }
    }

    /**
     * EventBus delivers LocationEvent posts here only while this instance is registered, which is
     * from onStart until onDestroy.
     */
    @Subscribe
    fun getLocationEvent(event: LocationEvent) {
    }

    class HourlyAdapter(val list: ArrayList<HourlyForecastModel.WeatherModel>) :
        RecyclerView.Adapter<HourlyAdapter.ViewHolder>() {
        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]

            holder.binding.run {
                // The icon resource is looked up by name, built as "w" followed by the first
                // weather entry's icon code, so every item needs at least one weather entry.
                dateField.text = LocationUtils.convertTime(item.dt)
                iconField.setImageResource(
                    WeatherConnection.getDrawableResourceByName(
                        "w" + item.weather[0].icon
                    )
                )
                // toInt truncates toward zero, so 21.8 shows as "21°" and -0.6 shows as "0°".
                tempField.text = item.main.temp.toInt().toString() + "°"
                // pop is treated as a fraction: 0.37 becomes "37%", and 0.999 becomes "99%"
                // because the value is truncated.
                popField.text = (item.pop * 100).toInt().toString() + "%"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemWeatherHourlyBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_weather_hourly,
                    parent,
                    false
                )
            )
            return ViewHolder(binding)
        }

        /**
         * Holds the item binding so that onBindViewHolder can reach the fields without looking up
         * views.
         */
        class ViewHolder(item: ItemWeatherHourlyBinding) : RecyclerView.ViewHolder(item.root) {
            val binding: ItemWeatherHourlyBinding = item
        }
    }

    class DailyAdapter(val list: ArrayList<DailyForecastModel.WeatherModel>) :
        RecyclerView.Adapter<DailyAdapter.ViewHolder>() {
        override fun getItemCount() = list.size

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val item = list[position]

            with(holder.binding) {
                // convertDate must return at least two colon-separated parts: part 0 is the date
                // text and part 1 is the day token used for the name and the colour.
                with(LocationUtils.convertDate(item.dt).split(":")) {
                    dateField.text = this[0]

                    // The first row always reads as today. Later rows show the weekday converted
                    // from the day token.
                    if (position != 0)
                        dayField.text = (LocationUtils.convertDayOfWeek(this[1]))
                    else dayField.setText(R.string.w_today)

                    // The day field and the date field both take their colour from the same day
                    // token.
                    dayField.setTextColor(LocationUtils.convertDayOfWeekColor(this[1]))
                    dateField.setTextColor(LocationUtils.convertDayOfWeekColor(this[1]))
                }

                iconField.setImageResource(
                    WeatherConnection.getDrawableResourceByName(
                        "w" + item.weather[0].icon
                    )
                )
                // The maximum and minimum are truncated the same way as the hourly temperature.
                maxTempField.text = item.temp.max.toInt().toString() + "°"
                minTempField.text = item.temp.min.toInt().toString() + "°"

                popField.text = (item.pop * 100).toInt().toString() + "%"
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemWeatherDailyBinding.bind(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.item_weather_daily,
                    parent,
                    false
                )
            )
            return ViewHolder(binding)
        }

        /**
         * Like the hourly holder, it keeps the daily item binding for onBindViewHolder.
         */
        class ViewHolder(item: ItemWeatherDailyBinding) : RecyclerView.ViewHolder(item.root) {
            val binding: ItemWeatherDailyBinding = item
        }
    }
}
