package unnamed

import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import kotlin.random.Random

/**
 * The study difficulty and mode, kept by StudyReviewManager in the quiz row of the info table
 * (data3, data4) as the enum names.
 */
object DifficultyManager {

    enum class Difficulty { EASY, NORMAL, HARD, NON }

    enum class StudyMode { NORMAL, SWITCH, RANDOM, NON }

    enum class QuizType { x1CHOICE, x1CHOICE_SWITCH, SPELLING, ORDERING_TALK, ORDERING_PATTERN }

    @JvmStatic
    fun difficulty(): Difficulty = StudyReviewManager.difficulty

    @JvmStatic
    fun setDifficulty(difficulty: Difficulty) {
        StudyReviewManager.setStudyLevel(difficulty)
    }

    @JvmStatic
    fun studyMode(): StudyMode = StudyReviewManager.mode

    @JvmStatic
    fun setStudyMode(mode: StudyMode) {
        StudyReviewManager.setStudyMode(mode)
    }

    private var quizType = QuizType.x1CHOICE

    /** The quiz the study screen shows now (set by [update]). */
    @JvmStatic
    fun quizType(): QuizType = quizType

    /**
     * Picks the quiz for the item on show (CategoryItem2.current): ordering for talk and pattern
     * items; for words the four-choice quiz, switched (meaning first) in SWITCH mode and either of
     * the two at random in RANDOM mode. keepType leaves the quiz as it is (a retry of the item).
     */
    @JvmStatic
    fun update(keepType: Boolean) {
        if (keepType) return
        quizType = when (CategoryItem2.current?.item?.itemKind) {
            Item2.ItemKind.TALK -> QuizType.ORDERING_TALK
            Item2.ItemKind.PATTERN -> QuizType.ORDERING_PATTERN
            else -> when (studyMode()) {
                StudyMode.SWITCH -> QuizType.x1CHOICE_SWITCH
                StudyMode.RANDOM -> if (Random.nextBoolean()) QuizType.x1CHOICE else QuizType.x1CHOICE_SWITCH
                else -> QuizType.x1CHOICE
            }
        }
    }

    /** A right answer moves on: the next item gets its quiz. */
    @JvmStatic
    fun onAnswerCorrect() {
        update(false)
    }

    /** A wrong answer; retry keeps the same quiz for the next try at the item. */
    @JvmStatic
    fun onAnswerWrong(retry: Boolean) {
        update(retry)
    }

    object SettingsHolder {
        @JvmStatic
        fun getDifficulty(): Difficulty = difficulty()
    }
}
