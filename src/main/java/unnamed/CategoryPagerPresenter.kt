/*
 * Drives a paged item view: each move (previous, next, current, random) is resolved either through
 * CategoryRepository2 or through the StudyReviewManager edit-level index. The subclass gets the
 * result through onItemLoaded, or onLoadFailed when nothing can be shown. navigate picks the path
 * from editLevels(), and random display order overrides the requested move on both paths. Each
 * path is an Observable that emits one item, paired with an Observer. The Observer keeps the
 * CacheManager session range in step, may start an interval review on MainActivity2, and turns
 * errors into session wrap-around, reloads or CacheManager.load retries. attachFragment must run
 * before any move, since dialogs and the review flow read the fragment.
 */
package unnamed

import android.app.AlertDialog
import android.content.Intent
import android.database.sqlite.SQLiteException
import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.NoSuchElementException
import lib.lannovik.MainActivity2
import lib.lannovik.R
import lib.lannovik.data.CategoryItem2
import lib.lannovik.delivery.review.ReviewActivity

abstract class CategoryPagerPresenter {
    /**
     * Must be set through attachFragment before any move; observers and showInfoDialog read its
     * context and activity, and an unset lateinit throws on first access.
     */
    lateinit var mBaseFragment: Fragment
    lateinit var mCurrentItem: CategoryItem2
    /**
     * Last result of resolveMoveTarget, or null when the edit index could not be set.
     */
    private var targetItem: CategoryItem2? = null

    open fun attachFragment(fragment: Fragment) {
        mBaseFragment = fragment
    }

    /**
     * Queues onLoadFailed through CacheManager.post instead of calling it inside the current
     * observer callback; postReloadCurrent does the same for reloadCurrent.
     */
    internal fun postNotifyLoadFailed() = CacheManager.post { onLoadFailed() }
    internal fun postReloadCurrent() = CacheManager.post { reloadCurrent() }

    /**
     * Makes the session's end item the repository's current item and returns it; the !! throws if
     * the repository then has no current item.
     */
    private fun loadCurrentFromSession(): CategoryItem2 {
        val state = CacheManager.getInstance()
        CategoryRepository2.setCurrentItem(state.getEndItem())
        return CategoryRepository2.getCurrentItem()!!
    }

    /**
     * Moves the repository to the next item in its category. An active session's current item is
     * kept in step with it. Both !! throw when the repository returns null.
     */
    private fun loadNextFromSession(): CategoryItem2 {
        val nextPosition = CategoryRepository2.getNextItemInCategory()!!
        CategoryRepository2.setCurrentItem(nextPosition)
        CacheManager.getInstance().let { state ->
            if (state.isActive()) state.setCurrentItem(nextPosition)
        }
        return CategoryRepository2.getCurrentItem()!!
    }

    /**
     * Returns the session's advance() result; only when it succeeds does the repository jump to
     * the session's start item.
     */
    private fun trySessionAdvance(): Boolean {
        val state = CacheManager.getInstance()
        val canAdvance = state.advance()
        if (canAdvance) {
            CategoryRepository2.setCurrentItem(state.getStartItem())
        }
        return canAdvance
    }

    /**
     * Makes the session's start item the repository's current item and returns it.
     */
    private fun loadPreviousFromSession(): CategoryItem2 {
        val state = CacheManager.getInstance()
        CategoryRepository2.setCurrentItem(state.getStartItem())
        return CategoryRepository2.getCurrentItem()!!
    }

    /**
     * Shows an informational dialog titled by the given resource; the OK button only dismisses it.
     * Needs mBaseFragment attached for its context.
     */
    private fun showInfoDialog(@StringRes messageResId: Int) {
        AlertDialog.Builder(mBaseFragment.context)
            .setIcon(R.drawable.main_category_icon_nor)
            .setTitle(messageResId)
            .setPositiveButton(R.string.ok) { dialog, which -> }
            .create()
            .show()
    }

    // region Observables
    private val currentObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(CategoryRepository2.getCurrentItem())
        // Each subscribe re-runs this block, so it always emits the repository's current item at
        // that moment, then completes.
        emitter.onComplete()
    }

    /**
     * Handles the current move on the repository path: sync the session, clamp to its range, maybe
     * prompt for an interval review, then show the item.
     */
    private val currentObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            val state = CacheManager.getInstance()


            // The pending flag is set by retryFromSessionOrFallback after a failed load; it is
            // cleared here so the item is written into the session only once.
            if (state.isActive() && CacheManager.isPendingUpdate()) {
                state.setCurrentItem(categoryItem)
                CacheManager.setPendingUpdate(false)
            }

            // May replace the item with the session's start or end item; see clampToSession.
            val next = clampToSession(categoryItem)
            // A failure in the review check is only recorded to Crashlytics, so onItemLoaded still
            // runs.
            try {
                if (mBaseFragment.activity is MainActivity2) {
                    // Example: with 10 reviews counted and a setting of 10, the review prompt
                    // shows and the interval flag turns on. The next pre or next move then
                    // consumes that flag.
                    if (AccountUtils.getIntervalReviewCount() >= AccountUtils.getIntervalReviewSettingCount()) {
                        (mBaseFragment.activity as MainActivity2).showIntervalReview()
                        AccountUtils.setIntervalReviewOn(true)
                    }
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance()
                    .recordException(e)
            }

            onItemLoaded(next)
        }

        override fun onError(exception: Throwable) {
            try {
                Logger2.debug(exception.toString())

                // An empty repository takes priority: the session is deactivated and the failure
                // is posted before the exception type is looked at.
                if (isAtStartOfList()) {
                    postNotifyLoadFailed()
                    return
                }

                when (exception) {
                    is NoItemException -> {
                        // A missing item triggers a deferred reload, which first tries to advance
                        // the session.
                        postReloadCurrent()
                    }
                    else -> {
                        // Any other error is reported at once; a RuntimeException thrown while
                        // handling is swallowed below.
                        onLoadFailed()
                    }
                }
            } catch (ex: RuntimeException) {
            }
        }

        override fun onComplete() {}
    }

    private val preObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(CategoryRepository2.previous())
        // Emits whatever CategoryRepository2.previous() returns, then completes.
        emitter.onComplete()
    }

    /**
     * Handles the previous move on the repository path; the interval-review steps are the same for
     * next, random and both edit-level moves.
     */
    private val preObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            val next = clampToSession(categoryItem)

            if (mBaseFragment.activity is MainActivity2) {
                (mBaseFragment.activity as MainActivity2).run {
                    clearFloatButtons()
                    // If an earlier move turned the interval flag on and interval review is
                    // enabled, this move clears the flag and opens ReviewActivity for an interval
                    // review. Otherwise, once the count reaches the setting, it shows the prompt
                    // and turns the flag on.
                    if (AppSettings.isReviewInterval() && AccountUtils.isIntervalReviewOn()) {
                        AccountUtils.setIntervalReviewOn(false)
                        val intent = Intent(this, ReviewActivity::class.java)
                        intent.putExtra("type", ReviewTypes.DateType.interval())
                        startActivity(intent)
                    } else if (AccountUtils.getIntervalReviewCount() >= AccountUtils.getIntervalReviewSettingCount()) {
                        showIntervalReview()
                        AccountUtils.setIntervalReviewOn(true)
                    }
                }
            }

            onItemLoaded(next)
        }

        // NoItemException reloads, NoSuchElementException means there is no previous item and is
        // handled below, and anything else fails at once.
        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())
            when (exception) {
                is NoItemException -> {
                    postReloadCurrent()
                }

                is NoSuchElementException -> {
                    if (isAtStartOfList()) {
                        postNotifyLoadFailed()
                        return
                    }

                    // Inside an active session, going back past the first item wraps to the
                    // session's end item.
                    if (CacheManager.getInstance().isActive()) {
                        try {
                            val fallbackItem = loadCurrentFromSession()
                            onItemLoaded(fallbackItem)
                        } catch (noItem: NoItemException) {
                            postReloadCurrent()
                        }
                    } else {
                        // Outside a session nothing is loaded; the dialog is shown and the page
                        // keeps its item.
                        showInfoDialog(R.string.dialog_title_info_first)
                    }
                }

                else -> {
                    onLoadFailed()
                }
            }
        }

        override fun onComplete() {}
    }

    private val nextObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(CategoryRepository2.next())
        // Emits whatever CategoryRepository2.next() returns, then completes.
        emitter.onComplete()
    }

    /**
     * Handles the next move on the repository path, mirroring preObserver.
     */
    private val nextObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            val next = clampToSession(categoryItem)

            if (mBaseFragment.activity is MainActivity2) {
                (mBaseFragment.activity as MainActivity2).run {
                    clearFloatButtons()
                    if (AppSettings.isReviewInterval() && AccountUtils.isIntervalReviewOn()) {
                        AccountUtils.setIntervalReviewOn(false)
                        val intent = Intent(this, ReviewActivity::class.java)
                        intent.putExtra("type", ReviewTypes.DateType.interval())
                        startActivity(intent)
                    } else if (AccountUtils.getIntervalReviewCount() >= AccountUtils.getIntervalReviewSettingCount()) {
                        showIntervalReview()
                        AccountUtils.setIntervalReviewOn(true)
                    }
                }
            }

            onItemLoaded(next)
        }

        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())

            when (exception) {
                is NoItemException -> {
                    postReloadCurrent()
                }

                is NoSuchElementException -> {
                    if (isAtStartOfList()) {
                        postNotifyLoadFailed()
                        return
                    }

                    // Inside an active session, going past the last item wraps to the session's
                    // start item.
                    if (CacheManager.getInstance().isActive()) {
                        try {
                            val fallbackItem = loadPreviousFromSession()
                            onItemLoaded(fallbackItem)
                        } catch (noItem: NoItemException) {
                            postReloadCurrent()
                        }
                    } else {
                        // Outside a session, CacheManager.load is asked for the next item instead
                        // of showing a dialog.
                        retryFromSessionOrFallback()
                    }
                }

                else -> {
                    onLoadFailed()
                }
            }
        }

        override fun onComplete() {}
    }

    private val randomObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(CategoryRepository2.loadRandom())
        // Emits a random item from CategoryRepository2.loadRandom(), then completes.
        emitter.onComplete()
    }

    private val randomObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            val next = clampToSession(categoryItem)

            if (mBaseFragment.activity is MainActivity2) {
                (mBaseFragment.activity as MainActivity2).run {
                    clearFloatButtons()
                    if (AppSettings.isReviewInterval() && AccountUtils.isIntervalReviewOn()) {
                        AccountUtils.setIntervalReviewOn(false)
                        val intent = Intent(this, ReviewActivity::class.java)
                        intent.putExtra("type", ReviewTypes.DateType.interval())
                        startActivity(intent)
                    } else if (AccountUtils.getIntervalReviewCount() >= AccountUtils.getIntervalReviewSettingCount()) {
                        showIntervalReview()
                        AccountUtils.setIntervalReviewOn(true)
                    }
                }
            }
            onItemLoaded(next)
        }

        // Random errors are only logged; nothing is loaded and no failure is reported.
        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())
        }

        override fun onComplete() {}
    }

    private var currentFallbackObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(resolveMoveTarget(Move.CURRENT))
        // resolveMoveTarget returns null when the edit index cannot be set or the move is out of
        // range.
        emitter.onComplete()
    }

    /**
     * Handles the current move on the edit-level path; the item is shown as given, without
     * clamping or review checks.
     */
    private val currentFallbackObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            onItemLoaded(categoryItem)
        }

        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())
            // On failure it tries the next session item through CacheManager.load.
            fallbackToNextOrFail()
        }

        override fun onComplete() {}
    }

    private val preFallbackObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(resolveMoveTarget(Move.PRE))
        emitter.onComplete()
    }

    /**
     * Handles the previous move on the edit-level path; unlike preObserver, the item is not
     * clamped to the session range.
     */
    private val preFallbackObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            if (mBaseFragment.activity is MainActivity2) {
                (mBaseFragment.activity as MainActivity2).run {
                    clearFloatButtons()
                    if (AppSettings.isReviewInterval() && AccountUtils.isIntervalReviewOn()) {
                        AccountUtils.setIntervalReviewOn(false)
                        val intent = Intent(this, ReviewActivity::class.java)
                        intent.putExtra("type", ReviewTypes.DateType.interval())
                        startActivity(intent)
                    } else if (AccountUtils.getIntervalReviewCount() >= AccountUtils.getIntervalReviewSettingCount()) {
                        showIntervalReview()
                        AccountUtils.setIntervalReviewOn(true)
                    }
                }
            }
            onItemLoaded(categoryItem)
        }

        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())
            // Shows the dialog and then re-subscribes the current edit-level move, so the page
            // reloads its own item.
            showInfoDialog(R.string.dialog_title_info_first)
            navigateFallback(Move.CURRENT)
        }

        override fun onComplete() {}
    }

    private val nextFallbackObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(resolveMoveTarget(Move.NEXT))
        emitter.onComplete()
    }

    private val nextFallbackObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            if (mBaseFragment.activity is MainActivity2) {
                (mBaseFragment.activity as MainActivity2).run {
                    clearFloatButtons()
                    if (AppSettings.isReviewInterval() && AccountUtils.isIntervalReviewOn()) {
                        AccountUtils.setIntervalReviewOn(false)
                        val intent = Intent(this, ReviewActivity::class.java)
                        intent.putExtra("type", ReviewTypes.DateType.interval())
                        startActivity(intent)
                    } else if (AccountUtils.getIntervalReviewCount() >= AccountUtils.getIntervalReviewSettingCount()) {
                        showIntervalReview()
                        AccountUtils.setIntervalReviewOn(true)
                    }
                }
            }
            onItemLoaded(categoryItem)
        }

        // On failure it tries the next session item through CacheManager.load, as the current move
        // does.
        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())
            fallbackToNextOrFail()
        }

        override fun onComplete() {}
    }

    private val randomFallbackObservable = Observable.create<CategoryItem2> { emitter ->
        emitter.onNext(resolveMoveTarget(Move.RANDOM))
        emitter.onComplete()
    }

    private val randomFallbackObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            if (mBaseFragment.activity is MainActivity2) {
                (mBaseFragment.activity as MainActivity2).run {
                    clearFloatButtons()
                    if (AppSettings.isReviewInterval() && AccountUtils.isIntervalReviewOn()) {
                        AccountUtils.setIntervalReviewOn(false)
                        val intent = Intent(this, ReviewActivity::class.java)
                        intent.putExtra("type", ReviewTypes.DateType.interval())
                        startActivity(intent)
                    } else if (AccountUtils.getIntervalReviewCount() >= AccountUtils.getIntervalReviewSettingCount()) {
                        showIntervalReview()
                        AccountUtils.setIntervalReviewOn(true)
                    }
                }
            }
            onItemLoaded(categoryItem)
        }

        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())
            // Resets the source mode, then reloads the current item through the repository path.
            // If random display order is still set, that path subscribes randomObservable again.
            SourceModeManager.shared.reset()
            navigateViaObservables(Move.CURRENT)
        }

        override fun onComplete() {}
    }

    /**
     * Offers to restart a finished session: on accept shows the session's first item,
     * otherwise reloads the current item and clears the session.
     */
    internal fun checkAndAdvanceSession() {
        try {
            val state = CacheManager.getInstance()
            // Returns unless a session is both active and finished.
            if (!state.isActive() || !state.isFinished()) return

            CacheManager.confirmRestart(object : CacheManager.RecoveryCallback {
                override fun onAccept() {
                    try {
                        // The session is restarted before its start item is read, so the first
                        // item of the new round is shown.
                        CacheManager.getInstance().restart()
                        val item = loadPreviousFromSession()
                        onItemLoaded(item)
                    } catch (noItem: NoItemException) {
                        postReloadCurrent()
                    }
                }

                override fun onDecline() {
                    // reloadCurrent runs while the session still exists, so its advance attempt
                    // sees it; the session is cleared only afterwards.
                    reloadCurrent()
                    CacheManager.getInstance().clear()
                }
            })
        } catch (e: SQLiteException) {
            // ignored
        }
    }

    /**
     * Returns true only when the repository holds no items, and in that case also marks the
     * session inactive.
     */
    private fun isAtStartOfList(): Boolean {
        if (CategoryRepository2.countItems() == 0) {
            CacheManager.getInstance().setActive(false)
            return true
        }
        return false
    }

    /**
     * When a session is active, a target outside its range wraps around. Example: a range of
     * positions 5 to 9 with target 4 sets the repository to the end item (9). Target 10 sets it to
     * the start item (5). Target 7 changes nothing. Either way the repository's current item is
     * returned, not the argument.
     */
    private fun clampToSession(item: CategoryItem2): CategoryItem2 {
        val state = CacheManager.getInstance()
        if (state.isActive()) {
            val target = item.position
            val prevFloor = state.getStartItem().position
            val currentCeiling = state.getEndItem().position

            // Example: a start of 9 and an end of 5 throws NoItemException.
            if (currentCeiling < prevFloor) {
                // session range is invalid
                throw NoItemException()
            }
            // wrap around the session range
            if (target < prevFloor) {
                CategoryRepository2.setCurrentItem(state.getEndItem())
            } else if (target > currentCeiling) {
                CategoryRepository2.setCurrentItem(state.getStartItem())
            }
        }
        return CategoryRepository2.getCurrentItem()!!
    }

    // The page's moves: by category (HOLDER mode), by learn level, or as the mode picks.
    fun subscribeCategory(move: Move) {
        navigateViaObservables(move)
    }

    /**
     * Always takes the edit-level path, whatever editLevels() returns.
     */
    fun subscribeLearnLevel(move: Move) {
        navigateFallback(move)
    }

    /**
     * Lets navigate choose the path from the current edit-level mode.
     */
    fun subscribeItem(move: Move) {
        navigate(move)
    }

    /** The item at the position the preview matching game ended on. */
    fun subscribeMatch(previewCount: Int) {
        loadItemAtIndex(previewCount)
    }

    /** On resume a finished repeat session offers to start over. */
    fun resume() {
        checkAndAdvanceSession()
    }

    /**
     * HOLDER mode moves through CategoryRepository2; any other mode moves through the edit-level
     * index.
     */
    fun navigate(move: Move) {
        if (StudyReviewManager.editLevels() == ReviewContract.ActiveFlags.HOLDER.value) {
            navigateViaObservables(move)
        } else {
            navigateFallback(move)
        }
    }

    /**
     * Random display order ignores the requested move. Move.RANDOM matches no branch, so with
     * random order off it subscribes nothing; navigateFallback behaves the same.
     */
    fun navigateViaObservables(move: Move) {
        if (AppSettings.isRandomDisplayOrder()) {
            randomObservable.subscribe(randomObserver)
        } else when {
            move === Move.CURRENT -> currentObservable.subscribe(currentObserver)
            move === Move.PRE -> preObservable.subscribe(preObserver)
            move === Move.NEXT -> nextObservable.subscribe(nextObserver)
        }
    }

    fun navigateFallback(move: Move) {
        if (AppSettings.isRandomDisplayOrder()) {
            randomFallbackObservable.subscribe(randomFallbackObserver)
        } else when {
            move === Move.CURRENT -> currentFallbackObservable.subscribe(
                currentFallbackObserver
            )
            move === Move.PRE -> preFallbackObservable.subscribe(preFallbackObserver)
            move === Move.NEXT -> nextFallbackObservable.subscribe(nextFallbackObserver)
        }
    }

    /**
     * If the session can advance, the repository is on its start item, but it is redisplayed only
     * in HOLDER mode. Otherwise CacheManager.load is asked for the next item.
     */
    fun reloadCurrent() {
        if (trySessionAdvance()) {
            if (StudyReviewManager.editLevels() == ReviewContract.ActiveFlags.HOLDER.value) {
                navigateViaObservables(Move.CURRENT)
            }
        } else {
            retryFromSessionOrFallback()
        }
    }

    /**
     * Returns null when no item exists at the position; only a found item becomes the repository's
     * current item.
     */
    private fun getItemAfterPreview(position: Int): CategoryItem2? {
        Logger2.log("getCategoryItemAfterPreviewGame : $position")
        val item = CategoryRepository2.getItem(position)
        return if (item != null) item.also { CategoryRepository2.setCurrentItem(it) } else item
    }

    /**
     * Shows the item at the requested index, or falls back to CacheManager.load on error.
     */
    private val indexObserver = object : Observer<CategoryItem2> {
        override fun onNext(categoryItem: CategoryItem2) {
            Logger2.debug("mMatchSub onNExt : $categoryItem")
            onItemLoaded(categoryItem)
        }

        override fun onError(exception: Throwable) {
            Logger2.debug(exception.toString())
            retryFromSessionOrFallback()
        }

        override fun onComplete() {}
    }

    /**
     * Builds a fresh Observable on every call, because the position differs each time, unlike the
     * cached move observables.
     */
    fun loadItemAtIndex(position: Int) {
        Observable.create<CategoryItem2> { emitter ->
            emitter.onNext(getItemAfterPreview(position))
            emitter.onComplete()
        }.subscribe(indexObserver)
    }
    // endregion

    // region Progress callbacks
    /**
     * On success shows the next session item; otherwise flags the session for an update
     * and reports the failure.
     */
    fun retryFromSessionOrFallback() {
        CacheManager.load(object : CacheManager.ProgressCallback {
            override fun onSuccess() {
                onItemLoaded(loadNextFromSession())
            }

            override fun onFailure() {
                if (CacheManager.getInstance().isActive()) {
                    // An active session is flagged, so the next current move writes its item into
                    // the session.
                    CacheManager.setPendingUpdate(true)
                }
                onLoadFailed()
            }
        })
    }

    /**
     * Shows the next session item, or reports the failure when there is none.
     */
    fun fallbackToNextOrFail() {
        // Unlike retryFromSessionOrFallback, a failed load sets no pending flag.
        CacheManager.load(object : CacheManager.ProgressCallback {
            override fun onSuccess() {
                val next = loadNextFromSession()
                if (next != null) {
                    onItemLoaded(next)
                } else {
                    onLoadFailed()
                }
            }

            override fun onFailure() {
                onLoadFailed()
            }
        })
    }

    /**
     * RANDOM is chosen by random display order inside the navigate methods. Passing it as a move
     * matters only to resolveMoveTarget.
     */
    enum class Move {
        PRE,
        NEXT,
        CURRENT,
        RANDOM,
    }

    /**
     * Works on the edit index. Example: with 5 cached ids and index 4, NEXT returns null, and with
     * index 0, PRE returns null. With index 2, NEXT tries 3. If setEditLevelIndex(3) succeeds, the
     * item found by getEditLevelIndex() becomes targetItem; otherwise targetItem is null.
     */
    private fun resolveMoveTarget(move: Move): CategoryItem2? {
        var newIndex = StudyReviewManager.getEditIndex()
        when (move) {
            Move.RANDOM -> newIndex = PlatformUtils.randomInt(CategoryList.getCachedItemIds().size)
            Move.PRE -> {
                if (newIndex == 0) return null
                newIndex--
            }

            Move.NEXT -> {
                if (newIndex == CategoryList.getCachedItemIds().size - 1) return null
                newIndex++
            }

            Move.CURRENT -> { }
        }

        // The index is only committed through setEditLevelIndex; a false result leaves targetItem
        // null.
        val result = StudyReviewManager.setEditLevelIndex(newIndex)
        if (result) {
            val level = StudyReviewManager.getEditLevelIndex()
            targetItem = CategoryRepository2.findItemById(level)
        } else {
            targetItem = null
        }
        return targetItem
    }
    // endregion

    abstract fun onLoadFailed()

    /**
     * Subclasses show the item settled on by any path; it is called both from observer callbacks
     * and from CacheManager callbacks.
     */
    abstract fun onItemLoaded(item: CategoryItem2)
}
