package lib.page.core.weather

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import lib.page.core.R
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import unnamed.Logger2

/**
 * The weather now at one point, shown in WeatherActivity's container. newInstance() waits for the
 * device location (LocationEvent); newInstanceGeoIp and newInstanceSample start from the given
 * coordinates, and a later LocationEvent (permission granted) moves them to the device location.
 * The data comes from WeatherConnection; a change of °C/°F (TempTypeChangeEvent) redraws it. A tap
 * on the card posts GuideHideEvent, which hides the activity's setting guide.
 */
class CurrentWeatherFragment : Fragment() {

    /** Posted when the user touches the weather card: the setting guide is no longer needed. */
    class GuideHideEvent

    companion object {
        const val TYPE_GPS = "gps"
        const val TYPE_GEO_IP = "geo_ip"
        const val TYPE_SAMPLE = "sample"

        fun newInstance(): CurrentWeatherFragment {
            val fragment = CurrentWeatherFragment()
            fragment.arguments = Bundle().apply { putString("type", TYPE_GPS) }
            return fragment
        }

        fun newInstanceGeoIp(lat: Double, lon: Double): CurrentWeatherFragment =
            withLocation(TYPE_GEO_IP, lat, lon)

        fun newInstanceSample(lat: Double, lon: Double): CurrentWeatherFragment =
            withLocation(TYPE_SAMPLE, lat, lon)

        private fun withLocation(type: String, lat: Double, lon: Double): CurrentWeatherFragment {
            val fragment = CurrentWeatherFragment()
            fragment.arguments = Bundle().apply {
                putString("type", type)
                putDouble("lat", lat)
                putDouble("lon", lon)
            }
            return fragment
        }
    }

    var type: String = TYPE_GPS
    var weather: WeatherConnection.CurrentWeatherModel? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_current_weather, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.setOnClickListener {
            EventBus.getDefault().post(GuideHideEvent())
        }

        val args = arguments
        type = args?.getString("type") ?: TYPE_GPS
        if (type == TYPE_GPS) {
            // The location may have been posted before this fragment registered: ask again.
            LocationUtils.getLocation(requireContext())
        } else if (args != null) {
            getWeather(args.getDouble("lat"), args.getDouble("lon"))
        }
    }

    override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this)
    }

    override fun onStop() {
        EventBus.getDefault().unregister(this)
        super.onStop()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getLocationEvent(event: LocationEvent) {
        type = TYPE_GPS
        getWeather(event.latitude, event.longitude)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun getTempTypeChangeEvent(event: TempTypeChangeEvent) {
        weather?.let { showWeather(it) }
    }

    fun getWeather(lat: Double, lon: Double) {
        Logger2.log("DEV_WEATHER", "CURRENT :: $type :: LAT :: $lat, LON :: $lon")
        val service = WeatherConnection.getConn().create(WeatherConnection.OpenWeatherService::class.java)
        service.getCurrentWeather(lat, lon).enqueue(object : Callback<WeatherConnection.CurrentWeatherModel> {
            override fun onResponse(
                call: Call<WeatherConnection.CurrentWeatherModel>,
                response: Response<WeatherConnection.CurrentWeatherModel>
            ) {
                val data = response.body()
                if (data == null) {
                    Logger2.log("DEV_WEATHER", "CURRENT :: no body :: ${response.code()}")
                    return
                }
                weather = data
                if (isAdded && view != null) showWeather(data)
            }

            override fun onFailure(call: Call<WeatherConnection.CurrentWeatherModel>, t: Throwable) {
                Logger2.log("DEV_WEATHER", "CURRENT :: failed :: ${t.message}")
            }
        })
    }

    fun showWeather(data: WeatherConnection.CurrentWeatherModel) {
        val root = view ?: return
        val condition = data.weather?.firstOrNull()
        condition?.icon?.let {
            root.findViewById<ImageView>(R.id.current_icon)
                .setImageResource(WeatherConnection.getDrawableResourceByName("w$it"))
        }
        root.findViewById<TextView>(R.id.current_desc).text = condition?.description ?: ""
        data.main?.let {
            root.findViewById<TextView>(R.id.current_temp).text = "${LocationUtils.getTemp(it.temp)}°"
            root.findViewById<TextView>(R.id.current_min_max).text =
                "${LocationUtils.getTemp(it.tempMin)}° / ${LocationUtils.getTemp(it.tempMax)}°"
            root.findViewById<TextView>(R.id.current_humidity).text = "${it.humidity}%"
        }
        data.wind?.let {
            root.findViewById<TextView>(R.id.current_wind).text =
                "${LocationUtils.convertDegreeToCardinalDirection(it.deg)} ${it.speed} m/s"
        }
        root.findViewById<TextView>(R.id.current_update_time).text = LocationUtils.getCurrentDate()
    }
}
