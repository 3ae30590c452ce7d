/*
 * Holds the main view and runs start-up chores: it sets a flag, shows a lock-screen popup chosen
 * by API level, and checks the database once per app version.
 */
package unnamed

import android.os.Build
import lib.lannovik.MainActivity2

class ActivityHelper {

    @JvmField
    var view: MainView? = null

    fun setView(view: MainView) {
        this.view = view
    }

    fun enableLockScreen() {
        StudyReviewManager.setFlagI(true)
    }

    fun showLockScreenPopup() {
        if (Build.VERSION.SDK_INT <= 28) {
            if (Navigator.getConstants().isLockScreenEnabled()) {
                (view as MainActivity2).showUseLockScreenPopupUnderP()
            }
        } else {
            (view as MainActivity2).showUseLockScreenPopupOverQ()
        }
    }

    fun initDatabase() {
        val apkVersion = Navigator.getVersionCode()
        val dbInitVersion: Int = Prefs.get("db_init", 0)

        // The stored value defaults to 0, so a first run or any change of version code triggers
        // the check. After the new code is saved, later starts with the same version skip it.
        if (apkVersion != dbInitVersion) {
            CategoryRepository2.checkDatabase()

            // remember the version the database was initialized for
            Prefs.set("db_init", apkVersion)
        }

    }

    interface MainView
}
