package unnamed

import android.content.Context
import com.google.api.services.drive.Drive

/**
 * The signed-in user's Google Drive, as AppSettings.createDriveService builds it for the backup
 * and restore runs in the settings (SettingItemsController).
 */
class GoogleDriveRestore(val context: Context, val drive: Drive)
