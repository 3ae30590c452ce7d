/*
 * A dialog for picking one of four study modes from radio-style rows. onCreate inflates the layout
 * and binds every view, and onAttachedToWindow then reads the saved mode, preselects it, wires the
 * click listeners and applies theme colours; it relies on onCreate having run first, because
 * unbound lateinit views would throw. Clicking a row only changes the in-memory mode. OK saves
 * that mode as a string key through AppSettings and asks a MainActivity2 host to apply it. Cancel
 * and OK both close the dialog through dismissWithAd under "select_mode", the same key initMode
 * preloads.
 */
package unnamed

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.TextView
import lib.page.core.BaseActivity2
import lib.lannovik.MainActivity2
import lib.lannovik.R

class ModeChangeDialog(activity: BaseActivity2) : BaseDialog(activity) {

    /**
     * Keeps the constructor's activity so initMode can preload the ad and onOkClicked can notify a
     * MainActivity2 host.
     */
    lateinit var activity: BaseActivity2
    lateinit var titleLayout: LinearLayout
    lateinit var contentLayout: LinearLayout
    lateinit var studyLayout: LinearLayout
    lateinit var coverLayout: LinearLayout
    lateinit var quizLayout: LinearLayout
    lateinit var randomLayout: LinearLayout
    lateinit var studyRadio: RadioButton
    lateinit var coverRadio: RadioButton
    lateinit var quizRadio: RadioButton
    lateinit var randomRadio: RadioButton
    lateinit var studyText: TextView
    lateinit var coverText: TextView
    lateinit var quizText: TextView
    lateinit var randomText: TextView
    lateinit var cancelButton: Button
    lateinit var okButton: Button
    lateinit var coverDivider: View
    lateinit var quizDivider: View
    lateinit var randomDivider: View
    lateinit var buttonDivider: View

    /**
     * The current selection. It stays NON until initMode loads the saved key, and it is persisted
     * only when OK is pressed.
     */
    private var mode: Mode = Mode.NON

    init {
        this.activity = activity
    }

    fun onStudyClicked(v: View) {
        setMode(Mode.STUDY)
    }

    fun onCoverClicked(v: View) {
        setMode(Mode.COVER)
    }

    fun onQuizClicked(v: View) {
        setMode(Mode.QUIZ)
    }

    fun onRandomClicked(v: View) {
        setMode(Mode.RAMDOM)
    }

    fun onCancelClicked(v: View) {
        dismissWithAd("select_mode")
    }

    /**
     * Saves the selection, including NON. modeToKey turns NON into a key that parseMode reads back
     * as NON, so the round trip holds.
     */
    fun onOkClicked(v: View) {
        val key = modeToKey(mode)
        AppSettings.setStudyMode(key)
        // Only a MainActivity2 host is told to reapply the mode; any other host gets just the
        // stored setting.
        if (activity is MainActivity2) {
            (activity as MainActivity2).applyStudyMode()
        }
        dismissWithAd("select_mode")
    }

    /**
     * Needs every view bound in onCreate. Each radio gets its own drawable from its own
     * getRadioButtonDrawable call.
     */
    fun applyTheme() {
        titleLayout.setBackgroundColor(ThemeHelper.getNorColor())
        contentLayout.setBackgroundColor(ThemeHelper.getBgColor())

        ThemeHelper.styleItemBg(studyLayout, studyText)
        ThemeHelper.styleItemBg(coverLayout, coverText)
        ThemeHelper.styleItemBg(quizLayout, quizText)
        ThemeHelper.styleItemBg(randomLayout, randomText)

        studyRadio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
        coverRadio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
        quizRadio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())
        randomRadio.setButtonDrawable(ThemeHelper.getRadioButtonDrawable())

        ThemeHelper.styleButton(cancelButton)
        ThemeHelper.styleButton(okButton)
        applyDividerColors()
    }

    /**
     * The three list dividers use the list colour; the divider above the buttons uses the button
     * colour.
     */
    fun applyDividerColors() {
        coverDivider.setBackgroundColor(ThemeHelper.getDividerListColor())
        quizDivider.setBackgroundColor(ThemeHelper.getDividerListColor())
        randomDivider.setBackgroundColor(ThemeHelper.getDividerListColor())
        buttonDivider.setBackgroundColor(ThemeHelper.getDividerButtonColor())
    }

    /**
     * Matches only exact, case-sensitive keys. Any other string falls through to NON; for example,
     * "Quiz" gives NON, not QUIZ.
     */
    fun parseMode(s: String): Mode {
        var mode: Mode = Mode.NON
        if (s.contentEquals("study")) {
            mode = Mode.STUDY
        } else if (s.contentEquals("cover")) {
            mode = Mode.COVER
        } else if (s.contentEquals("quiz")) {
            mode = Mode.QUIZ
        } else if (s.contentEquals("random")) {
            mode = Mode.RAMDOM
        }
        return mode
    }

    /**
     * The inverse of parseMode for the four real modes, so parseMode(modeToKey(m)) == m for every
     * mode.
     */
    fun modeToKey(m: Mode): String {
        if (m == Mode.STUDY) return "study"
        else if (m == Mode.COVER) return "cover"
        else if (m == Mode.QUIZ) return "quiz"
        else if (m == Mode.RAMDOM) return "random"
        return ""
    }

    /**
     * Binds only the divider views. It runs at the end of onCreate, after setContentView, so the
     * ids resolve.
     */
    fun findViews() {
        coverDivider = findViewById(R.id.divider_cover)
        quizDivider = findViewById(R.id.divider_quiz)
        randomDivider = findViewById(R.id.divider_random)
        buttonDivider = findViewById(R.id.divider_button)
    }

    /**
     * Loads the saved mode into the radios. It also preloads the ad under the key that cancel and
     * OK later dismiss with.
     */
    fun initMode() {
        setMode(parseMode(AppSettings.getStudyMode()))
        activity.preloadAd("select_mode")
    }

    /**
     * Clears all four radios before checking one, so at most one is ever checked; NON leaves all
     * four unchecked.
     */
    fun setMode(m: Mode) {
        mode = m
        studyRadio.isChecked = false
        coverRadio.isChecked = false
        quizRadio.isChecked = false
        randomRadio.isChecked = false
        if (m == Mode.STUDY) {
            studyRadio.isChecked = true
        } else if (m == Mode.COVER) {
            coverRadio.isChecked = true
        } else if (m == Mode.QUIZ) {
            quizRadio.isChecked = true
        } else if (m == Mode.RAMDOM) {
            randomRadio.isChecked = true
        }
    }

    /**
     * Order matters: initMode sets the radios, then the listeners are attached, and the theme is
     * applied last.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initMode()
        bindListeners()
        applyTheme()
    }

    /**
     * setContentView must come before any findViewById, or the lookups find nothing.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_mode_change)

        titleLayout = findViewById(R.id.layout_title)
        contentLayout = findViewById(R.id.layout_content)
        studyLayout = findViewById(R.id.layout_study)
        coverLayout = findViewById(R.id.layout_cover)
        quizLayout = findViewById(R.id.layout_quiz)
        randomLayout = findViewById(R.id.layout_random)
        studyRadio = findViewById(R.id.radio_study)
        coverRadio = findViewById(R.id.radio_cover)
        quizRadio = findViewById(R.id.radio_quiz)
        randomRadio = findViewById(R.id.radio_random)
        studyText = findViewById(R.id.text_study)
        coverText = findViewById(R.id.text_cover)
        quizText = findViewById(R.id.text_quiz)
        randomText = findViewById(R.id.text_random)
        cancelButton = findViewById(R.id.button_cancel)
        okButton = findViewById(R.id.button_ok)

        findViews()
    }

    /**
     * Listeners go on the row layouts, so tapping anywhere on a row selects that mode.
     */
    fun bindListeners() {
        studyLayout.setOnClickListener { v: View ->
            onStudyClicked(
                v
            )
        }
        coverLayout.setOnClickListener { v: View ->
            onCoverClicked(
                v
            )
        }
        quizLayout.setOnClickListener { v: View ->
            onQuizClicked(
                v
            )
        }
        randomLayout.setOnClickListener { v: View ->
            onRandomClicked(
                v
            )
        }
        cancelButton.setOnClickListener { v: View ->
            onCancelClicked(
                v
            )
        }
        okButton.setOnClickListener { v: View ->
            onOkClicked(
                v
            )
        }
    }

    /**
     * RAMDOM is stored and parsed under the key "random".
     */
    enum class Mode {
        STUDY, COVER, QUIZ, RAMDOM, NON
    }
}
