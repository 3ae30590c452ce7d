package unnamed

import lib.page.core.user.UserDatabase

/**
 * The user's memos, over [UserContentDao] of the shared [UserDatabase]. Every call blocks on the
 * database, so callers run it off the main thread (Dispatchers.IO).
 *
 * Each activity creates one in onCreate and closes it in onDestroy. The shared database is
 * closed only when the last open repository is closed, so one screen finishing does not close it
 * under another that still reads from it.
 */
class UserRepository private constructor(database: UserDatabase) {

    private val dao: UserContentDao = database.userContentDao()

    private var closed = false

    enum class Order {
        DESC,
        ASC
    }

    /**
     * A random memo still in delivery with non-empty text, or null when there is none. The ad
     * dialog shows it while the ad loads.
     */
    fun loadUser(): UserContent? = dao.selectRandomNonEmptyActive()

    /**
     * The memos of one type by creation date, newest first unless [order] says otherwise; with
     * [all] false only those still in delivery.
     */
    fun loadItems(type: String, all: Boolean, order: Order = Order.DESC): List<UserContent> {
        val isDesc = order == Order.DESC
        return if (all) {
            dao.selectByTypeSorted(type, isDesc)
        } else {
            dao.selectActiveByTypeSorted(type, isDesc)
        }
    }

    /**
     * Up to [count] memos of one type still in delivery, in random order.
     */
    fun loadDeliveryItems(type: String, count: Int): List<UserContent> =
        dao.selectRandomByType(type, count)

    fun getItemCount(type: String): Int = dao.countByType(type)

    fun getUserContent(id: Int): UserContent? = dao.findById(id)

    /**
     * Returns the new row id.
     */
    fun insert(userContent: UserContent): Long = dao.insertContent(userContent)

    /**
     * A null item is ignored.
     */
    fun updateUserContent(userContent: UserContent?) {
        userContent?.let { dao.updateContent(it) }
    }

    fun delete(userContent: UserContent) = dao.deleteContent(userContent)

    fun deleteAll(list: List<UserContent>) = dao.deleteContents(list)

    /**
     * A second close of the same repository does nothing.
     */
    fun close() {
        synchronized(UserRepository::class.java) {
            if (closed) return
            closed = true
            openCount--
            if (openCount == 0) {
                UserDatabase.clearInstance()
            }
        }
    }

    companion object {

        private var openCount = 0

        @JvmStatic
        fun create(): UserRepository {
            synchronized(UserRepository::class.java) {
                openCount++
                return UserRepository(UserDatabase.getInstance())
            }
        }
    }
}
