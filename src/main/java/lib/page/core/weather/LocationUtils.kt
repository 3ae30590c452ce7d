/*
 * Stateless helpers in a companion object serve the weather screens: they pick units from the
 * device locale or a stored preference, format Unix-second timestamps, convert temperature and
 * speed, and map wind degrees, weekday abbreviations and particulate readings to resource strings
 * or colors. Location is not returned but posted over EventBus as a LocationEvent, so callers must
 * be subscribed before calling getLocation. Resource lookups go through AppContext, and Prefs
 * holds the shared unit setting and the last update time.
 */
package lib.page.core.weather

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import androidx.core.content.ContextCompat
import com.google.android.gms.location.LocationServices
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import lib.page.core.R
import unnamed.AppContext
import unnamed.Logger2
import unnamed.Prefs
import unnamed.TempRounder
import org.greenrobot.eventbus.EventBus

class LocationUtils {

    companion object {

        const val SPEED_MS = 0
        const val SPEED_MPH = 1

        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES = 10L
        /**
         * 1000 × 60 = 60,000 milliseconds, one minute.
         */
        private const val MIN_TIME_BW_UPDATES = 1000L * 60L

        /**
         * Temperature unit codes returned by tempType.
         */
        const val TEMP_CELSIUS = 0
        const val TEMP_FAHRENHEIT = 1

        /**
         * Reads the country code of the primary configuration locale: on API 24 and up from the
         * first entry of the locale list, below that from the older single locale field.
         */
        val country: String?
            get() {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    val currentLocale =
                        AppContext.getContext().resources.configuration.locales[0]

                    val displayCountry = currentLocale.displayCountry
                    val country = currentLocale.country
                    val language = currentLocale.language

                    return country
                }

                val currentLocale = AppContext.getContext().resources.configuration.locale

                val displayCountry = currentLocale.displayCountry
                val country = currentLocale.country
                val language = currentLocale.language

                return country
            }

        /**
         * Picks TEMP_FAHRENHEIT only for the listed region codes and TEMP_CELSIUS for all others
         * or a null country; uppercasing with Locale.ROOT avoids locale-specific case rules, so
         * "us" also matches.
         */
        val tempType: Int
            get() {
                val country = this.country
                return if (country != null) {
                    when (country.uppercase(Locale.ROOT)) {
                        "US", "AS", "FM", "MP", "GU", "PW", "PR", "VI" -> TEMP_FAHRENHEIT
                        else -> TEMP_CELSIUS
                    }

                } else TEMP_CELSIUS
            }

        /**
         * Same API 24 split as country, but reads from the given context rather than AppContext.
         */
        fun getLocale(context: Context): Locale {
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                context.resources.configuration.locales[0]
            } else {
                context.resources.configuration.locale
            }
        }

        /**
         * Formats a Unix time in seconds as 24-hour HH:mm in the device default time zone and
         * locale; utc is widened to Long before multiplying by 1000 because, for example,
         * 1,700,000,000 × 1000 overflows Int.
         */
        @SuppressLint("SimpleDateFormat")
        fun convertTime(utc: Int): String {
            val c = Calendar.getInstance()
            val tz = TimeZone.getDefault()
            c.add(Calendar.MILLISECOND, tz.getOffset(c.timeInMillis))
            val sdf = SimpleDateFormat("HH:mm")
            val netDate = Date(utc.toLong() * 1000)
            return sdf.format(netDate)
        }

        /**
         * Same conversion with pattern MM/dd:EEE and a fixed US English locale, so the weekday
         * after the colon is an English abbreviation such as Mon, the form convertDayOfWeek and
         * convertDayOfWeekColor accept.
         */
        @SuppressLint("SimpleDateFormat")
        fun convertDate(utc: Int): String {
            val c = Calendar.getInstance()
            val tz = TimeZone.getDefault()
            c.add(Calendar.MILLISECOND, tz.getOffset(c.timeInMillis))
            val sdf = SimpleDateFormat("MM/dd:EEE", Locale("en", "US"))
            val netDate = Date(utc.toLong() * 1000)
            return sdf.format(netDate)
        }

        /**
         * Gives MM.dd. HH:mm, the same layout getCurrentDate stores, so a forecast time and the
         * last update time read alike.
         */
        @SuppressLint("SimpleDateFormat")
        fun convertDateTime(utc: Int): String {
            val c = Calendar.getInstance()
            val tz = TimeZone.getDefault()
            c.add(Calendar.MILLISECOND, tz.getOffset(c.timeInMillis))
            val sdf = SimpleDateFormat("MM.dd. HH:mm", Locale("en", "US"))
            val netDate = Date(utc.toLong() * 1000)
            return sdf.format(netDate)
        }

        /**
         * The result arrives asynchronously as a LocationEvent on the default EventBus rather than
         * as a return value; if neither fine nor coarse permission is granted the method returns
         * and nothing is posted.
         */
        fun getLocation(context: Context) {
            val allowFine = Manifest.permission.ACCESS_FINE_LOCATION
            val allowCoarse = Manifest.permission.ACCESS_COARSE_LOCATION
            if (ContextCompat.checkSelfPermission(context,
                    allowFine) != PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(
                    context,
                    allowCoarse) != PackageManager.PERMISSION_GRANTED) {
                return
            }

            val fusedLocationClient = LocationServices.getFusedLocationProviderClient(context)
            // Only a success listener is attached, so a failed task posts nothing.
            fusedLocationClient.lastLocation
                .addOnSuccessListener { location ->
                    try {
                        Logger2.log("JDOE_WEATHER",
                            "LON :: ${location.longitude}, LAT :: ${location.latitude}")

                        EventBus.getDefault().post(LocationEvent(location))
                    } catch (e: Exception) {
                        val mLocationManager =
                            context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
                        val lastLocation = mLocationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)
                        if (lastLocation != null) {
                            EventBus.getDefault().post(LocationEvent(lastLocation))
                        }
                    }
                }
        }

        /**
         * Expects a Celsius value: when the stored setting is 0, also the default, it is rounded
         * as is, otherwise it is converted first, e.g. 20.0 becomes 68.0 before TempRounder rounds
         * it.
         */
        fun getTemp(value: Double): Int {
            return if (Prefs.get("WEATHER_USER_SETTING_IS_CELSIUS", 0) == 0) {
                TempRounder.roundTemp(value)
            } else {
                TempRounder.roundTemp(
                    convertTempCtoF(value))
            }
        }

        /**
         * Example: 25 × 1.8 + 32 = 77; convertTempFtoC maps 77 back to (77 − 32) / 1.8 = 25.
         */
        fun convertTempCtoF(tempC: Double): Double {
            return 1.8 * tempC + 32
        }

        fun convertTempFtoC(tempF: Double): Double {
            return (tempF - 32) / 1.8
        }

        /**
         * 2.237 is the mph-per-m/s factor, so 22.37 gives 10 here and convertMeterToMPH turns 10
         * back into 22.37.
         */
        fun convertMPHToMeter(mile: Double): Double {
            return mile / 2.237
        }

        fun convertMeterToMPH(meter: Double): Double {
            return meter * 2.237
        }

        /**
         * Besides returning the current time as MM.dd. HH:mm, it saves that string under
         * CRR_WEATHER_UPDATE_TIME in Prefs, so every call overwrites the stored update time.
         */
        fun getCurrentDate(): String {
            val current = SimpleDateFormat("MM.dd. HH:mm", Locale("en", "US"))
            val formattedDate = current.format(Date())
            Prefs.set("CRR_WEATHER_UPDATE_TIME", formattedDate)
            Logger2.log("JDOE_WEATHER", "CRR1 :: $formattedDate")
            return formattedDate
        }

        /**
         * Splits the circle into 16 sectors of 22.5° centred on each point, north covering
         * 348.75–360 and 0–11.25. Every boundary ends in .25 or .75, so an Int never sits on two
         * ranges and each value from 0 to 360 hits exactly one branch; for example 200 falls in
         * 191.25–213.75 and yields direction_ssw, while negatives or values over 360 give "?".
         */
        fun convertDegreeToCardinalDirection(directionInDegrees: Int): String {
            return when {
                ((directionInDegrees.toDouble() >= 348.75) && (directionInDegrees <= 360)) || ((directionInDegrees >= 0) && (directionInDegrees.toDouble() <= 11.25)) -> AppContext.getContext().getString(
                    R.string.direction_n)
                (directionInDegrees.toDouble() >= 11.25) && (directionInDegrees.toDouble() <= 33.75) -> AppContext.getContext().getString(
                    R.string.direction_nne)
                (directionInDegrees.toDouble() >= 33.75) && (directionInDegrees.toDouble() <= 56.25) -> AppContext.getContext().getString(
                    R.string.direction_ne)
                (directionInDegrees.toDouble() >= 56.25) && (directionInDegrees.toDouble() <= 78.75) -> AppContext.getContext().getString(
                    R.string.direction_ene)
                (directionInDegrees.toDouble() >= 78.75) && (directionInDegrees.toDouble() <= 101.25) -> AppContext.getContext().getString(
                    R.string.direction_e)
                (directionInDegrees.toDouble() >= 101.25) && (directionInDegrees.toDouble() <= 123.75) -> AppContext.getContext().getString(
                    R.string.direction_ese)
                (directionInDegrees.toDouble() >= 123.75) && (directionInDegrees.toDouble() <= 146.25) -> AppContext.getContext().getString(
                    R.string.direction_se)
                (directionInDegrees.toDouble() >= 146.25) && (directionInDegrees.toDouble() <= 168.75) -> AppContext.getContext().getString(
                    R.string.direction_sse)
                (directionInDegrees.toDouble() >= 168.75) && (directionInDegrees.toDouble() <= 191.25) -> AppContext.getContext().getString(
                    R.string.direction_s)
                (directionInDegrees.toDouble() >= 191.25) && (directionInDegrees.toDouble() <= 213.75) -> AppContext.getContext().getString(
                    R.string.direction_ssw)
                (directionInDegrees.toDouble() >= 213.75) && (directionInDegrees.toDouble() <= 236.25) -> AppContext.getContext().getString(
                    R.string.direction_sw)
                (directionInDegrees.toDouble() >= 236.25) && (directionInDegrees.toDouble() <= 258.75) -> AppContext.getContext().getString(
                    R.string.direction_wsw)
                (directionInDegrees.toDouble() >= 258.75) && (directionInDegrees.toDouble() <= 281.25) -> AppContext.getContext().getString(
                    R.string.direction_w)
                (directionInDegrees.toDouble() >= 281.25) && (directionInDegrees.toDouble() <= 303.75) -> AppContext.getContext().getString(
                    R.string.direction_wnw)
                (directionInDegrees.toDouble() >= 303.75) && (directionInDegrees.toDouble() <= 326.25) -> AppContext.getContext().getString(
                    R.string.direction_nw)
                (directionInDegrees.toDouble() >= 326.25) && (directionInDegrees.toDouble() <= 348.75) -> AppContext.getContext().getString(
                    R.string.direction_nnw)
                else -> "?"
            }
        }

        /**
         * Matches an English three-letter weekday case-insensitively, e.g. "mon" or "MON", to a
         * localized string resource; -1 marks no match and yields "?".
         */
        fun convertDayOfWeek(eee: String): String {
            val context = AppContext.getContext()
            val resId = when (eee.uppercase(Locale.ROOT)) {
                "MON" -> R.string.w_mon
                "TUE" -> R.string.w_tue
                "WED" -> R.string.w_wed
                "THU" -> R.string.w_thu
                "FRI" -> R.string.w_fri
                "SAT" -> R.string.w_sat
                "SUN" -> R.string.w_sun
                else -> -1
            }

            return if (resId != -1) {
                context.getString(resId)
            } else {
                "?"
            }
        }

        /**
         * Returns a resolved color int, not a resource id: Saturday and Sunday get their own
         * colors and any other input, including unknown text, gets the normal one.
         */
        fun convertDayOfWeekColor(eee: String): Int {
            val context = AppContext.getContext()
            return when (eee.uppercase(Locale.ROOT)) {
                "SAT" -> ContextCompat.getColor(context, R.color.weather_day_sat_color)
                "SUN" -> ContextCompat.getColor(context, R.color.weather_day_sun_color)
                else -> ContextCompat.getColor(context, R.color.weather_day_nor_color)
            }
        }

        /**
         * PM10 bands: below 31 good, 31 to under 80 normal, 81 to under 151 bad, 151 and up very
         * bad; e.g. 100 gives pm_grade_bad. Any value no branch matches, such as a negative one,
         * keeps the initial normal grade. Returns a color resource id, unlike
         * convertDayOfWeekColor.
         */
        fun getPm10GradeColor(pm10: Double): Int {
            var res = R.color.pm_grade_normal
            if ((pm10 >= 0.0 && pm10 < 31.0)) {
                res = R.color.pm_grade_good
            } else if ((pm10 >= 31.0 && pm10 < 80.0)) {
                res = R.color.pm_grade_normal
            } else if ((pm10 >= 81.0 && pm10 < 151.0)) {
                res = R.color.pm_grade_bad
            } else if (pm10 >= 151.0) {
                res = R.color.pm_grade_too_bad
            }
            return res
        }

        /**
         * Uses the same bands as getPm10GradeColor, so the text and color for one reading agree;
         * change both together.
         */
        fun getPm10GradeText(pm10: Double): Int {
            var res = R.string.air_normal
            if ((pm10 >= 0.0 && pm10 < 31.0)) {
                res = R.string.air_good
            } else if ((pm10 >= 31.0 && pm10 < 80.0)) {
                res = R.string.air_normal
            } else if ((pm10 >= 81.0 && pm10 < 151.0)) {
                res = R.string.air_bad
            } else if (pm10 >= 151.0) {
                res = R.string.air_very_bad
            }
            return res
        }

        /**
         * PM2.5 bands: below 16 good, 16 to under 36 normal, 36 to under 76 bad, 76 and up very
         * bad; e.g. 40 gives pm_grade_bad, and negatives stay normal.
         */
        fun getPm25GradeColor(pm25: Double): Int {
            var res = R.color.pm_grade_normal
            if ((pm25 >= 0.0 && pm25 < 16.0)) {
                res = R.color.pm_grade_good
            } else if ((pm25 >= 16.0 && pm25 < 36.0)) {
                res = R.color.pm_grade_normal
            } else if ((pm25 >= 36.0 && pm25 < 76.0)) {
                res = R.color.pm_grade_bad
            } else if (pm25 >= 76.0) {
                res = R.color.pm_grade_too_bad
            }
            return res
        }

        /**
         * Mirrors the bands of getPm25GradeColor, returning string resource ids.
         */
        fun getPm25GradeText(pm25: Double): Int {
            var res = R.string.air_normal
            if ((pm25 >= 0.0 && pm25 < 16.0)) {
                res = R.string.air_good
            } else if ((pm25 >= 16.0 && pm25 < 36.0)) {
                res = R.string.air_normal
            } else if ((pm25 >= 36.0 && pm25 < 76.0)) {
                res = R.string.air_bad
            } else if (pm25 >= 76.0) {
                res = R.string.air_very_bad
            }
            return res
        }
    }
}
