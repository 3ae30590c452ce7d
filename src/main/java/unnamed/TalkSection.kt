package unnamed

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import lib.lannovik.data.CategoryItem2
import lib.lannovik.editedlist.ContentPopupActivity

/**
 * The talk card of the item popup and the study page (container_talk): the talk sentence, its
 * explanation and its words. TalkSubBinder binds its views; every lateinit view must be bound
 * before bind runs.
 */
open class TalkSection {
    lateinit var mBaseActivity: ContentPopupActivity
    lateinit var categoryItem: CategoryItem2

    lateinit var layoutMain: LinearLayout
    lateinit var iconTts: ImageView
    lateinit var textMain: TextView
    lateinit var textMean: TextView
    lateinit var layoutWords: LinearLayout
    lateinit var textWords: TextView

    /** Keeps the popup; setItem scrolls its content back to the top. */
    open fun init(activity: ContentPopupActivity) {
        mBaseActivity = activity
    }

    /** Shows the item on the card and scrolls the popup to the top. */
    open fun setItem(item: CategoryItem2) {
        bind(item)
        layoutMain.post { mBaseActivity.scroll.fullScroll(View.FOCUS_UP) }
    }

    /** Shows the item on the card and speaks it when auto speech is on. */
    open fun bind(item: CategoryItem2) {
        categoryItem = item
        val talk = item.item
        // For talk items the sentence is in word and the explanation in concise (meaning).
        textMain.text = TextFormatter.format(talk.word ?: "", true)
        textMean.text = DimenConverter.formatMeaning(talk.meaning)
        val words = talk.talkWords
        if (!TextUtils.isEmpty(words)) {
            layoutWords.visibility = View.VISIBLE
            textWords.text = TextFormatter.formatPlain(words)
        } else {
            layoutWords.visibility = View.GONE
        }
        if (AppSettings.isAutoTts()) {
            SpeechPlayer.getInstance().speak(talk.displayWord)
        }
    }

    /** Theme colours and the phrase text sizes; run once the views are bound. */
    open fun initViews() {
        textMain.setTextColor(ThemeHelper.getMainContentColors())
        iconTts.setImageResource(ThemeHelper.getTtsIcon())
        textMean.setTextColor(ThemeHelper.getTextColorStateList())
        textWords.setTextColor(ThemeHelper.getTextDetail2Color())
        textMain.textSize = AppSettings.getPhraseSentence().toFloat()
        textMean.textSize = AppSettings.getPhraseMean().toFloat()
        textWords.textSize = AppSettings.getPhraseDetail().toFloat()
    }

    /** A tap on the sentence speaks it. */
    open fun onClickTalkContainer(view: View) {
        SpeechPlayer.getInstance().speak(categoryItem.item.displayWord)
    }
}
