/*
 * Runs the cover mode of the learning screen. In onCreate it builds a Dagger component that
 * injects the presenter, navigator and container, then stores the container in mContainer. After
 * that it refreshes the navigator on each resume and shows the cover whenever the mode state is
 * set.
 */
package lib.lannovik.learning.cover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import javax.inject.Inject
import lib.lannovik.R
import lib.lannovik.learning.LearningFragment
import unnamed.CoverContainer
import unnamed.CoverModule
import unnamed.CoverNavigator
import unnamed.CoverPresenter
import unnamed.DaggerCoverComponent
import unnamed.LearningLogger
import unnamed.Prefs

open class CoverLearningFragment : LearningFragment(), CoverPresenter.CoverView{

    init {
        // The mode is fixed at construction, before any lifecycle callback runs.
        mMode = Mode.COVER
    }

    @Inject internal lateinit var mCoverPresenter: CoverPresenter
    @Inject internal lateinit var mCoverNavigator: CoverNavigator
    @Inject internal lateinit var mCoverContainer: CoverContainer

    override fun initialize() {
        setComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must finish here, because onResume and setModeState read lateinit fields that
        // would throw if they were never set.
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_learning, container, false)
        mBaseView = view
        // Counts view creations with a default of 0, so the first creation stores 1 and every
        // later inflate adds one more.
        val leared_completed = Prefs.get("KEY_LEAREND_UNTILL", 0)
        Prefs.set("KEY_LEAREND_UNTILL", leared_completed+1)

        return view
    }

    override fun onResume() {
        super.onResume()
        mCoverNavigator.refresh()
    }

    override fun setComponent() {
        DaggerCoverComponent.builder().coverModule(CoverModule(this)).build().inject(this)
        // This assignment must come after inject(this), or the lateinit read throws.
        mContainer = mCoverContainer
    }

    override fun setModeState() {
        super.setModeState()
        LearningLogger.logShowCover()
        mCoverContainer.showCover()
    }
}
