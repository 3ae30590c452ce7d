package unnamed

import android.content.Context
import android.util.TypedValue
import android.view.View

/** Sizes in dp as pixels, and the small view effects that go with them. */
object DimenConverter {
    @JvmStatic
    fun dpToPx(dp: Int): Int = dpToPx(AppContext.getContext(), dp.toFloat())

    @JvmStatic
    fun dpToPx(context: Context, dp: Float): Int =
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.resources.displayMetrics).toInt()

    /** A tap's feedback: the view shrinks a little and springs back. */
    @JvmStatic
    fun playClickEffect(view: View) {
        view.animate().scaleX(0.9f).scaleY(0.9f).setDuration(80).withEndAction {
            view.animate().scaleX(1f).scaleY(1f).setDuration(80).start()
        }.start()
    }

    /** Fades the view out, then takes it out of the layout (GONE) with its alpha restored. */
    @JvmStatic
    fun hide(view: View) {
        view.animate().alpha(0f).setDuration(200).withEndAction {
            view.visibility = View.GONE
            view.alpha = 1f
        }.start()
    }

    /**
     * The word's marked form that the pronunciation settings show at once (setting "always"):
     * furigana, the word sign, or stress marks and syllables, in that order; null when none is on
     * or the item has no such form, so the caller shows the plain word.
     */
    @JvmStatic
    fun getTagsOverride(item: lib.lannovik.data.Item2): String? = getTagsWithFlag(item, false)

    /**
     * As getTagsOverride; pressed is true when the user tapped the word, so forms whose setting is
     * "only_press" show as well. "never" never shows.
     */
    @JvmStatic
    fun getTagsWithFlag(item: lib.lannovik.data.Item2, pressed: Boolean): String? {
        val shows = { mode: String? -> mode == "always" || (pressed && mode == "only_press") }
        if (!item.furigana.isNullOrEmpty() && shows(AppSettings.getFurigana())) return item.furigana
        if (!item.wordSign.isNullOrEmpty() && shows(AppSettings.getWordSign())) return item.wordSign
        if (shows(AppSettings.getStressMarkNSyllable())) {
            if (!item.syllablesStressMark.isNullOrEmpty()) return item.syllablesStressMark
            if (!item.stressMark.isNullOrEmpty()) return item.stressMark
        }
        return null
    }

    /**
     * A word's meaning for display: tags removed, one space after each comma and single spaces
     * between words, line by line; null gives "".
     */
    @JvmStatic
    fun formatMeaning(meaning: String?): String {
        if (meaning == null) return ""
        return meaning.split("\n").joinToString("\n") { line ->
            TextConverter.toDisplayText(line).replace(Regex("\\s*,\\s*"), ", ").replace(Regex("[ \\t]+"), " ").trim()
        }
    }

    /** Shows the view after the delay in milliseconds. */
    @JvmStatic
    fun showDelayed(view: View, delayMs: Long) {
        view.postDelayed({ view.visibility = View.VISIBLE }, delayMs)
    }

    /** Takes the view out of the layout (GONE) after the delay in milliseconds. */
    @JvmStatic
    fun hideDelayed(view: View, delayMs: Long) {
        view.postDelayed({ view.visibility = View.GONE }, delayMs)
    }

    /** Fades the view in and shows it. */
    @JvmStatic
    fun fadeIn(view: View) {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(200).start()
    }

    /** Fades the view out, then takes it out of the layout (see hide). */
    @JvmStatic
    fun fadeOut(view: View) = hide(view)
}
