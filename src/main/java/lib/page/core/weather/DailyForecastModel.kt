package lib.page.core.weather

import com.google.gson.annotations.SerializedName

/** Daily forecast reply (OpenWeather form): one entry a day, read by ForecastWeatherFragment.DailyAdapter. */
class DailyForecastModel {
    @SerializedName("list")
    var list: ArrayList<WeatherModel> = ArrayList()

    class WeatherModel {
        /** The day, in seconds since the epoch. */
        @SerializedName("dt")
        var dt: Int = 0

        @SerializedName("weather")
        var weather: ArrayList<HourlyForecastModel.Weather> = ArrayList()

        @SerializedName("temp")
        var temp: Temp = Temp()

        /** Probability of precipitation, 0 to 1. */
        @SerializedName("pop")
        var pop: Double = 0.0
    }

    class Temp {
        @SerializedName("min")
        var min: Double = 0.0

        @SerializedName("max")
        var max: Double = 0.0
    }
}
