/*
 * Shows a popup listing up to three study items: one random item id from level 2, one from level 1
 * and one from the favorites. Each id is resolved through CategoryRepository2, and the results are
 * shown in a RecyclerView, or an empty view is shown when nothing resolves. The popup also fills
 * two counters from StudyReviewManager. Its start button closes the hosting activity and opens the
 * main screen. The binding is created in onCreateView, so setReviewContents and setCountText must
 * only run from onViewCreated or later.
 */
package lib.lannovik.popup
import unnamed.PlatformUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.data.Item2
import lib.lannovik.databinding.PopupReviewItemBinding
import lib.lannovik.databinding.PopupSlideMainBinding
import unnamed.Logger2
import unnamed.CategoryList
import unnamed.CategoryRepository2
import unnamed.DateUtil
import unnamed.DimenConverter
import unnamed.Navigator
import unnamed.StudyReviewManager
import unnamed.TextConverter
import unnamed.ThemeHelper

class ReviewDialog: DialogFragment(){
    lateinit var binding: PopupSlideMainBinding

    /**
     * Returns null when there are no favorite ids; otherwise returns whatever the repository finds
     * for one id chosen by a random index. Both pickers lock on this dialog instance.
     */
    @Synchronized
    fun getFavoriteRandomItem(): CategoryItem2? {
        var item: CategoryItem2? = null
        val favoriteIds = CategoryList.getFavoriteIds()
        if (favoriteIds.isNotEmpty()) {
            val ind: Int = PlatformUtils.randomInt(favoriteIds.size)
            val itemId = favoriteIds[ind]
            item = CategoryRepository2.findItemById(itemId)
        }
        return item
    }

    /**
     * Same sampling as the favorite picker, but over the ids stored for the given level.
     */
    @Synchronized
    fun getRandomItem(level: Int): CategoryItem2? {
        var item: CategoryItem2? = null
        // Null ids are removed before sampling, so the random index is drawn only over usable ids;
        // for example, [5, null, 9] gives a size of 2.
        val itemList = CategoryList.getItemIdsForLevel(level).filterNotNull()
        if (itemList.isNotEmpty()) {
            val ind: Int = PlatformUtils.randomInt(itemList.size)
            val itemId = itemList[ind]
            item = CategoryRepository2.findItemById(itemId)
        }
        return item
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the fragment attaches the returned root itself.
        binding = PopupSlideMainBinding.inflate(LayoutInflater.from(requireContext()), container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setReviewContents()
        setCountText()
        // finish() runs before navigation, and both calls use activity?, so nothing happens if the
        // fragment is already detached.
        binding.btnStart.setOnClickListener {
            activity?.finish()
            activity?.let { Navigator.openMainInAppMode(it) }
        }
    }

    fun setCountText() {
        val todayTotalCount = StudyReviewManager.getTodayTotalCount()
        val todayLearnCount = StudyReviewManager.getTodayLearnCount()
        binding.todayCount.text = todayTotalCount.toInt().toString()
        binding.yesterdayCount.text = todayLearnCount.toString()
    }

    fun setReviewContents() {
        // The order is level 2, then level 1, then the favorite, and each null result is skipped,
        // so the list holds 0 to 3 items. Duplicates are not removed if the same item is picked
        // twice.
        val list = ArrayList<CategoryItem2>()
        val item1 = getRandomItem(2)
        val item0 = getRandomItem(1)
        val item2 = getFavoriteRandomItem() // 즐겨찾기
        if (item1 != null) {
            list.add(item1)
        }
        if (item0 != null) {
            list.add(item0)
        }
        if (item2 != null) {
            list.add(item2)
        }

        Logger2.log("DYPARK","REVIEW CONTENTS :: ${list.size}")
        // Exactly one of the list and the empty view is left visible.
        if(list.size > 0) {
            val adapter = ItemAdapter(list)
            binding.listField.adapter = adapter
            binding.listField.visibility = View.VISIBLE
            binding.empty.visibility = View.GONE
        } else {
            binding.listField.visibility = View.GONE
            binding.empty.visibility = View.VISIBLE
        }
    }
    class ItemViewHolder(val itemBinding: PopupReviewItemBinding): RecyclerView.ViewHolder(itemBinding.root)

    /**
     * The adapter reads a fixed list built once per setReviewContents call.
     */
    class ItemAdapter(val list: ArrayList<CategoryItem2>): RecyclerView.Adapter<ItemViewHolder>() {
        override fun getItemCount(): Int {
            return list.size
        }

        override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
            val item = list[position]
            // When the item or its wordTagOrWord is null, this row's views are left untouched.
            item.item?.wordTagOrWord?.also { word ->

                Logger2.log("DYPARK", "POPUP ITEM :: ${item.item?.word}")

                holder.itemBinding.run {
                    textMainContent.text = TextConverter.getHighlightText(word, true)
                    textMainContent.setTextColor(ThemeHelper.getMainContentNorColor())
                    // Only WORD items have their meaning passed through
                    // DimenConverter.formatMeaning; other kinds show the raw meaning.
                    textMean.text = if (item.item?.itemKind == Item2.ItemKind.WORD) DimenConverter.formatMeaning(item.item?.meaning) else item.item?.meaning
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
            val binding = DataBindingUtil.inflate<PopupReviewItemBinding>(
                LayoutInflater.from(parent.context), R.layout.popup_review_item, parent, false)
            return ItemViewHolder(binding)
        }
    }
}
