/*
 * Gson type token that keeps the generic List<MatchingGameData> type available at runtime.
 */
package lib.lannovik.delivery.matching

import com.google.gson.reflect.TypeToken
import unnamed.MatchingGameData

class MatchingHintListTypeToken : TypeToken<List<MatchingGameData>>()
