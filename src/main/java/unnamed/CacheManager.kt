package unnamed

import android.os.Handler
import android.os.Looper
import lib.lannovik.data.CategoryItem2

/**
 * The repeat-study session: a range of items (a set) studied over and over, from its start item to
 * its end item, and the later sets of the range. getInstance() gives the session; the companion
 * holds the loading helpers of the item pager.
 */
class CacheManager private constructor() {

    interface ProgressCallback {
        fun onSuccess()

        fun onFailure()
    }

    /** Answer to "study the same set again?": accept restarts the set, decline ends the session. */
    interface RecoveryCallback {
        fun onAccept()

        fun onDecline()
    }

    private var active = false
    private var startItem: CategoryItem2? = null
    private var endItem: CategoryItem2? = null
    private var currentItem: CategoryItem2? = null

    /** Start positions of the sets of the range, the set in study, and the range's last position. */
    private val rangeStarts = ArrayList<Int>()
    private var rangeIndex = 0
    private var rangeEnd = -1

    fun isActive(): Boolean = active

    fun setActive(active: Boolean) {
        this.active = active
    }

    fun getStartItem(): CategoryItem2 = startItem ?: throw NoItemException()

    fun getEndItem(): CategoryItem2 = endItem ?: throw NoItemException()

    fun setCurrentItem(item: CategoryItem2) {
        currentItem = item
    }

    /** The set is finished once the item in study has reached the set's end item. */
    fun isFinished(): Boolean {
        val current = currentItem ?: return false
        val end = endItem ?: return false
        return current.position >= end.position
    }

    /** Starts the set in study over from its start item. */
    fun restart() {
        currentItem = startItem
    }

    /**
     * Moves on to the next set of the range; false when the session is off or the set in study is
     * the last one.
     */
    fun advance(): Boolean {
        if (!active || rangeIndex + 1 >= rangeStarts.size) return false
        val nextStart = CategoryRepository2.getItem(rangeStarts[rangeIndex + 1]) ?: return false
        val nextEndPosition = if (rangeIndex + 2 < rangeStarts.size) rangeStarts[rangeIndex + 2] - 1 else rangeEnd
        val nextEnd = CategoryRepository2.getItem(nextEndPosition) ?: return false
        rangeIndex++
        startItem = nextStart
        endItem = nextEnd
        currentItem = nextStart
        return true
    }

    fun clear() {
        active = false
        startItem = null
        endItem = null
        currentItem = null
        rangeStarts.clear()
        rangeIndex = 0
        rangeEnd = -1
    }

    fun hasRange(): Boolean = rangeStarts.isNotEmpty()

    fun getRangeIndex(): Int = rangeIndex

    fun getRangeStart(index: Int): Int = rangeStarts[index]

    fun getRangeEnd(): Int = rangeEnd

    companion object {
        private val instance = CacheManager()
        private val handler = Handler(Looper.getMainLooper())
        private var pendingUpdate = false

        @JvmStatic
        fun getInstance(): CacheManager = instance

        /** Runs the block on the main thread after the current work is done. */
        @JvmStatic
        fun post(block: () -> Unit) {
            handler.post { block() }
        }

        @JvmStatic
        fun isPendingUpdate(): Boolean = pendingUpdate

        @JvmStatic
        fun setPendingUpdate(pending: Boolean) {
            pendingUpdate = pending
        }

        /** Succeeds when the item repository has items to show. */
        @JvmStatic
        fun load(callback: ProgressCallback) {
            if (CategoryRepository2.countItems() > 0) callback.onSuccess() else callback.onFailure()
        }

        /** Asks whether to study the finished set again (RepeatRestudyDialog). */
        @JvmStatic
        fun confirmRestart(callback: RecoveryCallback) {
            RepeatRestudyDialog(callback).show()
        }
    }
}
