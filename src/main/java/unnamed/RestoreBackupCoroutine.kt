package unnamed

import com.google.api.client.http.FileContent
import android.widget.Toast
import com.google.api.services.drive.model.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * "Google backup" of the settings (row item_google_backup): uploads the user's study database
 * (user.db: levels, favourites, wrong answers, history, settings) to the signed-in user's Google
 * Drive as a new file named [BACKUP_NAME], and stores the backup date. Runs on an IO dispatcher;
 * the progress dialog of the settings is closed on the main thread whether it worked or not.
 */
class RestoreBackupCoroutine(
    private val driveService: GoogleDriveRestore,
    private val controller: SettingItemsController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var failed = false
        try {
            val dbFile = driveService.context.getDatabasePath(DATABASE_NAME)
            if (dbFile.exists()) {
                val metadata = File().setName(BACKUP_NAME).setMimeType(MIME_TYPE)
                driveService.drive.files().create(metadata, FileContent(MIME_TYPE, dbFile))
                    .setFields("id")
                    .execute()
                AccountUtils.saveBackupDate()
            }
        } catch (e: Exception) {
            Logger2.log("GoogleBackup", "backup failed: $e")
            failed = true
        }
        withContext(DispatcherProvider.main()) {
            controller.dismissProgressDialog()
            if (failed) {
                Toast.makeText(driveService.context, "Backup failed", Toast.LENGTH_LONG).show()
            }
        }
    }

    companion object {
        const val DATABASE_NAME = "user.db"
        const val BACKUP_NAME = "word_study_backup.db"
        const val MIME_TYPE = "application/x-sqlite3"
    }
}
