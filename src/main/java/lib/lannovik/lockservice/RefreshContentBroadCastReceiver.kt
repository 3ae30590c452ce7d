package lib.lannovik.lockservice

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationManagerCompat
import unnamed.Logger2
import unnamed.WordNotifier

/**
 * The lock-screen service's receiver of AppContext.refreshAction (Navigator.refreshNotification):
 * its word notification is built again, so a colour just chosen shows.
 */
class RefreshContentBroadCastReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val notification = WordNotifier.buildReviewNotification() ?: return
        try {
            NotificationManagerCompat.from(context).notify(WordNotifier.itemLimit, notification)
        } catch (e: SecurityException) {
            // Notifications not permitted: nothing is shown.
            Logger2.log("RefreshContentBroadCastReceiver: " + e.message)
        }
    }
}
