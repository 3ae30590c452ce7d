package unnamed

import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import lib.lannovik.R
import lib.lannovik.setting.SettingActivity2

/**
 * Settings panel "app info": one row with the app's version. Tapping it opens the system page of
 * the app. AppInfoView binds the views and runs refreshData in the background.
 */
open class AppInfoSub {

    private var activity: SettingActivity2? = null

    @JvmField var headerView: TextView? = null

    @JvmField var itemLayout: LinearLayout? = null

    private var versionText = ""

    fun initialize(activity: SettingActivity2) {
        this.activity = activity
    }

    /**
     * Titles the row, styles it, and starts loading the version text.
     */
    open fun setupView() {
        val row = itemLayout ?: return
        val icon = row.findViewById<android.widget.ImageView>(R.id.image_item_setting_icon)
        val title = row.findViewById<TextView>(R.id.text_item_setting_title)
        val summary = row.findViewById<TextView>(R.id.text_item_setting_summary)
        val underline = row.findViewById<View>(R.id.underline)
        icon?.visibility = View.GONE
        title?.text = row.context.applicationInfo.loadLabel(row.context.packageManager)
        headerView?.let { ThemeHelper.styleTextHex(it) }
        if (title != null) ThemeHelper.styleSettingItem(row, title)
        summary?.setTextColor(ThemeHelper.getSettingItemSummaryColor())
        underline?.setBackgroundColor(ThemeHelper.getDividerListColor())
        refreshData()
    }

    /**
     * Reads the version name and code and shows them in the row's summary (on the main thread).
     */
    open fun refreshData() {
        val context = itemLayout?.context ?: return
        versionText = try {
            val info = context.packageManager.getPackageInfo(context.packageName, 0)
            "${info.versionName ?: ""} (${Navigator.getVersionCode()})"
        } catch (e: Exception) {
            ""
        }
        Handler(Looper.getMainLooper()).post {
            itemLayout?.findViewById<TextView>(R.id.text_item_setting_summary)?.text = versionText
        }
    }

    /**
     * Opens the system settings page of this app.
     */
    open fun onItemClick() {
        val act = activity ?: return
        if (act.isFinishing) return
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + act.packageName)
            act.startActivity(intent)
        } catch (e: Exception) {
            Logger2.log("AppInfoSub", "no app details screen: $e")
        }
    }
}
