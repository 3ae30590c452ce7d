package unnamed

import android.widget.Toast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import java.io.FileOutputStream

/**
 * "Import backup" of the settings (row item_google_sync): finds the newest backup that
 * RestoreBackupCoroutine put on the user's Google Drive and puts it in place of the study
 * database (user.db), which is closed first and opens again from the new file on next use. The
 * download goes to a temporary file, so a failed download leaves the database as it was. Then the
 * settings screen on show re-reads its counts (SettingActivity2.resetUi).
 */
class SyncBackupCoroutine(
    private val driveService: GoogleDriveRestore,
    private val controller: SettingItemsController
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        var done = false
        var failed = false
        try {
            val found = driveService.drive.files().list()
                .setQ("name = '" + RestoreBackupCoroutine.BACKUP_NAME + "' and trashed = false")
                .setOrderBy("modifiedTime desc")
                .setFields("files(id)")
                .execute()
                .files
            if (!found.isNullOrEmpty()) {
                val context = driveService.context
                val dbFile = context.getDatabasePath(RestoreBackupCoroutine.DATABASE_NAME)
                val temp = java.io.File(context.cacheDir, RestoreBackupCoroutine.BACKUP_NAME)
                FileOutputStream(temp).use { out ->
                    driveService.drive.files().get(found[0].id).executeMediaAndDownloadTo(out)
                }
                CategoryRepository.getInstance().close()
                temp.copyTo(dbFile, overwrite = true)
                temp.delete()
                done = true
            }
        } catch (e: Exception) {
            Logger2.log("GoogleBackup", "import failed: $e")
            failed = true
        }
        withContext(DispatcherProvider.main()) {
            controller.dismissProgressDialog()
            if (failed) {
                Toast.makeText(driveService.context, "Import failed", Toast.LENGTH_LONG).show()
            }
            if (done) (Navigator.getCurrentActivity() as? lib.lannovik.setting.SettingActivity2)?.resetUi()
        }
    }
}
