package unnamed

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

    object SettingsHolder {
        @JvmStatic
        fun getDifficulty(): Difficulty = difficulty()
    }
}
