/*
 * Shows one list of user items, picked by the "type" extra, as two RecyclerViews split by isDone.
 * A spinner's saved position sets the order passed to the view model's loadItems. onCreate binds
 * the layout, registers the listeners and the observer, records the type on the view model, then
 * applies the theme and fills the views; initView reads deliveryType, so it must run after that
 * field is set. Each new userItem list is re-filtered into both adapters, and results from
 * UserEditActivity patch that list through updateList.
 */
package lib.lannovik.userdelivery

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.AdapterView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.DividerItemDecoration
import kotlinx.coroutines.launch
import lib.page.core.BaseActivity2
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.lannovik.R
import lib.lannovik.databinding.ActivityUserListBinding
import unnamed.ConfirmDialogHelper
import unnamed.IntentExtraHelper
import unnamed.Logger2
import unnamed.Prefs
import unnamed.UserRepository
import unnamed.SortSpinnerAdapter
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.UserContent

class UserListActivity : BaseActivity2() {

    lateinit var binding: ActivityUserListBinding

    /**
     * Built lazily on first access, which is the flowEvent collection in initListener; by then
     * binding exists, because onCreate sets binding before calling initListener.
     */
    val viewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }

    var adapter = GeneralAdapter(
        diffUtil = object : DiffUtil.ItemCallback<UserContent>() {
            // Identity is full equality, so an item whose fields changed counts as a different
            // item, not as the same item with new contents.
            override fun areItemsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
                Logger2.verbose("areItemsTheSame old : $oldItem")
                Logger2.verbose("areItemsTheSame new : $newItem")
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: UserContent, newItem: UserContent): Boolean {
                Logger2.debug("old : $oldItem")
                Logger2.debug("new : $newItem")
                // Contents are compared through their string forms. Two items match only if their
                // toString output is identical, so fields left out of toString never trigger a
                // rebind.
                return oldItem.toString() == newItem.toString()
            }
        },
        { viewType, parent ->
            GeneralViewHolder.viewHolder(parent, viewType, viewModel)
        },
        UserItemLayoutFunction
    )

    /**
     * Adapter for the rows whose isDone is true. It builds its view holders the same way as
     * adapter, passing the view model to each holder.
     */
    var doneAdapter = GeneralAdapter(
        diffUtil = UserListActivityDoneAdapterClosure(),
        { viewType, parent ->
            GeneralViewHolder.viewHolder(parent, viewType, viewModel)
        },
        UserItemLayoutProvider
    )

    fun applyTheme() {
        binding.run {
            layoutSettingTitle.setBackgroundColor(ThemeHelper.getNorColor())
            btnAdd.setBackgroundResource(ThemeHelper.getRippleRoundDrawable())
        }
    }

    /**
     * Stays null until onCreate reads the "type" extra and falls back to "goal" when it is
     * missing; the loadItems calls repeat that fallback.
     */
    var deliveryType: String? = null

    fun initView() {
        val sortList = mutableListOf<String>().apply {
            add(resources.getString(R.string.my_delivery_near))
            add(resources.getString(R.string.my_delivery_far))
        }

        binding.spinnerUser.run {
            val sortAdapter = SortSpinnerAdapter(this@UserListActivity, sortList)
            // Saved spinner position, 0 when nothing has been stored yet; it is restored with
            // setSelection after the adapter is attached.
            val length = Prefs.get(SortSpinnerAdapter.Keys.sortKey, 0)
            onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    Logger2.info("JDOEEEE", "spinner click $position")
                    // The chosen position is stored before loading, so the result handler later
                    // sees the same order when it decides where a new item goes.
                    Prefs.set(SortSpinnerAdapter.Keys.sortKey , position)
                    // Position 0 loads DESC and any other position loads ASC. This listener holds
                    // the only loadItems calls in this class, so the list is first loaded when the
                    // spinner reports its initial selection.
                    if(position == 0) {
                        viewModel.loadItems(deliveryType ?: "goal", true, UserRepository.Order.DESC)
                    } else {
                        viewModel.loadItems(deliveryType ?: "goal", true, UserRepository.Order.ASC)
                    }
                }
                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            // Inside run the receiver is the Spinner, so this sets the spinner's adapter, not the
            // activity's adapter field.
            adapter = sortAdapter
            setSelection(length)
        }

        binding.fieldSort.setOnClickListener {
            // The whole sort field acts as a larger touch target that opens the spinner's
            // dropdown.
            binding.spinnerUser.performClick()
        }

        when (deliveryType) {
            "goal" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mylist_title)
                binding.imgTitle.setImageResource(R.drawable.ic_goals_list)
            }
            "todo" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mytodo_title)
                binding.imgTitle.setImageResource(R.drawable.ic_todo_list)
            }
            "wish" -> {
                binding.textTitle.text = resources.getString(R.string.my_delivery_main_mywish_title)
                binding.imgTitle.setImageResource(R.drawable.ic_wish_list)
            }

        }

        // Set Page state
        if (!Prefs.get(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_DONE_SHOW, true)) {
            // Only the hidden state is applied here; when the preference is true, the views keep
            // their layout state. A scaleY of 1 marks a collapsed section, and -1 flips the arrow
            // for an expanded one.
            binding.imgExpand.scaleY = 1f
            binding.rcDoneView.visibility = View.GONE
        }
        if (!Prefs.get(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_CONTINUE_SHOW, true)) {
            binding.imgContinue.scaleY = 1f
            binding.rcView.visibility = View.GONE
        }

    }

    private fun initListener() {
        lifecycleScope.launch {
            // The collector runs in lifecycleScope, so it stops when the activity is destroyed.
            viewModel.flowEvent.collect(UserEditLauncher(this@UserListActivity))
        }

        viewModel.userItem.observe(this) { list ->
            binding.fieldExpandDone.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.fieldExpandContinue.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.fieldRcContinue.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            binding.fieldRcDone.visibility = if (list.isEmpty()) View.GONE else View.VISIBLE
            if (list.isEmpty()) {
                binding.fieldSort.visibility = View.GONE
                binding.fieldNoItem.visibility = View.VISIBLE
            } else {
                binding.fieldSort.visibility = View.VISIBLE
                binding.fieldNoItem.visibility = View.GONE
            }
            binding.rcView.apply {
                val rcAdapter = this@UserListActivity.adapter
                Logger2.debug("List Size : ${list.size}")
                // rcView, labelled as the continue list, receives the items whose isDone is false,
                // while rcDoneView below receives those whose isDone is true. The two filters
                // must stay complementary so every item shows in exactly one list.
                val filterList = list.filter { !it.isDone }
                rcAdapter.submitList(filterList)
                // Only the "note" type uses its own continue label; every other type shares
                // memo_continue_txt, with the count of unfinished items.
                binding.textContinue.text = if (viewModel.type == "note") {
                    this@UserListActivity.resources.getString(R.string.txt_note_continue, filterList.size)
                } else {
                    this@UserListActivity.resources.getString(R.string.memo_continue_txt, filterList.size)
                }
                if (filterList.isEmpty()) {
                    binding.textContinueNoItem.visibility = View.VISIBLE
                } else {
                    binding.textContinueNoItem.visibility = View.GONE
                }
                // Inside apply this targets RecyclerView.adapter; the same adapter is reattached
                // on every emission.
                adapter = rcAdapter
            }

            binding.rcDoneView.apply {
                val rcAdapter = doneAdapter
                val filterList = list.filter { it.isDone }
                if (filterList.isEmpty()) {
                    binding.textDoneNoItem.visibility = View.VISIBLE
                } else {
                    binding.textDoneNoItem.visibility = View.GONE
                }
                // The label is set in the commit callback, so it runs only after the diff has been
                // applied to the done list. An unknown type falls back to the goal wording.
                rcAdapter.submitList(filterList) {
                    binding.textExpand.text = when(viewModel.type){
                        "goal" -> getString(R.string.hide_pray_count, filterList.size)
                        "todo" -> getString(R.string.hide_todo_count, filterList.size)
                        "wish" -> getString(R.string.hide_wish_count, filterList.size)
                        "note" -> getString(R.string.txt_note_done, filterList.size)
                        else ->getString(R.string.hide_pray_count, filterList.size)
                    }
                }
                adapter = rcAdapter
            }
        }

        binding.btnDone.setOnClickListener {
            // Edit mode is held on the view model, which the view holders receive, so the rows can
            // read it when they are rebound.
            viewModel.isEditMode = true
            binding.rcView.apply {
                val rcAdapter = this@UserListActivity.adapter
                // A copy is submitted because ListAdapter ignores submitList when given the same
                // list instance. The adapter is then set again so the RecyclerView rebinds its
                // visible rows with the new mode.
                rcAdapter.submitList(rcAdapter.currentList.toMutableList())
                adapter = rcAdapter
            }
            binding.rcDoneView.apply {
                val rcAdapter = doneAdapter
                rcAdapter.submitList(rcAdapter.currentList.toMutableList())
                adapter = rcAdapter
            }

            binding.btnDone.visibility = View.GONE
        }

        // Cancel does two jobs: in edit mode it leaves edit mode and rebinds both lists, otherwise
        // it closes the screen with CODE_UESR_LIST_UPDATED as the result code.
        binding.btnCancel.setOnClickListener {
            if (viewModel.isEditMode) {
                viewModel.isEditMode = false
                binding.rcView.apply {
                    val rcAdapter = this@UserListActivity.adapter
                    rcAdapter.submitList(rcAdapter.currentList.toMutableList())
                    adapter = rcAdapter
                }
                binding.rcDoneView.apply {
                    val rcAdapter = doneAdapter
                    rcAdapter.submitList(rcAdapter.currentList.toMutableList())
                    adapter = rcAdapter
                }
                // Brings back the done button that the edit action hid.
                binding.btnDone.visibility = View.VISIBLE
            } else {
                setResult(CODE_UESR_LIST_UPDATED)
                finish()
            }
        }

        binding.btnAdd.setOnClickListener {
            val intent = Intent(this, UserEditActivity::class.java)
            intent.putExtra("type", deliveryType)
            activityResultLauncher.launch(intent)
        }

        binding.btnDelete.setOnClickListener {
            ConfirmDialogHelper.show(
                R.drawable.warning,
                R.string.setting_reset_all_dialog_title,
                R.string.setting_reset_all_dialog_description,
                object : ConfirmDialogHelper.ConfirmListener {
                    override fun onConfirm() {
                        // The toast is shown right after deleteAllItem is called; it does not wait
                        // for the deletion to finish.
                        viewModel.deleteAllItem()
                        ToastHelper.show(R.string.des_delete_my_data_toast, 0)
                    }
                }
            )
        }

        binding.fieldExpandDone.setOnClickListener {
            // The saved preference, not the view's visibility, decides which way this toggles; it
            // defaults to true, the shown state.
            val isDoneShow = Prefs.get(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_DONE_SHOW, true)
            if (isDoneShow) {
                binding.imgExpand.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
                Prefs.set(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_DONE_SHOW, false)
            } else {
                binding.imgExpand.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
                Prefs.set(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_DONE_SHOW, true)
            }
        }

        binding.fieldExpandContinue.setOnClickListener {
            // Same toggle as the done section, applied to rcView and its own preference key.
            val isDoneShow = Prefs.get(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_CONTINUE_SHOW, true)
            if (isDoneShow) {
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
                Prefs.set(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_CONTINUE_SHOW, false)
            } else {
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
                Prefs.set(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_CONTINUE_SHOW, true)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come first: initListener and initView both dereference the lateinit binding.
        binding = DataBindingUtil.setContentView(this@UserListActivity, R.layout.activity_user_list)
        binding.rcView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))
        binding.rcDoneView.addItemDecoration(DividerItemDecoration(this, DividerItemDecoration.VERTICAL))

        initListener()
        // An intent with no "type" extra is treated as the "goal" list.
        deliveryType = intent.getStringExtra("type") ?: "goal"
        // The view model's type drives the label choices in the userItem observer.
        viewModel.type = deliveryType as String
        applyTheme()
        initView()
    }

    companion object {
        private const val CODE_UESR_LIST_UPDATED: Int = 1000

        /**
         * Gives other screens the result code this activity sets when it closes from the cancel
         * button.
         */
        fun getUpdatedCode() : Int {
            return CODE_UESR_LIST_UPDATED
        }
    }

    // Get data from UserEditActivity
    internal val activityResultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == RESULT_OK) {
                // Any exception while reading or applying the returned item is printed and
                // dropped, leaving the list unchanged.
                try {
                    val data = result.data
                    if(data!= null) {
                        val editedItem = IntentExtraHelper.getExtra(data, "user_content", UserContent::class.java)

                        // "is_new" defaults to false, so a result without it is treated as an edit
                        // or a removal.
                        val isNewItem: Boolean = data.getBooleanExtra("is_new", false)

                        if (isNewItem) {
                            editedItem?.let {
                                // Placement follows the stored sort position. With the list [A, B]
                                // and a new item E, position 0 gives [E, A, B] and any other
                                // position gives [A, B, E].
                                val curList = if (Prefs[SortSpinnerAdapter.Keys.sortKey, 0] == 0) {
                                    viewModel.userItem.value?.let {
                                        val new = it.toMutableList()
                                        new.add(0, editedItem)
                                        new
                                    }
                                } else {
                                    viewModel.userItem.value?.let {
                                        val new = it.toMutableList()
                                        new.add(editedItem)
                                        new
                                    }
                                }

                                // The updated list goes through the view model, whose userItem
                                // observer then splits it again into the two adapters.
                                viewModel.updateList(curList)
                                ToastHelper.show(R.string.my_delivery_edit_save_toast, 0)
                            }

                        } else {
                            // Edit Mode
                            val isRemoved: Boolean = data.getBooleanExtra("is_remove", false)
                            if (isRemoved) {
                                // Remove Item
                                editedItem?.let {
                                    val curList = viewModel.userItem.value?.let {
                                        val new = it.toMutableList()
                                        // Removes the first element that equals editedItem; if
                                        // none is equal, the list is unchanged but is still pushed
                                        // back and the removal toast still appears.
                                        new.remove(editedItem)
                                        new
                                    }
                                    viewModel.updateList(curList)
                                    ToastHelper.show(R.string.my_delivery_edit_remove_toast, 0)
                                }
                            } else {
                                // Edit Item
                                viewModel.userItem.value?.let {
                                    val new = it.toMutableList()
                                    new.run {
                                        var index = 0
                                        for (e in this) {
                                            if (editedItem?.id == e.id) {
                                                // Replacing through the index does not alter the
                                                // list's structure, and the loop breaks right after,
                                                // so the ongoing iteration is not disturbed.
                                                this[index] = editedItem!!
                                                viewModel.updateList(this)
                                                ToastHelper.show(R.string.my_delivery_edit_save_toast, 0)
                                                break
                                            }
                                            // If no id matches, the loop ends without calling
                                            // updateList or showing a toast.
                                            index++
                                        }
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
}
