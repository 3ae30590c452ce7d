package unnamed

import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.setting.SettingActivity2
import lib.lannovik.setting.general.ThemeItemAdapter

/**
 * Colour theme picker of the settings (row item_theme). OK stores the chosen theme key
 * (AppSettings.setThemeType, which ThemeHelper reads) and draws the settings screen again in it.
 */
class OptionDialog(private val activity: SettingActivity2) : SettingListDialog(activity, R.string.title_theme) {

    private lateinit var adapter: ThemeItemAdapter

    override fun createAdapter(): RecyclerView.Adapter<*> {
        adapter = ThemeItemAdapter(context)
        adapter.refreshData()
        return adapter
    }

    override fun onOk() {
        val key = adapter.getSelectedKey()
        if (key.isNullOrEmpty() || key == AppSettings.getThemeType()) return
        AppSettings.setThemeType(key)
        // "random" draws a new theme on the next lookup; a fixed theme is read from the setting.
        ThemeHelper.resetTheme()
        activity.recreate()
    }
}
