/*
 * Holds an activity and an ad provider; a null provider leaves adapter uninitialized, so reading
 * it throws.
 */
package unnamed

import android.app.Activity

/**
 * 광고 종속 액티비티 홀더
 */
class AdActivityHolder(activity: Activity, es: AdProvider?) {
    lateinit var adapter: AdProvider
    lateinit var activity: Activity

    init {
        if (es != null) {
            adapter = es
        }
        this.activity = activity
    }
}
