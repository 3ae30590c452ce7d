/*
 * Runs a fill-in-the-blanks ordering quiz. A sentence is split into words, or into single letters
 * when it has no inner space; some positions are hidden, and one button is shown per hidden item.
 * Loading resets all state, picks hidden positions by difficulty and builds the buttons; each tap
 * fills the next blank, while undo and the hint rewind fills. mAnswerMap holds what each position
 * shows, and mAnswerOrder with selectedExampleViews records fills in tap order. After every
 * change, the rebuilt answer text and whether it is complete go to the listener.
 */
package lib.lannovik.delivery.others

import android.content.Context
import android.os.Build
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.JustifyContent
import lib.lannovik.R
import unnamed.ConfirmDialogHelper
import unnamed.DifficultyManager
import unnamed.DimenConverter
import unnamed.FontHelper
import unnamed.IndexPicker
import unnamed.Logger2
import unnamed.OrderingQuizBase
import unnamed.ExampleQuizType

class DeliveryOrderingView : LinearLayout {

    companion object {
        /**
         * Blank placeholder in word mode; any position holding it counts as unfilled.
         */
        const val blankMarker = "___"

        /**
         * Blank placeholder in letter mode, where no spaces are put between items.
         */
        const val spacedBlankMarker = " _ "
    }

    /**
     * Chooses in load whether the sentence or its meaning is split; other types leave the view
     * empty.
     */
    var type = ExampleQuizType.TYPE_NORMAL

    /**
     * Number of items after splitting; every position loop runs from 0 until this.
     */
    var mSplitCount = 0

    var mOriginalList = mutableListOf<String>()

    var exampleViews = mutableSetOf<TextView>()

    var selectedExampleViews: MutableList<View> = mutableListOf()

    var mOpenIndexList = mutableListOf<Int>()

    /**
     * Maps each position to what it shows: the original item for shown positions, and a marker or
     * the tapped item for hidden ones.
     */
    var mAnswerMap = hashMapOf<Int, String>()

    /**
     * Positions filled by taps, oldest first; kept index-aligned with selectedExampleViews, so
     * both are appended and removed together.
     */
    var mAnswerOrder = arrayListOf<Int>()

    /**
     * Overwritten by splitWords on every load, so setSpellingQuiz only holds until the next load.
     */
    private var spellingQuiz = false

    /**
     * Only changes the blank colour; loadWithType sets it to true.
     */
    var exampleQuiz: Boolean = false

    var listener: ((SpannableStringBuilder, Boolean) -> Unit)? = null

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    fun setSpellingQuiz(spellingQuiz: Boolean) {
        this.spellingQuiz = spellingQuiz
    }

    // The number of blanks depends on the difficulty setting
    private fun setOpenBlank(length: Int) {
        // Count asked of IndexPicker: EASY always asks 1. With at least two items, NORMAL asks
        // half the length rounded down, or 2 when the length is 3 or less, and other difficulties
        // ask the length capped at 9. A single item asks 1. For example, 7 words on NORMAL ask 3,
        // and 12 words otherwise ask 9.
        try {
            val picker = IndexPicker(length)
            val difficulty = DifficultyManager.SettingsHolder.getDifficulty()
            when (difficulty) {
                DifficultyManager.Difficulty.EASY -> {
                    mOpenIndexList = picker.pick(1).toMutableList()
                }
                else -> {
                    if (mSplitCount >= 2) {
                        if (difficulty == DifficultyManager.Difficulty.NORMAL) {
                            mOpenIndexList = picker.pick(if (length > 3) length / 2 else 2).toMutableList()
                        } else {
                            mOpenIndexList = picker.pick(if (length > 9) 9 else length).toMutableList()
                        }
                    } else {
                        mOpenIndexList = picker.pick(1).toMutableList()
                    }
                }
            }
            // Shown positions copy the original item and hidden ones get the current mode's
            // marker, which relies on splitWords having set the mode already.
            for (i in 0 until mSplitCount) {
                if (!mOpenIndexList.contains(i)) {
                    mAnswerMap[i] = mOriginalList[i]
                } else {
                    mAnswerMap[i] = if (spellingQuiz) spacedBlankMarker else blankMarker
                }
            }
        } catch (e: Exception) {
            // Any exception is only printed, so the map can be left partly built.
            e.printStackTrace()
        }
    }

    /**
     * Every word button sends its tap here, with the button and its text.
     */
    val onQuizItemClick: OrderingQuizBase.WordClickListener? = OrderingQuizBase.WordClickListener { view, selectedWord ->
        fillBlank(view, selectedWord)
    }

    private fun fillBlank(view: View, word: String) {
        // The scan starts at the most recently filled position, or at 0, and fills the first
        // marker found from there, so taps fill blanks left to right; if no marker is found, the
        // tap changes nothing.
        val last = if (mAnswerOrder.size > 0) mAnswerOrder[mAnswerOrder.size - 1] else 0
        loop@ for (i in last until mSplitCount) {
            if (TextUtils.equals(mAnswerMap[i], if (spellingQuiz) spacedBlankMarker else blankMarker)) {
                mAnswerMap[i] = word
                mAnswerOrder.add(i)
                // Recording the button lets refreshViewState disable it until it is undone.
                selectedExampleViews.add(view)
                updateAnswerText()
                refreshViewState()
                break@loop
            }
        }
    }

    /**
     * Among enabled buttons with matching text, the last one met in iteration wins; with none,
     * nothing is filled.
     */
    private fun fillBlankByText(text: String) {
        var selectedView: TextView? = null
        exampleViews.forEach {
            if (TextUtils.equals(it.text.toString(), text)) {
                if (it.isEnabled) {
                    selectedView = it
                }
            }
        }
        selectedView?.let {
            fillBlank(it, text)
        }
    }

    // 정답과 다른 첫번째 인덱스
    fun removeWrongAnswers(view: View) {
        // wrongIndex stays 0 when every position is correct; hasEmptyBlank is then false and no
        // hint is applied.
        var wrongIndex = 0
        for (i in 0 until mSplitCount) {
            // A blank also differs from the original, so the first unfilled hidden position
            // triggers this too. Every fill at this position or later is cleared, walking
            // backwards so removeAt does not shift entries not yet visited.
            if (!TextUtils.equals(mOriginalList[i], mAnswerMap[i])) {
                for (j in mAnswerOrder.size - 1 downTo 0) {
                    val idx = mAnswerOrder[j]
                    if (idx >= i) {
                        mAnswerMap[idx] = if (spellingQuiz) spacedBlankMarker else blankMarker
                        mAnswerOrder.removeAt(j)
                        selectedExampleViews.removeAt(j)
                    }
                }
            }
            // After clearing, a hidden position at i always holds a marker, so the loop stops at
            // the first wrong or empty slot. Example: A B C D with positions 1 and 3 hidden,
            // holding D and B, clears both, stops at 1, then hints B into position 1.
            if (TextUtils.equals(mAnswerMap[i], if (spellingQuiz) spacedBlankMarker else blankMarker)) {
                wrongIndex = i
                break
            }
        }
        updateAnswerText()
        refreshViewState()
        // The correct item is filled through its own button, so that button is disabled just as
        // after a tap, and the hint use is reported.
        if (hasEmptyBlank()) {
            fillBlankByText(mOriginalList[wrongIndex])
            ConfirmDialogHelper.onHintUsed()
        }
    }

    /**
     * Pops the latest fill from both parallel lists and restores its marker; returns false when
     * nothing has been filled.
     */
    fun undoAnswer(): Boolean {
        if (mAnswerOrder.size > 0) {
            val idx = mAnswerOrder[mAnswerOrder.size - 1]
            mAnswerMap[idx] = if (spellingQuiz) spacedBlankMarker else blankMarker
            mAnswerOrder.removeAt(mAnswerOrder.size - 1)
            selectedExampleViews.removeAt(selectedExampleViews.size - 1)
            updateAnswerText()
            refreshViewState()
            return true
        }
        return false
    }

    /**
     * Only hidden positions can hold a marker, so only those are checked.
     */
    private fun hasEmptyBlank(): Boolean {
        mOpenIndexList.forEach {
            if (TextUtils.equals(mAnswerMap[it], if (spellingQuiz) spacedBlankMarker else blankMarker)) {
                return true
            }
        }
        return false
    }

    private fun createWordView(word: String): TextView {
        val view = TextView(context)
        view.gravity = Gravity.CENTER
        // Single-character items get a fixed 42dp square; longer ones wrap their width at a 42dp
        // height.
        val params = if (word.length > 1) {
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                DimenConverter.dpToPx(42), 0f
            )
        } else {
            LinearLayout.LayoutParams(
                DimenConverter.dpToPx(42),
                DimenConverter.dpToPx(42), 0f
            )
        }
        val margin = DimenConverter.dpToPx(5)
        params.setMargins(margin, margin, margin, margin)
        val padding = DimenConverter.dpToPx(8)
        view.setPadding(padding, padding, padding, padding)
        view.layoutParams = params
        FontHelper.setFont(view, "sans-serif-medium")
        view.textSize = 18f
        view.text = word
        // The click reads the text back from the view, so the button's text must stay equal to its
        // item.
        view.setOnClickListener {
            val txt = (it as TextView).text.toString()
            onQuizItemClick?.onWordSelected(it, txt)
        }
        view.setBackgroundResource(R.drawable.button_little_round_theme2)
        view.setTextColor(resources.getColorStateList(R.color.text_light, null))
        return view
    }

    private fun initBlanks(size: Int) {
        setOpenBlank(size)
        updateAnswerText()
        refreshViewState()
    }

    private fun load(
            example: String,
            exampleMeaning: String) {
        // Every list, the map and all child views are cleared first, so a reload starts fresh; an
        // empty text or an unhandled type leaves the view empty.
        mSplitCount = 0
        mOriginalList.clear()
        exampleViews.clear()
        selectedExampleViews.clear()
        mOpenIndexList.clear()
        mAnswerMap.clear()
        mAnswerOrder.clear()
        removeAllViews()

        when (type) {
            ExampleQuizType.TYPE_NORMAL, ExampleQuizType.TYPE_VOICE -> {
                if (example.isNotEmpty()) {
                    // Blank items from repeated spaces are dropped before counting.
                    mOriginalList = splitWords(example).filter { !it.isBlank() }.toMutableList()
                    mSplitCount = mOriginalList.size
                    initBlanks(mSplitCount)
                    addWordViews()
                }
            }
            ExampleQuizType.TYPE_MEAN -> {
                if (exampleMeaning.isNotEmpty()) {
                    mOriginalList = splitWords(exampleMeaning).filter { !it.isBlank() }.toMutableList()
                    mSplitCount = mOriginalList.size
                    initBlanks(mSplitCount)
                    addWordViews()
                }
            }
            else -> {}
        }
    }

    fun loadWithListener(example: String,
                         exampleMeaning: String,
                         listener: ((SpannableStringBuilder, Boolean) -> Unit)?) {
        // Keeps the current type and exampleQuiz, unlike loadWithType.
        this.listener = listener
        load(example, exampleMeaning)
    }

    fun loadWithType(type: ExampleQuizType,
                     example: String,
                     exampleMeaning: String,
                     listener: ((SpannableStringBuilder, Boolean) -> Unit)?) {
        this.exampleQuiz = true
        this.type = type
        this.listener = listener
        load(example, exampleMeaning)
    }

    private fun splitWords(example: String): List<String> {
        var words: List<String>
        // A space anywhere but index 0 selects word mode. Otherwise the text is split into single
        // characters, for example "cat" into c, a, t, with empty and whitespace pieces dropped.
        if (example.indexOf(" ") > 0) {
            spellingQuiz = false
            example.split(" ").apply {
                words = this
            }
        } else {
            spellingQuiz = true
            example.split("").filter { !it.isBlank() }.apply {
                words = this
            }
        }
        return words
    }

    private fun addWordViews() {
        val flexBoxLayout = FlexboxLayout(context)
        flexBoxLayout.flexWrap = FlexWrap.WRAP
        flexBoxLayout.justifyContent = JustifyContent.CENTER
        // Buttons follow the order of mOpenIndexList; in letter mode, empty items get no button.
        if (spellingQuiz) {
            for (i in 0 until mOpenIndexList.size) {
                val s = mOriginalList[mOpenIndexList[i]]
                if (!TextUtils.isEmpty(s)) {
                    val view = createWordView(s)
                    flexBoxLayout.addView(view)
                    exampleViews.add(view)
                }
            }
        } else {
            for (i in 0 until mOpenIndexList.size) {
                val view = createWordView(mOriginalList[mOpenIndexList[i]])
                flexBoxLayout.addView(view)
                exampleViews.add(view)
            }
        }
        addView(flexBoxLayout)
    }

    private fun updateAnswerText() {
        // Rebuilds the answer from position 0. On Lollipop and later, markers get the blank colour
        // and positions absent from mAnswerOrder, which were shown from the start, get the dark
        // colour; tapped items stay plain.
        var hasBlank = false
        val builder = SpannableStringBuilder()
        for (i in 0 until mSplitCount) {
            val word = mAnswerMap[i]
            if (TextUtils.equals(if (spellingQuiz) spacedBlankMarker else blankMarker, word)
                && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                hasBlank = true
                Logger2.debug("WORD : ${word}")
                builder.append(word, ForegroundColorSpan(
                    if (exampleQuiz) resources.getColor(R.color.quiz_blank_light, null)
                    else resources.getColor(R.color.talk_blank, null)
                ), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            } else {
                Logger2.debug("WORD2 : ${word}")
                val exist = mAnswerOrder.contains(i)
                if (!exist && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.append(word, ForegroundColorSpan(resources.getColor(R.color.review_txt_dark_color, null)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    builder.append(word)
                }
            }
            // Word mode separates items with a space, leaving a trailing one; letter mode joins
            // them.
            if (!spellingQuiz) builder.append(" ")
        }
        Logger2.debug("Answer Text: ${builder}, answerMap : ${mAnswerMap.size}, ${mSplitCount} ")
        // The flag is true only when no marker was met, meaning every blank is filled.
        listener?.invoke(builder, !hasBlank)
    }

    private fun refreshViewState() {
        // Enabling all buttons before disabling the tapped ones makes undone buttons usable again.
        exampleViews.forEach { it.isEnabled = true }

        selectedExampleViews.forEach { it.isEnabled = false }
    }
}
