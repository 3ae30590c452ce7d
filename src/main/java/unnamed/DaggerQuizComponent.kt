package unnamed

import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import lib.lannovik.R
import lib.lannovik.quiz.QuizFragment
import org.androidannotations.api.view.OnViewChangedNotifier

/**
 * Fills the quiz page's collaborator fields from its QuizModule. Plain code in place of a Dagger
 * component: the view parts are made while the page's view notifier is current (the page's
 * onCreate), so each binds its views once the page's view exists, the navigator among them.
 */
class DaggerQuizComponent private constructor(private val module: QuizModule) {

    class Builder {
        private var module: QuizModule? = null

        fun quizModule(module: QuizModule): Builder {
            this.module = module
            return this
        }

        fun build(): DaggerQuizComponent =
            DaggerQuizComponent(checkNotNull(module) { "QuizModule must be set" })
    }

    fun inject(fragment: QuizFragment) {
        val context = module.provideContext()
        val components = PlayerComponents()
        val screen = module.provideQuizScreen(context)
        val quizBlock = module.provideQuizBlock(context)
        quizBlock.orderingView = module.provideOrderingView(context)
        quizBlock.components = components
        val sheet = module.provideResultSheet(context)
        val panel = module.provideResultPanel(context)
        val wrongAnswerView = module.provideWrongAnswerView(context)
        quizBlock.resultPanel = panel
        val learnLevelButtons = module.provideLearnLevelButtons(context)
        val errorHandler = module.provideErrorHandler()
        OnViewChangedNotifier.registerOnViewChangedListener { finder ->
            errorHandler.navigator = finder.internalFindViewById<LinearLayout>(R.id.navigator)
            errorHandler.bubbleTodayCount = finder.internalFindViewById<ConstraintLayout>(R.id.bubble_today_count)
            errorHandler.onlyBubbleLayout = finder.internalFindViewById<ConstraintLayout>(R.id.only_bubble_layout)
            errorHandler.textBubbleTodayCount = finder.internalFindViewById(R.id.text_bubble_today_count)
            errorHandler.textBubbleUntillCount = finder.internalFindViewById(R.id.text_bubble_untill_count)
            errorHandler.fieldMyMemo = finder.internalFindViewById<ConstraintLayout>(R.id.field_my_memo)
            errorHandler.bindViews()
        }
        components.secondaryListener = screen
        components.errorHandler = errorHandler
        components.quizBlock = quizBlock
        screen.setQuizSub(components)

        val resultBlock = ResultBlock(fragment, sheet, panel, wrongAnswerView)
        sheet.setResultBlock(resultBlock)
        panel.attachResultBlock(resultBlock)
        wrongAnswerView.attachResultBlock(resultBlock)
        fragment.mPresenter = QuizPresenter(screen)
        fragment.mQuizBlock = quizBlock
        fragment.mItemContoller = ItemController(screen, learnLevelButtons)
        fragment.mResultBlock3 = resultBlock
    }

    companion object {
        @JvmStatic
        fun builder(): Builder = Builder()
    }
}
