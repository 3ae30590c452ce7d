package lib.lannovik

import android.os.Bundle
import android.widget.ImageButton
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import lib.lannovik.learning.LearningFragment
import lib.lannovik.learning.LearningFragment_
import lib.lannovik.learning.cover.CoverLearningFragment_
import lib.lannovik.popup.DialogLockScreenPermission
import lib.lannovik.quiz.QuizFragment_
import lib.lannovik.search.SearchDrawerFragment
import lib.lannovik.search.SearchDrawerFragment_
import unnamed.ActivityHelper
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AppSettings
import unnamed.GameStartEvent
import unnamed.Navigator
import unnamed.PermissionHelper
import unnamed.ThemeHelper

/**
 * The main learning screen. It hosts one study page in R.id.container_learning, picked by the
 * stored study mode ("study", "cover", "quiz", "random"; see ModeChangeDialog): LearningFragment_
 * for study, CoverLearningFragment_ for cover, QuizFragment_ for quiz, and one of the three at
 * random each time the page is put for "random". The search drawer (SearchDrawerFragment_) sits at
 * the end edge of R.id.drawer_main and opens from the search button. Shown over the lock screen
 * (ScreenReceiver's full-screen intent), so it is a LockScreenActivity2; the launched class is
 * MainActivity2_.
 */
open class MainActivity2 : LockScreenActivity2(), ActivityHelper.MainView {

    private val mHelper = ActivityHelper()
    private var mDrawerLayout: DrawerLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main2)
        mDrawerLayout = findViewById(R.id.drawer_main)

        mHelper.setView(this)
        // Once per APK version the content database is prepared before the first page loads it.
        mHelper.initDatabase()
        applyStudyMode()
        findViewById<ImageButton>(R.id.button_search).apply {
            setImageResource(ThemeHelper.getSearchIcon())
            setOnClickListener { Navigator.setDrawerOpen(true) }
        }
        if (supportFragmentManager.findFragmentById(R.id.container_search_drawer) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container_search_drawer, SearchDrawerFragment_.builder().build())
                .commitNow()
        }
        mHelper.showLockScreenPopup()
    }

    /**
     * Puts the page of the stored study mode in the learning container, replacing the page on
     * show unless it is already of that mode; ModeChangeDialog calls it after the user picked
     * another mode, the quiz result before it moves the page on. The replacement is committed
     * after the caller's turn, so a move made in it reaches the new page as its current item.
     */
    fun applyStudyMode() {
        val mode = AppSettings.getStudyMode().let { if (it == "random") listOf("study", "cover", "quiz").random() else it }
        val page: Fragment = when (mode) {
            "cover" -> CoverLearningFragment_.builder().build()
            "quiz" -> createQuizPage()
            else -> LearningFragment_.builder().build()
        }
        if (supportFragmentManager.findFragmentById(R.id.container_learning)?.javaClass == page.javaClass) return
        supportFragmentManager.beginTransaction()
            .replace(R.id.container_learning, page, TAG_LEARNING_PAGE)
            .commit()
    }

    /** The quiz page to host when the study mode is "quiz". */
    protected open fun createQuizPage(): Fragment = QuizFragment_.builder().build()

    /** The study page on show, or null when the quiz page (or none) is on show. */
    fun getLearningPage(): LearningFragment? =
        supportFragmentManager.findFragmentById(R.id.container_learning) as? LearningFragment

    /**
     * Tells the user that the interval review is due; the review itself starts on the next move
     * (CategoryPagerPresenter marks it pending).
     */
    fun showIntervalReview() {
        Toast.makeText(this, R.string.txt_review_interval, Toast.LENGTH_SHORT).show()
    }

    /** Folds the floating memo menu of the study page when the page moves to another item. */
    fun clearFloatButtons() {
        getLearningPage()?.let { it.mContainer.hideFabMenu() }
    }

    /**
     * Up to Android P the lock screen needs no overlay permission: only the vendor lock-screen
     * permission (Xiaomi, Huawei) is asked for.
     */
    fun showUseLockScreenPopupUnderP() {
        val status = PermissionHelper.getPermissionStatus(this)
        if (status == PermissionHelper.PermissionStatus.STATUS_XIAOMI_OS
            || status == PermissionHelper.PermissionStatus.STATUS_HUAWEI_OS) {
            showLockScreenPermission(status)
        }
    }

    /**
     * From Android Q on the lock screen also needs the overlay permission: any missing step after
     * the tutorial (which asks for them itself) opens the permission dialog.
     */
    fun showUseLockScreenPopupOverQ() {
        val status = PermissionHelper.getPermissionStatus(this)
        if (status != PermissionHelper.PermissionStatus.STATUS_TUTORIAL
            && status != PermissionHelper.PermissionStatus.STATUS_COMPLETE) {
            showLockScreenPermission(status)
        }
    }

    private fun showLockScreenPermission(status: PermissionHelper.PermissionStatus) {
        if (supportFragmentManager.findFragmentByTag(TAG_LOCK_SCREEN_PERMISSION) == null) {
            DialogLockScreenPermission.newInstance(status.ordinal)
                .show(supportFragmentManager, TAG_LOCK_SCREEN_PERMISSION)
        }
    }

    /**
     * Opens or closes the search drawer at the end edge; it opens on a fresh search (empty input,
     * word tab, history).
     */
    fun setDrawerOpen(open: Boolean) {
        val drawer = mDrawerLayout ?: return
        if (open) {
            (supportFragmentManager.findFragmentById(R.id.container_search_drawer) as? SearchDrawerFragment)
                ?.initSearchDrawer()
            drawer.openDrawer(GravityCompat.END)
        } else {
            drawer.closeDrawer(GravityCompat.END)
        }
    }

    fun isDrawerOpen(): Boolean = mDrawerLayout?.isDrawerOpen(GravityCompat.END) == true

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (isDrawerOpen()) {
            setDrawerOpen(false)
            return
        }
        @Suppress("DEPRECATION")
        super.onBackPressed()
    }

    /** The study page's preview game button. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGameStart(event: GameStartEvent) {
        if (event.isStart) Navigator.openPreviewMatchGame(this, "from_icon")
    }

    companion object {
        const val TAG_LEARNING_PAGE = "learning_page"
        const val TAG_LOCK_SCREEN_PERMISSION = "DialogLockScreenPermission"
    }
}
