/*
 * Writes Android log lines of the form "[category] message" under a fixed tag, filtered against a
 * minimum level held in logLevel. That level starts at ERROR and can be read from the
 * application's manifest meta-data. A lazily created shared instance is reached through
 * getInstance. The debug, info, warn and error methods all filter against the DEBUG threshold,
 * while infoIfEnabled and warnIfEnabled filter against the level they print at. Each returns -1
 * when the line is filtered out, or else the result of Log.println.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

public class InViewLogger {

    public static InViewLogger instance;
    public int logLevel = Log.ERROR;

    /**
     * For example, with logLevel at INFO (4), a WARN (5) message prints and a DEBUG (3) message
     * returns -1.
     */
    public final int printAtLevel(final int level, String category, String message) {
        if (level < logLevel) return -1;
        return Log.println(level, "GNAdSDK", "[" + category + "] " + message);
    }

    // Filters against the DEBUG level regardless of the level the message is printed at.
    public final int printWithDebugThreshold(final int level, String category, String message) {
        if (Log.DEBUG < logLevel) return -1;
        return Log.println(level, "GNAdSDK", "[" + category + "] " + message);
    }

    public synchronized static InViewLogger getInstance() {
        if (instance == null) instance = new InViewLogger();
        return instance;
    }

    public int debug(String category, String message) {
        return printWithDebugThreshold(Log.DEBUG, category, message);
    }

    public int error(String category, String message) {
        return printWithDebugThreshold(Log.ERROR, category, message);
    }

    public int info(String category, String message) {
        return printWithDebugThreshold(Log.INFO, category, message);
    }

    public int warn(String category, String message) {
        return printWithDebugThreshold(Log.WARN, category, message);
    }

    public int getLogLevel() {
        return this.logLevel;
    }

    public int infoIfEnabled(String category, String message) {
        return printAtLevel(Log.INFO, category, message);
    }

    /**
     * Reads the priority entry from the app's meta-data and matches its name case-insensitively
     * through toUpperCase; an unrecognised name leaves the level unchanged. NONE sets
     * Integer.MAX_VALUE, which is above every Android level, so no line passes either filter. A
     * null context or a missing entry does nothing, and a missing package only prints a stack
     * trace.
     */
    public void loadLogLevelFromMetadata(Context context) {
        if (context != null) {
            try {
                ApplicationInfo app = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                if (app.metaData != null && app.metaData.get("jp.co.privonia.gnadsdk.common.gnadlogger.priority") != null) {
                    String logLevel = app.metaData.getString("jp.co.privonia.gnadsdk.common.gnadlogger.priority").toUpperCase();
                    if (logLevel.equals("VERBOSE")) {
                        this.setLogLevel(Log.VERBOSE);
                    } else if (logLevel.equals("DEBUG")) {
                        this.setLogLevel(Log.DEBUG);
                    } else if (logLevel.equals("INFO")) {
                        this.setLogLevel(Log.INFO);
                    } else if (logLevel.equals("WARN")) {
                        this.setLogLevel(Log.WARN);
                    } else if (logLevel.equals("ERROR")) {
                        this.setLogLevel(Log.ERROR);
                    } else if (logLevel.equals("NONE")) {
                        this.setLogLevel(Integer.MAX_VALUE);
                    }
                    // Goes through debug, so this line appears only when the level just set is
                    // DEBUG or lower.
                    this.debug("GNAdSDK", "jp.co.privonia.gnadsdk.common.gnadlogger.priority=" + this.getLogLevel());
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    public int setLogLevel(int level) {
        this.logLevel = level;
        return level;
    }

    public int warnIfEnabled(String category, String message) {
        return printAtLevel(Log.WARN, category, message);
    }
}
