/*
 * Binds one review entry to a list row whose word or meaning can be covered, and handles the taps
 * on that row. bind stores the entry in binding.holderItem, which every click listener reads, so
 * listeners do nothing until a row has been bound. The first tap on a covered row removes both
 * covers, may speak the word, clears isShow and reports true to onItemClick. Later taps report
 * false and open a popup. The favorite and level buttons write to CategoryList or WordStore, and
 * each level click ends with updateButtons re-reading the stored state.
 */
package lib.lannovik.delivery.review

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import lib.lannovik.R
import lib.lannovik.databinding.LayoutReviewItemBinding
import unnamed.AccountUtils
import unnamed.Analytics
import unnamed.CategoryList
import unnamed.CategoryRepository2
import unnamed.DimenConverter
import unnamed.Logger2
import unnamed.Navigator
import unnamed.Prefs
import unnamed.ReviewItemHolder as ReviewHolderItem
import unnamed.SpeechPlayer
import unnamed.TextFormatter
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.WordStore

/**
 * onItemClick gets a flag and the adapter position: true when this tap uncovered the row, false
 * when the row was already uncovered.
 */
class ReviewItemHolder(val binding: LayoutReviewItemBinding, onItemClick: (Boolean, Int) -> Unit) : RecyclerView.ViewHolder(binding.root) {

    init {
        binding.root.setOnClickListener {
            // isShow true means a cover is visible, since bind shows a cover only in that case;
            // this branch hides both covers whichever one the review mode chose.
            if (binding.holderItem != null && binding.holderItem!!.isShow) {
                //hide answer sheet
                binding.coverWord.visibility = View.GONE
                binding.coverMean.visibility = View.GONE
                binding.imageNext.visibility = View.VISIBLE
                binding.textDate.visibility = View.VISIBLE

                // The preference defaults to true, so auto-play stays on unless the key has been
                // stored as false.
                if (Prefs.get(ReviewActivity.getAutoPlayKey(), true)) {
                    //auto play when answer sheet is open
                    binding.holderItem?.item?.run {
                        displayWord?.run {
                            // Speech runs on the IO dispatcher in the view tree's lifecycle scope;
                            // if no lifecycle owner is found, the safe calls skip it and nothing
                            // is spoken.
                            it.findViewTreeLifecycleOwner()?.lifecycleScope?.launch(Dispatchers.IO) {
                                SpeechPlayer.getInstance().speak(this@run)
                            }
                        }
                    }
                }

                // After this, a rebind leaves both covers hidden and the next tap takes the else
                // branch.
                binding.holderItem?.isShow = false
                binding.containerBtnStudy.visibility = View.VISIBLE
                onItemClick(true, absoluteAdapterPosition)
            } else {
                // answer already shown: open the review result popup for this item
                binding.holderItem?.run {
                    binding.holderItem?.item?.run {
                        onItemClick(false, absoluteAdapterPosition)
                        // The popup receives the item id plus a fixed icon, title and stage string
                        // through these bundle keys.
                        val data = Bundle()
                        data.putInt("item_id", itemId)
                        data.putInt("icon", R.drawable.search_white)
                        data.putInt("title", R.string.woridbit_review)
                        data.putString("stage", "review_popup")
                        Navigator.openPopup(data)
                    }
                }
            }

        }

        binding.btnFavorite.setOnClickListener {
            binding.holderItem?.run {
                item?.run {
                    // If the item or its category cannot be found, the tap does nothing: no
                    // toggle, no toast, no change in selection.
                    val category5Id = CategoryRepository2.findItemById(itemId)?.categoryId
                    if(category5Id != null) {
                        // toggleFavoriteItem returns the new favorite state, which is applied
                        // straight to the button instead of going through updateButtons.
                        val isBookmark = CategoryList.toggleFavoriteItem(category5Id, this)
                        DimenConverter.playClickEffect(it)
                        it.isSelected = isBookmark
                        if(isBookmark){
                            ToastHelper.show(R.string.bookmark_saved, Toast.LENGTH_SHORT)
                        }else{
                            ToastHelper.show(R.string.bookmark_delete, Toast.LENGTH_SHORT)
                        }
                    }
                }
            }
        }

        // Level codes are 1 unknown, 2 uncertain and 3 learned, the same codes that updateButtons
        // maps back to buttons.
        binding.btnUnknown.setOnClickListener {
            binding.holderItem?.item?.run {
                DimenConverter.playClickEffect(it)
                // The button's selected state, last set by updateButtons, decides between removing
                // the item from this level and saving it to it.
                if (it.isSelected) {
                    WordStore.removeLearnLevelItem(1, itemId)
                    Analytics.logEvent("action_click_delete_unknown")
                } else {
                    // When the category lookup fails, nothing is saved, but updateButtons below
                    // still refreshes the buttons.
                    CategoryRepository2.findItemById(itemId)?.categoryId?.let { categoryId5 ->
                       CategoryList.saveItem(1, categoryId5, this)
                        ToastHelper.show(R.string.text_learnlevel_item_added_unknown, Toast.LENGTH_SHORT)
                        Analytics.logEvent("action_click_add_unknown")
                    }
                }
                // Re-reading the level means the buttons reflect what was actually stored,
                // whichever branch ran.
                updateButtons(itemId)
            }
        }

        binding.btnUncertain.setOnClickListener {
            binding.holderItem?.item?.run {
                DimenConverter.playClickEffect(it)
                if (it.isSelected) {
                    WordStore.removeLearnLevelItem(2, itemId)
                    Analytics.logEvent("action_click_delete_uncertain")
                } else {
                    CategoryRepository2.findItemById(itemId)?.categoryId?.let { categoryId5 ->
                       CategoryList.saveItem(2, categoryId5, this)
                        ToastHelper.show(R.string.text_learnlevel_item_added_uncertain, Toast.LENGTH_SHORT)
                        Analytics.logEvent("action_click_add_uncertain")
                    }
                }
                updateButtons(itemId)
            }
        }

        binding.btnLearned.setOnClickListener {
            binding.holderItem?.item?.run {
                DimenConverter.playClickEffect(it)
                if (it.isSelected) {
                    WordStore.removeLearnLevelItem(3, itemId)
                    Analytics.logEvent("action_click_delete_learned")
                } else {
                    // The found item's categoryId is passed without a null check, unlike the
                    // unknown and uncertain handlers.
                    CategoryRepository2.findItemById(itemId)?.let { item2 ->
                        CategoryList.saveItem(3, item2.categoryId, this)
                        ToastHelper.show(R.string.text_learnlevel_item_added_unknown_uncertain, Toast.LENGTH_SHORT)
                        Analytics.logEvent("action_click_add_learned")
                    }
                }
                updateButtons(itemId)
            }
        }
    }

    /**
     * Colors and backgrounds are read from ThemeHelper each time, so a recycled row follows the
     * current theme when it is rebound.
     */
    private fun applyTheme(){
        binding.textWord.setTextColor(if(ThemeHelper.isDarkTheme()) ThemeHelper.getNorColor() else ThemeHelper.getMainContentNorColor())
        binding.textMean.setTextColor(ThemeHelper.getSettingItemTitleColor())
        binding.coverMean.setBackgroundResource(if(ThemeHelper.isDarkTheme()) R.drawable.selector_bg_review_cover_item_dark else R.drawable.selector_bg_review_cover_item_light)
        binding.coverWord.setBackgroundResource(if(ThemeHelper.isDarkTheme()) R.drawable.selector_bg_review_cover_item_dark else R.drawable.selector_bg_review_cover_item_light)
        binding.root.setBackgroundResource(if(ThemeHelper.isDarkTheme()) R.drawable.selector_bg_review_item_dark else R.drawable.selector_bg_review_item_light)

        binding.btnFavorite.setImageResource(ThemeHelper.getFavoriteIcon())
    }

    fun bind(holderItem: ReviewHolderItem) {
        binding.holderItem = holderItem

        // In meaning mode the word is always shown and only the meaning can be covered. For
        // example, with mode true and isShow true, coverMean is VISIBLE and coverWord is GONE.
        if (AccountUtils.getReviewMean()) {
            binding.coverWord.visibility = View.GONE
            binding.coverMean.visibility = if (holderItem.isShow) View.VISIBLE else View.GONE
        } else {
            binding.coverWord.visibility = if (holderItem.isShow) View.VISIBLE else View.GONE
            binding.coverMean.visibility = View.GONE
        }

        // INVISIBLE hides the study buttons while still reserving their space in the layout.
        binding.containerBtnStudy.visibility = if (holderItem.isShow) View.INVISIBLE else View.VISIBLE

        // Items of type 4 or 8 show the full formatted meaning in up to 5 lines; others show only
        // the first line. If the lookup fails, textMean keeps whatever text the recycled view
        // already had.
        CategoryRepository2.findItemById(holderItem.item.itemId)?.let { itemEx ->
            if (itemEx.category.itemType == 4 || itemEx.category.itemType == 8) {
                binding.textMean.maxLines = 5
                val means = TextFormatter.format(holderItem.item.meaning, false)
                Logger2.debug("means : $means")
                binding.textMean.text = means
            } else {
                binding.textMean.maxLines = 1
                binding.textMean.text = TextFormatter.format(holderItem.item.meaningFirstLine, false)
            }
        }

        updateButtons(holderItem.item.itemId)
        applyTheme()
    }

    /**
     * All three level buttons are cleared first, so a level outside 1 to 3 leaves none selected.
     */
    fun updateButtons(itemId: Int) {
        binding.btnUnknown.isSelected = false
        binding.btnUncertain.isSelected = false
        binding.btnLearned.isSelected = false

        when (CategoryList.getLevelOf(itemId)) {
            1 -> binding.btnUnknown.isSelected = true
            2 -> binding.btnUncertain.isSelected = true
            3 -> binding.btnLearned.isSelected = true
        }
        binding.btnFavorite.isSelected = CategoryList.getFavoriteIds().contains(itemId)
    }
}
