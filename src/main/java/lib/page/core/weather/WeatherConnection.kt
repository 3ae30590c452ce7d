package lib.page.core.weather

import com.google.gson.annotations.SerializedName
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.GET
import retrofit2.http.Query
import unnamed.AppContext
import unnamed.Prefs

/**
 * The weather screen's web calls: the IP geolocation (ip-api form, IpApiModel) and the current
 * weather at a point (OpenWeather form, CurrentWeatherModel). Both go to the host kept in the
 * setting WEATHER_HOST, by default this machine's loopback, so no run reaches the network unless
 * the setting names another host.
 */
object WeatherConnection {

    const val WEATHER_HOST = "WEATHER_HOST"
    const val DEFAULT_HOST = "http://127.0.0.1:8080/"

    interface OpenWeatherService {
        @GET("json")
        fun getGeoIp(): Call<IpApiModel>

        /** units "metric": temperatures in °C and wind in m/s; LocationUtils converts for display. */
        @GET("data/2.5/weather")
        fun getCurrentWeather(
            @Query("lat") lat: Double,
            @Query("lon") lon: Double,
            @Query("units") units: String = "metric"
        ): Call<CurrentWeatherModel>
    }

    /** A Retrofit on the host of the setting (a trailing "/" is added when it lacks one). */
    @JvmStatic
    fun getConn(): Retrofit {
        var host = Prefs.get(WEATHER_HOST, DEFAULT_HOST)
        if (!host.endsWith("/")) host += "/"
        return Retrofit.Builder()
            .baseUrl(host)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /** Drawable id of the given name in the app's resources, 0 when there is none. */
    @JvmStatic
    fun getDrawableResourceByName(name: String): Int {
        val context = AppContext.getContext()
        return context.resources.getIdentifier(name, "drawable", context.packageName)
    }

    /** Reply of the current-weather call; only the fields the weather screen reads. */
    class CurrentWeatherModel {
        @SerializedName("name")
        var name: String? = null

        @SerializedName("dt")
        var dt: Int = 0

        @SerializedName("weather")
        var weather: ArrayList<HourlyForecastModel.Weather>? = null

        @SerializedName("main")
        var main: Main? = null

        @SerializedName("wind")
        var wind: Wind? = null

        class Main {
            @SerializedName("temp")
            var temp: Double = 0.0

            @SerializedName("feels_like")
            var feelsLike: Double = 0.0

            @SerializedName("temp_min")
            var tempMin: Double = 0.0

            @SerializedName("temp_max")
            var tempMax: Double = 0.0

            @SerializedName("humidity")
            var humidity: Int = 0
        }

        class Wind {
            @SerializedName("speed")
            var speed: Double = 0.0

            @SerializedName("deg")
            var deg: Int = 0
        }
    }
}
