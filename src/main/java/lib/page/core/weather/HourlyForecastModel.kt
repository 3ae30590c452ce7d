package lib.page.core.weather

import com.google.gson.annotations.SerializedName

/** Hourly forecast reply (OpenWeather form): a list of 3-hour steps, read by ForecastWeatherFragment.HourlyAdapter. */
class HourlyForecastModel {
    @SerializedName("list")
    var list: ArrayList<WeatherModel> = ArrayList()

    class WeatherModel {
        /** Time of the step, in seconds since the epoch. */
        @SerializedName("dt")
        var dt: Int = 0

        @SerializedName("weather")
        var weather: ArrayList<Weather> = ArrayList()

        @SerializedName("main")
        var main: Main = Main()

        /** Probability of precipitation, 0 to 1. */
        @SerializedName("pop")
        var pop: Double = 0.0
    }

    class Main {
        @SerializedName("temp")
        var temp: Double = 0.0
    }

    /** One weather condition; icon is the code (e.g. "01d") that names drawable "w" + code. */
    class Weather {
        @SerializedName("id")
        var id: Int = 0

        @SerializedName("main")
        var main: String? = null

        @SerializedName("description")
        var description: String? = null

        @SerializedName("icon")
        var icon: String? = null
    }
}
