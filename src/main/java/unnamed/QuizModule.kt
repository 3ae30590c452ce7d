package unnamed

import android.content.Context
import lib.lannovik.quiz.QuizFragment

/** What the quiz page is made of, each made for the one page it is given. */
class QuizModule(private val fragment: QuizFragment) {

    fun provideFragment(): QuizFragment = fragment

    fun provideContext(): Context = fragment.requireContext()

    fun provideQuizScreen(context: Context): ProgressListener =
        QuizScreen.create(context).also { it.setFragment(fragment) }

    fun provideQuizBlock(context: Context): QuizBlock = QuizView.create(context)

    fun provideOrderingView(context: Context): BaseOrderingTalkView =
        OrderingTalkView.create(context, null).also { it.attachFragment(fragment) }

    fun provideResultPanel(context: Context): QuizResultPanel = RightPaneScreen.create(context, null)

    fun provideWrongAnswerView(context: Context): BaseWrongAnswerView = WrongAnswerView.create(context, null)

    fun provideResultSheet(context: Context): QuizResultSheet = ViewHolderFragment.create(context, null)

    fun provideLearnLevelButtons(context: Context): LearnLevelButtons =
        LearnLevelPanel2.create(context, fragment).also { it.init(fragment.requireActivity()) }

    fun provideErrorHandler(): ErrorHandler = ErrorHandler().also { it.init(fragment) }
}
