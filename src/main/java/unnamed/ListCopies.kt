package unnamed

import com.google.gson.Gson
import lib.lannovik.delivery.matching.MatchingHintListTypeToken

/**
 * Deep copies of the matching game's word lists: the list goes through Gson and back, so the copy
 * shares no list and no element with the original. Null when Gson gives nothing back.
 */
object ListCopies {
    @JvmStatic
    fun copy(list: List<MatchingGameData>): List<MatchingGameData>? {
        val gson = Gson()
        return gson.fromJson<List<MatchingGameData>>(gson.toJson(list), MatchingHintListTypeToken().type)
    }
}
