package unnamed

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.lannovik.R

/**
 * Shows one of the user's memos in a memo field (field_my_memo): the quiz slider and the ad
 * dialog. The field is a container; the memo card (layout_my_memo) is inflated into it once.
 */
object MemoRenderer {

    /**
     * Fills [view] with a random memo still in delivery, read off the main thread. With [show]
     * false, or when there is no memo, the field is hidden.
     */
    fun bind(view: View, show: Boolean) {
        if (!show) {
            view.visibility = View.GONE
            return
        }
        CoroutineScope(Dispatchers.IO).launch {
            val memo = try {
                val repository = UserRepository.create()
                try {
                    repository.loadUser()
                } finally {
                    repository.close()
                }
            } catch (e: Exception) {
                Logger2.error(e)
                null
            }
            view.post { render(view, true, memo) }
        }
    }

    /**
     * Fills [view] with [memo]: its text, its picture if it has one, and the card colour of its
     * type. With [show] false, or a memo with neither text nor picture, the field is hidden.
     */
    fun render(view: View, show: Boolean, memo: UserContent?) {
        val text = memo?.getText()
        val imagePath = memo?.imagePath
        if (!show || memo == null || (text.isNullOrEmpty() && imagePath.isNullOrEmpty())) {
            view.visibility = View.GONE
            return
        }
        val card = memoCard(view)
        if (card == null) {
            view.visibility = View.GONE
            return
        }
        card.setBackgroundResource(backgroundOf(memo.type))

        val textView = card.findViewById<TextView>(R.id.text_my_memo)
        textView.text = text
        textView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE

        val imageView = card.findViewById<ImageView>(R.id.img_my_memo)
        if (imagePath.isNullOrEmpty()) {
            imageView.setImageDrawable(null)
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
            Glide.with(imageView).load(imagePath).into(imageView)
        }
        view.visibility = View.VISIBLE
    }

    /**
     * The card inside [view], inflated on first use; null when [view] can hold no children.
     */
    private fun memoCard(view: View): View? {
        view.findViewById<View>(R.id.field_my_memo_card)?.let { return it }
        if (view !is ViewGroup) return null
        LayoutInflater.from(view.context).inflate(R.layout.layout_my_memo, view, true)
        return view.findViewById(R.id.field_my_memo_card)
    }

    /**
     * The same colours the memo screen gives each type.
     */
    private fun backgroundOf(type: String): Int {
        return when (type) {
            "note" -> R.drawable.bg_user_memo_purple
            "todo" -> R.drawable.bg_user_memo_sky
            "wish" -> R.drawable.bg_user_memo_pink
            else -> R.drawable.bg_user_memo_yellow
        }
    }
}
