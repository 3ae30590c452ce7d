/*
 * Hosts a swipeable tutorial of TutorialFragment2 pages and records that the user has seen it.
 * onCreate applies the theme before super.onCreate and lets the window appear over the lock
 * screen. initView must run after pager and both buttons are set; it installs PagerAdapter and a
 * page listener that hides the previous button on the first page and the next button on the last.
 * The back key, the close button and doneTutorial each call updateSawTutorialData, and
 * doneTutorial then hands control to Navigator.finishTutorial.
 */
package lib.lannovik.tutorial

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageButton

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import unnamed.Navigator
import unnamed.Prefs
import unnamed.StudyReviewManager
import unnamed.ThemeApplier

/**
 * 튜토리얼 액티비티
 */
open class TutorialActivity2 : FragmentActivity() {

    lateinit var pager: ViewPager
    lateinit var button_prev: ImageButton
    lateinit var button_next: ImageButton

    private fun applyTheme() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        // The navigator's theme id is applied before super.onCreate, ahead of any view creation.
        ThemeApplier.apply(this, Navigator.getNavigator().getThemeId())
        super.onCreate(savedInstanceState)

        // 잠금 화면 위에 표시
        window.addFlags(
            WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
            or WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
        )
    }

    override fun onBackPressed() {
        updateSawTutorialData()
        super.onBackPressed()
    }

    // 툴바 닫기 버튼
    fun onClickButtonClose() {
        finish()
        updateSawTutorialData()
    }

    //다음 튜토리얼 보기 버튼 클릭
    fun onClickButtonNext() {
        moveNext()
    }

    //이전 튜토리얼 보기 버튼 클릭
    fun onClickButtonPre() {
        movePrev()
    }

    fun initView() {
        val sectionsPagerAdapter = PagerAdapter(supportFragmentManager)
        pager.adapter = sectionsPagerAdapter
        pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

            override fun onPageSelected(position: Int) {
                // With 7 pages, position 0 hides prev, position 6 hides next, and positions 1 to 5
                // show both.
                when (position) {
                    0 -> {
                        button_prev.visibility = View.GONE
                        button_next.visibility = View.VISIBLE
                    }
                    TutorialFragment2.NUM_PAGES - 1 -> {
                        button_prev.visibility = View.VISIBLE
                        button_next.visibility = View.GONE
                    }
                    else -> {
                        button_prev.visibility = View.VISIBLE
                        button_next.visibility = View.VISIBLE
                    }
                }//첫 페이지
                //마지막 페이지
                //그외
            }
        })

        // onPageSelected does not fire for the page shown at start, so the first page's prev
        // button is hidden here.
        button_prev.visibility = View.GONE

        applyTheme()
    }

    //다음 페이지
    internal fun moveNext() {
        // Moves one page as if the right arrow key were pressed; the page listener then updates
        // the buttons.
        pager.arrowScroll(View.FOCUS_RIGHT)
    }

    //이전 페이지
    internal fun movePrev() {
        pager.arrowScroll(View.FOCUS_LEFT)
    }

    /**
     * Open so subclasses can change what is recorded; sets the tutorial_complete preference and
     * StudyReviewManager's flag.
     */
    internal open fun updateSawTutorialData() {
        Prefs.set("tutorial_complete", true)
        StudyReviewManager.setFlagJ(true)
    }

    internal open fun doneTutorial() {
        updateSawTutorialData()
        Navigator.finishTutorial()
    }

    inner class PagerAdapter (fm: FragmentManager ) : FragmentStatePagerAdapter(fm) {

        /**
         * Builds a new fragment for each position; FragmentStatePagerAdapter may destroy
         * off-screen pages and recreate them later.
         */
        override fun getItem(position: Int): Fragment {
            return TutorialFragment2.newInstance(position)
        }

        override fun getCount(): Int {
            return TutorialFragment2.NUM_PAGES
        }
    }
}
