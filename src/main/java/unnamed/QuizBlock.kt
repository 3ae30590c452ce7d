package unnamed

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

/**
 * The quiz on show in the quiz page (R.id.bg_quiz), of the type DifficultyManager picked for the
 * item: four choices of meaning for the word (x1CHOICE) or of word for the meaning
 * (x1CHOICE_SWITCH), taken from the item's category; or the example sentence of a talk or pattern
 * item to put back together from its word chips (ORDERING_TALK, ORDERING_PATTERN). It keeps the
 * user's answer (userWord), the right one (expectedWord) and the other items offered as choices
 * (quizItems) for the navigator's submit.
 */
open class QuizBlock {

    lateinit var quizLayout: LinearLayout

    /** The ordering quiz of the page; set with the page's collaborators. */
    lateinit var orderingView: BaseOrderingTalkView

    /** The page's collaborators; the quiz bar leaves the bus with the page. */
    lateinit var components: PlayerComponents

    /** The result panel, whose details open with the expanded result. */
    lateinit var resultPanel: QuizResultPanel

    /** The choice picked, or the sentence the word chips build. */
    val userWord: String?
        get() = if (ordering) orderingView.getUserAnswer() else chosenWord
    var expectedWord: String? = null
    var quizItems: MutableList<CategoryItem2> = ArrayList()

    /** Whether each question is read aloud (the quiz bar's sound button). */
    var soundOn = false

    private var item: CategoryItem2? = null
    private var ordering = false
    private var chosenWord: String? = null
    private var choiceViews: List<TextView> = emptyList()

    fun interface Target {
        fun destroy()
    }

    fun interface CloseHandler {
        fun onClose()
    }

    /** Runs once the page's views are bound. */
    open fun onViewsBound() {
    }

    open fun showQuiz(item: CategoryItem2) {
        this.item = item
        chosenWord = null
        quizItems = ArrayList()
        val type = DifficultyManager.quizType()
        ordering = type == DifficultyManager.QuizType.ORDERING_TALK || type == DifficultyManager.QuizType.ORDERING_PATTERN
        when (type) {
            DifficultyManager.QuizType.ORDERING_TALK, DifficultyManager.QuizType.ORDERING_PATTERN -> {
                quizLayout.findViewById<View>(R.id.layout_quiz_type_ordering_talk).visibility = View.VISIBLE
                orderingView.loadCategory(item)
                expectedWord = orderingView.getAnswer()
            }
            else -> showChoices(item, type == DifficultyManager.QuizType.x1CHOICE_SWITCH)
        }
        if (soundOn && item.item.itemKind == Item2.ItemKind.WORD) {
            SpeechPlayer.getInstance().speak(item.item.displayWord)
        }
    }

    /**
     * The item and up to three others of its category in random order; the question is the word
     * (switched: its meaning) and the choices the others' meanings (switched: words).
     */
    private fun showChoices(item: CategoryItem2, switched: Boolean) {
        val others = CategoryRepository2.listItemsExcept(item, item.categoryId).shuffled().take(3)
        quizItems.addAll(others)
        val choices = (others + item).shuffled()
        val typeLayout: View = quizLayout.findViewById(
            if (switched) R.id.layout_quiz_type_4x1_switch else R.id.layout_quiz_type_4x1)
        typeLayout.findViewById<TextView>(R.id.text_quiz_question).text =
            if (switched) meaningOf(item) else item.item.displayWord
        expectedWord = if (switched) item.item.displayWord else meaningOf(item)
        val buttons = listOf(R.id.button_quiz_choice_1, R.id.button_quiz_choice_2,
            R.id.button_quiz_choice_3, R.id.button_quiz_choice_4).map { typeLayout.findViewById<TextView>(it) }
        buttons.forEachIndexed { index, button ->
            val choice = choices.getOrNull(index)
            button.visibility = if (choice == null) View.GONE else View.VISIBLE
            button.isSelected = false
            button.isActivated = false
            button.isEnabled = true
            if (choice != null) {
                val text = if (switched) choice.item.displayWord else meaningOf(choice)
                button.text = text
                button.setOnClickListener { chooseAnswer(button, text) }
            }
        }
        choiceViews = buttons
    }

    private fun meaningOf(item: CategoryItem2): String = item.item.meaningFirstLine

    /** A choice is the user's answer until another is picked; the navigator submits it. */
    private fun chooseAnswer(view: TextView, text: String) {
        for (choice in choiceViews) choice.isSelected = choice === view
        chosenWord = text
    }

    /** Asks the item on show afresh (after its result). */
    open fun refresh() {
        item?.let { showQuiz(it) }
    }

    /** Turns the choices and word chips on or off while the result moves. */
    open fun setTouchable(touchable: Boolean) {
        for (choice in choiceViews) choice.isEnabled = touchable
        for (chip in orderingView.optionViews) chip.isEnabled = touchable && !orderingView.filledViews.contains(chip)
    }

    /** Marks the chosen answer as wrong while the wrong result shows. */
    open fun setWrongState(wrong: Boolean) {
        for (choice in choiceViews) choice.isActivated = wrong && choice.isSelected
    }

    /** The question dims behind the expanded result, whose panel shows its details. */
    open fun setExpanded(expanded: Boolean) {
        quizLayout.alpha = if (expanded) 0.3f else 1f
        resultPanel.applyLayoutMode(expanded)
    }

    /** The result is on show: the question is no longer read. */
    open fun onResultShown() {
        SpeechPlayer.getInstance().stop()
    }

    /** Clears the user's answer. */
    open fun clear() {
        chosenWord = null
        for (choice in choiceViews) choice.isSelected = false
    }

    open fun setTouchEnabled(enabled: Boolean) {
        setTouchable(enabled)
    }

    /** The main screen's drawer does not open by a swipe while the result is dragged. */
    open fun setSwipeEnabled(enabled: Boolean) {
        val drawer = quizLayout.rootView.findViewById<DrawerLayout>(R.id.drawer_main) ?: return
        drawer.setDrawerLockMode(if (enabled) DrawerLayout.LOCK_MODE_UNLOCKED else DrawerLayout.LOCK_MODE_LOCKED_CLOSED)
    }

    open fun setQuizUiVisible(visible: Boolean) {
        quizLayout.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /** What the page's teardown stops: the question being read and the quiz bar's events. */
    open fun destroyTarget(): Target = Target {
        SpeechPlayer.getInstance().stop()
        components.secondaryListener?.unregisterEventBus()
    }

    /** Closing the app from the result ends the learned run as the unlock slider does. */
    open fun closeHandler(): CloseHandler = CloseHandler {
        Prefs.remove("KEY_LEAREND_UNTILL")
        ThemeHelper.resetTheme()
    }
}
