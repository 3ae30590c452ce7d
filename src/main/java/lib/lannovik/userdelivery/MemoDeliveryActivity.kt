package lib.lannovik.userdelivery

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import lib.page.core.ad.nativead.AdDialog
import lib.page.core.util.GeneralAdapter
import lib.page.core.util.GeneralViewHolder
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityMemoDeliveryBinding
import lib.lannovik.utils.PinchZoomActivity
import unnamed.Analytics
import unnamed.IntentExtraHelper
import unnamed.UserRepository
import unnamed.Logger2
import unnamed.Prefs
import unnamed.SortSpinnerAdapter
import unnamed.TextUtil
import unnamed.ThemeHelper
import unnamed.ToastHelper
import unnamed.UserContent

class MemoDeliveryActivity : LockScreenActivity2() {
    companion object {
        /**
         * Prefs flag set on the first tap of the empty sample card. Once it is set, startClickAnim
         * stops showing the favorite-touch tutorial.
         */
        val KEY_EXP_HEART_CLICK = "KEY_HAS_HEART_CLICK"
        /**
         * Prefs flag set by actionLongClick. It unlocks tapping the sample card and the add guide,
         * and it ends the long-touch tutorial.
         */
        val KEY_EXP_LONG_CLICK = "KEY_LONG_CLICK"
        /**
         * Prefs flag set when the add button is pressed. After that, startAddEmojiAnim no longer
         * shows the add guide.
         */
        private val KEY_EXP_ADD_CLICK = "KEY_ADD_CLICK"
    }

    /**
     * Assigned in onCreate before initListener runs. Every listener and observer reads views
     * through it, so none of them may run earlier.
     */
    lateinit var binding: ActivityMemoDeliveryBinding

    /**
     * Built by calling the factory's create directly on first access, using the userRepository
     * supplied by the parent activity. The first access happens in initListener.
     */
    val viewModel: UserContentViewModel by lazy {
        ViewModelFactory(userRepository).create(UserContentViewModel::class.java)
    }

    /**
     * Adapter for active items. The holder lambda reads viewModel only when a holder is created,
     * so the lazy view model is not touched while fields are initialised.
     */
    var adapter: GeneralAdapter<UserContent> =
            GeneralAdapter(
                    MemoDeliveryActivityAdapterClosure(),
                    { viewType: Int, parent: ViewGroup -> GeneralViewHolder.viewHolder(parent, viewType, viewModel) },
                    UserDeliveryLayoutProvider)

    /**
     * Adapter for inactive items. It uses a different closure and layout source from the active
     * adapter, but builds its holders the same way.
     */
    var doneAdapter: GeneralAdapter<UserContent> =
            GeneralAdapter(
                    MemoDeliveryActivityDoneAdapterClosure(),
                    { viewType: Int, parent: ViewGroup -> GeneralViewHolder.viewHolder(parent, viewType, viewModel) },
                    UserDeliveryLayoutResolver)


    /**
     * The result code is ignored. Whatever the settings screen returned, the ids of the items
     * currently held are collected, and the delivery items are refreshed only when there is at
     * least one id.
     */
    private val activityResultLauncherForSetting = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        try {
            val selectedItems = ArrayList<Int>()

            viewModel.userItem.value?.let {
                for (item in it) {
                    selectedItems.add(item.id)
                }
            }
            if (selectedItems.isNotEmpty()) {
                startAddEmojiAnim()
                viewModel.refreshDeliveryItem(selectedItems)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Handles results from both the editor and the list screen. RESULT_OK carries a "user_content"
     * item together with an is_new or is_remove flag, and the list screen's updated code triggers
     * a full reload.
     */
    internal val activityResultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) {
            try {
                // A missing result Intent ends the handler before the add-guide animation starts.
                val data = it.data ?: return@registerForActivityResult
                startAddEmojiAnim()
                val result = IntentExtraHelper.getExtra(data, "user_content", UserContent::class.java)
                if (data.getBooleanExtra("is_new", false)) {
                    result ?: return@registerForActivityResult
                    val list = viewModel.userItem.value?.toMutableList() ?: return@registerForActivityResult
                    // A new item is appended only while the list is shorter than the configured
                    // delivery count (default MY_DELIVERY_COUNT_DEFAULT). The save toast is shown
                    // in both cases.
                    if (list.size < Prefs.get(MyMemoDeliverySettingActivity.KEY_MY_DELIVERY_COUNT, MyMemoDeliverySettingActivity.MY_DELIVERY_COUNT_DEFAULT)) {
                        list.add(result)
                        viewModel.updateList(list)
                    }
                    ToastHelper.show(R.string.my_delivery_edit_save_toast, 0)
                } else if (data.getBooleanExtra("is_remove", false)) {
                    result ?: return@registerForActivityResult
                    val list = viewModel.userItem.value?.toMutableList()
                    list?.remove(result)
                    viewModel.updateList(list)
                    ToastHelper.show(R.string.my_delivery_edit_remove_toast, 0)
                } else {
                    val list = viewModel.userItem.value?.toMutableList() ?: return@registerForActivityResult
                    list.forEachIndexed { index, t ->
                        result ?: return@forEachIndexed
                        if (result.id == t.id) {
                            list[index] = result
                            viewModel.updateList(list)
                            ToastHelper.show(R.string.my_delivery_edit_save_toast, 0)
                            return@registerForActivityResult
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (it.resultCode == UserListActivity.getUpdatedCode()) {
            val order = Prefs.get(SortSpinnerAdapter.Keys.sortKey, 0)
            viewModel.loadItems(intent.getStringExtra("type") ?: "goal", true, if (order == 0) UserRepository.Order.DESC else UserRepository.Order.ASC)
        }
    }

    /**
     * ColorStateList takes the first state set that matches. A pressed button therefore gets the
     * pre color before the enabled entry can apply, and an enabled button that is not pressed gets
     * the normal color.
     */
    fun applyTheme() {
        binding.btnDone.backgroundTintList = ColorStateList(arrayOf((intArrayOf(android.R.attr.state_pressed)), intArrayOf(android.R.attr.state_enabled)), intArrayOf(ThemeHelper.getMainContentPreColor(), ThemeHelper.getNorColor()))
    }

    /**
     * Maps an interval to a label. The two fixed values 900000 and 1800000 give the minute string
     * with 15 and 30, and 3600000 uses the single-hour string. Any other value is divided by
     * ONE_HOUR, truncated to Int and used as the count for the plural-hours string.
     */
    fun convertMinToText(min: Long): String {
        Logger2.log("MEMO_TRACE", "covert $min")
        val minute = resources.getString(R.string.minute)
        val hour = resources.getString(R.string.hour)
        val text = when (min) {
            900000L -> {
                resources.getString(R.string.noti_permission_sub_every_minute, 15)
            }
            1800000L -> {
                resources.getString(R.string.noti_permission_sub_every_minute, 30)
            }
            3600000L -> {
                resources.getString(R.string.noti_permission_sub_every_hour, (min / MyMemoDeliverySettingActivity.ONE_HOUR).toInt())
            }
            else -> {
                resources.getString(R.string.noti_permission_sub_every_hours, (min / MyMemoDeliverySettingActivity.ONE_HOUR).toInt())
            }
        }
        return text
    }

    // Back navigation is disabled on this screen
    override fun onBackPressed() {
    }


    /**
     * Records the long-click flag before opening the editor for the current type. The result
     * returns through activityResultLauncher, which adds the item when is_new is set.
     */
    private fun actionLongClick() {
        Prefs.set(KEY_EXP_LONG_CLICK, true)
        val intent = Intent(this@MemoDeliveryActivity, UserEditActivity::class.java)
        intent.putExtra("type", viewModel.type)
        activityResultLauncher.launch(intent)
    }

    /**
     * Must run after binding is assigned. It starts collecting the view model's event flow for the
     * life of the activity and then registers every observer and click handler.
     */
    private fun initListener() {
        lifecycleScope.launch {
            viewModel.flowEvent.collect(UiStateCollector(this@MemoDeliveryActivity))
        }
        // Each emission is split in two: active items go to the main list and inactive ones to the
        // done list. Both counts feed the section headers.
        viewModel.userItem.observe(this) {
            Logger2.verbose("UserItem Observe : ${it.size}")
            val itemList = ArrayList<UserContent>()
            for (item in it) {
                if (item.isActive) {
                    itemList.add(item)
                }
            }
            val noneItemList = ArrayList<UserContent>()
            for (item in it) {
                if (item.isActive.not()) {
                    noneItemList.add(item)
                }
            }
            // The sample view appears only when the list is empty and the state is STATE_DELIVERY.
            // An empty list in any other state takes the else branch and shows zero counts.
            if (it.isEmpty() && viewModel.uiState == UserContentViewModel.UiState.STATE_DELIVERY) {
                initEmptyView()
            } else {
                binding.rcView.visibility = View.VISIBLE
                binding.fieldEmptyItem.root.visibility = View.GONE
                binding.textEmptyComment.visibility = View.GONE
                binding.textContinue.text =
                        if (viewModel.type == "note") {
                            resources.getString(R.string.txt_note_continue, itemList.size)
                        } else {
                            resources.getString(R.string.memo_continue_txt, itemList.size)
                        }
                binding.textDone.text =
                        if (viewModel.type == "note") {
                            getString(R.string.txt_note_done, noneItemList.size)
                        } else {
                            getString(R.string.memo_done_txt, noneItemList.size)
                        }
                Logger2.debug("List Size : ${it.size}, itemSize: ${itemList.size}, hiddenSize: ${noneItemList.size}")
                // The adapter is set again on every emission. startClickAnim runs in the submit
                // callback, so the first item's view holder can already exist when it measures.
                binding.rcView.adapter = adapter.also { adapter ->
                    adapter.submitList(itemList) {
                        Logger2.debug("after Submit Size : ${adapter.itemCount}")
                        startClickAnim()
                    }
                }
                binding.rcDoneView.adapter = doneAdapter.also { adapter ->
                    adapter.submitList(noneItemList) {
                    }
                }
            }
        }
        // The arrow's scaleY acts as the expanded flag: -1 means the list is shown. A tap flips
        // the arrow and the visibility together, so the two stay in step.
        binding.fieldExpandContinue.setOnClickListener {
            if (binding.imgContinue.scaleY == -1f) {
                binding.imgContinue.scaleY = 1f
                binding.rcView.visibility = View.GONE
            } else {
                binding.imgContinue.scaleY = -1f
                binding.rcView.visibility = View.VISIBLE
            }
        }
        binding.fieldExpandDone.setOnClickListener {
            if (binding.imgDone.scaleY == -1f) {
                binding.imgDone.scaleY = 1f
                binding.rcDoneView.visibility = View.GONE
            } else {
                binding.imgDone.scaleY = -1f
                binding.rcDoneView.visibility = View.VISIBLE
            }
        }
        binding.btnDeliverySetting.setOnClickListener {
            // The settings guide is dismissed for good only if it is still unfinished and
            // currently visible. The settings screen opens either way.
            if (!Prefs.get(MyMemoDeliverySettingActivity.MY_DELIVERY_GUIDE_DONE, false) && binding.fieldDeliverySettingGuide.visibility == View.VISIBLE) {
                binding.fieldDeliverySettingGuide.visibility = View.GONE
                Prefs.set(MyMemoDeliverySettingActivity.MY_DELIVERY_GUIDE_DONE, true)
            }
            val intent = Intent(this@MemoDeliveryActivity, MyMemoDeliverySettingActivity::class.java)
            activityResultLauncherForSetting.launch(intent)
        }
        // Pressing add also sets KEY_EXP_ADD_CLICK, which stops startAddEmojiAnim from showing the
        // add guide again.
        binding.btnAdd.setOnClickListener {
            Prefs.set(KEY_EXP_ADD_CLICK, true)
            binding.fieldAddEmojiGuide.visibility = View.GONE
            val intent = Intent(this@MemoDeliveryActivity, UserEditActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }
        // Reloads the delivery selection for the type in the intent, with goal as the fallback
        // when the extra is absent.
        binding.imgShuffle.setOnClickListener {
            viewModel.loadDeliveryItems(intent.getStringExtra("type") ?: "goal")
        }
        binding.btnShowList.setOnClickListener {
            Analytics.logEvent("my_delivery_show_all")
            val type = intent.getStringExtra("type") ?: "goal"
            binding.fieldAddEmojiGuide.visibility = View.GONE
            // The count is fetched in a coroutine tied to the activity lifecycle. A count of 0
            // shows the empty-message toast instead of loading an empty list.
            lifecycleScope.launch {
                val size = viewModel.getAllItemCount(type)
                if (size == 0) {
                    ToastHelper.show(getString(R.string.empty_msg))
                } else {
                    val order = Prefs.get(SortSpinnerAdapter.Keys.sortKey, 0)
                    viewModel.loadItems(type, true, if (order == 0) UserRepository.Order.DESC else UserRepository.Order.ASC)
                }
            }
        }
        binding.fieldEdit.setOnClickListener {
            val intent = Intent(this@MemoDeliveryActivity, UserListActivity::class.java)
            intent.putExtra("type", viewModel.type)
            activityResultLauncher.launch(intent)
        }
        binding.btnBack.setOnClickListener {
            val type = intent.getStringExtra("type") ?: "goal"
            viewModel.loadDeliveryItems(type)
        }

        // The activity closes on both onDismiss and onFail, so a failed ad still finishes the
        // screen. The placement key matches the one passed to preloadAd in onCreate.
        binding.btnDone.setOnClickListener {
            Analytics.logEvent("my_delivery_${viewModel.type}_complete")
            showNativeFullScreenAds(object : AdDialog.Listener {
                override fun onDismiss() {
                    Logger2.info("showInterstitialAdInstant onDismiss")
                    finish()
                }

                override fun onFail() {
                    Logger2.debug("showInterstitialAdInstant onFail")
                    finish()
                }
            }, "delivery_my_${viewModel.type}")
        }
    }

    /**
     * Shows a sample card for the current type instead of the real list. clickCount is local, so
     * it starts at 0 each time this runs.
     */
    fun initEmptyView() {
        binding.rcView.visibility = View.GONE
        Logger2.log("MEMO_TRACE", "실행됨 비어서")
        var clickCount = 0
        binding.fieldEmptyItem.imgTextExpand.visibility = View.GONE
        binding.fieldEmptyItem.executePendingBindings()
        binding.fieldEmptyItem.root.visibility = View.VISIBLE
        binding.fieldEmptyItem.fieldFlowAnim.setOnClickListener {
            if (Prefs.get(KEY_EXP_LONG_CLICK, false).not()) {
                return@setOnClickListener
            }
            if (viewModel.type == "todo") {
                return@setOnClickListener
            }
            clickCount++
            binding.fieldEmptyItem.textCount.text = clickCount.toString()
            binding.fieldEmptyItem.fieldFlowAnim.addAnimationItem()
            Prefs.set(KEY_EXP_HEART_CLICK, true)
            binding.fieldClickEmojiGuide.visibility = View.GONE
        }
        // Returning false leaves the long click unconsumed after the editor has been launched.
        binding.fieldEmptyItem.fieldFlowAnim.setOnLongClickListener {
            actionLongClick()
            return@setOnLongClickListener false
        }

        binding.fieldEmptyItem.imgUserPhoto.setOnLongClickListener {
            actionLongClick()
            return@setOnLongClickListener false
        }

        binding.fieldEmptyItem.checkUse.isChecked = false
        binding.fieldEmptyItem.checkUse.isClickable = true
        Logger2.log("MEMO_TRACE", "222222222")
        binding.textEmptyComment.visibility = View.VISIBLE
        // Each type sets its own comment, background, sample text and sample image. Tapping the
        // image opens a zoom view of that same drawable. Unknown types leave these views
        // untouched.
        when (viewModel.type) {
            "goal" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_pray_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_yellow)
                binding.fieldEmptyItem.textContent.text = getString(R.string.txt_user_content_pray_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.goals_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.getDrawableRes(), R.drawable.goals_sample)
                    startActivity(intent)
                }
            }
            "note" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_note_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_purple)
                binding.fieldEmptyItem.textContent.text = getString(R.string.txt_user_content_note_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.note_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.getDrawableRes(), R.drawable.note_sample)
                    startActivity(intent)
                }

            }
            "todo" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_todo_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_sky)
                binding.fieldEmptyItem.textContent.text = getString(R.string.txt_user_content_todo_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.todo_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.getDrawableRes(), R.drawable.todo_sample)
                    startActivity(intent)
                }
                binding.fieldEmptyItem.textContent.gravity = Gravity.START
                binding.fieldEmptyItem.textCount.visibility = View.GONE
                binding.fieldEmptyItem.checkUse.visibility = View.VISIBLE
            }
            "wish" -> {
                binding.textEmptyComment.text = getString(R.string.txt_user_content_wish_comment)
                binding.fieldEmptyItem.fieldFlowAnim.setBackgroundResource(R.drawable.bg_user_memo_pink)
                binding.fieldEmptyItem.textContent.text = getString(R.string.txt_user_content_wish_sample)
                binding.fieldEmptyItem.imgUserPhoto.setImageResource(R.drawable.wishlist_sample)
                binding.fieldEmptyItem.imgUserPhoto.setOnClickListener {
                    val intent = Intent(this, PinchZoomActivity::class.java)
                    intent.putExtra(PinchZoomActivity.getDrawableRes(), R.drawable.wishlist_sample)
                    startActivity(intent)
                }
            }

        }
        startClickAnim()

    }

    /**
     * Order matters. binding must exist before initListener, and the observer is registered before
     * loadDeliveryItems, while type is set before the load and before any handler reads it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_memo_delivery)
        initListener()
        viewModel.type = intent.getStringExtra("type") ?: "goal"
        viewModel.loadDeliveryItems(intent.getStringExtra("type") ?: "goal")
        // For goal, each opening before the guide is done raises the access count. The guide
        // appears once the stored count is at least 3 and it has been shown fewer than 3 times.
        // Example: the fourth opening reads 3 and shows it, and so do the next two.
        if (viewModel.type == "goal") {
            if (Prefs.get(MyMemoDeliverySettingActivity.MY_DELIVERY_GUIDE_DONE, false).not()) {
                val goalAccessCount = Prefs.get(MyMemoDeliverySettingActivity.getMyGoalDeliveryAccessCount(), 0)
                Prefs.set(MyMemoDeliverySettingActivity.getMyGoalDeliveryAccessCount(), goalAccessCount + 1)
                if (goalAccessCount >= 3) {
                    val premiumGuide = Prefs.get(MyMemoDeliverySettingActivity.MY_DELIVERY_SHOW_GUIDE_COUNT, 0)
                    if (premiumGuide < 3) {
                        // A 10-pixel vertical bounce: 500 ms each way, reversing forever until the
                        // view is hidden.
                        val animation = TranslateAnimation(0f, 0f, -10f, 0f)
                        animation.duration = 500
                        animation.repeatMode = Animation.REVERSE
                        animation.repeatCount = Animation.INFINITE
                        binding.textFingerUp.startAnimation(animation)
                        binding.fieldDeliverySettingGuide.visibility = View.VISIBLE
                        Prefs.set(MyMemoDeliverySettingActivity.MY_DELIVERY_SHOW_GUIDE_COUNT, premiumGuide + 1)
                    }
                }
            }
        }
        when (viewModel.type) {
            "goal" -> binding.textTitle.text = getString(R.string.my_delivery_main_mylist_title)
            "note" -> binding.textTitle.text = getString(R.string.my_delivery_main_mynote_title)
            "todo" -> binding.textTitle.text = getString(R.string.my_delivery_main_mytodo_title)
            "wish" -> binding.textTitle.text = getString(R.string.my_delivery_main_mywish_title)
        }
        applyTheme()
        preloadAd("delivery_my_${viewModel.type}")
    }

    override fun onResume() {
        super.onResume()
        binding.textUserDelivery.text = when (viewModel.type) {
            "goal" -> parseTime(Prefs.get(MyMemoDeliverySettingActivity.MY_GOAL_INTERVAL, 86400000L))
            "note" -> parseTime(Prefs.get(MyMemoDeliverySettingActivity.MY_NOTE_INTERVAL, 86400000L))
            "todo" -> parseTime(Prefs.get(MyMemoDeliverySettingActivity.MY_TODO_INTERVAL, 43200000L))
            "wish" -> parseTime(Prefs.get(MyMemoDeliverySettingActivity.MY_WISH_INTERVAL, 86400000L))
            else -> parseTime(Prefs.get(MyMemoDeliverySettingActivity.MY_GOAL_INTERVAL, 86400000L))
        }

    }

    /**
     * Every exit comes through here, including the done button. When opened with isDelivery, the
     * next delivery time for the type is stored as now plus its interval, falling back to that
     * type's default time.
     */
    override fun finish() {
        if (intent.getBooleanExtra("isDelivery", false)) {
            when (viewModel.type) {
                "goal" -> {
                    Prefs.set(MyMemoDeliverySettingActivity.getMyGoalDelivery(),
                            System.currentTimeMillis() + Prefs.get(MyMemoDeliverySettingActivity.MY_GOAL_INTERVAL, MyMemoDeliverySettingActivity.MY_PRAY_SUBJECT_DEFALT_TIME))
                }
                "note" -> {
                    Prefs.set(MyMemoDeliverySettingActivity.getMyNoteDelivery(),
                            System.currentTimeMillis() + Prefs.get(MyMemoDeliverySettingActivity.MY_NOTE_INTERVAL, MyMemoDeliverySettingActivity.MY_PRAY_NOTE_DEFALT_TIME))
                }
                "todo" -> {
                    Prefs.set(MyMemoDeliverySettingActivity.getMyTodoDelivery(),
                            System.currentTimeMillis() + Prefs.get(MyMemoDeliverySettingActivity.MY_TODO_INTERVAL, MyMemoDeliverySettingActivity.MY_PRAY_TODO_DEFALT_TIME))
                }
                "wish" -> {
                    Prefs.set(MyMemoDeliverySettingActivity.getMyWishDelivery(),
                            System.currentTimeMillis() + Prefs.get(MyMemoDeliverySettingActivity.MY_WISH_INTERVAL, MyMemoDeliverySettingActivity.MY_PRAY_WISH_DEFALT_TIME))
                }
            }
        }
        // The result is set before super.finish so the caller receives delivery_done on every exit
        // path.
        val data = Intent()
        data.putExtra("delivery_done", true)
        setResult(RESULT_OK, data)
        super.finish()
    }

    /**
     * Delegates to convertMinToText, so the label for an interval is produced in one place.
     */
    fun parseTime(time: Long): String {
        return convertMinToText(time)
    }

    /**
     * The add guide appears only between the first long click and the first press of add. Calling
     * this again restarts the bounce animation on the guide text.
     */
    private fun startAddEmojiAnim() {
        if (Prefs.get(KEY_EXP_LONG_CLICK, false) && Prefs.get(KEY_EXP_ADD_CLICK, false).not()) {
            binding.fieldAddEmojiGuide.visibility = View.VISIBLE
            val animation = TranslateAnimation(0f, 0f, 0f, 10f)
            animation.duration = 500
            animation.repeatMode = Animation.REVERSE
            animation.repeatCount = Animation.INFINITE
            binding.textEmojiGuide.startAnimation(animation)
        }
    }

    /**
     * Picks the next tutorial step: long touch first, then favorite touch, then nothing. With no
     * text the guide's visibility is left as it is.
     */
    private fun startClickAnim() {
        startAddEmojiAnim()
        val text = if (Prefs.get(KEY_EXP_LONG_CLICK, false).not()) {
            resources.getString(R.string.memo_long_touch_tutorial)
        } else if (Prefs.get(KEY_EXP_HEART_CLICK, false).not()) {
            resources.getString(R.string.memo_favorite_touch_tutorial)
        } else {
            ""
        }
        binding.textClickEmojiComment.text = text
        if (TextUtil.isEmpty(text).not()) {
            // With items present, positioning is posted until after layout so the first holder can
            // be measured. With no items the guide is shown without moving it.
            if (adapter.itemCount > 0) {
                Logger2.debug("111111")
                binding.rcView.post {
                    binding.rcView.findViewHolderForAdapterPosition(0)?.let { holder ->
                        Logger2.debug("22222")
                        var height = holder.itemView.measuredHeight

                        Logger2.debug("height: $height")
                        val params = (binding.fieldClickEmojiGuide.layoutParams as ConstraintLayout.LayoutParams)
                        Logger2.debug("33333")
                        // A first item with text gets 200 extra pixels. Example: a measured height
                        // of 300 gives a top margin of 500, and without text it stays 300.
                        if (TextUtil.isEmpty(adapter.currentList[0].getText()).not()) {
                            height += 200
                            params.topMargin = height
                        } else {
                            params.topMargin = height
                        }
                        binding.fieldClickEmojiGuide.layoutParams = params
                    }
                    // Runs even when no holder is found at position 0, in which case the guide
                    // keeps its previous margin.
                    binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                    val animation = TranslateAnimation(0f, 0f, 0f, -10f)
                    animation.duration = 500
                    animation.repeatMode = Animation.REVERSE
                    animation.repeatCount = Animation.INFINITE
                    binding.textClickEmojiGuide.startAnimation(animation)
                }
            } else {
                binding.fieldClickEmojiGuide.visibility = View.VISIBLE
                val animation = TranslateAnimation(0f, 0f, 0f, -10f)
                animation.duration = 500
                animation.repeatMode = Animation.REVERSE
                animation.repeatCount = Animation.INFINITE
                binding.textClickEmojiGuide.startAnimation(animation)
            }
        }
    }
}
