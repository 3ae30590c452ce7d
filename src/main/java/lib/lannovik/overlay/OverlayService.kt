package lib.lannovik.overlay
import unnamed.PermissionHelper

import android.app.Service
import android.content.Intent
import android.os.IBinder
import android.view.View
import lib.page.core.widget.OverlayViewUtils
import unnamed.AppSettings
import unnamed.Logger2
import unnamed.ContinuousUseOverlay
import unnamed.Prefs

class OverlayService : Service() {
    override fun onBind(intent: Intent?): IBinder? {
        Logger2.log("DEVLOG_OVERLAY :: onBind")
        return null
    }

    fun canShowOverlay(): Boolean {
        val offApp = AppSettings.getOffApp()
        // Once the stored time has passed it is reset to 0 and false is returned; a later call
        // then also returns false unless the time is set again.
        return when {
            System.currentTimeMillis() > offApp -> {
                AppSettings.setOffApp(0L)
                return false
            }
            else -> true
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        Logger2.log("DEVLOG_OVERLAY :: onStartCommand")
        if (!PermissionHelper.canDraw(this)) {
            ContinuousUseOverlay.onPermissionDenied()
        } else if(Prefs.get(ContinuousUseOverlay.getDelayOnKey(),true)){
            val view : View? = ContinuousUseOverlay().createView(30)

            // The view is opened only while canShowOverlay returns false.
            if (view != null && !canShowOverlay()) OverlayViewUtils.openOverlayView(view)
        }

        // The service stops itself after one pass whatever the outcome.
        this.stopSelf()

        return super.onStartCommand(intent, flags, startId)
    }
}
