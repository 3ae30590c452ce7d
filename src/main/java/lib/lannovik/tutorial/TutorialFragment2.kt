/*
 * Shows one tutorial page: an image chosen by page index, plus start, skip and end controls.
 * newInstance stores the position in the fragment arguments. onCreate reads it back into a
 * PageViewModel, falling back to 1 when there are no arguments. initView observes the model's
 * index to pick the image and the controls to show. Button handlers forward to TutorialActivity2
 * to move to the next page or finish the tutorial, and do nothing under any other host activity.
 */
package lib.lannovik.tutorial

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import lib.lannovik.R

/**
 * 튜토리얼 페이지 프래그먼트
 */
open class TutorialFragment2 : Fragment() {

    private lateinit var mPageViewModel: PageViewModel
    lateinit var image_tutorial: ImageView
    lateinit var button_start: LinearLayout
    lateinit var button_skip: Button
    lateinit var button_end: LinearLayout

    private fun applyTheme() {}

    private fun initialize() {
        val factory = ViewModelProvider(this)
        mPageViewModel = factory.get(PageViewModel::class.java)

        // Page 1 is used when the fragment was created without arguments rather than through
        // newInstance.
        var indext = 1
        val arg = arguments
        if (arg != null) {
            indext = arg.getInt(ARG_SECTION_NUMBER)
        }

        mPageViewModel.setIndex(indext)
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "section_number"

        /**
         * Page count shared with TutorialActivity2's adapter and its last-page check; initView has
         * drawables only for indexes 0 to 6.
         */
        const val NUM_PAGES = 7


        @JvmStatic
        fun newInstance(position : Int): TutorialFragment2_ {
            val fragment = TutorialFragment2_()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initialize runs here so the view model already holds the index when initView starts
        // observing it.
        initialize()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_tutorial2, container, false)

        return root
    }

    fun initView() {
        // Each index value received sets both the image and the visible controls, so the page
        // follows the view model rather than reading the arguments again.
        mPageViewModel.mIndex?.observe(this, Observer<Int>{ index : Int? ->

            val resId : Int =
                when (index) {
                    0 -> {
                        button_start.visibility = View.VISIBLE
                        button_skip.visibility = View.VISIBLE
                        button_end.visibility = View.GONE

                        R.drawable.word_bit_tutorial_01
                    }
                    1 -> {
                        setInvisibleButtons()
                        R.drawable.word_bit_tutorial_02
                    }
                    2 -> {
                        setInvisibleButtons()
                        R.drawable.word_bit_tutorial_03
                    }
                    3 -> {
                        setInvisibleButtons()
                        R.drawable.word_bit_tutorial_04
                    }
                    4 -> {
                        setInvisibleButtons()
                        R.drawable.word_bit_tutorial_05
                    }
                    5 -> {
                        setInvisibleButtons()
                        R.drawable.word_bit_tutorial_06
                    }
                    6 -> {
                        button_start.visibility = View.GONE
                        button_skip.visibility = View.GONE
                        button_end.visibility = View.VISIBLE

                        R.drawable.word_bit_tutorial_07
                    }
                    else -> R.drawable.word_bit_tutorial_01
                }//처음
            image_tutorial.setImageResource(resId)
        })
        applyTheme()
    }

    /**
     * Used by the middle pages, which leave navigation to the activity's arrows and to swiping.
     */
    private fun setInvisibleButtons() {
        button_start.visibility = View.GONE
        button_skip.visibility = View.GONE
        button_end.visibility = View.GONE
    }

    //시작
    fun onClickButtonStart() {
        // activity is null once the fragment is detached, so the type check fails and the click is
        // ignored.
        val activity = activity
        if (activity is TutorialActivity2) {
            (activity as TutorialActivity2).moveNext()
        }
    }

    //건너뛰기
    fun onClickButtonSkip() {
        // Skip finishes the tutorial through doneTutorial, which records it as seen before
        // Navigator takes over.
        val activity = activity
        if (activity is TutorialActivity2) {
            (activity as TutorialActivity2).doneTutorial()
        }
    }

    //완료
    fun onClickButtonEnd() {
        // End goes through the same doneTutorial path as skip, so both record the tutorial as
        // completed.
        val activity = activity
        if (activity is TutorialActivity2) {
            (activity as TutorialActivity2).doneTutorial()
        }
    }
}
