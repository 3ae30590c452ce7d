package unnamed

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser

/**
 * The app's banner ad settings, one for the process: the AdConfig read from the remote config
 * under the app's own key (the package name with '.' made '_', the key whose ad time BaseActivity2
 * hands to the AdController), its group as the list of units the banner rolls through, and its key
 * sets, one per unit.
 */
class AdManager private constructor() {
    private var adConfig: AdConfig = AdConfig()

    /** Each unit's "use" switch from its key set. */
    private var unitUse: Map<String, Boolean> = emptyMap()

    /** The units the banner tries in turn, in the config's group order. */
    @JvmField
    var mRollingList: List<String> = emptyList()

    fun getAdConfig(): AdConfig = adConfig

    /**
     * Reads the config from the remote config again. An empty or unreadable value gives an empty
     * config, so no unit is tried.
     */
    fun loadRollingList() {
        val remoteKey = AppContext.getContext().packageName.replace(".", "_")
        val json = FirebaseRemoteConfig.getInstance().getString(remoteKey)
        try {
            val tree = if (json.isEmpty()) JsonObject() else JsonParser.parseString(json).asJsonObject
            adConfig = Gson().fromJson(tree, AdConfig::class.java)
            val use = HashMap<String, Boolean>()
            tree.getAsJsonObject("keyset")?.entrySet()?.forEach { (unit, keySet) ->
                val flag = keySet.asJsonObject.get("use")
                use[unit] = flag != null && flag.asBoolean
            }
            unitUse = use
        } catch (e: Exception) {
            Logger2.error(e)
            adConfig = AdConfig()
            unitUse = emptyMap()
        }
        mRollingList = adConfig.group?.toList() ?: emptyList()
        Logger2.log(TAG, "rolling list :: $mRollingList")
    }

    /** A unit is enabled when its key set is switched on ("use": true). */
    fun isEnabled(unit: String): Boolean = unitUse[unit] == true

    companion object {
        private const val TAG = "ADDEV_MANAGER"

        @Volatile
        private var instance: AdManager? = null

        @JvmStatic
        fun getInstance(): AdManager =
            instance ?: synchronized(this) {
                instance ?: AdManager().also { instance = it }
            }
    }
}
