/*
 * Shows a weather settings dialog that reads and writes delivery and unit preferences through
 * Prefs and reports changes to callers. onCreate inflates the layout, binds the views, then calls
 * initSetting, which wires the delivery checkbox, the done button and the time row that opens
 * DialogTimeWeather, then calls initToggleCelsius for the Celsius/Fahrenheit pair. toggleOn and
 * toggleOff restyle the two unit labels, tinting the selected one with mThemeColor. setThemeColor
 * and setCheckboxRes take effect in initSetting only if called before onCreate runs, so call them
 * before the dialog is first shown.
 */
package lib.page.core.weather
import unnamed.DimenConverter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView


import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import lib.page.core.R

import unnamed.Logger2
import unnamed.BaseDialog
import org.greenrobot.eventbus.EventBus
import unnamed.Prefs

class DialogWeatherSettingCore(context: Context) : BaseDialog(context) {
    var mContext: Context = context
    var button_done: Button? = null
    var layout_time_mother: LinearLayout? = null
    var layout_setting: LinearLayout? = null
    var layout_title: LinearLayout? = null
    /**
     * -1 means no theme color was set; title and toggle tinting are skipped in that case.
     */
    var mThemeColor: Int = -1
    var text_time_permission: TextView? = null
    lateinit var text_f: TextView
    lateinit var text_c: TextView
    var check_permission: CheckBox? = null
    /**
     * Receives the picked time as an "HH:mm" string, for example "07:05", after it has been saved.
     */
    var onTimeChangedToWeather: ((String) -> Unit)? = null

    fun initSetting() {
        val nowDate = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
        val nowTime = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val timeCalendar = SimpleDateFormat("", Locale.US)

        val defaultTime = Prefs.get("DEFAULT_WEATHER_TIME", "09:00")
        // When no arrival time is stored, the default is built from today's date plus the stored
        // default time, for example "<today> 09:00", parsed to epoch milliseconds in the device
        // time zone.
        val arriveTime = Prefs.get(
            WEATHER_DELIVERY_ARRIVE_TIME,
            nowDate.parse(
                "${nowTime.format(Date())} $defaultTime"
            ).time
        )


        val permission = Prefs.get(WEATHER_DELIVERY_ENABLED, true)
        check_permission?.isChecked = permission
        // The checkbox writes straight to Prefs on every toggle, so there is nothing to save when
        // the dialog closes.
        check_permission?.setOnCheckedChangeListener { _, isChecked ->
            Prefs.set(WEATHER_DELIVERY_ENABLED, isChecked)
        }

        // Set after isChecked, and only when setCheckboxRes supplied a resource.
        if (mCheckBoxRes != -1) check_permission?.setButtonDrawable(mCheckBoxRes)

        button_done?.setOnClickListener {
            dismiss()
        }

        var time = Date().let {
            it.time = arriveTime
            timeCalendar.format(it)
        }
        text_time_permission?.text = "$time >"

        // Hour and minute are captured and updated by the time picker callback
        var hourU = time.split(':')[0].toInt()

        // hourU and minU seed the picker and are overwritten on each pick, so reopening the picker
        // starts at the last chosen time.
        var minU = time.split(':')[1].toInt()
        layout_time_mother?.setOnClickListener {
            DialogTimeWeather(
                mContext,
                hourU,
                minU,
                mThemeColor
            ).apply {
                setOnTimeChanged { hour_tracing, minute_tracing ->
                    text_time_permission?.text =
                        "${hour_tracing.parseIntToHH()}:${minute_tracing.parseIntToHH()} >"
                    hourU = hour_tracing
                    minU = minute_tracing

                    // The picked time is anchored to today's date: picking 7 and 5 stores "07:05"
                    // as the interval string and today's 07:05 in milliseconds as the arrival
                    // time.
                    var time = nowDate.parse(
                        "${nowTime.format(Date())} ${hour_tracing.parseIntToHH()}:${minute_tracing.parseIntToHH()}"
                    ).time
                    Prefs.set(
                        WEATHER_DELIVERY_INTERVAL_TIME,
                        "${hour_tracing.parseIntToHH()}:${minute_tracing.parseIntToHH()}"
                    )
                    Prefs.set(
                        WEATHER_DELIVERY_ARRIVE_TIME,
                        time
                    )
                    // Fires only after both preferences are written, so a listener that reads
                    // Prefs sees the new values.
                    onTimeChangedToWeather?.invoke("${hour_tracing.parseIntToHH()}:${minute_tracing.parseIntToHH()}")
                }
            }.show()
        }

        initToggleCelsius()

        if (mThemeColor != -1) layout_title?.setBackgroundColor(mThemeColor)
    }

    // Pads single-digit values with a leading zero
    fun Int?.parseIntToHH(): String {
        // The receiver must not be null, because the !! throws on null. Examples: 7 gives "07", 12
        // gives "12".
        return if (this!! < 10) "0$this" else this.toString()
    }

    fun initToggleCelsius() {
        val default = -1
        // -1 marks the preference as unset; the first run seeds it from LocationUtils.tempType so
        // later reads have a real value.
        if (Prefs.get(WEATHER_USER_SETTING_IS_CELSIUS, default) == -1) {
            Prefs.set(
                WEATHER_USER_SETTING_IS_CELSIUS,
                LocationUtils.tempType
            )
        }

        // The stored value 0 selects text_c; every other value selects text_f.
        when (Prefs.get(WEATHER_USER_SETTING_IS_CELSIUS, 0)) {
            0 -> {
                toggleOn(text_c)
                toggleOff(text_f)
            }
            else -> {
                toggleOn(text_f)
                toggleOff(text_c)
            }
        }
        text_c.setOnClickListener {
            Prefs.set(WEATHER_USER_SETTING_IS_CELSIUS, 0)
            toggleOn(text_c)
            toggleOff(text_f)
            // Subscribers to TempTypeChangeEvent are told to re-read the unit preference, which is
            // already written above.
            EventBus.getDefault().post(TempTypeChangeEvent())
        }
        text_f.setOnClickListener {
            Prefs.set(WEATHER_USER_SETTING_IS_CELSIUS, 1)
            toggleOn(text_f)
            toggleOff(text_c)
            EventBus.getDefault().post(TempTypeChangeEvent())
        }
    }

    fun toggleOff(txt: TextView) {
        txt.let {
            it.setBackgroundResource(0)
            // The right padding is 8dp here against 14dp in toggleOn, so the selected label is
            // wider than the unselected one.
            it.setTextColor(Color.parseColor(""))
            it.setPadding(
                DimenConverter.dpToPx(
                    it.context,
                    15f
                ),

                DimenConverter.dpToPx(
                    it.context,
                    1.5f
                ),

                DimenConverter.dpToPx(
                    it.context,
                    8f
                ),

                DimenConverter.dpToPx(
                    it.context,
                    1.5f
                )
            )
        }
    }

    fun toggleOn(txt: TextView) {
        txt.let {
            var mThemeDrawable: Drawable =
                it.resources.getDrawable(R.drawable.bg_weather_toggle_select)
            // The selection background may be a ShapeDrawable or a GradientDrawable, and each
            // takes a color through a different call; any other drawable type is used untinted.
            if (mThemeDrawable is ShapeDrawable) {
                if (mThemeColor != -1) {
                    Logger2.debug("$mThemeColor")
                    mThemeDrawable.paint.color = mThemeColor
                }
            } else if (mThemeDrawable is GradientDrawable) {
                if (mThemeColor != -1) mThemeDrawable.setColor(mThemeColor)
            }
            it.setBackground(mThemeDrawable)
            it.setTextColor(Color.WHITE)
            it.setPadding(
                DimenConverter.dpToPx(
                    it.context,
                    15f
                ),

                DimenConverter.dpToPx(
                    it.context,
                    1.5f
                ),

                DimenConverter.dpToPx(
                    it.context,
                    14f
                ),

                DimenConverter.dpToPx(
                    it.context,
                    1.5f
                )
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Views must be bound before initSetting, because it reads them; text_c and text_f are
        // lateinit and would throw if initToggleCelsius ran earlier.
        setContentView(R.layout.dialog_weather_setting_core)

        button_done = findViewById<View>(R.id.button_done) as Button
        layout_title = findViewById(R.id.layout_title)
        layout_time_mother = findViewById<View>(R.id.layout_time_mother) as LinearLayout
        layout_setting = findViewById<View>(R.id.layout_setting) as LinearLayout
        text_time_permission = findViewById(R.id.text_time_permission)
        text_c = findViewById<TextView>(R.id.text_c)
        text_f = findViewById<TextView>(R.id.text_f)

        check_permission = findViewById(R.id.check_permission)

        initSetting()
    }

    var mCheckBoxRes: Int = -1
    /**
     * Read only in initSetting, so a call after onCreate has no visible effect.
     */
    fun setCheckboxRes(checkBoxRes: Int) {
        mCheckBoxRes = checkBoxRes
    }

    fun setThemeColor(themeColor: Int) {
        // Read in initSetting and again in toggleOn on each unit click, so a later call changes
        // only the tint of later selections.
        mThemeColor = themeColor
    }

    companion object {
        /**
         * Prefs keys shared with other readers of the weather delivery and temperature-unit
         * settings.
         */
        val WEATHER_DELIVERY_ARRIVE_TIME = "WEATHER_DELIVERY_ARRIVE_TIME"
        val WEATHER_DELIVERY_INTERVAL_TIME = "WEATHER_DELIVERY_INTERVAL_TIME"
        val WEATHER_DELIVERY_ENABLED = "WEATHER_DELIVERY_ENABLED"
        val WEATHER_USER_SETTING_IS_CELSIUS = "WEATHER_USER_SETTING_IS_CELSIUS"
    }
}
