package unnamed

object MeaningFormatter {

    private val COMMA = Regex("\\s*,\\s*")

    private val SPACES = Regex("[ \\t]+")

    /**
     * A word's meaning for display: tags removed, one space after each comma and single spaces
     * between words, line by line; null gives "".
     */
    @JvmStatic
    fun formatWordSpacing(meaning: String?): String {
        if (meaning == null) return ""
        return meaning.split("\n").joinToString("\n") { line ->
            TextConverter.toDisplayText(line).replace(COMMA, ", ").replace(SPACES, " ").trim()
        }
    }
}
