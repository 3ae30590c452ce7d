package unnamed

import lib.lannovik.search.SearchDrawerFragment
import lib.lannovik.search.SearchResultData

/**
 * Searches the content database for the search drawer: by word or by meaning, case-insensitively,
 * a page of [PAGE_SIZE] results at a time. Page 0 (suggestions while typing) is the first page.
 * The listener gets the total count of matches with the rows of the page asked for.
 */
class SearchPresenter {

    /** The screen the presenter answers; the search drawer implements it. */
    interface View

    private var view: View? = null

    /** Every content item in display order, read once from the content database. */
    private val content: List<SearchResultData> by lazy {
        (0 until CategoryRepository2.countItems()).mapNotNull { index ->
            CategoryRepository2.findItemByIndex(index)?.let { SearchResultData(it) }
        }
    }

    fun attachView(view: View) {
        this.view = view
    }

    fun searchByWord(text: String, page: Int, listener: SearchDrawerFragment.SearchListener) {
        search(text, page, listener) { it.word }
    }

    fun searchByMean(text: String, page: Int, listener: SearchDrawerFragment.SearchListener) {
        search(text, page, listener) { it.mean }
    }

    private fun search(text: String, page: Int, listener: SearchDrawerFragment.SearchListener,
                       field: (SearchResultData) -> String?) {
        val matches = try {
            content.filter { field(it)?.contains(text, ignoreCase = true) == true }
        } catch (e: Exception) {
            Logger2.error(e)
            listener.onError()
            return
        }
        val from = (maxOf(page, 1) - 1) * PAGE_SIZE
        listener.onResult(matches.size, matches.drop(from).take(PAGE_SIZE))
    }

    companion object {
        const val PAGE_SIZE = 20
    }
}
