// Stand-in for Firebase Remote Config, which no registry serves: it holds only the defaults that
// code sets, and a fetch completes with no new values. getString gives "" for an unknown key, as
// Firebase does.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfig private constructor() {
    private val defaults = HashMap<String, String>()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings) {}

    fun setDefaultsAsync(values: Map<String, Any>) {
        values.forEach { (key, value) -> defaults[key] = value.toString() }
    }

    /** Nothing new is ever fetched, so nothing is activated: false, as Firebase answers then. */
    fun fetchAndActivate(): Boolean = false

    fun getString(key: String): String = defaults[key] ?: ""

    companion object {
        private val instance = FirebaseRemoteConfig()

        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = instance
    }
}
