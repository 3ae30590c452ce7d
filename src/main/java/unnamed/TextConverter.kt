package unnamed

import android.text.SpannableStringBuilder

/**
 * Turns the tagged text of word items ("<b>word</b>", "<fg:#FF0000>...") into text for display
 * and for comparing answers.
 */
object TextConverter {

    private val TAGS = Regex("<[^>]+>")

    private val SPACES = Regex("\\s+")

    private val PUNCTUATION = Regex("[^\\p{L}\\p{N}\\s']")

    /**
     * The text without its tags; null gives "".
     */
    fun toDisplayText(text: String?): String {
        return text?.replace(TAGS, "")?.trim() ?: ""
    }

    /**
     * Display text with each run of white space made one space.
     */
    fun cleanText(text: String?): String {
        return toDisplayText(text).replace(SPACES, " ")
    }

    /**
     * The form two answers are compared in: clean text without punctuation, in lower case.
     */
    fun normalize(text: String?): String {
        return cleanText(text).replace(PUNCTUATION, "").replace(SPACES, " ").lowercase()
    }

    /**
     * The word with its tags applied as spans (bold when asked). TextFormatter reuses its builder,
     * so a copy is returned.
     */
    fun getHighlightText(text: String, bold: Boolean): CharSequence {
        return SpannableStringBuilder(TextFormatter.format(text, bold))
    }
}
