/*
 * Startup installs the app navigator, wipes the app's database files when the stored version code
 * differs from the current one, then runs AppInitializer with the navigator's app id. The
 * navigator must be set first, because database deletion reads the database name from it.
 */
package net.lannovik.enhe;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import java.io.File;

import unnamed.AppInitializer;
import unnamed.AppNavigatorImpl;
import unnamed.BaseApplication;
import unnamed.Logger2;
import unnamed.Navigator;

public class Application extends BaseApplication {
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    public final void deleteDatabaseFiles() {
        // Matching uses contains, so a database named app.db also catches app.db-journal and
        // similar companion files in the same folder.
        String databaseFolderPath = getApplicationInfo().dataDir + "/databases";
        logDatabaseFolder(databaseFolderPath);
        File databaseFolder = new File(databaseFolderPath);
        // listFiles returns null when the folder is missing or unreadable, in which case nothing
        // is deleted.
        if (databaseFolder.listFiles() != null) {
            for (File file : databaseFolder.listFiles()) {
                if (file.getAbsolutePath().contains(Navigator.getNavigator().getDatabaseName())) {
                    Logger2.debug(" => " + file.delete());
                    Logger2.debug("-journal => " + file.delete());
                }
            }
        }
        logDatabaseFolder(databaseFolderPath);
    }

    public final void handleVersionChange() throws PackageManager.NameNotFoundException {
        // Mode 0 keeps the preferences private to the app.
        SharedPreferences prefs = getSharedPreferences("VERSION", 0);
        if (prefs.getBoolean("first_time", true)) {
            prefs.edit().putBoolean("first_time", false).apply();
        }
        long firstRunAt = prefs.getLong("first_run_at", 0L);
        // Zero means never recorded, so the first launch time is stored once and kept afterwards.
        if (firstRunAt == 0) {
            prefs.edit().putLong("first_run_at", System.currentTimeMillis()).apply();
        }
        // Defaults to 0, so on a first run any nonzero version code differs; e.g. stored 5 and
        // current 6 deletes the files and stores 6.
        int lastVersion = prefs.getInt("last_version_code", 0);
        int currentVersion = Navigator.getVersionCode();
        // a changed version code drops the stored database files
        if (currentVersion != lastVersion) {
            deleteDatabaseFiles();
            prefs.edit().putInt("last_version_code", currentVersion).apply();
        }
    }

    public final void logDatabaseFolder(String databaseFolderPath) {
        // Skips both the listing and the disk read when logging is off.
        if (!Logger2.isEnabled()) {
            return;
        }
        Logger2.log("database folder:");
        File databaseFolder = new File(databaseFolderPath);
        if (databaseFolder.listFiles() != null) {
            for (File file : databaseFolder.listFiles()) {
                Logger2.log("-    " + file.getName());
            }
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Navigator.setNavigator(new AppNavigatorImpl());
        try {
            handleVersionChange();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        AppInitializer.initialize(Navigator.getNavigator().getAppId());
    }
}
