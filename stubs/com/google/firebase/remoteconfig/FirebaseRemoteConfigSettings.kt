// Stand-in for Firebase Remote Config's settings (see FirebaseRemoteConfig): the app builds them with
// no options.
package com.google.firebase.remoteconfig

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        fun build() = FirebaseRemoteConfigSettings()
    }
}
