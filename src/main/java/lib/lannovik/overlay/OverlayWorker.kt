package lib.lannovik.overlay

import android.content.Context
import android.content.Intent
import androidx.work.Worker
import androidx.work.WorkerParameters
import unnamed.Logger2

class OverlayWorker(
    appContext: Context,
    workerParams: WorkerParameters)
    : Worker(appContext, workerParams) {

    override fun doWork(): Result {
        Logger2.log("DEVLOG_OVERLAY :: doWork!!")
        // Each run starts the service once and always reports success.
        val intent = Intent(applicationContext, OverlayService::class.java)
        applicationContext.startService(intent)
        return Result.success()
    }
}
