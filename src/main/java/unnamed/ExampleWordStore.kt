package unnamed

import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2

/**
 * The example sentences of a word item, shown as rows in the example container (layout_example)
 * of a word card or a quiz result. The item's example text holds pairs of lines: a sentence and
 * its translation. exampleContainer must be set (WordCardBean binds it) before the items are
 * shown.
 */
open class ExampleWordStore {

    open lateinit var exampleContainer: LinearLayout

    /** Whether the item's examples have translations, so that hiding the meaning shows a change. */
    open fun shouldHideMean(item: Item2): Boolean {
        return examplePairs(item).any { !TextUtils.isEmpty(it.second) }
    }

    /**
     * Shows the examples in the example mode the user chose (preference key_example_mode):
     * "hide_mean" the sentences only, "hide_example" the translations only, any other mode both.
     */
    open fun showExample(categoryItem: CategoryItem2) {
        when (Prefs.get("key_example_mode", "game")) {
            "hide_mean" -> fillRows(categoryItem.item, true, false)
            "hide_example" -> fillRows(categoryItem.item, false, true)
            else -> fillRows(categoryItem.item, true, true)
        }
    }

    /** Shows every example with its translation (the quiz result's detail). */
    open fun bindItem(categoryItem: CategoryItem2) {
        fillRows(categoryItem.item, true, true)
    }

    /** Pairs of (sentence, translation); the translation is null when the last line has none. */
    fun examplePairs(item: Item2): List<Pair<String, String?>> {
        val example = item.example
        if (TextUtils.isEmpty(example)) return emptyList()
        return example.split("\n").chunked(2).map { Pair(it[0], it.getOrNull(1)) }
    }

    /**
     * Replaces the container's rows (its visibility is the caller's). A sentence is read aloud
     * when tapped; a row with nothing to show is left out.
     */
    fun fillRows(item: Item2, showSentence: Boolean, showTranslation: Boolean) {
        val container = exampleContainer
        container.removeAllViews()
        val context = container.context
        for ((sentence, translation) in examplePairs(item)) {
            if (showSentence && !TextUtils.isEmpty(sentence)) {
                val row = TextView(context)
                // TextFormatter reuses one builder, so each row keeps a copy.
                row.text = SpannableStringBuilder(TextFormatter.format(sentence, false))
                row.textSize = AppSettings.vocabExample.toFloat()
                row.setTextColor(ThemeHelper.getMainContentColors())
                row.setOnClickListener { SpeechPlayer.getInstance().speak(TextConverter.toDisplayText(sentence)) }
                container.addView(row)
            }
            if (showTranslation && !TextUtils.isEmpty(translation)) {
                val row = TextView(context)
                row.text = TextConverter.toDisplayText(translation)
                row.textSize = AppSettings.vocabExample.toFloat()
                row.setTextColor(ThemeHelper.getTextColorStateList())
                container.addView(row)
            }
        }
    }
}
