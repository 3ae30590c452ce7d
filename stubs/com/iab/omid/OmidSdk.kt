// Stand-in for the parts of the IAB Open Measurement SDK (a vendor SDK that no registry reachable
// here serves) that its renamed view walker (unnamed.ViewabilityTracker) reads: the ad sessions with
// their ad view and tracked views, the session registry and the view checks. Sessions are made and
// registered by the SDK's host, which this app is not: the registry stays empty.
package unnamed

import android.view.View
import java.lang.ref.WeakReference

/** A view tracked in an ad session. */
class TrackedView(view: View) {
    private val viewReference = WeakReference(view)

    fun getViewReference(): WeakReference<View> = viewReference
}

/** One ad's measurement session: its id, its ad view and the views it tracks. */
class AdSession(private val id: String, adView: View?, private val trackedViews: List<TrackedView>) {
    private val adViewReference = WeakReference(adView)

    fun getId(): String = id
    fun getAdView(): View? = adViewReference.get()
    fun getTrackedViews(): List<TrackedView> = trackedViews
    fun isActive(): Boolean = adViewReference.get() != null
}

/** The sessions of the process. */
class SessionManager2 private constructor() {
    private val sessions = ArrayList<AdSession>()

    fun getAdSessions(): Collection<AdSession> = ArrayList(sessions)

    companion object {
        private val instance = SessionManager2()

        @JvmStatic
        fun getInstance(): SessionManager2 = instance
    }
}

object ViewUtils {
    /** Why [view] cannot be measured, or null when it can. */
    @JvmStatic
    fun getInvalidReason(view: View): String? = when {
        !view.isAttachedToWindow -> "notAttached"
        view.visibility != View.VISIBLE -> "notVisible"
        view.alpha == 0f -> "viewAlphaZero"
        else -> null
    }
}
