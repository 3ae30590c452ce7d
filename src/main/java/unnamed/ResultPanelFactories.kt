package unnamed

import android.content.Context
import lib.lannovik.R
import org.androidannotations.api.view.OnViewChangedNotifier

/**
 * The detail blocks of the quiz result panel (RightPaneScreen): each made for the panel and bound
 * to its views, by their ids, once the quiz page's view exists.
 */
object InfoPanelFactory {

    /** The word detail: definition, examples, more information and the other choices. */
    @JvmStatic
    fun create(context: Context, argument: Any?): WordDetailView {
        val view = WordDetailView()
        OnViewChangedNotifier.registerOnViewChangedListener { f ->
            view.container_detail_word = f.internalFindViewById(R.id.container_detail_word)
            view.layout_definition = f.internalFindViewById(R.id.layout_definition)
            view.header_definition = f.internalFindViewById(R.id.header_definition)
            view.text_definition = f.internalFindViewById(R.id.text_definition)
            view.layout_example = f.internalFindViewById(R.id.layout_example)
            view.mWordExamples = ExampleWordStore().also { it.exampleContainer = view.layout_example }
            view.layout_more_info = f.internalFindViewById(R.id.layout_more_info)
            view.layout_others = f.internalFindViewById(R.id.layout_others)
            view.header_others = f.internalFindViewById(R.id.header_others)
            view.text_word_other1 = f.internalFindViewById(R.id.text_word_other1)
            view.text_grammar_other1 = f.internalFindViewById(R.id.text_grammar_other1)
            view.mark_my_answer1 = f.internalFindViewById(R.id.mark_my_answer1)
            view.text_mean_other1 = f.internalFindViewById(R.id.text_mean_other1)
            view.text_word_other2 = f.internalFindViewById(R.id.text_word_other2)
            view.text_grammar_other2 = f.internalFindViewById(R.id.text_grammar_other2)
            view.mark_my_answer2 = f.internalFindViewById(R.id.mark_my_answer2)
            view.text_mean_other2 = f.internalFindViewById(R.id.text_mean_other2)
            view.text_word_other3 = f.internalFindViewById(R.id.text_word_other3)
            view.text_grammar_other3 = f.internalFindViewById(R.id.text_grammar_other3)
            view.mark_my_answer3 = f.internalFindViewById(R.id.mark_my_answer3)
            view.text_mean_other3 = f.internalFindViewById(R.id.text_mean_other3)
        }
        return view
    }
}

object ResultPanelFactory {

    /** The pattern detail: explanation, short form, similar patterns, vocabulary and reminder. */
    @JvmStatic
    fun create(context: Context, argument: Any?): ResultDetailView {
        val view = ResultDetailView()
        OnViewChangedNotifier.registerOnViewChangedListener { f ->
            view.container_detail_pattern = f.internalFindViewById(R.id.container_detail_pattern)
            view.layout_explanation = f.internalFindViewById(R.id.layout_explanation)
            view.text_explanation = f.internalFindViewById(R.id.text_explanation)
            view.layout_short_form = f.internalFindViewById(R.id.layout_short_form)
            view.text_short_form = f.internalFindViewById(R.id.text_short_form)
            view.layout_similar = f.internalFindViewById(R.id.layout_similar)
            view.text_similar = f.internalFindViewById(R.id.text_similar)
            view.layout_vocabulary = f.internalFindViewById(R.id.layout_vocabulary)
            view.text_vocabulary = f.internalFindViewById(R.id.text_vocabulary)
            view.layout_reminder = f.internalFindViewById(R.id.layout_reminder)
            view.text_reminder = f.internalFindViewById(R.id.text_reminder)
            view.button_report_error = f.internalFindViewById(R.id.button_report_error)
            view.header_explanation = f.internalFindViewById(R.id.header_explanation)
            view.header_short_form_pattern = f.internalFindViewById(R.id.header_short_form_pattern)
            view.header_similar_pattern = f.internalFindViewById(R.id.header_similar_pattern)
            view.header_vocabulary_pattern = f.internalFindViewById(R.id.header_vocabulary_pattern)
            view.header_reminder_pattern = f.internalFindViewById(R.id.header_reminder_pattern)
        }
        return view
    }
}

object NavigatorPanelFactory {

    /** The word detail of image categories. */
    @JvmStatic
    fun create(context: Context, argument: Any?): WordImageDetailView {
        val view = WordImageDetailView()
        OnViewChangedNotifier.registerOnViewChangedListener { f ->
            view.containerDetailWordImage = f.internalFindViewById(R.id.container_detail_word_image)
            view.textWordImage = f.internalFindViewById(R.id.text_word_image_detail)
        }
        return view
    }
}
