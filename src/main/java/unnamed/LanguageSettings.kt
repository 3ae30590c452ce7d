package unnamed

/**
 * Which language this app teaches, read from the flavour part of the package name: its first two
 * letters are the language learned ("enhe": English), the next two the learner's language.
 * The checks below all ask about the language learned (conjugation tables, text direction,
 * error-report reasons).
 */
object LanguageSettings {

    /** The language learned, as a two-letter code ("en" for net.lannovik.enhe). */
    fun getLearnedLanguage(): String = Navigator.getConstants().packageString.take(2)

    fun isArabic(): Boolean = getLearnedLanguage() == "ar"

    fun isGerman(): Boolean = getLearnedLanguage() == "de"

    fun isSpanish(): Boolean = getLearnedLanguage() == "es"

    fun isFrench(): Boolean = getLearnedLanguage() == "fr"

    fun isItalian(): Boolean = getLearnedLanguage() == "it"

    fun isHebrew(): Boolean = getLearnedLanguage() == "he"

    /**
     * A learned language written right to left other than Hebrew (Arabic, Persian, Urdu): such
     * text is shown right to left and its verbs are looked up by their stored conjugation verb.
     */
    fun isForeign(): Boolean = getLearnedLanguage() in setOf("ar", "fa", "ur")

    fun isLanguageKorean(): Boolean = getLearnedLanguage() == "ko"

    fun isLanguageJapanese(): Boolean = getLearnedLanguage() == "ja"
}
