/*
 * Holds an ad configuration that Gson fills from JSON: ad groups, an ad name and a map from names
 * to AdKeySet entries. Each AdKeySet turns its list of key maps into one lookup map the first time
 * that map is read.
 */
package unnamed

import com.google.gson.annotations.SerializedName

class AdConfig {
    class AdKeySet {
        @SerializedName("type")
        var type: String? = null

        @SerializedName("use")
        private var use: Boolean = false

        @SerializedName("key")
        private var key: List<Map<String, String>>? = null

        /**
         * The getter fills the map lazily on a non-empty read and then keeps it. It copies every
         * entry of every map in key, skips null values, and later maps overwrite earlier ones:
         * [{"a":"1"},{"a":"2","b":"3"}] gives {a=2, b=3}. While key is null or empty, the map
         * stays empty and each read checks again.
         */
        val values: HashMap<String, String> = hashMapOf<String, String>()
            get() {
                if (field.isEmpty()) {
                    if (!key.isNullOrEmpty()) {
                        key?.let {
                            for (map in it) {
                                for (k in map.keys) {
                                    val value = map[k]
                                    value?.let {
                                        field.put(k, it)
                                    }
                                }
                            }
                        }
                    }
                }
                return field
            }
    }

    @SerializedName("group")
    var group: Array<String>? = null

    @SerializedName("ad")
    var ad: String? = null

    @SerializedName("house")
    private var house: String? = null

    @SerializedName("keyset")
    var keyset : HashMap<String, AdKeySet>? = null
}
