package lib.lannovik.userdelivery

import android.content.Intent
import android.os.Bundle
import android.view.View
import lib.page.core.ad.nativead.AdDialog
import lib.lannovik.LockScreenActivity2
import lib.lannovik.R
import lib.lannovik.databinding.ActivityMyMemoDeliverySettingBinding
import unnamed.Analytics
import unnamed.Logger2
import unnamed.Prefs
import unnamed.ThemeHelper
import unnamed.TimeIntervalDialog
import java.util.Calendar

class MyMemoDeliverySettingActivity : LockScreenActivity2() {
    /**
     * Assigned in onCreate before any other method touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding: ActivityMyMemoDeliverySettingBinding

    companion object {

        /**
         * 3,600,000 ms; the base unit the pickers multiply and convertMinToText divides by.
         */
        val ONE_HOUR = 1000L * 60L * 60L

        val KEY_MY_DELIVERY_DONE_SHOW = "MY_DELIVERY_DONE_SHOW" //  내메모 딜리버리 표시 완료

        val KEY_MY_DELIVERY_COUNT = "MY_DELIVERY_COUNT_KEY"
        /**
         * Used when KEY_MY_DELIVERY_COUNT has never been stored, so initView then selects the
         * third count button.
         */
        val MY_DELIVERY_COUNT_DEFAULT = 3 //  내메모 표시 용량

        val MY_DELIVERY_ANI_COUNT_KEY = "MY_DELIVERY_ANI_COUNT_KEY" //  내메모 딜리버리 에니매이션 노출 횟수
        val KEY_MY_MEMO_MAIN_GUIDE_DONE = "MY_MEMO_MAIN_GUIDE_DONE" //   완료
        val KEY_MY_MEMO_MAIN_GUIDE_COUNT = "MY_MEMO_MAIN_GUIDE_COUNT" //   카운트


        val MY_MEMO_BUBBLE_KEY = "MY_MEMO_BUBBLE_KEY"
        /**
         * Default for checkboxBubble when MY_MEMO_BUBBLE_KEY is unset.
         */
        val MY_MEMO_BUBBLE_DEFAULT = true

        /** The setting whether the memo field shows with the today-count bubble. */
        @JvmStatic
        fun memoSettingKey(): String = MY_MEMO_BUBBLE_KEY

        /**
         * Default for checkboxLoading; it is paired with the key from
         * AdDialog.getMyMemoAdLoadingKey(), not with a key from this companion.
         */
        val MY_MEMO_LOADING_DEFAULT = true

        val MY_DELIVERY_GUIDE_DONE = "MY_DELIVERY_GUIDE_DONE" //  내메모 딜리버리 표시 완료
        val MY_DELIVERY_SHOW_GUIDE_COUNT = "MY_DELIVERY_SHOW_GUIDE_COUNT"
        val KEY_MY_DELIVERY_CONTINUE_SHOW = "MY_DELIVERY_CONTINUE_SHOW"


        val MY_GOAL_INTERVAL = "MY_GOAL_INTERVAL"
        /**
         * 86,400,000 ms (24 hours); convertMinToText renders it through the hours string as 24.
         */
        val MY_PRAY_SUBJECT_DEFALT_TIME = 1000L * 60 * 60 * 24

        val MY_WISH_INTERVAL = "MY_WISH_INTERVAL"
        val MY_PRAY_WISH_DEFALT_TIME = 1000L * 60 * 60 * 24

        val MY_TODO_INTERVAL = "MY_TODO_INTERVAL"
        val MY_PRAY_TODO_DEFALT_TIME = 1000L * 60 * 60 * 12

        val MY_NOTE_INTERVAL = "MY_NOTE_INTERVAL"
        val MY_PRAY_NOTE_DEFALT_TIME = 1000L * 60 * 60 * 24


        /**
         * Returns the private constant so callers outside this class use the same key string that
         * SubjectIntervalPicker writes.
         */
        fun getMyGoalDelivery(): String {
            return MY_GOAL_DELIVERY
        }

        /**
         * Holds an absolute epoch-millisecond timestamp, now plus the chosen goal interval, not a
         * duration.
         */
        private const val MY_GOAL_DELIVERY = "MY_GOAL_DELIVERY"


        fun getMyGoalDeliveryAccessCount(): String {
            return MY_GOAL_DELIVERY_ACCESS_COUNT
        }

        private const val MY_GOAL_DELIVERY_ACCESS_COUNT = "MY_GOAL_DELIVERY_ACCESS_COUNT"


        fun getMyWishDelivery(): String {
            return MY_WISH_DELIVERY
        }

        private const val MY_WISH_DELIVERY = "MY_WISH_DELIVERY"

        fun getMyTodoDelivery(): String {
            return MY_TODO_DELIVERY
        }
        private const val MY_TODO_DELIVERY = "MY_TODO_DELIVERY"

        fun getMyNoteDelivery(): String {
            return MY_NOTE_DELIVERY
        }

        private const val MY_NOTE_DELIVERY = "MY_NOTE_DELIVERY"

        //////딜리버리 표시 여부
        private const val MY_GOAL_DEFALT_BOOLEAN = true

        fun getMyGoalDefaltBoolean(): Boolean {
            return MY_GOAL_DEFALT_BOOLEAN
        }

        fun getMyGoalDefaltBooleanStr(): String {
            return MY_GOAL_DEFALT_BOOLEAN_STR
        }

        /**
         * Each *_STR constant is the Prefs key that stores a checkbox state, and the matching
         * constant without _STR is that key's default.
         */
        private const val MY_GOAL_DEFALT_BOOLEAN_STR = "MY_GOAL_DEFALT_BOOLEAN"

        fun getMyWishDefaultBoolean(): Boolean {
            return MY_WISH_DEFALT_BOOLEAN
        }

        private const val MY_WISH_DEFALT_BOOLEAN = false

        fun getMyWishDefaultBooleanStr(): String {
            return MY_WISH_DEFALT_BOOLEAN_STR
        }

        private const val MY_WISH_DEFALT_BOOLEAN_STR = "MY_WISH_DEFALT_BOOLEAN"

        private const val MY_TODO_DEFALT_BOOLEAN = false

        fun getMyTodoDefaltBoolean(): Boolean {
            return MY_TODO_DEFALT_BOOLEAN
        }

        fun getMyTodoDefaltBooleanStr(): String {
            return MY_TODO_DEFALT_BOOLEAN_STR
        }

        private const val MY_TODO_DEFALT_BOOLEAN_STR = "MY_TODO_DEFALT_BOOLEAN"

        private const val MY_NOTE_DEFALT_BOOLEAN = true

        fun getMyNoteDefaltBoolean(): Boolean {
            return MY_NOTE_DEFALT_BOOLEAN
        }

        fun getMyNoteDefaltBooleanStr(): String {
            return MY_NOTE_DEFALT_BOOLEAN_STR
        }

        private const val MY_NOTE_DEFALT_BOOLEAN_STR = "MY_NOTE_DEFALT_BOOLEAN"
    }

    /**
     * Clears all five count buttons, then selects only selView, so at most one count stays
     * highlighted after a click.
     */
    private fun updateSelection(selView: View) {
        mBinding.btnCountOne.isSelected = false
        mBinding.btnCountTwo.isSelected = false
        mBinding.btnCountThree.isSelected = false
        mBinding.btnCountFour.isSelected = false
        mBinding.btnCountFive.isSelected = false

        selView.isSelected = true;
    }


    /**
     * Gives the title bar, count buttons, checkboxes and close button the current ThemeHelper
     * styling, and makes close finish the activity; it needs mBinding, so it must run after
     * inflation.
     */
    fun applyTheme() {
        ThemeHelper.styleButton(mBinding.buttonClose)
        ThemeHelper.applyStatusBarTheme(this)

        mBinding.layoutSettingTitle.setBackgroundColor(ThemeHelper.getNorColor())
        mBinding.btnCountOne.setBackgroundResource(ThemeHelper.getMemoCountBgDrawable())
        mBinding.btnCountTwo.setBackgroundResource(ThemeHelper.getMemoCountBgDrawable())
        mBinding.btnCountThree.setBackgroundResource(ThemeHelper.getMemoCountBgDrawable())
        mBinding.btnCountFour.setBackgroundResource(ThemeHelper.getMemoCountBgDrawable())
        mBinding.btnCountFive.setBackgroundResource(ThemeHelper.getMemoCountBgDrawable())


        mBinding.checkMySubject.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
        mBinding.checkMyTodo.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
        mBinding.checkMyNote.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())
        mBinding.checkMyWish.setButtonDrawable(ThemeHelper.getCheckboxThemeDrawable())

        mBinding.buttonClose.setOnClickListener { finish() }
    }

    /**
     * The order matters: the binding must be inflated and set as the content view before
     * applyTheme and initView use mBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.mBinding = ActivityMyMemoDeliverySettingBinding.inflate(this.layoutInflater)
        setContentView(mBinding.root)
        applyTheme()
        initView()
    }

    /**
     * Takes milliseconds, not minutes. Exactly 15 min, 30 min and 60 min get their own strings;
     * any other value goes through the plural-hours string with integer division, e.g. 43,200,000
     * / 3,600,000 = 12.
     */
    fun convertMinToText(min: Long): String {
        Logger2.log("DEVLOG", "covert " + min)
        val minute = resources.getString(R.string.minute)
        val hour = resources.getString(R.string.hour)
        if (min == 1000L * 60 * 15) {
            return resources.getString(R.string.noti_permission_sub_every_minute, 15)
        } else if (min == 1000L * 60 * 30) {
            return resources.getString(R.string.noti_permission_sub_every_minute, 30)
        } else if (min == 1000L * 60 * 60) {
            return resources.getString(R.string.noti_permission_sub_every_hour, 1)
        } else {
            return resources.getString(
                R.string.noti_permission_sub_every_hours, (min / ONE_HOUR).toInt()
            )
        }
    }

    /**
     * State is loaded into the views before any listener is attached; setting isChecked after
     * attaching would fire the listeners and rewrite Prefs and log analytics events on every open.
     */
    fun initView() {
        // Each label shows the stored interval, or the kind's default, formatted by parseTime.
        mBinding.textMySubjectTime.text = parseTime(
            Prefs.get(
                MY_GOAL_INTERVAL, MY_PRAY_SUBJECT_DEFALT_TIME
            )
        )
        mBinding.textMyWishTime.text = parseTime(
            Prefs.get(
                MY_WISH_INTERVAL, MY_PRAY_WISH_DEFALT_TIME
            )
        )
        mBinding.textMyTodoTime.text = parseTime(
            Prefs.get(
                MY_TODO_INTERVAL, MY_PRAY_TODO_DEFALT_TIME
            )
        )
        mBinding.textMyNoteTime.text = parseTime(
            Prefs.get(
                MY_NOTE_INTERVAL, MY_PRAY_NOTE_DEFALT_TIME
            )
        )

        mBinding.checkMySubject.isChecked =
            Prefs.get(MY_GOAL_DEFALT_BOOLEAN_STR, MY_GOAL_DEFALT_BOOLEAN)
        mBinding.checkMyWish.isChecked =
            Prefs.get(MY_WISH_DEFALT_BOOLEAN_STR, MY_WISH_DEFALT_BOOLEAN)
        mBinding.checkMyTodo.isChecked =
            Prefs.get(MY_TODO_DEFALT_BOOLEAN_STR, MY_TODO_DEFALT_BOOLEAN)
        mBinding.checkMyNote.isChecked =
            Prefs.get(MY_NOTE_DEFALT_BOOLEAN_STR, MY_NOTE_DEFALT_BOOLEAN)


        mBinding.checkboxBubble.isChecked =
            Prefs.get(MY_MEMO_BUBBLE_KEY, MY_MEMO_BUBBLE_DEFAULT)
        // This toggle is stored under a key obtained from AdDialog rather than one of this
        // companion's keys.
        mBinding.checkboxLoading.isChecked =
            Prefs.get(AdDialog.getMyMemoAdLoadingKey(), MY_MEMO_LOADING_DEFAULT)


        // Each checkbox writes its new state straight to its own *_STR key; there is no undo or
        // confirm step.
        mBinding.checkMySubject.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.set(MY_GOAL_DEFALT_BOOLEAN_STR, isChecked)
        }
        mBinding.checkMyWish.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.set(MY_WISH_DEFALT_BOOLEAN_STR, isChecked)
        }
        mBinding.checkMyTodo.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.set(MY_TODO_DEFALT_BOOLEAN_STR, isChecked)
        }
        mBinding.checkMyNote.setOnCheckedChangeListener { buttonView, isChecked ->
            Prefs.set(MY_NOTE_DEFALT_BOOLEAN_STR, isChecked)
        }

        // The event name ends with the boolean, giving "my_memo_lock_state_change_to_true" or
        // "..._false".
        mBinding.checkboxBubble.setOnCheckedChangeListener { buttonView, isChecked ->
            Analytics.logEvent("my_memo_lock_state_change_to_" + isChecked)
            Prefs.set(MY_MEMO_BUBBLE_KEY, isChecked)
        }

        mBinding.checkboxLoading.setOnCheckedChangeListener { buttonView, isChecked ->
            Analytics.logEvent("my_memo_ad_state_change_to_" + isChecked)
            Prefs.set(AdDialog.getMyMemoAdLoadingKey(), isChecked)
        }

        // The dialog starts from the currently stored interval, is shown, and is then handed a
        // SubjectIntervalPicker through invoke.
        mBinding.fieldMySubject.setOnClickListener {
            val dialog = TimeIntervalDialog(this, Prefs.get(MY_GOAL_INTERVAL, MY_PRAY_SUBJECT_DEFALT_TIME))
            dialog.show()
            dialog.invoke(SubjectIntervalPicker())
        }

        mBinding.fieldMyWish.setOnClickListener {
            val dialog = TimeIntervalDialog(this, Prefs.get(MY_WISH_INTERVAL, MY_PRAY_WISH_DEFALT_TIME))
            dialog.show()
            dialog.invoke(WishIntervalPicker())
        }

        mBinding.fieldMyTodo.setOnClickListener {
            val dialog = TimeIntervalDialog(this, Prefs.get(MY_TODO_INTERVAL, MY_PRAY_TODO_DEFALT_TIME))
            dialog.show()
            dialog.invoke(TodoIntervalPicker())
        }

        mBinding.fieldMyNote.setOnClickListener {
            val dialog = TimeIntervalDialog(this, Prefs.get(MY_NOTE_INTERVAL, MY_PRAY_NOTE_DEFALT_TIME))
            dialog.show()
            dialog.invoke(NoteIntervalPicker())
        }

        mBinding.btnMySubject.setOnClickListener {
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("type", "goal")
            startActivity(intent)
        }

        mBinding.btnMyWish.setOnClickListener {
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("type", "wish")
            startActivity(intent)
        }

        mBinding.btnMyTodo.setOnClickListener {
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("type", "todo")
            startActivity(intent)
        }

        mBinding.btnMyNote.setOnClickListener {
            val intent = Intent(this, UserListActivity::class.java)
            intent.putExtra("type", "note")
            startActivity(intent)
        }

        // 내메모 선택수
        val select = Prefs.get(KEY_MY_DELIVERY_COUNT, MY_DELIVERY_COUNT_DEFAULT)
        // There is no else branch, so a stored count outside 1..5 leaves no count button selected.
        when (select) {
            1 -> mBinding.btnCountOne.isSelected = true
            2 -> mBinding.btnCountTwo.isSelected = true
            3 -> mBinding.btnCountThree.isSelected = true
            4 -> mBinding.btnCountFour.isSelected = true
            5 -> mBinding.btnCountFive.isSelected = true
        }
        // Each count button updates the highlight through updateSelection and then stores its own
        // number, 1 to 5.
        mBinding.btnCountOne.setOnClickListener {
            updateSelection(it)
            Prefs.set(KEY_MY_DELIVERY_COUNT, 1)
        }

        mBinding.btnCountTwo.setOnClickListener {
            updateSelection(it)
            Prefs.set(KEY_MY_DELIVERY_COUNT, 2)
        }

        mBinding.btnCountThree.setOnClickListener {
            updateSelection(it)
            Prefs.set(KEY_MY_DELIVERY_COUNT, 3)
        }

        mBinding.btnCountFour.setOnClickListener {
            updateSelection(it)
            Prefs.set(KEY_MY_DELIVERY_COUNT, 4)
        }
        mBinding.btnCountFive.setOnClickListener {
            updateSelection(it)
            Prefs.set(KEY_MY_DELIVERY_COUNT, 5)
        }
    }


    /**
     * A function object of type (Int) -> Unit; it is inner so it can reach mBinding and parseTime
     * of this activity.
     */
    inner class SubjectIntervalPicker : (Int) -> Unit {
        override fun invoke(value: Int) {
            applyInterval(value)
        }

        private fun applyInterval(id: Int) {
            val defaultTime: Long

            // 1: 15분, 2: 30분, 그 외: (id - 2)시간
            defaultTime = when (id) {
                // Maps id 1 to 900,000 ms and id 2 to 1,800,000 ms; any other id becomes (id - 2)
                // hours, e.g. id 3 gives 1 hour and id 14 gives 43,200,000 ms.
                1 -> (ONE_HOUR * 0.25).toLong()
                2 -> (ONE_HOUR * 0.5).toLong()
                else -> ONE_HOUR * (id - 2)
            }

            // The interval is stored and the label refreshed before the next-delivery time is
            // computed from the same value.
            Prefs.set(MY_GOAL_INTERVAL, defaultTime)
            mBinding.textMySubjectTime.text = parseTime(defaultTime)

            // Current epoch milliseconds plus the interval; choosing 1 hour at time T stores T +
            // 3,600,000.
            val date = Calendar.getInstance().time.time + defaultTime

            Logger2.log("DEVLOGtime", "defaultTime - > " + date)
            Prefs.set(MY_GOAL_DELIVERY, date)
        }
    }

    /**
     * Same mapping and steps as SubjectIntervalPicker, but it writes MY_WISH_INTERVAL,
     * textMyWishTime and MY_WISH_DELIVERY.
     */
    inner class WishIntervalPicker : (Int) -> Unit {
        override fun invoke(value: Int) {
            applyInterval(value)
        }

        private fun applyInterval(id: Int) {
            // 1: 15분, 2: 30분, 그 외: (id - 2)시간
            val defaultTime: Long = when (id) {
                1 -> (ONE_HOUR * 0.25).toLong()
                2 -> (ONE_HOUR * 0.5).toLong()
                else -> ONE_HOUR * (id - 2)
            }

            Prefs.set(MY_WISH_INTERVAL, defaultTime)
            mBinding.textMyWishTime.text = parseTime(defaultTime)

            val date = Calendar.getInstance().time.time + defaultTime

            Prefs.set(MY_WISH_DELIVERY, date)
        }
    }

    inner class TodoIntervalPicker : (Int) -> Unit {
        override fun invoke(value: Int) {
            applyInterval(value)
        }

        private fun applyInterval(id: Int) {
            val defaultTime: Long

            // 1: 15분, 2: 30분, 그 외: (id - 2)시간
            defaultTime = when (id) {
                1 -> (ONE_HOUR * 0.25).toLong()
                2 -> (ONE_HOUR * 0.5).toLong()
                else -> ONE_HOUR * (id - 2)
            }

            Prefs.set(MY_TODO_INTERVAL, defaultTime)
            mBinding.textMyTodoTime.text = parseTime(defaultTime)

            val date = Calendar.getInstance().time.time + defaultTime

            Prefs.set(MY_TODO_DELIVERY, date)
        }
    }

    /**
     * Same mapping and steps as SubjectIntervalPicker, but it writes the note interval key, label
     * and delivery timestamp.
     */
    inner class NoteIntervalPicker : (Int) -> Unit {
        override fun invoke(value: Int) {
            applyInterval(value)
        }

        private fun applyInterval(id: Int) {
            val defaultTime: Long
            // 1: 15분, 2: 30분, 그 외: (id - 2)시간
            defaultTime = when (id) {
                1 -> (ONE_HOUR * 0.25).toLong()
                2 -> (ONE_HOUR * 0.5).toLong()
                else -> ONE_HOUR * (id - 2)
            }

            Prefs.set(MY_NOTE_INTERVAL, defaultTime)
            mBinding.textMyNoteTime.text = parseTime(defaultTime)

            val date = Calendar.getInstance().time.time + defaultTime

            Prefs.set(MY_NOTE_DELIVERY, date)
        }
    }

    /**
     * Formats an interval in milliseconds through convertMinToText and appends " >"; it is used
     * for all four time labels, both on load and after a pick.
     */
    fun parseTime(time: Long): String {
        return convertMinToText(time) + " >"
    }
}
